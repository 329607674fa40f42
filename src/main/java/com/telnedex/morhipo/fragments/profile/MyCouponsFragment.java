/*
 * Shows the user's coupons in a two-page pager, with active coupons first and used ones second.
 * onCreateView binds the views, hides the empty state, sets tabMode to 1 and requests the coupon
 * list. couponsCallback stores the two lists, builds the pages and tabs, and attaches
 * pageChangeListener. On each page selection the listener sets tabMode from the current page,
 * shows either the table header or the empty state, rebuilds the current page's rows through
 * fillCouponRows and restyles the tab titles. fillCouponRows reads tabMode, so tabMode must be set
 * before rows are filled.
 */
package com.telnedex.morhipo.fragments.profile;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.tabs.TabLayout;
import com.like.util.AppHelpers;
import com.telnedex.morhipo.MorhipoApp;
import com.telnedex.morhipo.R;
import com.telnedex.morhipo.activities.MainActivity;
import com.telnedex.morhipo.analytics.AnalyticsTracker;
import com.telnedex.morhipo.data.models.FooterSelectedItem;
import com.telnedex.morhipo.events.HeaderEvent;
import com.telnedex.morhipo.extensions.EmptyStateView;
import com.telnedex.morhipo.fragments.base.BaseFragment;
import com.telnedex.morhipo.fragments.main.HeaderFragment;
import com.telnedex.morhipo.models.GiftCard;
import com.telnedex.morhipo.service.ApiClient;
import com.telnedex.morhipo.service.helpers.BaseCallback;
import com.telnedex.morhipo.service.response.GetCouponsResponse;
import com.telnedex.morhipo.utilities.ProgressDialogs;
import app.util.AppUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

public class MyCouponsFragment extends BaseFragment {
    @BindView(R.id.slidingTab)
    TabLayout slidingTab;
    @BindView(R.id.fragmentContainer)
    ViewPager fragmentContainer;
    @BindView(R.id.tableHeaderLL)
    LinearLayout tableHeaderLL;
    @BindView(R.id.emptyOrderFL)
    EmptyStateView emptyStateView;
    /**
     * Null until the coupon list arrives; the page listener reads page views from it.
     */
    com.ogaclejapan.smarttablayout.utils.ViewPagerItemAdapter pagerAdapter;
    /**
     * Both lists start empty and are replaced by the response lists in couponsCallback;
     * fillCouponRows picks one of them by tabMode.
     */
    private ArrayList<GiftCard> activeCoupons = new ArrayList();
    private ArrayList<GiftCard> usedCoupons = new ArrayList();
    // 1 = active coupons are shown, 2 = used coupons are shown
    private int tabMode;
    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override 
        public void onPageScrollStateChanged(int i) {
        }
        @Override
        public void onPageScrolled(int i, float f, int i1) {
        }
        @Override 
        public void onPageSelected(int position) {
            // Both passes run, so the last one decides. On page 0 the i = 1 pass leaves tabMode 1
            // with the active list. On page 1 it leaves tabMode 2 with the used list.
            for (int i = 0; i < 2; i++) {
                if (fragmentContainer.getCurrentItem() == i) {
                    tabMode = 2;
                    updateCouponsState(MyCouponsFragment.this, usedCoupons, MorhipoApp.requireInstance().getString(R.string.no_coupons), position);
                } else {
                    tabMode = 1;
                    updateCouponsState(MyCouponsFragment.this, activeCoupons, MorhipoApp.requireInstance().getString(R.string.no_active_coupons), position);
                }
            }
            // A null page view is skipped, which leaves that page's rows as they were.
            View view = pagerAdapter.getPage(fragmentContainer.getCurrentItem());
            if (view != null) {
                fillCouponRows(MyCouponsFragment.this, view);
            }
            // Child 0 of the TabLayout is its tab strip, and each of its children is one tab. The
            // TextView of the tab at the current page index gets the medium typeface in black; the
            // other tabs get italic in grey.
            ViewGroup viewGroup = (ViewGroup) slidingTab.getChildAt(0);
            int tabsCount = viewGroup.getChildCount();
            for (int j = 0; j < tabsCount; j++) {
                ViewGroup tabViewGroup = (ViewGroup) viewGroup.getChildAt(j);
                int tabChildCount = tabViewGroup.getChildCount();
                for (int k = 0; k < tabChildCount; k++) {
                    View tabViewChild = tabViewGroup.getChildAt(k);
                    if (tabViewChild instanceof TextView) {
                        if (fragmentContainer.getCurrentItem() == j) {
                            ((TextView) tabViewChild).setTypeface(AppHelpers.typefaceMedium);
                            ((TextView) tabViewChild).setTextColor(Color.parseColor("#FF000000"));
                        } else {
                            ((TextView) tabViewChild).setTypeface(AppHelpers.typefaceItalic);
                            ((TextView) tabViewChild).setTextColor(Color.parseColor("#FF404040"));
                        }
                    }
                }
            }
        }
    };
    /**
     * Runs once per coupon request. The progress indicator is dismissed before any check, so it
     * also closes on the error path.
     */
    BaseCallback<GetCouponsResponse> couponsCallback = new BaseCallback() {
        @Override
        public void onSuccess(Object obj) {
            GetCouponsResponse getCouponsResponse = (GetCouponsResponse) obj;
            ProgressDialogs.dismissProgress();
            // A missing response, Result or couponList shows an error dialog with one OK button
            // and returns before the pager gets an adapter.
            if (getCouponsResponse == null || getCouponsResponse.Result == null || getCouponsResponse.Result.couponList == null) {
                AppUtils.showPositiveDialog(R.string.ok
                    , AppUtils.setMessageFromResource(R.string.coupon_error1
                        , AppUtils.setTitleFromResource(R.string.error
                            , new MaterialAlertDialogBuilder(MainActivity.activity)
                            )
                        )
                    , null
                    );
                return;
            }
            activeCoupons = getCouponsResponse.Result.couponList.notUsedGiftCards;
            usedCoupons = getCouponsResponse.Result.couponList.usedGiftCards;

            com.ogaclejapan.smarttablayout.utils.ViewPagerItems.Creator builder = com.ogaclejapan.smarttablayout.utils.ViewPagerItems.with(MainActivity.activity);
            // Adds two pages, both using the row_coupon layout. Index 0 is titled active_coupons
            // and index 1 passive_coupons, which matches the page numbers the listener maps to
            // tabMode 1 and 2.
            for (int i = 0; i < 2; i++) {
                builder.add(com.ogaclejapan.smarttablayout.utils.ViewPagerItem.of(MorhipoApp.requireInstance().getString(i == 0 ? R.string.active_coupons : R.string.passive_coupons), R.layout.row_coupon));
            }
            fragmentContainer.addOnPageChangeListener(pageChangeListener);
            pagerAdapter = new com.ogaclejapan.smarttablayout.utils.ViewPagerItemAdapter(builder.create());
            // A limit of 10 is above the two pages, so the pager keeps both page views alive when
            // switching.
            fragmentContainer.setOffscreenPageLimit(10);
            fragmentContainer.setAdapter(pagerAdapter);
            // Tab titles come from the adapter's page titles, so the tabs follow the two items
            // added above.
            slidingTab.setupWithViewPager(fragmentContainer);
            // Queued on the pager's view, so it runs after this callback returns and after the
            // adapter is attached.
            fragmentContainer.post(new PageSelectRunnable(MyCouponsFragment.this));
        }
    };
    
    @Override
    public String getTitle() {
        return MorhipoApp.requireInstance().getString(R.string.title_my_coupons);
    }
    
    @Override
    public FooterSelectedItem getSelectedFooterItem() {
        return FooterSelectedItem.PROFILE;
    }
    
    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_profile_coupons;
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
        // Asks the shared header, through the default EventBus, to use its default mode.
        org.greenrobot.eventbus.EventBus.getDefault().post(new HeaderEvent(HeaderFragment.HeaderMode.HEADER_DEFAULT));
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_profile_coupons, container, false);
        ButterKnife.bind(this, rootView);
        // Stays hidden until a page selection chooses between the list and the empty state.
        this.emptyStateView.setVisibility(View.GONE);
        emptyStateView.setOnButtonClickListener(new NewSeasonCategoriesListener(this));
        // Active coupons are the starting mode, which matches page 0.
        tabMode = 1;
        ProgressDialogs.showProgress();
        // Progress is shown here and dismissed in couponsCallback.
        ApiClient.getInstance().shortApi.getCouponList().enqueue(couponsCallback);
        AnalyticsTracker.trackScreen(MorhipoApp.requireInstance().getString(R.string.screen_my_coupons));
        return rootView;
    }
    
    /**
     * A non-empty list shows the column header and hides the empty state. An empty list does the
     * reverse and titles the empty state with str, passing true only for page 0. The pager
     * background is set transparent in both cases.
     */
    static void updateCouponsState(MyCouponsFragment fragment, ArrayList list, String str, int position) {
        Log.e("asdsad", "position : " + position);
        if (list.size() > 0) {
            fragment.emptyStateView.setVisibility(View.GONE);
            fragment.tableHeaderLL.setVisibility(View.VISIBLE);
            fragment.fragmentContainer.setBackgroundColor(Color.parseColor("#00000000"));
        } else {
            fragment.emptyStateView.setVisibility(View.VISIBLE);
            fragment.tableHeaderLL.setVisibility(View.GONE);
            fragment.emptyStateView.setTitle(str, position == 0);
            fragment.fragmentContainer.setBackgroundColor(Color.parseColor("#00000000"));
        }
    }

    /**
     * Clears and rebuilds every row of the given page from the list that tabMode selects, where 1
     * gives active coupons and any other value gives used ones. It inflates one
     * row_profile_giftcard per GiftCard.
     */
    static void fillCouponRows(MyCouponsFragment myCouponsFragment, View view) {
        LinearLayout couponsContainerLL = (LinearLayout) view.findViewById(R.id.couponsContainerLL);
        couponsContainerLL.removeAllViews();
        
        for (GiftCard card : kotlin.jvm.internal.Intrinsics.areEqual(myCouponsFragment.tabMode, 1) ? myCouponsFragment.activeCoupons : myCouponsFragment.usedCoupons) {
            View rowView = MainActivity.inflater.inflate(R.layout.row_profile_giftcard,couponsContainerLL,false);

            TextView cardNameTV = (TextView) rowView.findViewById(R.id.cardNameTV);
            TextView amountTV = (TextView) rowView.findViewById(R.id.amountTV);
            TextView expiryDateTV = (TextView) rowView.findViewById(R.id.expiryDateTV);
            TextView detailTV = (TextView) rowView.findViewById(R.id.detailTV);
            TextView codeTV = (TextView) rowView.findViewById(R.id.codeTV);
            TextView giftcardDetailTV = (TextView) rowView.findViewById(R.id.giftcard_detailTV);
            TextView giftcardCancelTV = (TextView) rowView.findViewById(R.id.giftcard_cancelTV);

            cardNameTV.setTypeface(AppHelpers.typefaceMedium);
            amountTV.setTypeface(AppHelpers.typefaceMedium);
            expiryDateTV.setTypeface(AppHelpers.typefaceItalic);
            detailTV.setTypeface(AppHelpers.typefaceItalic);
            giftcardDetailTV.setTypeface(AppHelpers.typefaceMedium);
            giftcardCancelTV.setTypeface(AppHelpers.typefaceMedium);

            String conditionDescription = card.ConditionDescription;
            // The conditions link shows only when the card has a non-empty ConditionDescription.
            if (conditionDescription == null || conditionDescription.equals("")) {
                giftcardDetailTV.setVisibility(View.GONE);
            } else {
                giftcardDetailTV.setVisibility(View.VISIBLE);
            }
            String str;
            // The cancel link needs all three conditions: an unused card, a non-empty
            // CreditNoteGUID and the active tab.
            if (!card.IsUsed && (str = card.CreditNoteGUID) != null && !str.equals("") && myCouponsFragment.tabMode == 1) {
                giftcardCancelTV.setVisibility(View.VISIBLE);
            } else {
                giftcardCancelTV.setVisibility(View.GONE);
            }
            cardNameTV.setText(card.Name);
            amountTV.setText(card.CardValue);
            // Formats ExpireDate as a two-digit day, two-digit month and four-digit year separated
            // by dots. Locale.ROOT keeps the output independent of the device language.
            expiryDateTV.setText(new SimpleDateFormat("dd.MM.yyyy", Locale.ROOT).format(card.ExpireDate));
            // The builder returned here collects the coupon_code label and then GiftCardCode,
            // which together become codeTV's text.
            StringBuilder codeBuilder = AppUtils.setTextAndResetBuilder(detailTV, card.CardCondition);
            AppUtils.appendResourceString(R.string.coupon_code, codeBuilder);
            codeTV.setText(codeBuilder.append(card.GiftCardCode).toString());
            // Two spans style codeTV's text: the coupon_code label in italic and the code in
            // medium weight, both black and not underlined. build applies them to the text already
            // set, so it must come after setText.
            com.klinker.android.link_builder.Link labelSpan = new com.klinker.android.link_builder.Link(MorhipoApp.requireInstance().getString(R.string.coupon_code));
            labelSpan.setTextColor(androidx.core.content.ContextCompat.getColor(MainActivity.activity, R.color.black));
            labelSpan.setTypeface(AppHelpers.typefaceItalic);
            labelSpan.setUnderlined(false);
            com.klinker.android.link_builder.Link codeSpan = new com.klinker.android.link_builder.Link(card.GiftCardCode);
            codeSpan.setTextColor(androidx.core.content.ContextCompat.getColor(MainActivity.activity, R.color.black));
            codeSpan.setTypeface(AppHelpers.typefaceMedium);
            codeSpan.setUnderlined(false);
            com.klinker.android.link_builder.LinkBuilder spanBuilder = com.klinker.android.link_builder.LinkBuilder.on(codeTV);
            spanBuilder.addLink(labelSpan);
            spanBuilder.addLink(codeSpan);
            spanBuilder.build();
            // Each row gets its own listeners that hold this card, so a tap acts on the coupon of
            // that row.
            giftcardDetailTV.setOnClickListener(new GiftCardConditionsListener(myCouponsFragment, card));
            giftcardCancelTV.setOnClickListener(new CouponCancelClickListener2(myCouponsFragment, card));
            couponsContainerLL.addView(rowView);
        }
    }
}
