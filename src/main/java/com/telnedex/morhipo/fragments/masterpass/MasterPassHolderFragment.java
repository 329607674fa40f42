/*
 * Shows a bare holder screen with no title and no footer, and hides the app header while it is up.
 * The header is driven only through HeaderEvent posts on the default EventBus. onActivityCreated
 * posts HEADER_NONE, and onDestroyView posts HEADER_VISIBLE with the checkout-complete title, so
 * the screen shown after this one gets that header back.
 */
package com.telnedex.morhipo.fragments.masterpass;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.telnedex.morhipo.MorhipoApp;
import com.telnedex.morhipo.R;
import com.telnedex.morhipo.events.HeaderEvent;
import com.telnedex.morhipo.fragments.main.HeaderFragment;
import com.telnedex.morhipo.fragments.base.BaseFragment;

import org.greenrobot.eventbus.EventBus;

public class MasterPassHolderFragment extends BaseFragment {

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_masterpass_holder;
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
        // The popup flag is set before the base onStart is called, so it is already in place when
        // that code runs.
        setEnablePopUp(false);
        super.onStart();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Posted after the base teardown has run. The title string is read through
        // MorhipoApp.requireInstance rather than this fragment's context.
        EventBus.getDefault().post(new HeaderEvent(HeaderFragment.HeaderMode.HEADER_VISIBLE, MorhipoApp.requireInstance().getString(R.string.title_checkout_complete)));
    }

}
