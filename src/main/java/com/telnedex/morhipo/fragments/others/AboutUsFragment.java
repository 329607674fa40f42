/*
 * Screen that shows the about-us text. Its overrides give BaseFragment the layout and title, show
 * the footer with the profile tab selected, and mark it as a legacy fragment. When the activity is
 * created it switches the header to default mode and tracks a screen. onCreateView inflates and
 * binds the view, then asks AppCache to load the text and fills the text view once the load
 * reports done.
 */
package com.telnedex.morhipo.fragments.others;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnedex.morhipo.MorhipoApp;
import com.telnedex.morhipo.R;
import com.telnedex.morhipo.analytics.AnalyticsTracker;
import com.telnedex.morhipo.data.models.FooterSelectedItem;
import com.telnedex.morhipo.events.HeaderEvent;
import com.telnedex.morhipo.fragments.base.BaseFragment;
import com.telnedex.morhipo.fragments.main.HeaderFragment;
import com.telnedex.morhipo.utilities.AppCache;

import org.greenrobot.eventbus.EventBus;

public class AboutUsFragment extends BaseFragment {
    @BindView(R.id.aboutUsTV)
    TextView aboutUsTV;

    @Override
    public int getFragmentLayout() {
        // Same layout that onCreateView inflates by hand.
        return R.layout.fragment_others_about;
    }

    @Override
    public String getTitle() {
        return MorhipoApp.requireInstance().getString(R.string.title_about_us);
    }

    @Override
    public boolean getShowFooter() {
        return true;
    }

    @Override
    public FooterSelectedItem getSelectedFooterItem() {
        return FooterSelectedItem.PROFILE;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        EventBus.getDefault().post(new HeaderEvent(HeaderFragment.HeaderMode.HEADER_DEFAULT));
        // The screen name comes from a string resource, so it follows the app's locale.
        AnalyticsTracker.trackScreen(MorhipoApp.requireInstance().getString(R.string.screen_about));
    }

    @Override
    public boolean isLegacyBaseFragment() {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_others_about, container, false);
        ButterKnife.bind(this, view);
        // The callback receives no data; it reads the static AppCache.aboutUs field when onDone
        // fires, so that field must be filled before onDone is called.
        AppCache.loadAboutUs(new AppCache.AboutUsCallback() {
            @Override
            public void onDone() {
                // The cached text is treated as HTML, so markup such as bold or links is rendered
                // rather than shown raw.
                AboutUsFragment.this.aboutUsTV.setText(Html.fromHtml(AppCache.aboutUs));
            }
        });
        return view;
    }
}
