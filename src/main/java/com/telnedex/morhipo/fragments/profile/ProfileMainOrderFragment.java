/*
 * Shows the order submenu reached from the profile menu, with rows that open the order list and
 * the returns list. onCreateView inflates and binds the layout and hides the returns row and its
 * divider when remote config disables returns. onActivityCreated posts a HeaderEvent carrying the
 * default header mode and this screen's title. The remaining overrides give BaseFragment the
 * footer item, title, layout and flags.
 */
package com.telnedex.morhipo.fragments.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telnedex.morhipo.R;
import com.telnedex.morhipo.fragments.base.BaseFragment;
import com.telnedex.morhipo.data.models.FooterSelectedItem;
import com.telnedex.morhipo.events.HeaderEvent;
import com.telnedex.morhipo.fragments.main.FragmentNavigator;
import com.telnedex.morhipo.fragments.main.HeaderFragment;
import com.telnedex.morhipo.ui.user.orders.OrdersFragment;
import com.telnedex.morhipo.utilities.RemoteConfigManager;

import org.greenrobot.eventbus.EventBus;

public class ProfileMainOrderFragment extends BaseFragment {
    @BindView(R.id.orderLine)
    FrameLayout orderLine;
    @BindView(R.id.returnsButton)
    LinearLayout returnsButton;

    @Override
    public FooterSelectedItem getSelectedFooterItem() {
        return FooterSelectedItem.PROFILE;
    }

    @Override
    public String getTitle() {
        // This reads from resources, so it needs the fragment to be attached.
        return getResources().getString(R.string.title_profile_orders);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The event is posted on the default EventBus each time the activity is created, carrying
        // the same title that getTitle returns.
        EventBus.getDefault().post(new HeaderEvent(HeaderFragment.HeaderMode.HEADER_DEFAULT, getTitle()));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile_main_order, container, false);
        ButterKnife.bind(this, view);
        // The returns row and its divider are hidden together so that no separator is left behind.
        if (!RemoteConfigManager.INSTANCE.getInitData().isReturnOrdersEnabled()) {
            returnsButton.setVisibility(View.GONE);
            orderLine.setVisibility(View.GONE);
        }
        return view;
    }

    @OnClick(R.id.orderButton)
    public void onOrderButtonPressed() {
        FragmentNavigator.instance.replaceFragmentWithAnimation(new OrdersFragment(), true, 1);
    }

    @OnClick({R.id.returnsButton})
    public void onReturnsButtonClicked() {
        FragmentNavigator.instance.replaceFragmentWithAnimation(new MyReturnsFragment(), true, 1);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public int getFragmentLayout() {
        // This is the same layout that onCreateView inflates directly.
        return R.layout.fragment_profile_main_order;
    }

    @Override
    public boolean getShowFooter() {
        return true;
    }

    @Override
    public boolean isLegacyBaseFragment() {
        return true;
    }
}
