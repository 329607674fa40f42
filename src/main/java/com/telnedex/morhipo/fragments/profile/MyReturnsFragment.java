/*
 * Lists the user's returned orders for a chosen period and shows a period-specific empty state
 * when none come back. onCreateView wires the sort and empty-state buttons. It then either
 * requests one month of returns when nothing is cached, or redisplays the cached returnedOrders
 * with its period label. loadReturns sends the period's months as the history parameter. A
 * successful reply replaces returnedOrders and goes through showReturns; a failed one clears
 * returnedOrders and fills the empty state for sortPeriod. returnedOrders and sortPeriod therefore
 * persist across view recreation and decide whether the server is asked again.
 */
package com.telnedex.morhipo.fragments.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnedex.morhipo.MorhipoApp;
import com.telnedex.morhipo.R;
import com.telnedex.morhipo.activities.MainActivity;
import com.telnedex.morhipo.adapter.ReturnedOrdersAdapter;
import com.telnedex.morhipo.analytics.AnalyticsTracker;
import com.telnedex.morhipo.data.models.FooterSelectedItem;
import com.telnedex.morhipo.events.HeaderEvent;
import com.telnedex.morhipo.extensions.EmptyStateView;
import com.telnedex.morhipo.fragments.base.BaseFragment;
import com.telnedex.morhipo.fragments.main.HeaderFragment;
import com.telnedex.morhipo.service.ApiClient;
import com.telnedex.morhipo.service.helpers.BaseCallback;
import com.telnedex.morhipo.service.response.GetReturnedOrdersResponse;
import com.telnedex.morhipo.utilities.ProgressDialogs;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class MyReturnsFragment extends BaseFragment {
    @BindView(R.id.refundRV)
    RecyclerView refundRV;
    @BindView(R.id.emptyOrderFL)
    EmptyStateView emptyStateView;
    @BindView(R.id.sortButtonLL)
    LinearLayout sortButtonLL;
    @BindView(R.id.txtreturnType)
    TextView txtreturnType;
    @BindView(R.id.txtreturnNo)
    TextView txtreturnNo;
    ReturnedOrdersAdapter returnsAdapter;
    int historyFilter = -1;
    /**
     * Null means either not loaded yet or the last load failed; in both cases onCreateView
     * requests again instead of redisplaying.
     */
    ArrayList<GetReturnedOrdersResponse.GivenOrders> returnedOrders;
    /**
     * Chooses the label in txtreturnType and the empty-state text on failure; loadReturns reads
     * this field, not its argument, for both.
     */
    public ReturnPeriod sortPeriod = ReturnPeriod.ONEMONTH;

    public static class ReturnViewHolder extends RecyclerView.ViewHolder {
        public TextView returnedDateTV;
        public TextView returnedOrderCodeTV;
        public TextView returnedPriceTV;
    
        /**
         * Looks up the date, order code and price text views of one row once, when the holder is
         * created.
         */
        public ReturnViewHolder(View view) {
            super(view);
            this.returnedDateTV = (TextView) view.findViewById(R.id.returnedDateTV);
            this.returnedOrderCodeTV = (TextView) view.findViewById(R.id.returnedOrderCodeTV);
            this.returnedPriceTV = (TextView) view.findViewById(R.id.returnedPriceTV);
        }
    }

    /**
     * The label is shown in txtreturnType. months is sent unchanged as the history parameter: ALL
     * sends 0, ONEMONTH 1, THREEMONTH 3 and SIXMONTH 6, as the orders screen does. Labels are read once, when the enum class
     * initializes.
     */
    public enum ReturnPeriod {
        ALL(MorhipoApp.requireInstance().getString(R.string.all_returns), 0),
        ONEMONTH(MorhipoApp.requireInstance().getString(R.string.returns_one), 1),
        THREEMONTH(MorhipoApp.requireInstance().getString(R.string.returns_three), 3),
        SIXMONTH(MorhipoApp.requireInstance().getString(R.string.returns_six), 6);
        
        private String label;
        int months;
        
        private ReturnPeriod(String str, int i) {
            this.label = str;
            this.months = i;
        }
        
        @Override
        public String toString() {
            return this.label;
        }
    }
    
    @Override
    public String getTitle() {
        return MorhipoApp.requireInstance().getString(R.string.title_profile_returns);
    }
    
    @Override
    public FooterSelectedItem getSelectedFooterItem() {
        return FooterSelectedItem.PROFILE;
    }
    
    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_returns;
    }
    
    @Override
    public boolean isLegacyBaseFragment() {
        return true;
    }
    
    @Override
    public boolean getShowFooter() {
        return true;
    }
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        org.greenrobot.eventbus.EventBus.getDefault().post(new HeaderEvent(HeaderFragment.HeaderMode.HEADER_DEFAULT));
        AnalyticsTracker.trackScreen(MorhipoApp.requireInstance().getString(R.string.screen_my_returns));
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = MainActivity.inflater.inflate(R.layout.fragment_returns, container, false);
        ButterKnife.bind(this, rootView);
        this.emptyStateView.setOnButtonClickListener(new SeasonCategoriesButtonListener(this));
        this.sortButtonLL.setOnClickListener(new SortDialogClickListener(this));
        // A fragment shown again keeps its list and period, so only a first view or a failed last
        // load asks the server. A first load always resets the period to one month.
        if (this.returnedOrders == null) {
            this.sortPeriod = ReturnPeriod.ONEMONTH;
            loadReturns(this.sortPeriod.months);
        } else {
            showReturns();
            this.txtreturnType.setText(this.sortPeriod.label);
        }
        return rootView;
    }
    
    /**
     * The label shown comes from sortPeriod, while the request uses historyFilter. Callers should
     * set sortPeriod first and pass its months so the two agree, for example THREEMONTH with 3.
     */
    public void loadReturns(int historyFilter) {
        this.txtreturnType.setText(this.sortPeriod.label);
        ProgressDialogs.showProgress();
        HashMap<String, Integer> paramMap = new HashMap();
        paramMap.put("history", Integer.valueOf(historyFilter));
        // The request goes through longApi, and either outcome dismisses the progress indicator
        // first.
        ApiClient.getInstance().longApi.getReturnedOrders(paramMap).enqueue(new BaseCallback() {
            @Override
            public void onSuccess(Object obj) {
                GetReturnedOrdersResponse result = (GetReturnedOrdersResponse) obj;
                ProgressDialogs.dismissProgress();
                // On success a null order list becomes empty, so showReturns can always read its
                // size. An empty success shows count 0 and no rows, with the empty state hidden.
                if (result.Success) {
                    MyReturnsFragment.this.refundRV.setVisibility(View.VISIBLE);
                    MyReturnsFragment.this.returnedOrders = result.result.orderList.givenOrders;
                    if (MyReturnsFragment.this.returnedOrders == null) {
                        MyReturnsFragment.this.returnedOrders = new ArrayList();
                    }
                    MyReturnsFragment.this.txtreturnNo.setText(AppUtils.newBuilderWith("").append(MyReturnsFragment.this.returnedOrders.size()).toString());
                    MyReturnsFragment.this.emptyStateView.setVisibility(View.GONE);
                    MyReturnsFragment.this.showReturns();
                    return;
                }
                // On failure only the branch for the current sortPeriod sets the empty state. ALL
                // gets returns_error1 and a start_shopping button and passes true to setTitle. The
                // three month periods each get their own error text, a show_returns button and
                // their own listener.
                MyReturnsFragment.this.returnedOrders = null;
                MyReturnsFragment.this.txtreturnNo.setText("0");
                MyReturnsFragment.this.refundRV.setVisibility(View.GONE);
                MyReturnsFragment.this.emptyStateView.setVisibility(View.VISIBLE);
                if (MyReturnsFragment.this.sortPeriod == ReturnPeriod.ALL) {
                    MyReturnsFragment.this.emptyStateView.setTitle(MorhipoApp.requireInstance().getString(R.string.returns_error1), true);
                    MyReturnsFragment.this.emptyStateView.setButtonText(MorhipoApp.requireInstance().getString(R.string.start_shopping));
                    MyReturnsFragment.this.emptyStateView.setOnButtonClickListener(new ReturnsEmptyListener(MyReturnsFragment.this));
                }
                if (MyReturnsFragment.this.sortPeriod == ReturnPeriod.ONEMONTH) {
                    MyReturnsFragment.this.emptyStateView.setTitle(MorhipoApp.requireInstance().getString(R.string.returns_error2), false);
                    MyReturnsFragment.this.emptyStateView.setButtonText(MorhipoApp.requireInstance().getString(R.string.show_returns));
                    MyReturnsFragment.this.emptyStateView.setOnButtonClickListener(new ReturnsFilterEmptyListener(MyReturnsFragment.this));
                }
                if (MyReturnsFragment.this.sortPeriod == ReturnPeriod.THREEMONTH) {
                    MyReturnsFragment.this.emptyStateView.setTitle(MorhipoApp.requireInstance().getString(R.string.returns_error3), false);
                    MyReturnsFragment.this.emptyStateView.setButtonText(MorhipoApp.requireInstance().getString(R.string.show_returns));
                    MyReturnsFragment.this.emptyStateView.setOnButtonClickListener(new ReturnsEmptyStateListener(MyReturnsFragment.this));
                }
                if (MyReturnsFragment.this.sortPeriod == ReturnPeriod.SIXMONTH) {
                    MyReturnsFragment.this.emptyStateView.setTitle(MorhipoApp.requireInstance().getString(R.string.returns_error4), false);
                    MyReturnsFragment.this.emptyStateView.setButtonText(MorhipoApp.requireInstance().getString(R.string.show_returns));
                    MyReturnsFragment.this.emptyStateView.setOnButtonClickListener(new ReturnsResetListener(MyReturnsFragment.this));
                }
            }
        });
    }
    
    private void showReturns() {
        // Builds a new layout manager and adapter over returnedOrders on each call, so the list
        // must be non-null here; both callers ensure that.
        this.refundRV.setLayoutManager(new LinearLayoutManager(MainActivity.activity));
        this.returnsAdapter = new ReturnedOrdersAdapter(this.returnedOrders);
        this.refundRV.setAdapter(this.returnsAdapter);
        this.returnsAdapter.notifyDataSetChanged();
        this.txtreturnNo.setText(AppUtils.newBuilderWith("").append(this.returnedOrders.size()).toString());
    }
}
