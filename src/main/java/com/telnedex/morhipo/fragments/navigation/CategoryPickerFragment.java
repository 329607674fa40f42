/*
 * Shows departments as scrollable tabs over a ViewPager, and each page lists the selected
 * department's children as tappable rows. The caller fills departments and selectedDepartment
 * before the view is created. onCreateView builds one page per department, selects the starting
 * one and posts a CategoryPickerPageSelector. pageChangeListener then rebuilds the rows of the
 * current page and restyles all tab labels on each selection. selectedDepartment and
 * childDepartments are rewritten as the user swipes and are handed to the row click listeners
 * along with this fragment. If departments is null, the categories page replaces this one instead.
 */
package com.telnedex.morhipo.fragments.navigation;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.ogaclejapan.smarttablayout.utils.ViewPagerItem;
import com.ogaclejapan.smarttablayout.utils.ViewPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.ViewPagerItems;
import com.like.util.AppHelpers;
import com.telnedex.morhipo.R;
import com.telnedex.morhipo.activities.MainActivity;
import com.telnedex.morhipo.analytics.AnalyticsTracker;
import com.telnedex.morhipo.data.models.FooterSelectedItem;
import com.telnedex.morhipo.events.HeaderEvent;
import com.telnedex.morhipo.fragments.main.FragmentNavigator;
import com.telnedex.morhipo.fragments.main.HeaderFragment;
import com.telnedex.morhipo.fragments.main.NewSeasonCategoriesFragment;
import com.telnedex.morhipo.models.Department;
import com.telnedex.morhipo.fragments.base.BaseFragment;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Locale;

public class CategoryPickerFragment extends BaseFragment {

    /**
     * Sets the tab order: each department becomes one page, and onPageSelected indexes into this
     * list by page position.
     */
    public ArrayList<Department> departments;
    /**
     * Page to open first; onPageSelected later overwrites it with the department on screen.
     */
    public Department selectedDepartment;
    /**
     * Children of the department on screen, taken from its InnerItems on each selection and shared
     * with the row click listeners.
     */
    public ArrayList<Department> childDepartments;
    /**
     * Prefix for the analytics screen name, with the department name appended after a slash. For
     * example, Women and Shoes track Women/Shoes, and the empty default gives /Shoes.
     */
    public String categoryPath = "";

    @BindView(R.id.slidingTab)
    TabLayout slidingTab;
    @BindView(R.id.fragmentContainer)
    ViewPager fragmentContainer;

    @Override
    public FooterSelectedItem getSelectedFooterItem() {
        return FooterSelectedItem.SEASON;
    }

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_categorypicker;
    }

    @Override
    public String getTitle() {
        return "";
    }

    @Override
    public boolean getShowFooter() { return true; }

    @Override
    public boolean isLegacyBaseFragment() {
        return true;
    }

    /**
     * Set only in the non-null branch of onCreateView. onPageSelected reads page views back from
     * it by position.
     */
    ViewPagerItemAdapter pagerAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getFragmentLayout(), container, false);
        // Update header
        EventBus.getDefault().post(new HeaderEvent(HeaderFragment.HeaderMode.HEADER_MENU_DETAILED));
        // Tie controls
        ButterKnife.bind(this, view);
        // Without departments, fall back to the categories page
        if (departments == null) {
            // The fallback is started from inside onCreateView, and this fragment still returns
            // its view, with no adapter attached to the pager.
            NewSeasonCategoriesFragment categoriesFragment = new NewSeasonCategoriesFragment();
            FragmentNavigator.instance.replaceFragmentWithAnimation(categoriesFragment, true, 4);
        } else {
            // Setup viewpager
            MainActivity activity = MainActivity.activity;
            ViewPagerItems.Creator builder = ViewPagerItems.with(activity);
            for (final Department dep : departments) {
                // Tab titles are uppercased with Turkish rules, so a dotted i becomes İ rather
                // than I.
                builder.add(ViewPagerItem.of(dep.DepartmentName.toUpperCase(new Locale("tr", "TR")), R.layout.fragment_categorypicker_item));
            }
            fragmentContainer.addOnPageChangeListener(pageChangeListener);
            pagerAdapter = new ViewPagerItemAdapter(builder.create());
            // Keeps up to 10 pages on each side instantiated, so swiping does not destroy page
            // views that getPage is later asked for.
            fragmentContainer.setOffscreenPageLimit(10);
            fragmentContainer.setAdapter(pagerAdapter);
            // Setup TabLayout
            slidingTab.setTabMode(TabLayout.MODE_SCROLLABLE);
            // Select
            fragmentContainer.setCurrentItem(departments.indexOf(selectedDepartment));
            // Tabs are linked after the current item is set, so they start on that page. The
            // indexOf above gives -1 for a null or absent selectedDepartment, and ViewPager clamps
            // a negative item to the first page.
            slidingTab.setupWithViewPager(fragmentContainer);
            // Post the initial page update
            fragmentContainer.post(new CategoryPickerPageSelector(this));
        }

        // Return view
        return view;
    }

    /**
     * Rebuilds the rows of the page on screen and restyles the tabs on every selection; the two
     * scroll callbacks do nothing.
     */
    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Get selected department
            selectedDepartment = departments.get(position);
            // childDepartments.size() is read below, so InnerItems has to be a list, possibly
            // empty, for every department.
            childDepartments = selectedDepartment.InnerItems;
            // Show page title
            AnalyticsTracker.trackScreen(categoryPath + "/" + selectedDepartment.DepartmentName);

            // Get selected view
            View selectedView = pagerAdapter.getPage(fragmentContainer.getCurrentItem());
            // getPage returns null when that page has no view; the rows are then skipped and only
            // the tabs are restyled.
            if (selectedView != null) {
                // Load child departments
                LinearLayout childrenContainer = (LinearLayout) selectedView.findViewById(R.id.childrenContainer);
                // Cleared first, so selecting the same page again does not stack a second copy of
                // its rows.
                childrenContainer.removeAllViews();
                if (childDepartments.size() > 0) {
                    // Display sub department items
                    View v;
                    TextView nameTV;
                    FrameLayout separator;
                    for (final Department dep : childDepartments) {
                        v = MainActivity.inflater.inflate(R.layout.row_department, childrenContainer, false);
                        nameTV = v.findViewById(R.id.childNameTV);
                        separator = v.findViewById(R.id.separator);
                        // The last row hides its separator: with three children, rows 0 and 1 show
                        // one and row 2 does not. indexOf finds the first equal element, so equal
                        // duplicates take the first copy's position.
                        separator.setVisibility(childDepartments.indexOf(dep) == childDepartments.size() - 1 ? View.GONE : View.VISIBLE);
                        nameTV.setText(dep.DepartmentName);
                        nameTV.setTypeface(AppHelpers.typefaceItalic);
                        // Each row's listener gets its own department plus the whole sibling list.
                        v.setOnClickListener(new CategorySubcategoryClickListener(CategoryPickerFragment.this, dep, childDepartments));
                        childrenContainer.addView(v);
                    }
                } else {
                    // Else, display a single "all" row for the selected department
                    View v = MainActivity.inflater.inflate(R.layout.row_department, childrenContainer, false);
                    // With no children, a single row reads Tüm followed by the department name.
                    // Its listener receives only this fragment, which holds the current
                    // selectedDepartment.
                    TextView nameTV = v.findViewById(R.id.childNameTV);
                    nameTV.setText(new StringBuilder("Tüm ").append(selectedDepartment.DepartmentName).toString());
                    nameTV.setTypeface(AppHelpers.typefaceItalic);
                    v.setOnClickListener(new CategoryPickerProductClickListener(CategoryPickerFragment.this));
                    childrenContainer.addView(v);
                }
            }

            // Change font styles for tablayout text
            ViewGroup tabStrip = (ViewGroup) slidingTab.getChildAt(0);
            // The TabLayout's first child holds one view per tab, and the TextView children of
            // each tab are restyled here.
            int tabs = tabStrip.getChildCount();
            for (int j = 0; j < tabs; j++) {
                ViewGroup tab = (ViewGroup) tabStrip.getChildAt(j);
                int tabCildren = tab.getChildCount();
                for (int i = 0; i < tabCildren; i++) {
                    View tabViewChild = tab.getChildAt(i);
                    if (tabViewChild instanceof TextView) {
                        // Only the tab at the current pager position gets the medium typeface in
                        // black; all others get italic in dark grey, so each selection resets
                        // every tab.
                        if (fragmentContainer.getCurrentItem() == j) {
                            ((TextView)tabViewChild).setTypeface(AppHelpers.typefaceMedium);
                            ((TextView)tabViewChild).setTextColor(Color.parseColor("#FF000000"));
                        } else {
                            ((TextView)tabViewChild).setTypeface(AppHelpers.typefaceItalic);
                            ((TextView)tabViewChild).setTextColor(Color.parseColor("#FF404040"));
                        }
                    }
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

}
