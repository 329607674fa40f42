/*
 * Shows a registration-completed overlay with no title or footer. Its one action, a close button,
 * pops the shared FragmentNavigator back stack. While its view exists, a HEADER_NONE HeaderEvent
 * posted from onActivityCreated hides the app header. onDestroyView then posts HEADER_VISIBLE with
 * the checkout-complete title. Popups are switched off in onStart before the base start handling
 * runs.
 */
package com.telnedex.morhipo.fragments.masterpass;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telnedex.morhipo.MorhipoApp;
import com.telnedex.morhipo.R;
import com.telnedex.morhipo.events.HeaderEvent;
import com.telnedex.morhipo.fragments.main.FragmentNavigator;
import com.telnedex.morhipo.fragments.main.HeaderFragment;
import com.telnedex.morhipo.fragments.base.BaseFragment;

import org.greenrobot.eventbus.EventBus;

public class MasterPassRegistrationCompletedFragment extends BaseFragment {


    @Override
    public int getFragmentLayout() {
        return R.layout.overlay_masterpass_registration_completed;
    }

    @Override
    public String getTitle() {
        return "";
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
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Set up header
        EventBus.getDefault().post(new HeaderEvent(HeaderFragment.HeaderMode.HEADER_NONE, ""));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getFragmentLayout(), container, false);
        // Tie controls
        ButterKnife.bind(this, view);
        // Return
        return view;
    }

    @Override
    public void onStart() {
        setEnablePopUp(false);
        super.onStart();
    }

    /**
     * Pops only the top back stack entry; the header comes back through onDestroyView once this
     * view is removed.
     */
    @OnClick(R.id.btnClose)
    public void onClosePressed() {
        // Close Fragment
        FragmentNavigator.fragmentManager.popBackStack();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Posted after the base teardown. The title comes from MorhipoApp.requireInstance, not
        // from this fragment's context.
        EventBus.getDefault().post(new HeaderEvent(HeaderFragment.HeaderMode.HEADER_VISIBLE, MorhipoApp.requireInstance().getString(R.string.title_checkout_complete)));
    }

}
