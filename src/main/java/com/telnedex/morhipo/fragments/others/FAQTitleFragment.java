/*
 * Lists the questions under one FAQ title. It reuses the FAQ main layout and the row layout, and
 * the caller sets items and typeId before the view is created. Only active items get a row, and
 * each row gets a click listener built from this fragment and that item. typeId chooses among
 * three titles.
 */
package com.telnedex.morhipo.fragments.others;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnedex.morhipo.MorhipoApp;
import com.telnedex.morhipo.R;
import com.telnedex.morhipo.activities.MainActivity;
import com.telnedex.morhipo.data.models.FooterSelectedItem;
import com.telnedex.morhipo.events.HeaderEvent;
import com.telnedex.morhipo.fragments.base.BaseFragment;
import com.telnedex.morhipo.fragments.main.HeaderFragment;
import com.telnedex.morhipo.service.response.GetFAQResponse;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

public class FAQTitleFragment extends BaseFragment {
    public ArrayList<GetFAQResponse.FAQItem> items;
    /**
     * A value of 1 gives the FAQ title, 3 the return FAQ title, and any other value the guide
     * title.
     */
    public int typeId = 1;

    @BindView(R.id.faqContainer)
    LinearLayout faqContainer;

    @Override
    public int getFragmentLayout() {
        // Same layout as FAQMainFragment, which is why the same faqContainer id binds here.
        return R.layout.fragment_others_faq_main;
    }

    @Override
    public String getTitle() {
        if (this.typeId == 1) {
            return MorhipoApp.requireInstance().getString(R.string.title_faq);
        }
        // For example, typeId 2 falls through to the guide title.
        return this.typeId == 3 ? MorhipoApp.requireInstance().getString(R.string.title_faq_return) : MorhipoApp.requireInstance().getString(R.string.title_guide);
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
    }

    @Override
    public boolean isLegacyBaseFragment() {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_others_faq_main, container, false);
        ButterKnife.bind(this, view);
        // Starts from an empty container so only the rows added below are shown.
        this.faqContainer.removeAllViews();
        // A null or empty list leaves the screen blank without error.
        if (this.items != null && this.items.size() > 0) {
            for (final GetFAQResponse.FAQItem item : this.items) {
                if (item.FAQItemIsActive) {
                    // Uses MainActivity's static inflater, and attachToRoot is false because
                    // addView attaches the row below.
                    View itemView = MainActivity.inflater.inflate(R.layout.row_faq, this.faqContainer, false);
                    ((TextView) itemView.findViewById(R.id.faqRowTV)).setText(item.FAQItemName);
                    // Each row gets its own listener that holds this fragment and that item.
                    itemView.setOnClickListener(new FaqItemClickListener(this, item));
                    this.faqContainer.addView(itemView);
                }
            }
        }
        return view;
    }
}
