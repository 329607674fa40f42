/*
 * A contact screen that offers a phone call and links to the feedback form, the about page, the
 * FAQ and the new-season brand categories. When the activity is created, it resets the shared
 * header to its default mode over EventBus and records a screen view for analytics. Each link
 * creates a fresh fragment and hands it to the shared FragmentNavigator with the same two
 * arguments, so all of them open in the same way.
 */
package com.telnedex.morhipo.fragments.others;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telnedex.morhipo.MorhipoApp;
import com.telnedex.morhipo.R;
import com.telnedex.morhipo.analytics.AnalyticsTracker;
import com.telnedex.morhipo.data.models.FooterSelectedItem;
import com.telnedex.morhipo.events.HeaderEvent;
import com.telnedex.morhipo.fragments.base.BaseFragment;
import com.telnedex.morhipo.fragments.main.FragmentNavigator;
import com.telnedex.morhipo.fragments.main.HeaderFragment;
import com.telnedex.morhipo.fragments.main.NewSeasonCategoriesFragment;

import org.greenrobot.eventbus.EventBus;

public class OthersFragment extends BaseFragment {
    @BindView(R.id.aboutUsTV)
    TextView txtAbout;
    @BindView(R.id.faqTV)
    TextView txtFaq;
    @BindView(R.id.brandsTV)
    TextView txtBrands;

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_others;
    }

    @Override
    public String getTitle() {
        return MorhipoApp.requireInstance().getString(R.string.title_contact_us);
    }

    @Override
    public boolean getShowFooter() {
        return true;
    }

    /**
     * No footer tab is highlighted while this screen is shown.
     */
    @Override
    public FooterSelectedItem getSelectedFooterItem() {
        return FooterSelectedItem.NONE;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        EventBus.getDefault().post(new HeaderEvent(HeaderFragment.HeaderMode.HEADER_DEFAULT));
        AnalyticsTracker.trackScreen(MorhipoApp.requireInstance().getString(R.string.screen_contact));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_others, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @OnClick(R.id.btnCall)
    public void onCallButtonPressed() {
        // ACTION_DIAL only opens the dialer with the number filled in. The user still places the
        // call, so no call permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:05550001122"));
        startActivity(intent);
    }

    @OnClick(R.id.btnEmail)
    public void onEmailButtonPressed() {
        // The e-mail button opens the in-app feedback form rather than an external mail client.
        FeedbackFragment feedbackFragment = new FeedbackFragment();
        // The arguments true and 1 are passed unchanged by all four navigation handlers in this
        // class; their meaning lies in FragmentNavigator.
        FragmentNavigator.instance.replaceFragmentWithAnimation(feedbackFragment, true, 1);
    }

    @OnClick(R.id.btnAbout)
    public void onAboutUsPressed() {
        AboutUsFragment aboutUsFragment = new AboutUsFragment();
        FragmentNavigator.instance.replaceFragmentWithAnimation(aboutUsFragment, true, 1);
    }

    @OnClick(R.id.btnFaq)
    public void onFaqPressed() {
        FAQMainFragment faqFragment = new FAQMainFragment();
        FragmentNavigator.instance.replaceFragmentWithAnimation(faqFragment, true, 1);
    }

    @OnClick(R.id.btnBrands)
    public void onBrandsPressed() {
        // Despite the variable name, this opens a NewSeasonCategoriesFragment.
        NewSeasonCategoriesFragment aboutUsFragment = new NewSeasonCategoriesFragment();
        FragmentNavigator.instance.replaceFragmentWithAnimation(aboutUsFragment, true, 1);
    }

    @Override
    public boolean isLegacyBaseFragment() {
        return true;
    }
}
