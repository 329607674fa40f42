/*
 * Screen that lists the user's unused gift cards and lets them apply either a selected card or a
 * typed code to the cart. onCreateView binds the views, shows a progress dialog and requests the
 * coupon list. couponsCallback stores the unused cards, switches between the has-cards and
 * no-cards layouts, and calls renderCoupons to build one row per card. Each row's click listener
 * gets the fragment and its card, and renderCoupons marks the row whose ID matches
 * selectedGiftCard. Both apply buttons send their request to addGiftCardCallback, which on success
 * reloads the cart through eventMarker, records analytics and pops back; on failure it shows the
 * server's message.
 */
package com.telnedex.morhipo.fragments.payment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.textfield.TextInputEditText;
import com.like.util.AppHelpers;
import com.telnedex.morhipo.MorhipoApp;
import com.telnedex.morhipo.R;
import com.telnedex.morhipo.activities.MainActivity;
import com.telnedex.morhipo.analytics.AnalyticsTracker;
import com.telnedex.morhipo.events.EventMarker;
import com.telnedex.morhipo.events.HeaderEvent;
import com.telnedex.morhipo.fragments.base.BaseFragment;
import com.telnedex.morhipo.fragments.main.FragmentNavigator;
import com.telnedex.morhipo.fragments.main.HeaderFragment;
import com.telnedex.morhipo.models.GiftCard;
import com.telnedex.morhipo.models.User;
import com.telnedex.morhipo.service.ApiClient;
import com.telnedex.morhipo.service.helpers.BaseCallback;
import com.telnedex.morhipo.service.response.AddGiftCardToCartResponse;
import com.telnedex.morhipo.service.response.BaseResponse;
import com.telnedex.morhipo.service.response.GetCouponsResponse;
import com.telnedex.morhipo.utilities.ProgressDialogs;

import org.greenrobot.eventbus.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

public class AddCouponFragment extends BaseFragment {


    @BindView(R.id.couponsContainerLL)
    LinearLayout couponsContainerLL;
    @BindView(R.id.etEnterCode)
    TextInputEditText etEnterCode;
    @BindView(R.id.hasGiftcardLL)
    LinearLayout hasGiftcardLL;
    @BindView(R.id.hasNoGiftcardLL)
    LinearLayout hasNoGiftcardLL;


    /**
     * Unused cards from the latest coupon response, in display order; couponsCallback replaces it
     * as a whole, and its order decides which row is last.
     */
    private ArrayList<GiftCard> giftCards = new ArrayList();
    /**
     * Must be a CartFragment when set, because the add callback and onStop both cast it to one;
     * when it is null, cart reload and banner update are skipped.
     */
    public EventMarker eventMarker;
    /**
     * Null until the user picks a row; onUseGiftCardPressed refuses to send a request without it.
     */
    GiftCard selectedGiftCard = null;


    /**
     * Response to the initial list request made in onCreateView; a false Success or a null Result
     * both end on the no-cards layout.
     */
    private BaseCallback<GetCouponsResponse> couponsCallback = new BaseCallback<GetCouponsResponse>() {
        @Override
        public void onSuccess(GetCouponsResponse response) {
            ProgressDialogs.dismissProgress();
            if (response.Success) {
                GetCouponsResponse.result result = response.Result;
                if (result != null) {
                    AddCouponFragment.this.giftCards = result.couponList.notUsedGiftCards;
                    // With at least one card the list is rendered and the method returns early, so
                    // the fallback below cannot hide it again.
                    if (AddCouponFragment.this.giftCards.size() > 0) {
                        AddCouponFragment.this.hasGiftcardLL.setVisibility(View.VISIBLE);
                        AddCouponFragment.this.hasNoGiftcardLL.setVisibility(View.GONE);
                        AddCouponFragment.renderCoupons(AddCouponFragment.this);
                        return;
                    }

                    AddCouponFragment.this.hasGiftcardLL.setVisibility(View.GONE);
                    AddCouponFragment.this.hasNoGiftcardLL.setVisibility(View.VISIBLE);
                    return;
                }
            }

            // Reached when Success is false or Result is null.
            AddCouponFragment.this.hasGiftcardLL.setVisibility(View.GONE);
            AddCouponFragment.this.hasNoGiftcardLL.setVisibility(View.VISIBLE);
        }
    };

    /**
     * Shared by the typed-code and the selected-card requests, so both give the same success and
     * error handling.
     */
    private BaseCallback<AddGiftCardToCartResponse> addGiftCardCallback = new BaseCallback<AddGiftCardToCartResponse>() {
        @Override
        public void onSuccess(AddGiftCardToCartResponse giftCardResponse) {
            BaseResponse response = (BaseResponse)giftCardResponse;
            if (response.Success) {
                if (AddCouponFragment.this.eventMarker != null) {
                    ((CartFragment)AddCouponFragment.this.eventMarker).reloadCart();
                }

                // Analytics are recorded only when a list card was selected; a typed code alone
                // records nothing here.
                if (AddCouponFragment.this.selectedGiftCard != null) {
                    AnalyticsTracker.trackGiftCardUsed(AddCouponFragment.this.selectedGiftCard.ID,AddCouponFragment.this.selectedGiftCard.Amount);
                }

                // Any exception from popping the back stack is ignored, which leaves the user on
                // this screen.
                try {
                    FragmentNavigator.fragmentManager.popBackStack();
                } catch (Exception ignored) {

                }

            } else {
                // The server's Message appears in a dialog that cannot be cancelled, and the user
                // stays here to try again.
                ProgressDialogs.dismissProgress();
                new MaterialAlertDialogBuilder(MainActivity.activity)
                        .setTitle(R.string.error).setMessage(response.Message).setCancelable(false)
                        .setPositiveButton(R.string.ok, null).show();
            }
        }
    };

    @OnClick({R.id.txtUseCodeButton})
    public void onUseCodeButtonPressed() {
        // An empty field shows an inline error on the field instead of sending a request.
        if (etEnterCode.getText().toString().length() > 0) {
            HashMap params = new HashMap();
            params.put("giftcardcode", etEnterCode.getText().toString());
            ApiClient.getInstance().shortApi.addGiftCardToCart(params).enqueue(addGiftCardCallback);

        } else {
            etEnterCode.setError(MorhipoApp.requireInstance().getString(R.string.have_to_add_coupons));
        }

    }

    @OnClick({R.id.txtUseGiftCardButton})
    public void onUseGiftCardPressed() {
        // Three cases. With no selection, an error dialog is shown. When cart.hasHopiCampaign is
        // set, only cards with TypeID 9 may be applied, and others get the remove_hopi message.
        // Otherwise the card's ID is sent as a string under the key id.
        if (selectedGiftCard == null) {
            new MaterialAlertDialogBuilder(MainActivity.activity).setTitle(R.string.error).setMessage(R.string.please_select_coupon).setPositiveButton(R.string.ok, null).show();
        } else if (User.current().cart.hasHopiCampaign && !selectedGiftCard.TypeID.equals(Integer.valueOf(9))) {
            new MaterialAlertDialogBuilder(MainActivity.activity).setTitle(R.string.error).setMessage(R.string.remove_hopi).setPositiveButton(R.string.ok, null).show();
        } else {
            HashMap params = new HashMap();
            params.put("id", String.valueOf(selectedGiftCard.ID));
            ApiClient.getInstance().shortApi.addUserGiftCardToCart(params).enqueue(addGiftCardCallback);

        }
    }

    @Override
    public boolean isLegacyBaseFragment() {
        return true;
    }

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_coupon_add;
    }

    @Override
    public boolean getShowFooter() {
        return false;
    }

    @Override
    public String getTitle() {
        return MorhipoApp.requireInstance().getString(R.string.title_my_coupons);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Switches the shared header to close mode while this screen is shown; onStop switches it
        // back to the cart title.
        EventBus.getDefault().post(new HeaderEvent(HeaderFragment.HeaderMode.HEADER_CLOSE));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_coupon_add, container, false);
        ButterKnife.bind(this, view);
        this.etEnterCode.setTypeface(AppHelpers.typefaceItalic);
        // Dismissed by couponsCallback once the list arrives.
        ProgressDialogs.showProgress();
        ApiClient.getInstance().shortApi.getCouponList().enqueue(this.couponsCallback);

        return view;
    }

    @Override
    public void onStart() {
        setEnablePopUp(false);
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        // On leaving, the default header with the cart title is restored and, when eventMarker is
        // set, the cart refreshes its shipment banner.
        EventBus.getDefault().post(new HeaderEvent(HeaderFragment.HeaderMode.HEADER_DEFAULT_WITH_BOYNERLOGO, MorhipoApp.requireInstance().getString(R.string.title_cart)));
        if (this.eventMarker != null) {
            ((CartFragment)this.eventMarker).updateShipmentBanner();
        }

    }


    /**
     * Rebuilds the whole list: it clears the container, then inflates, fills and appends one row
     * per card in giftCards order. Calling it again after the selection changes redraws the check
     * marks.
     */
    static void renderCoupons(final AddCouponFragment fragment) {
        fragment.couponsContainerLL.removeAllViews();
        Iterator iterator = fragment.giftCards.iterator();

        while(iterator.hasNext()) {
            GiftCard card = (GiftCard)iterator.next();
            View row = MainActivity.inflater.inflate(R.layout.row_cart_giftcard, fragment.couponsContainerLL, false);
            TextView amountTV = (TextView)row.findViewById(R.id.amountTV);
            TextView cardNameTV = (TextView)row.findViewById(R.id.cardNameTV);
            TextView expiryDateTV = (TextView)row.findViewById(R.id.expiryDateTV);
            TextView conditionTV = (TextView)row.findViewById(R.id.conditionTV);
            ImageView selectedIV = (ImageView)row.findViewById(R.id.selectedIV);
            FrameLayout separator = (FrameLayout)row.findViewById(R.id.seperator);
            int value;
            // Cards are matched by ID rather than by reference, so a selection still shows as
            // checked after giftCards is replaced by equal cards.
            if (fragment.selectedGiftCard != null && card.ID.equals(fragment.selectedGiftCard.ID)) {
                value = R.drawable.checkbox_circular_checked;
            } else {
                value = R.drawable.checkbox_circular_unchecked;
            }

            selectedIV.setImageResource(value);
            cardNameTV.setTypeface(AppHelpers.typefaceItalic);
            amountTV.setTypeface(AppHelpers.typefaceMedium);
            expiryDateTV.setTypeface(AppHelpers.typefaceItalic);
            conditionTV.setTypeface(AppHelpers.typefaceItalic);
            cardNameTV.setText(card.Name);
            amountTV.setText(card.CardValue);
            conditionTV.setText(card.CardCondition);
            // Locale.ROOT keeps the day.month.year digits independent of the device locale.
            expiryDateTV.setText((new SimpleDateFormat("dd.MM.yyyy", Locale.ROOT)).format(card.ExpireDate));
            row.setOnClickListener(new GiftCardToggleListener(fragment, card));
            // The separator is hidden under the last card
            if (fragment.giftCards.indexOf(card) == fragment.giftCards.size() - 1) {
                // 8 and 0 are View.GONE and View.VISIBLE; with three cards, only the third row
                // hides its separator.
                value = 8;
            } else {
                value = 0;
            }

            separator.setVisibility(value);
            fragment.couponsContainerLL.addView(row);
        }

    }

}
