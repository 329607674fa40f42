/*
 * Lets the user tick a contact-consent box and send that choice to the server. Tapping the
 * checkbox flips contactAllowed, swaps its icon and shows or hides the allow button. Tapping that
 * button puts the flag into params, shows a progress dialog and enqueues updateUserInfo. A
 * successful reply pops the back stack, and a failed one shows an error dialog whose OK button
 * pops it instead.
 */
package com.telnedex.morhipo.fragments.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.telnedex.morhipo.MorhipoApp;
import com.telnedex.morhipo.R;
import com.telnedex.morhipo.activities.MainActivity;
import com.telnedex.morhipo.events.HeaderEvent;
import com.telnedex.morhipo.fragments.base.BaseFragment;
import com.telnedex.morhipo.fragments.main.FragmentNavigator;
import com.telnedex.morhipo.fragments.main.HeaderFragment;
import com.telnedex.morhipo.service.ApiClient;
import com.telnedex.morhipo.service.helpers.BaseCallback;
import com.telnedex.morhipo.service.response.BaseResponse;
import com.telnedex.morhipo.service.response.UpdateUserInfoResponse;
import com.telnedex.morhipo.utilities.ProgressDialogs;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

public class ProfileUpdateSuccessFragment extends BaseFragment {

    @BindView(R.id.contactCheckbox)
    ImageView contactCheckbox;
    @BindView(R.id.contactTV)
    TextView contactTV;
    @BindView(R.id.allowBtn)
    MaterialButton allowTV;

    /**
     * Starts false, so the first tap checks the box and reveals the allow button.
     */
    private boolean contactAllowed;

    HashMap<String,String> params;

    public static final int DEFAULT_VALUE = 0;

    @OnClick
    public void contactCheckboxPressed(){
        contactAllowed = !contactAllowed;

        contactCheckbox.setImageResource(
                contactAllowed ? R.drawable.checkbox_checked : R.drawable.checkbox_unchecked
        );
        allowTV.setVisibility(contactAllowed ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean isLegacyBaseFragment() {
        return true;
    }

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_profileupdate_success;
    }

    @Override
    public String getTitle() {
        return MorhipoApp.requireInstance().getString(R.string.title_profile_details);
    }

    @OnClick
    public void onAllowClicked(){
        // params must be non-null here; both keys get the same string, and a repeat tap overwrites
        // them rather than adding entries.
        params.put("allowsms",contactAllowed ? "true" : "false" );
        params.put("allowmail",contactAllowed ? "true" : "false" );
        // Shown before the request and dismissed at the start of onSuccess, so both result
        // branches leave it hidden.
        ProgressDialogs.showProgress();
        ApiClient.getInstance().shortApi.updateUserInfo(params).enqueue(new BaseCallback<UpdateUserInfoResponse>() {
            @Override
            public void onSuccess(UpdateUserInfoResponse updateUserInfoResponse) {
                // The cast reaches the Success flag and Message text declared on BaseResponse.
                BaseResponse response = (BaseResponse) updateUserInfoResponse;
                ProgressDialogs.dismissProgress();
                if(response.Success){
                    FragmentNavigator.fragmentManager.popBackStack();
                } else {
                    MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(MainActivity.activity);
                    // Non-cancelable, so back or an outside tap cannot close it; only the OK
                    // button does.
                    builder.setCancelable(false);
                    builder.setTitle(MorhipoApp.requireInstance().getString(R.string.error));
                    builder.setMessage(response.Message);
                    // Here this is the anonymous BaseCallback, not the fragment.
                    builder.setPositiveButton(MorhipoApp.requireInstance().getString(R.string.ok), new ErrorDialogListener(this));
                    builder.show();
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view =  inflater.inflate(R.layout.fragment_profileupdate_success, container, false);
        // ButterKnife.bind fills the @BindView fields and attaches the click handlers, so
        // contactTV is usable by the link builder below.
        ButterKnife.bind(this, view);

        // Makes the update_linkbold text inside contactTV a purple, non-underlined clickable span;
        // taps go to ProfileUpdateSuccessClickListener.
        com.klinker.android.link_builder.Link spannableClickListener =
                new com.klinker.android.link_builder.Link(MorhipoApp.requireInstance().getString(R.string.update_linkbold));
        spannableClickListener.setTextColor(MorhipoApp.requireInstance().getResources().getColor(R.color.morhipo_purple));
        spannableClickListener.setUnderlined(false);
        spannableClickListener.setOnClickListener(new ProfileUpdateSuccessClickListener(this));
        com.klinker.android.link_builder.LinkBuilder builder = com.klinker.android.link_builder.LinkBuilder.on(contactTV);
        builder.addLink(spannableClickListener);
        builder.build();

        // Posts HEADER_CLOSE on the default EventBus for subscribers that switch the header mode.
        EventBus.getDefault().post(new HeaderEvent(HeaderFragment.HeaderMode.HEADER_CLOSE));
        return view;
    }


}
