/*
 * Saved cards screen with no footer. onCreateView inflates and binds three LinearLayouts, records
 * the screen view, shows progress and requests MasterPass parameters. The
 * MasterPassParametersCallback that receives them is given this fragment. The static loadCards
 * shows progress again and passes a SavedCardsLoadedCallback for the same fragment to
 * MasterPassHelper.checkMasterPassStatus. onActivityCreated switches the shared header to its
 * default mode through EventBus.
 */
package com.telnedex.morhipo.fragments.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnedex.morhipo.MorhipoApp;
import com.telnedex.morhipo.R;
import com.telnedex.morhipo.activities.MainActivity;
import com.telnedex.morhipo.analytics.AnalyticsTracker;
import com.telnedex.morhipo.data.models.FooterSelectedItem;
import com.telnedex.morhipo.events.HeaderEvent;
import com.telnedex.morhipo.fragments.base.BaseFragment;
import com.telnedex.morhipo.fragments.main.HeaderFragment;
import com.telnedex.morhipo.service.ApiClient;
import com.telnedex.morhipo.utilities.MasterPassHelper;
import com.telnedex.morhipo.utilities.ProgressDialogs;

import org.greenrobot.eventbus.EventBus;

public class SavedCreditCardFragment extends BaseFragment {

    @BindView(R.id.noCardInfoLL)
    LinearLayout noCardInfoLL;

    @BindView(R.id.creditCardContainerLL)
    LinearLayout creditCardContainerLL;

    @BindView(R.id.masterPassLogoLL)
    LinearLayout masterPassLogoLL;

    @Override
    public String getTitle() {
        // Resolved through the application instance rather than the fragment, so the title does
        // not depend on the fragment being attached.
        return MorhipoApp.requireInstance().getString(R.string.title_saved_cards);
    }

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_profile_savedcard;
    }

    @Override
    public boolean isLegacyBaseFragment() {
        return true;
    }

    @Override
    public void onActivityCreated(Bundle savedState) {
        super.onActivityCreated(savedState);
        // Posted on the default EventBus each time onActivityCreated runs for this fragment, so
        // the header returns to default mode on every recreation.
        EventBus.getDefault().post(new HeaderEvent(HeaderFragment.HeaderMode.HEADER_DEFAULT));
    }

    @Override
    public boolean getShowFooter() {
        return false;
    }

    @Override
    public FooterSelectedItem getSelectedFooterItem() {
        // The footer is hidden, but PROFILE is still reported as the selected footer item.
        return FooterSelectedItem.PROFILE;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        /**
         *inflate layout, bind views
         */
        View v = MainActivity.inflater.inflate(R.layout.fragment_profile_savedcard, container, false);
        // Binding must come before the MasterPass request below, because its callback receives
        // this fragment and may use the bound LinearLayouts.
        ButterKnife.bind(this, v);

        /**
         *start analytics
         */
        AnalyticsTracker.trackScreen(MorhipoApp.requireInstance().getString(R.string.screen_my_cards));

        /**
         *get masterpass parameters
         */
        ProgressDialogs.showProgress();
        // Enqueued, not executed, so the view is returned before the reply arrives and the
        // callback works on already bound views.
        ApiClient.getInstance().shortApi.getMasterPassParameters().enqueue(new MasterPassParametersCallback(this));

        /**
         *return view
         */
        return v;
    }

    /**
     * Static and package-visible, taking the fragment explicitly. It opens the progress dialog
     * again and hands a SavedCardsLoadedCallback for that fragment to the MasterPass status check.
     */
    static void loadCards(SavedCreditCardFragment savedCreditCardFragment) {

        ProgressDialogs.showProgress();

        /**
         *get cards
         */
        MasterPassHelper.checkMasterPassStatus(new SavedCardsLoadedCallback(savedCreditCardFragment));
    }
}
