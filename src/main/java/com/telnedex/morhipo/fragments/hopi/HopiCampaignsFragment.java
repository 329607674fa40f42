/*
 * Shows the campaigns from a login response as a radio list with a final no-campaign row, previews
 * the TL value of a typed amount under the chosen campaign, and posts the choice to the server.
 * loginResponse is either set before display by HopiLoginFragment or fetched in onCreateView, and
 * bindMoneyViews and renderCampaigns then draw from it. renderCampaigns, the row click handlers,
 * paracikAmountWatcher and onContinuePressed all share selectedCampaign and withoutCampaign. A row
 * click updates them, redraws the list and recomputes txtComputedTL. onContinuePressed sends the
 * campaign code and the amount, and leaves the screen on success.
 */
package com.telnedex.morhipo.fragments.hopi;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.klinker.android.link_builder.Link;
import com.klinker.android.link_builder.LinkBuilder;
import com.like.util.AppHelpers;
import com.telnedex.morhipo.MorhipoApp;
import com.telnedex.morhipo.R;
import com.telnedex.morhipo.activities.MainActivity;
import com.telnedex.morhipo.analytics.AnalyticsTracker;
import com.telnedex.morhipo.events.HeaderEvent;
import com.telnedex.morhipo.fragments.main.HeaderFragment;
import com.telnedex.morhipo.models.HopiCampaign;
import com.telnedex.morhipo.models.User;
import com.telnedex.morhipo.service.ApiClient;
import com.telnedex.morhipo.service.helpers.BaseCallback;
import com.telnedex.morhipo.service.response.HopiLoginResponse;
import com.telnedex.morhipo.service.response.HopiSetCampaignResponse;
import com.telnedex.morhipo.fragments.base.BaseFragment;
import com.telnedex.morhipo.utilities.ProgressDialogs;

import java.util.HashMap;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class HopiCampaignsFragment extends BaseFragment {

    @BindView(R.id.hopiCampaignsContainer)
    LinearLayout hopiCampaignsContainer;

    @BindView(R.id.paracikLL)
    LinearLayout paracikLL;

    @BindView(R.id.txtRemainingParacik)
    TextView txtRemainingParacik;

    @BindView(R.id.etParacikAmount)
    EditText etParacikAmount;

    @BindView(R.id.txtComputedTL)
    TextView txtComputedTL;

    @BindView(R.id.txtHopiLoginTitle)
    TextView txtHopiLoginTitle;

    @BindView(R.id.mainSV)
    ScrollView mainSV;

    @BindView(R.id.tv_hopi_money)
    TextView tv_hopi_money;

    @BindView(R.id.tv_morhipo_money)
    TextView tv_morhipo_money;

    @BindView(R.id.tv_total_cart_price)
    TextView tv_total_cart_price;

    @BindView(R.id.tv_use_paracik)
    TextView tv_use_paracik;

    @BindView(R.id.ll_use_paracik)
    LinearLayout ll_use_paracik;


    /**
     * When the creator sets this before the view is built, onCreateView skips the network fetch;
     * when it is null, onCreateView requests it. renderCampaigns and bindMoneyViews both read it
     * and need it non-null.
     */
    public HopiLoginResponse loginResponse;
    /**
     * Passed to AnalyticsTracker.trackHopiUsed after a successful submission; HopiLoginFragment
     * fills it from its token field.
     */
    public String hopiToken;

    /**
     * Campaign whose multiplier the preview applies and whose HopiCampaignCode is submitted; null
     * means no campaign, which gives code "0" and an unmultiplied preview.
     */
    public HopiCampaign selectedCampaign;

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_hopi_campaigns;
    }

    @Override
    public boolean getShowFooter() {
        return false;
    }

    @Override
    public boolean isLegacyBaseFragment() {
        return true;
    }

    @Override
    public String getTitle() {
        return "";
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Once the host activity exists, posts a HeaderEvent on the event bus to put the shared
        // header into HEADER_HOPI mode.
        super.onActivityCreated(savedInstanceState);
        EventBus.getDefault().post(new HeaderEvent(HeaderFragment.HeaderMode.HEADER_HOPI));
    }

    /**
     * Recomputes txtComputedTL on every edit of etParacikAmount. It reads the field itself and
     * ignores its arguments, so the row click handlers can call onTextChanged with null.
     */
    private TextWatcher paracikAmountWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            try {
                // An empty field counts as 0, so the label shows "0,00 TL" instead of failing.
                Float totalETTL = 0.0f;
                if (!TextUtils.isEmpty(etParacikAmount.getText().toString())) {
                    totalETTL = Float.valueOf(etParacikAmount.getText().toString());
                }
                if (selectedCampaign != null) {
                    // only the part up to the campaign limit is multiplied
                    if (selectedCampaign.HopiCampaignLimit.floatValue() != 0.0f && selectedCampaign.HopiCampaignLimit < totalETTL) {
                        // Example with limit 100, multiplier 2 and input 150: 100 × 2 = 200, plus
                        // the 50 above the limit, gives 250, shown as "250,00 TL".
                        Float multipliedLimitPart = selectedCampaign.HopiCampaignLimit * selectedCampaign.HopiCampaignMultiplier;
                        Float notMultipliedPart = totalETTL - selectedCampaign.HopiCampaignLimit;
                        totalETTL = multipliedLimitPart + notMultipliedPart;
                    } else {
                        // A limit of 0 means no cap, and input at or below the limit is multiplied
                        // whole: limit 100, multiplier 2 and input 80 give 160.
                        totalETTL *= selectedCampaign.HopiCampaignMultiplier;
                    }
                }
                // The Turkish locale formats with a decimal comma and two places, so 12.5 becomes
                // "12,50 TL".
                txtComputedTL.setText(String.format(new Locale("tr", "TR"), "%.2f TL", totalETTL));
            } catch (Exception e) {
                // Input that Float.valueOf rejects, such as "1,5", lands here. It is logged to
                // Crashlytics and the label falls back to "0 TL" with no decimals.
                FirebaseCrashlytics.getInstance().log("E/Hopi Paracik Amount: Not a valid Float");
                txtComputedTL.setText("0 TL");
            }

        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * When true, the final no-campaign row is drawn with an active radio. renderCampaigns clears
     * it after drawing that row, and also when it finds a campaign the server preselected.
     */
    private Boolean withoutCampaign = true;

    /**
     * Rebuilds the whole list from loginResponse on every call, so each click handler first
     * changes selectedCampaign or withoutCampaign and then calls back into this method.
     */
    private void renderCampaigns() {

        if (loginResponse.Result == null || loginResponse.Result.hopiInfoModel == null || loginResponse.Result.hopiInfoModel.HopiCampaigns == null) {

            // Missing campaign data shows the server's Message in a dialog that a tap outside
            // cannot dismiss; OK leaves the screen through the activity's back handling.
            new MaterialAlertDialogBuilder(MainActivity.activity)
                    .setTitle(MorhipoApp.requireInstance().getString(R.string.error))
                    .setMessage(loginResponse.Message)
                    .setCancelable(false)
                    .setPositiveButton(MorhipoApp.requireInstance().getString(R.string.ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            MainActivity.activity.onBackPressed();
                        }
                    })
                    .show();
        } else {
            // Clearing first stops repeated renders from stacking duplicate rows.
            hopiCampaignsContainer.removeAllViews();
            for (final HopiCampaign campaign : loginResponse.Result.hopiInfoModel.HopiCampaigns) {
                // Inflated with attachToRoot false so the row takes its layout params from the
                // container; it is added explicitly at the end of the loop.
                View campaignRow = MainActivity.inflater.inflate(R.layout.row_hopi_campaign, hopiCampaignsContainer, false);
                TextView txtCampaignName = campaignRow.findViewById(R.id.txtCampaignName);
                ImageView ivRadio = campaignRow.findViewById(R.id.ivRadio);
                // The detail string is appended after two spaces so the Link below can find and
                // style it inside the same TextView.
                txtCampaignName.setText(campaign.Name + "  " + MorhipoApp.requireInstance().getString(R.string.detail));
                ivRadio.setImageResource(campaign.selectedCampaign ? R.drawable.common_radio_active : R.drawable.common_radio_passive);
                // Without the server flag, the radio shows the user's choice by comparing the row
                // with selectedCampaign through equals.
                if (!campaign.selectedCampaign) {
                    if (campaign.equals(selectedCampaign)) {
                        ivRadio.setImageResource(R.drawable.common_radio_active);
                    } else {
                        ivRadio.setImageResource(R.drawable.common_radio_passive);
                    }
                }
                // The server flag marks a preselected campaign. It is cleared here, so later
                // renders set the radio from selectedCampaign alone and a user who switches away
                // keeps the new choice.
                if (campaign.selectedCampaign) {
                    withoutCampaign = false;
                    selectedCampaign = campaign;
                    campaign.selectedCampaign = false;
                }

                campaignRow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Set before renderCampaigns so the redraw marks this row active.
                        selectedCampaign = campaign;
                        renderCampaigns();
                        // Refreshes txtComputedTL under the new campaign; the field is then
                        // cleared and the keyboard hidden so the user enters the amount again.
                        paracikAmountWatcher.onTextChanged(null, 0, 0, 0);
                        etParacikAmount.setText("");
                        MainActivity.activity.hideSoftKeyboard();
                        withoutCampaign = false;

                    }
                });
                //campaign detail link
                Link detailLink = new Link(MorhipoApp.requireInstance().getString(R.string.detail));
                detailLink.setTextColor(ContextCompat.getColor(MainActivity.activity, R.color.link_purple));
                detailLink.setTypeface(AppHelpers.typefaceMedium);
                detailLink.setUnderlined(false);
                // Tapping the detail word opens the campaign Description; a null or empty
                // description does nothing.
                detailLink.setOnClickListener(new Link.OnClickListener() {
                    @Override
                    public void onClick(String text) {
                        if (campaign.Description != null && !campaign.Description.equals("")) {
                            new MaterialAlertDialogBuilder(MainActivity.activity)
                                    .setMessage(campaign.Description)
                                    .setCancelable(true)
                                    .setPositiveButton(R.string.ok, null)
                                    .show();
                        }
                    }
                });
                LinkBuilder.on(txtCampaignName).addLink(detailLink).build();
                hopiCampaignsContainer.addView(campaignRow);
            }
            // Final row, standing for no campaign and labelled with HopiWithoutCampaignText.
            View campaignRow = MainActivity.inflater.inflate(R.layout.row_hopi_campaign, hopiCampaignsContainer, false);
            TextView txtCampaignName = campaignRow.findViewById(R.id.txtCampaignName);
            ImageView ivRadio = campaignRow.findViewById(R.id.ivRadio);
            // The flag is reset once used, so it marks this row active for a single render.
            if (withoutCampaign) {
                txtCampaignName.setText(loginResponse.Result.hopiInfoModel.HopiWithoutCampaignText);
                ivRadio.setImageResource(withoutCampaign ? R.drawable.common_radio_active : R.drawable.common_radio_passive);
                withoutCampaign = false;
            } else {
                txtCampaignName.setText(loginResponse.Result.hopiInfoModel.HopiWithoutCampaignText);
            }
            campaignRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Choosing no campaign nulls selectedCampaign, so the preview drops the
                    // multiplier and the submission sends code "0".
                    selectedCampaign = null;

                    withoutCampaign = true;
                    renderCampaigns();
                    paracikAmountWatcher.onTextChanged(null, 0, 0, 0);
                    etParacikAmount.setText("");
                    MainActivity.activity.hideSoftKeyboard();
                }
            });
            hopiCampaignsContainer.addView(campaignRow);
        }
    }

    /**
     * Fills the balance labels from hopiInfoModel and the cart total from the current user's cart.
     * It also wires the toggle that shows or hides the amount entry section.
     */
    private void bindMoneyViews() {
        if (loginResponse.Result != null && loginResponse.Result.hopiInfoModel != null) {
            // Each amount appears twice: once in bold as the paracik figure and once as the same
            // number in TL in parentheses, both through AppUtils.numberFormat.
            tv_hopi_money.setText(Html
                    .fromHtml(new StringBuilder("<b>").append(com.telnedex.morhipo.utilities.AppUtils.numberFormat.format(loginResponse.Result.hopiInfoModel.HopiParacikAmount)).append(" Paracık</b> (").append(com.telnedex.morhipo.utilities.AppUtils.numberFormat.format(loginResponse.Result.hopiInfoModel.HopiParacikAmount)).append(" TL)")
                            .toString()));
            tv_morhipo_money.setText(Html
                    .fromHtml(new StringBuilder("<b>").append(com.telnedex.morhipo.utilities.AppUtils.numberFormat.format(loginResponse.Result.hopiInfoModel.CompanyGiftAmount)).append(" Paracık</b> (").append(com.telnedex.morhipo.utilities.AppUtils.numberFormat.format(loginResponse.Result.hopiInfoModel.CompanyGiftAmount)).append(" TL)")
                            .toString()));
            txtRemainingParacik.setText(Html
                    .fromHtml(new StringBuilder("<b>").append(com.telnedex.morhipo.utilities.AppUtils.numberFormat.format(loginResponse.Result.hopiInfoModel.HopiParacikAmount)).append(" Paracık</b> (").append(com.telnedex.morhipo.utilities.AppUtils.numberFormat.format(loginResponse.Result.hopiInfoModel.HopiParacikAmount)).append(" TL)")
                            .toString()));
        }
        // Outside the null check, so the cart total is shown even when hopiInfoModel is missing.
        tv_total_cart_price.setText(Html.fromHtml(new StringBuilder("<b>").append(com.telnedex.morhipo.utilities.AppUtils.numberFormat.format(User.current().cart.checkoutPrice)).append(" ").append(User.current().cart.currency).append("</b>").toString()));
        tv_use_paracik.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips ll_use_paracik between VISIBLE and GONE and changes the label to match;
                // any other visibility is left as it is.
                if (ll_use_paracik.getVisibility() == View.VISIBLE) {
                    tv_use_paracik.setText(MorhipoApp.requireInstance().getString(R.string.use_paracik1));
                    ll_use_paracik.setVisibility(View.GONE);
                } else if (ll_use_paracik.getVisibility() == View.GONE) {
                    tv_use_paracik.setText(MorhipoApp.requireInstance().getString(R.string.use_paracik2));
                    ll_use_paracik.setVisibility(View.VISIBLE);
                }
            }
        });
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_hopi_campaigns, container, false);
        ButterKnife.bind(this, view);

        etParacikAmount.addTextChangedListener(paracikAmountWatcher);
        etParacikAmount.setOnEditorActionListener(new ScrollOnEditorActionListener(this));
        // A preset loginResponse renders at once. Otherwise the campaigns are fetched behind a
        // progress dialog, and the same two render calls run in the callback.
        if (loginResponse != null) {
            bindMoneyViews();
            renderCampaigns();
        } else {
            ProgressDialogs.showProgress();
            ApiClient.getInstance().shortApi.hopiUserCampaigns().enqueue(new BaseCallback() {
                @Override
                public void onSuccess(Object o) {
                    HopiLoginResponse responseLocal = (HopiLoginResponse) o;
                    ProgressDialogs.dismissProgress();
                    // Stored before rendering because bindMoneyViews and renderCampaigns read the
                    // field, not the local variable.
                    loginResponse = responseLocal;
                    bindMoneyViews();
                    renderCampaigns();
                }
            });
        }
        return view;
    }

    @OnClick(R.id.btnContinue)
    public void onContinuePressed() {
        // Dots become commas before sending, so a typed 12.5 is posted as "12,5"; an empty field
        // is sent as "0".
        String amount = etParacikAmount.getText().toString().replace(".", ",");
        if (TextUtils.isEmpty(amount)) {
            amount = "0";
        }
        String campaignCode = "0";

        if (selectedCampaign != null) {
            campaignCode = selectedCampaign.HopiCampaignCode;
        }
        ProgressDialogs.showProgress();
        HashMap<String, String> params = new HashMap<>();
        params.put("hopiCampaignCode", campaignCode);
        params.put("hopiParacikAmount", amount);
        ApiClient.getInstance().shortApi.hopiSetSelectedCampaign(params).enqueue(new BaseCallback() {
            @Override
            public void onSuccess(Object o) {
                HopiSetCampaignResponse responseLocal = (HopiSetCampaignResponse) o;
                ProgressDialogs.dismissProgress();
                // On success the use is tracked with hopiToken and the screen is left. Otherwise
                // the server's Message is shown in an error dialog and the user stays here to
                // retry.
                if (responseLocal.Success) {
                    AnalyticsTracker.trackHopiUsed(hopiToken);
                    MainActivity.activity.onBackPressed();
                } else {
                    new MaterialAlertDialogBuilder(MainActivity.activity).setTitle(R.string.error).setMessage(responseLocal.Message).setCancelable(false).setPositiveButton(R.string.ok, null).show();
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        setEnablePopUp(false);
        super.onStart();
    }
}
