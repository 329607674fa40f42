/*
 * Lists FAQ or guide titles as rows, where each row opens a FAQTitleFragment with that title's
 * items. The first view creation fetches the titles from the server and keeps them in a field, and
 * later view creations reuse that list without another request. typeId picks both the request
 * parameter and the title. selectedTitleName lets a caller name one title to open automatically
 * once the list is built.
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
import com.telnedex.morhipo.analytics.AnalyticsTracker;
import com.telnedex.morhipo.data.models.FooterSelectedItem;
import com.telnedex.morhipo.events.HeaderEvent;
import com.telnedex.morhipo.fragments.base.BaseFragment;
import com.telnedex.morhipo.fragments.main.FragmentNavigator;
import com.telnedex.morhipo.fragments.main.HeaderFragment;
import com.telnedex.morhipo.service.ApiClient;
import com.telnedex.morhipo.service.helpers.BaseCallback;
import com.telnedex.morhipo.service.response.GetFAQResponse;
import com.telnedex.morhipo.utilities.ProgressDialogs;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;

public class FAQMainFragment extends BaseFragment {
    /**
     * Null means not yet loaded; onCreateView uses this to decide between fetching and redrawing
     * from the kept list.
     */
    ArrayList<GetFAQResponse.FAQTitle> titles = null;
    /**
     * 1 means FAQ and any other value means guide, both here and in the request.
     */
    public int typeId = 1;

    @BindView(R.id.faqContainer)
    LinearLayout faqContainer;
    /**
     * Matched exactly against FAQTitleName. It is cleared on the first match, so a rebuilt list
     * does not open the title again.
     */
    public String selectedTitleName = "";

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_others_faq_main;
    }

    @Override
    public String getTitle() {
        return this.typeId == 1 ? MorhipoApp.requireInstance().getString(R.string.title_faq) : MorhipoApp.requireInstance().getString(R.string.title_guide);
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
        AnalyticsTracker.trackScreen(MorhipoApp.requireInstance().getString(R.string.screen_faq));
    }

    @Override
    public boolean isLegacyBaseFragment() {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_others_faq_main, container, false);
        ButterKnife.bind(this, view);
        if (this.titles == null) {
            HashMap<String, String> params = new HashMap<>();
            // Only 1 maps to "1"; typeId 2 or 3 both send "2".
            params.put("TypeID", this.typeId == 1 ? "1" : "2");
            // The progress dialog stays up until onSuccess dismisses it.
            ProgressDialogs.showProgress();
            ApiClient.getInstance().shortApi.getFaq(params).enqueue(new BaseCallback() {
                @Override
                public void onSuccess(Object result) {
                    GetFAQResponse response = (GetFAQResponse) result;
                    ProgressDialogs.dismissProgress();
                    // The result is kept so that the next onCreateView takes the else branch.
                    FAQMainFragment.this.titles = response.Result.FAQTitles;
                    FAQMainFragment.this.populateTitles();
                }
            });
        } else {
            // Redraws from the kept titles with no request and no progress dialog.
            populateTitles();
        }
        return view;
    }

    public void populateTitles() {
        // Clears earlier rows so repeated calls do not add duplicates.
        this.faqContainer.removeAllViews();
        GetFAQResponse.FAQTitle itemToOpen = null;
        for (final GetFAQResponse.FAQTitle title : this.titles) {
            // Inactive titles get no row and can never be the preselected title.
            if (title.FAQTitleIsActive) {
                // Uses MainActivity's static inflater, not the one given to onCreateView.
                // attachToRoot is false because the row is added to the container below.
                View view = MainActivity.inflater.inflate(R.layout.row_faq, this.faqContainer, false);
                ((TextView) view.findViewById(R.id.faqRowTV)).setText(title.FAQTitleName);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FAQTitleFragment fragment = new FAQTitleFragment();
                        fragment.items = title.FAQItems;
                        fragment.typeId = FAQMainFragment.this.typeId;
                        FragmentNavigator.instance.replaceFragmentWithAnimation(fragment, true, 1);
                    }
                });
                // Remember the preselected title so it is opened once
                if (title.FAQTitleName.equals(this.selectedTitleName)) {
                    // If two active titles share the name, only the first matches, because the
                    // name is cleared here.
                    itemToOpen = title;
                    this.selectedTitleName = "";
                }
                this.faqContainer.addView(view);
            }
        }
        // The preselected title opens after the loop, so every row is in place first, and at most
        // one extra fragment is pushed.
        if (itemToOpen != null) {
            FAQTitleFragment fragment = new FAQTitleFragment();
            fragment.items = itemToOpen.FAQItems;
            // typeId is passed on so the opened screen shows the matching title.
            fragment.typeId = this.typeId;
            FragmentNavigator.instance.replaceFragmentWithAnimation(fragment, true, 1);
        }
    }
}
