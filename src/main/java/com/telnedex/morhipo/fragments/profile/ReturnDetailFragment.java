/*
 * Shows one return's details. onCreateView binds the views, sets a click listener on the
 * return-info row and a clickable FAQ link in tv_sss. It then requests the return detail for
 * returnId and passes the reply to ReturnDetailCallback together with this fragment. The header
 * mode is posted once the activity exists, and the footer is hidden but reports PROFILE as
 * selected.
 */
package com.telnedex.morhipo.fragments.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.like.util.AppHelpers;
import com.telnedex.morhipo.MorhipoApp;
import com.telnedex.morhipo.R;
import com.telnedex.morhipo.activities.MainActivity;
import com.telnedex.morhipo.adapter.ReturnDetailAdapter;
import com.telnedex.morhipo.data.models.FooterSelectedItem;
import com.telnedex.morhipo.events.HeaderEvent;
import com.telnedex.morhipo.fragments.base.BaseFragment;
import com.telnedex.morhipo.fragments.main.HeaderFragment;
import com.telnedex.morhipo.service.ApiClient;
import com.telnedex.morhipo.service.helpers.DotNetDate2;
import com.telnedex.morhipo.utilities.ProgressDialogs;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

public class ReturnDetailFragment extends BaseFragment {
    @BindView(R.id.orderCodeTV)
    TextView orderCodeTV;
    @BindView(R.id.returnNumberTV)
    TextView returnNumberTV;
    @BindView(R.id.returnDateTV)
    TextView returnDateTV;
    @BindView(R.id.returnTotalPriceTV)
    TextView returnTotalPriceTV;
    @BindView(R.id.returnsContainerRV)
    RecyclerView returnsContainerRV;

    @BindView(R.id.tv_sss)
    TextView tv_sss;
    @BindView(R.id.tv_return_info)
    TextView tv_return_info;
    @BindView(R.id.ll_return_info)
    LinearLayout ll_return_info;
    @BindView(R.id.iv_arrow)
    ImageView iv_arrow;
    public Float returnTotal;
    /**
     * Must be set before onCreateView, which copies it into the request's id parameter.
     */
    public String returnId;
    ReturnDetailAdapter returnsAdapter;
    boolean expanded = true;
    public DotNetDate2 apiHelper;

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_return_detail;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Posted once the hosting activity has been created, after onCreateView has returned.
        EventBus.getDefault().post(new HeaderEvent(HeaderFragment.HeaderMode.HEADER_DEFAULT));
    }

    @Override
    public boolean isLegacyBaseFragment() {
        return true;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflates through the static MainActivity.inflater instead of the inflater parameter; the
        // layout is the same one getFragmentLayout returns.
        View view = MainActivity.inflater.inflate(R.layout.fragment_return_detail, container, false);
        ButterKnife.bind(this, view);
        // Set after ButterKnife.bind has filled ll_return_info; the listener is given this
        // fragment.
        ll_return_info.setOnClickListener(new ReturnInfoToggleListener(this));
        // The Turkish text 'Sıkça Sorulan Sorular' (Frequently Asked Questions) must appear in
        // tv_sss's text for the link to attach; taps go to FaqOpenListener.
        com.klinker.android.link_builder.Link spannableClickListener =
                new com.klinker.android.link_builder.Link("Sıkça Sorulan Sorular");
        // The colour is resolved against the static MainActivity.activity, which must be non-null
        // when this view is created.
        spannableClickListener.setTextColor(ContextCompat.getColor(MainActivity.activity, R.color.morhipo_purple_new));
        spannableClickListener.setTypeface(AppHelpers.typefaceMedium);

        spannableClickListener.setOnClickListener(new FaqOpenListener(this));
        com.klinker.android.link_builder.LinkBuilder builder = com.klinker.android.link_builder.LinkBuilder.on(tv_sss);
        builder.addLink(spannableClickListener);
        builder.build();

        HashMap<String, String> query = new HashMap<>();
        query.put("id", returnId);
        // Shown before the asynchronous request is enqueued; onCreateView returns without waiting
        // for the reply.
        ProgressDialogs.showProgress();
        ApiClient.getInstance().longApi.getReturnDetail(query)
                .enqueue(new ReturnDetailCallback(this));
        return view;
    }

    @Override
    public boolean getShowFooter() {
        return false;
    }

    @Override
    public FooterSelectedItem getSelectedFooterItem() {
        return FooterSelectedItem.PROFILE;
    }

    @Override
    public String getTitle() {
        return MorhipoApp.requireInstance().getString(R.string.title_profile_returns_detail);
    }
}
