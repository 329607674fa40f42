/*
 * Shows one department's campaigns in a RecyclerView inside a parent screen. onCreate reads the
 * department from the fragment arguments. onCreateView inflates the layout and binds the views,
 * then posts the list setup to run after the view has been returned. A scroll-to-top button and an
 * adapter field are kept for that setup.
 */
package com.telnedex.morhipo.fragments.main;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnedex.morhipo.R;
import com.telnedex.morhipo.adapter.DiscountsAdapter;
import com.telnedex.morhipo.fragments.base.BaseFragment;
import com.telnedex.morhipo.models.Department;

public class CampaignListFragment extends BaseFragment {

    public Department department;
    @BindView(R.id.rv_campaign_list)
    public RecyclerView rvCampaigns;
    @BindView(R.id.scroll_to_top)
    ImageView scrollToTopButton;
    DiscountsAdapter adapter;
    public int campaignPosition = 0;

    @Override
    public boolean isChildFragment() {
        return true;
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public int getFragmentLayout() {
        // Returns 0 because onCreateView below inflates its layout directly.
        return 0;
    }

    @Override
    public boolean isLegacyBaseFragment() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, department stays null and the setup task receives no department.
        if (getArguments() != null) {
            department = (Department) getArguments().getSerializable("department");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_campaign_list, container, false);
        ButterKnife.bind(this, view);

        // Handler() uses the current thread's looper, so the setup runs only after onCreateView
        // returns and the bound views are in place.
        new Handler().post(new CampaignListSetupTask(this));

        return view;
    }
}
