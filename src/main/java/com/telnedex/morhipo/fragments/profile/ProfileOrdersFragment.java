/*
 * Lists the user's previous orders for a time range chosen as an OrderFilter, fetched with
 * ApiClient's getPreviousOrders and a single "history" parameter. Each request, whether from
 * onCreateView, the sort dialog or an empty-state button, ends in ordersCallback. On success that
 * callback refills the public orders list and builds a new OrdersAdapter from this fragment. On
 * failure it shows an EmptyStateView whose text and action depend on the current filter. The
 * filter field, which starts at ONEMONTH, is shared state: it sets the request value, the label in
 * txtorderType and the empty-state choice, so it must be updated before a request is sent.
 */
package com.telnedex.morhipo.fragments.profile;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.telnedex.morhipo.MorhipoApp;
import com.telnedex.morhipo.R;
import com.telnedex.morhipo.events.HeaderEvent;
import com.telnedex.morhipo.events.MainTabEvent;
import com.telnedex.morhipo.activities.MainActivity;
import com.telnedex.morhipo.adapter.OrdersAdapter;
import com.telnedex.morhipo.analytics.Analytics;
import com.telnedex.morhipo.extensions.EmptyStateAction;
import com.telnedex.morhipo.extensions.EmptyStateView;
import com.telnedex.morhipo.fragments.BaseFragment;
import com.telnedex.morhipo.fragments.main.FilterController;
import com.telnedex.morhipo.fragments.main.HeaderType;
import com.telnedex.morhipo.fragments.main.MainTab;
import com.telnedex.morhipo.fragments.main.NewSeasonFragment;
import com.telnedex.morhipo.fragments.main.TransitionType;
import com.telnedex.morhipo.service.ApiClient;
import com.telnedex.morhipo.service.helpers.ResponseCallback;
import com.telnedex.morhipo.service.response.GetPreviousOrdersResponse;
import com.telnedex.morhipo.utilities.LoadingHelper;
import com.telnedex.morhipo.utilities.ScreenTracker;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;

public class ProfileOrdersFragment extends BaseFragment {

    @BindView(R.id.emptyOrderFL)
    EmptyStateView emptyStateView;

    @BindView(R.id.ordersRV)
    RecyclerView ordersRV;

    @BindView(R.id.headerLL)
    LinearLayout headerLL;

    @BindView(R.id.sortButtonLL)
    LinearLayout sortButtonLL;

    OrdersAdapter ordersAdapter;

    MaterialDialog sortDialog;

    @BindView(R.id.txtorderType)
    TextView txtorderType;

    @BindView(R.id.txtorderNo)
    TextView txtorderNo;

    /**
     * Public and written only by ordersCallback; OrdersAdapter is given the fragment rather than
     * this list. It stays null until the first successful response, and onCreateView uses that to
     * choose between sending a request and reusing the kept list.
     */
    public ArrayList<GetPreviousOrdersResponse.PreviousOrder> orders;
    /**
     * Each constant supplies both the label text and the history value sent to the server.
     */
    public OrderFilter filter = OrderFilter.ONEMONTH;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile_orders, container, false);
        bindViews(view);

        // With no orders yet, a request goes out using the current filter; otherwise the request
        // is skipped and only the adapter, count and label are rebuilt from the kept list.
        if (orders == null) {
            LoadingHelper.showWithMessage(MorhipoApp.getInstance().getString(R.string.get_orders), true);
            txtorderType.setText(filter.title);
            HashMap<String, Integer> map = new HashMap<>();
            map.put("history", filter.history);

            Call<GetPreviousOrdersResponse> cb = ApiClient.getInstance().api.getPreviousOrders(map);

            cb.enqueue(ordersCallback);
        } else {
            ordersAdapter = new OrdersAdapter(this);
            ordersRV.setAdapter(ordersAdapter);
            ordersAdapter.notifyDataSetChanged();

            // Concatenating with an empty string turns the int size into text; setText with a bare
            // int would be taken as a string resource id.
            txtorderNo.setText("" + orders.size());
            txtorderType.setText(filter.title);
        }

        return view;
    }

    /**
     * history is sent as given while the label comes from filter.title, so callers set filter
     * first and pass filter.history, as every caller here does.
     */
    public void loadOrders(int history){
        LoadingHelper.showWithMessage(MorhipoApp.getInstance().getString(R.string.get_orders), true);

        txtorderType.setText(filter.title);
        Log.e("Clicked on ", filter.title);

        HashMap<String, Integer> map = new HashMap<>();
        map.put("history", history);
        Call<GetPreviousOrdersResponse> cb = ApiClient.getInstance().api.getPreviousOrders(map);

        cb.enqueue(ordersCallback);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after the view exists: prepares the main screen, hands a HeaderEvent and a
        // MainTabEvent to EventBus, and records the orders screen name with Analytics.
        MainActivity.instance.prepareScreen();

        EventBus.a().d(new HeaderEvent(HeaderType.HEADER_DEFAULT));
        EventBus.a().d(new MainTabEvent(MainTab.PROFILE));

        Analytics.trackScreen(MorhipoApp.getInstance().getString(R.string.screen_my_orders));

    }

    /* @return Title
    */
    @Override
    public String getTitle() {
        return MorhipoApp.getInstance().getString(R.string.title_profile_orders);
    }

    /**
     * One callback instance serves every request from this fragment; as a field initialiser it
     * exists before onCreateView sends its first request.
     */
    ResponseCallback<GetPreviousOrdersResponse> ordersCallback = new ResponseCallback<GetPreviousOrdersResponse>() {
        // A delivered response goes straight to handleResponse, which also checks the body's own
        // Success flag.
        @Override
        public void onSuccess(GetPreviousOrdersResponse response) {
            handleResponse(response);
        }
        public void handleResponse(GetPreviousOrdersResponse response) {
            LoadingHelper.hide();
            if (response.Success) {
                // A fresh list and adapter replace the old ones; the adapter is attached before
                // the list is filled, and notifyDataSetChanged after addAll makes it draw the new
                // rows.
                orders = new ArrayList<>();
                ordersAdapter = new OrdersAdapter(ProfileOrdersFragment.this);
                ordersRV.setAdapter(ordersAdapter);
                orders.addAll(response.Result.OrderList.previousOrders);
                ordersAdapter.notifyDataSetChanged();

                txtorderNo.setText("" + orders.size());
                ordersRV.setVisibility(View.VISIBLE);
                headerLL.setVisibility(View.VISIBLE);
                emptyStateView.setVisibility(View.GONE);
            } else {
                // A false Success hides the list and header and sets the count to 0; each of the
                // following four checks tests one filter value, so at most one message and action
                // are installed.
                ordersRV.setVisibility(View.GONE);
                headerLL.setVisibility(View.GONE);
                txtorderNo.setText("0");
                emptyStateView.setVisibility(View.VISIBLE);

                // ALL already covers the widest range, so its button opens NewSeasonFragment on
                // its first tab instead of reloading.
                if (filter == OrderFilter.ALL) {
                    emptyStateView.setMessage(MorhipoApp.getInstance().getString(R.string.orders_error1), true);
                    emptyStateView.setButtonText(MorhipoApp.getInstance().getString(R.string.start_shopping));
                    emptyStateView.setAction(new EmptyStateAction() {
                        @Override
                        public void onAction() {
                            NewSeasonFragment fragment = new NewSeasonFragment();
                            fragment.initialTab = 0;
                            FilterController.instance.showFragment(fragment, true, TransitionType.DEFAULT);
                        }
                    });
                }
                // For a limited range the button widens the filter to ALL and reloads; for
                // example, an empty ONEMONTH result leads to a request with ALL.history and the
                // label ALL.title.
                if (filter == OrderFilter.ONEMONTH) {
                    emptyStateView.setMessage(MorhipoApp.getInstance().getString(R.string.orders_error2), false);
                    emptyStateView.setButtonText(MorhipoApp.getInstance().getString(R.string.show_orders));
                    emptyStateView.setAction(new EmptyStateAction() {
                        @Override
                        public void onAction() {
                            filter = OrderFilter.ALL;
                            loadOrders(filter.history);
                        }
                    });
                }
                if (filter == OrderFilter.THREEMONTH) {
                    emptyStateView.setMessage(MorhipoApp.getInstance().getString(R.string.orders_error3), false);
                    emptyStateView.setButtonText(MorhipoApp.getInstance().getString(R.string.show_orders));
                    emptyStateView.setAction(new EmptyStateAction() {
                        @Override
                        public void onAction() {
                            filter = OrderFilter.ALL;
                            loadOrders(filter.history);
                        }
                    });
                }
                if (filter == OrderFilter.SIXMONTH) {
                    emptyStateView.setMessage(MorhipoApp.getInstance().getString(R.string.orders_error4), false);
                    emptyStateView.setButtonText(MorhipoApp.getInstance().getString(R.string.show_orders));
                    emptyStateView.setAction(new EmptyStateAction() {
                        @Override
                        public void onAction() {
                            filter = OrderFilter.ALL;
                            loadOrders(filter.history);
                        }
                    });
                }

            }
        }

    };

    /* Binds the views and sets up the list and the sort button
    * @param parentView the fragment's root view
    */
    private void bindViews(View parentView) {
        ButterKnife.bind(this, parentView);

        ScreenTracker.track("ProfileOrdersFragment");

        // The layout manager is set once per view here, so both branches of onCreateView only
        // attach an adapter.
        ordersRV.setLayoutManager(new LinearLayoutManager(MainActivity.instance));

        sortButtonLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog is built on each tap; -1 starts it with no row checked, and the
                // checks after show then select the row for the current filter (ALL 0, ONEMONTH 1,
                // THREEMONTH 2, SIXMONTH 3).
                sortDialog = new MaterialDialog.Builder(MainActivity.instance)
                        .title(MorhipoApp.getInstance().getString(R.string.sort))
                        .items(R.array.sirala)
                        .itemsCallbackSingleChoice(-1, new MaterialDialog.ListCallbackSingleChoice() {
                            @Override
                            public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                                Log.d("Clicked on ", String.valueOf(which));
                                // Rows map to filters in that same order, and a row triggers a
                                // reload only when it differs from the current filter; for
                                // example, on ONEMONTH, tapping row 2 sets THREEMONTH and loads
                                // THREEMONTH.history, while tapping row 1 again does nothing.
                                if (which == 0 && filter != OrderFilter.ALL) {
                                    filter = OrderFilter.ALL;
                                    sortDialog.setSelectedIndex(which);
                                    loadOrders(filter.history);
                                }
                                if (which == 1 && filter != OrderFilter.ONEMONTH) {
                                    filter = OrderFilter.ONEMONTH;
                                    sortDialog.setSelectedIndex(which);
                                    loadOrders(filter.history);
                                }
                                if (which == 2 && filter != OrderFilter.THREEMONTH) {
                                    filter = OrderFilter.THREEMONTH;
                                    sortDialog.setSelectedIndex(which);
                                    loadOrders(filter.history);
                                }
                                if (which == 3 && filter != OrderFilter.SIXMONTH) {
                                    filter = OrderFilter.SIXMONTH;
                                    sortDialog.setSelectedIndex(which);
                                    loadOrders(filter.history);
                                }
                                return true;
                            }
                        })
                        .show();

                if (filter == OrderFilter.ALL)
                    sortDialog.setSelectedIndex(0);
                if (filter == OrderFilter.ONEMONTH)
                    sortDialog.setSelectedIndex(1);
                if (filter == OrderFilter.THREEMONTH)
                    sortDialog.setSelectedIndex(2);
                if (filter == OrderFilter.SIXMONTH)
                    sortDialog.setSelectedIndex(3);
            }
        });

    }

    /* Layout ID
    */
    @Override
    protected int getLayoutId() {
        // Same layout that onCreateView inflates directly.
        return R.layout.fragment_profile_orders;
    }
}
