/*
 * Takes a token, sends it to the login endpoint and, on success, opens HopiCampaignsFragment with
 * the token and the login response already set, so that screen skips its own fetch. onCreateView
 * styles keywords inside two text views with LinkBuilder and puts a focus listener on the token
 * field. The download button opens an app store listing for a fixed package id. A failed login
 * keeps the user here and shows the server's Message in an error dialog.
 */
package com.telnedex.morhipo.fragments.hopi;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.klinker.android.link_builder.Link;
import com.klinker.android.link_builder.LinkBuilder;
import com.like.util.AppHelpers;
import com.telnedex.morhipo.MorhipoApp;
import com.telnedex.morhipo.R;
import com.telnedex.morhipo.activities.MainActivity;
import com.telnedex.morhipo.events.HeaderEvent;
import com.telnedex.morhipo.fragments.main.FragmentNavigator;
import com.telnedex.morhipo.fragments.main.HeaderFragment;
import com.telnedex.morhipo.service.ApiClient;
import com.telnedex.morhipo.service.helpers.BaseCallback;
import com.telnedex.morhipo.service.response.HopiLoginResponse;
import com.telnedex.morhipo.fragments.base.BaseFragment;
import com.telnedex.morhipo.utilities.ProgressDialogs;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class HopiLoginFragment extends BaseFragment {

    @BindView(R.id.txtHopiDetailInfo)
    TextView txtHopiDetailInfo;

    @BindView(R.id.btnDownloadHopi)
    TextView btnDownloadHopi;

    @BindView(R.id.hopiTokenET)
    EditText hopiTokenET;

    @BindView(R.id.hopiTokenETTitle)
    TextView hopiTokenETTitle;

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_hopi_login;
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
        super.onActivityCreated(savedInstanceState);
        EventBus.getDefault().post(new HeaderEvent(HeaderFragment.HeaderMode.HEADER_HOPI));

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_hopi_login, container, false);
        ButterKnife.bind(this, view);

        // A Link styles the matching text inside the TextView it is built on; none of these links
        // gets a click listener, so they only change colour and typeface.
        Link btnDownloadHopiLink = new Link(MorhipoApp.requireInstance().getString(R.string.downloadnow));
        btnDownloadHopiLink.setTextColor(ContextCompat.getColor(MainActivity.activity, R.color.hopi_pink));
        btnDownloadHopiLink.setTypeface(AppHelpers.typefaceMedium);
        btnDownloadHopiLink.setUnderlined(false);
        LinkBuilder.on(btnDownloadHopi).addLink(btnDownloadHopiLink).build();

        Link descriptionLink1 = new Link(MorhipoApp.requireInstance().getString(R.string.hopi_special_campaigns));
        descriptionLink1.setTextColor(ContextCompat.getColor(MainActivity.activity, R.color.white));
        descriptionLink1.setTypeface(AppHelpers.typefaceMedium);
        descriptionLink1.setUnderlined(false);

        // Two keyword strings from resources are styled white inside the same description text.
        Link descriptionLink2 = new Link(MorhipoApp.requireInstance().getString(R.string.paracik));
        descriptionLink2.setTextColor(ContextCompat.getColor(MainActivity.activity, R.color.white));
        descriptionLink2.setTypeface(AppHelpers.typefaceMedium);
        descriptionLink2.setUnderlined(false);

        LinkBuilder.on(txtHopiDetailInfo).addLink(descriptionLink1).addLink(descriptionLink2).build();

        hopiTokenET.setOnFocusChangeListener(new TokenFocusChangeListener(this));

        return view;
    }

    @OnClick(R.id.btnDownloadHopi)
    public void onDownloadHopiPressed() {
        try {
            // The market: scheme needs an installed store app. When nothing can handle it,
            // ActivityNotFoundException is caught and the same listing opens as a web page.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + "com.example.walletapp")));
        } catch (android.content.ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + "com.example.walletapp")));
        }
    }

    @OnClick(R.id.btnContinue)
    public void onContinuePressed() {
        HashMap<String, String> params = new HashMap<>();
        // The token is sent exactly as typed, with no trimming or empty check.
        params.put("hopiToken", hopiTokenET.getText().toString());
        ApiClient.getInstance().shortApi.hopiLogin(params).enqueue(new BaseCallback() {
            @Override
            public void onSuccess(Object o) {
                HopiLoginResponse responseLocal = (HopiLoginResponse) o;
                ProgressDialogs.dismissProgress();
                if (responseLocal.Success) {
                    // Token and response are set on the new fragment before it is shown, so its
                    // onCreateView renders at once and its submit can track the token.
                    HopiCampaignsFragment fragment = new HopiCampaignsFragment();
                    fragment.hopiToken = hopiTokenET.getText().toString();
                    fragment.loginResponse = responseLocal;
                    FragmentNavigator.instance.replaceFragmentWithAnimation(fragment, false, 1);
                } else {
                    // The field keeps its text, so the user can correct the token and retry.
                    new MaterialAlertDialogBuilder(MainActivity.activity).setTitle(R.string.error).setMessage(responseLocal.Message).setCancelable(false).setPositiveButton(R.string.ok, null).show();
                }
            }
        });
    }

    @Override
    public void onStart() {
        setEnablePopUp(false);
        super.onStart();
    }
}
