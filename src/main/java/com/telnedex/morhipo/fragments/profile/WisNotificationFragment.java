/*
 * Notification inbox screen backed by WisInbox. onCreateView binds the views, sets the all-read
 * button for the full list, nulls tabTitles and asks WisInbox for the category list.
 * notificationsCallback stores that list and calls setupTabsAndList. That method adds an "all" tab
 * plus one tab per category, attaches WisTabSelectedListener and the ViewPager, and creates the
 * NotificationAdapter over all messages. Tab 0 means all messages and tab n maps to
 * tabTitles[n-1]; onTabSelected, setupAllReadButton and refreshEmptyState all rely on that offset.
 * Each toggles between the list with its all-read button and the EmptyStateView, whose button
 * opens a PSFragment.
 */
package com.telnedex.morhipo.fragments.profile;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.like.util.AppHelpers;
import com.telnedex.morhipo.MorhipoApp;
import com.telnedex.morhipo.R;
import com.telnedex.morhipo.adapter.NotificationAdapter;
import com.telnedex.morhipo.events.HeaderEvent;
import com.telnedex.morhipo.extensions.EmptyStateView;
import com.telnedex.morhipo.fragments.base.BaseFragment;
import com.telnedex.morhipo.fragments.main.FragmentNavigator;
import com.telnedex.morhipo.fragments.main.HeaderFragment;
import com.telnedex.morhipo.fragments.main.PSFragment;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import mivetra.android_wis.WisInbox;

public class WisNotificationFragment extends BaseFragment {

    /**
     *functions
     */

    private void showEmptyState() {
        // Only sets the empty view's button action; callers make the view visible first. Each call
        // replaces the previous listener, which opens a new PSFragment through FragmentNavigator
        // with arguments true and 4.
        emptyNotificationFL.setOnButtonClickListener(new EmptyStateView.ButtonClickListener() {
            @Override
            public void onButtonClicked() {
                FragmentNavigator.instance.replaceFragmentWithAnimation(new PSFragment(), true, 4);
            }
        });
    }

    /**
     * Replaces the click listener on each call, capturing the tab position and category title.
     * Position 0 works on the getAllMessages list, and other positions use getMessagesByCategory with categoryTitle.
     */
    public void setupAllReadButton(final int position, final String categoryTitle) {
        // OR-ing keeps the existing paint flags and adds underline, so repeated calls leave the
        // text underlined once.
        allReadBtn.setPaintFlags(allReadBtn.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // The empty view's title is reset every time the button is set up, not only when the empty
        // state shows.
        emptyNotificationFL.setTitle(MorhipoApp.requireInstance().getResources().getString(R.string.notification_non_exist), false);
        allReadBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Lists are fetched fresh on every click and cast to ArrayList to read their size,
                // so WisInbox must return an ArrayList or the click throws ClassCastException.
                if(position == 0 && ((ArrayList)WisInbox.getAllMessages(getContext())).size() != 0) {

                    // Marks first, then reloads, so the adapter receives items already flagged as
                    // read.
                    WisInbox.markAllMessagesRead(getContext());
                    adapter.updateItems(WisInbox.getAllMessages(getContext()));

                } else if(((ArrayList)WisInbox.getMessagesByCategory(getContext(), categoryTitle)).size() != 0) {

                    // Only the selected category is marked. Other categories and the all tab keep
                    // their unread items until they are reloaded.
                    WisInbox.markMessagesReadByCategory(getContext(), categoryTitle);
                    adapter.updateItems(WisInbox.getMessagesByCategory(getContext(), categoryTitle));

                }

            }
        });
    }

    /**
     * Only switches to the empty state and never restores the list, so a caller that finds
     * messages again must make the list and button visible itself.
     */
    public void refreshEmptyState() {
        // A non-zero index n checks category tabTitles[n-1]; for example, index 2 looks up
        // tabTitles.get(1). selectedTabIndex is unboxed here, so it must not be null.
        if((selectedTabIndex != 0) && (((ArrayList)WisInbox.getMessagesByCategory(getContext(), tabTitles.get(selectedTabIndex-1))).size() == 0)) {
            emptyNotificationFL.setVisibility(View.VISIBLE);
            wisNotificationList_rv.setVisibility(View.GONE);
            allReadBtn.setVisibility(View.GONE);
            showEmptyState();
        } else if((selectedTabIndex == 0) && (((ArrayList)WisInbox.getAllMessages(getContext())).size() == 0)) {
            // Same empty-state switch for the all-messages tab when WisInbox holds no messages at
            // all.
            emptyNotificationFL.setVisibility(View.VISIBLE);
            wisNotificationList_rv.setVisibility(View.GONE);
            allReadBtn.setVisibility(View.GONE);
            showEmptyState();
        }
    }

    /**
     *properties
     */
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Receives the "all" tab followed by one tab per category from setupTabsAndList.
     */
    @BindView(R.id.tabNotificationType)
    TabLayout tabNotificationType;

    @BindView(R.id.wisNotificationList_rv)
    RecyclerView wisNotificationList_rv;

    @BindView(R.id.emptyNotificationFL)
    EmptyStateView emptyNotificationFL;

    @BindView(R.id.allReadBtn)
    TextView allReadBtn;

    /**
     * Null until setupTabsAndList runs from the category callback. The all-read and tab handlers
     * call updateItems on it and rely on it being set.
     */
    NotificationAdapter adapter;

    /**
     * Category names from WisInbox. Tab position p above 0 reads tabTitles.get(p-1). onCreateView
     * sets this to null until the callback assigns the received list.
     */
    List<String> tabTitles = new ArrayList<>();

    /**
     * Read by refreshEmptyState, where 0 stands for the all-messages tab and any other value for a
     * category tab.
     */
    Integer selectedTabIndex = 0;


    /**
     * receives the category list and builds the tabs
     */
    WisInbox.MessageCallback notificationsCallback = new WisInbox.MessageCallback() {
        // Stores the list before building tabs, because setupTabsAndList reads tabTitles to name
        // the category tabs.
        @Override
        public void onResult(List<String> categoryList) {
            tabTitles = categoryList;
            setupTabsAndList(WisNotificationFragment.this);
        }
    };

    /**
     * Order matters. The "all" tab is added first at index 0 so that every category tab p lines up
     * with tabTitles[p-1], and the typeface is applied to tab 0 only after it exists.
     */
    static void setupTabsAndList(WisNotificationFragment wisNotificationFragment) {

        /**
         * define and add tabs
         */
        wisNotificationFragment.tabNotificationType.addTab(wisNotificationFragment.tabNotificationType.newTab()
                .setText(MorhipoApp.requireInstance().getResources().getString(R.string.all_not_title)));

        /**
         * show empty state list if there is no event
         */
        if(((ArrayList)WisInbox.getAllMessages(wisNotificationFragment.getContext())).size() == 0) {
            // Only the full list is checked here, because tab 0 is the one shown after setup.
            wisNotificationFragment.emptyNotificationFL.setVisibility(View.VISIBLE);
            wisNotificationFragment.wisNotificationList_rv.setVisibility(View.GONE);
            wisNotificationFragment.allReadBtn.setVisibility(View.GONE);
            wisNotificationFragment.showEmptyState();
        }

        /**
         * apply tab typefaces
         */
        wisNotificationFragment.applyTabTypeface(wisNotificationFragment.tabNotificationType.getTabAt(0), 0);

        /**
         * add mivetra tabs
         */
        for (int i = 0; i < wisNotificationFragment.tabTitles.size(); i++) {
            //add category Title as Tab Title
            wisNotificationFragment.tabNotificationType.addTab(wisNotificationFragment.tabNotificationType.newTab().setText(wisNotificationFragment.tabTitles.get(i)));
        }

        /**
         * setup tab onTabSelectedListener and viewPager
         */
        wisNotificationFragment.tabNotificationType.addOnTabSelectedListener(new WisTabSelectedListener(wisNotificationFragment));
        // The tab listener is added before the pager is linked, so it is in place for selections
        // made through either.
        wisNotificationFragment.tabNotificationType.setupWithViewPager(wisNotificationFragment.viewPager);

        /**
         * setup recyclerView
         */
        wisNotificationFragment.wisNotificationList_rv.setLayoutManager(new LinearLayoutManager(wisNotificationFragment.getContext()));

        /**
         * create Adapter
         */
        wisNotificationFragment.adapter = new NotificationAdapter(WisInbox.getAllMessages(wisNotificationFragment.getContext()), wisNotificationFragment);

        /**
         * assign wisNotificationFragment Adapter
         */
        wisNotificationFragment.wisNotificationList_rv.setAdapter(wisNotificationFragment.adapter);
    }

    /**
     * apply tab typefaces
     */
    final void applyTabTypeface(TabLayout.Tab tab, int mode) {
        // Mode 0 ignores the tab argument and styles tab 0 with the medium face. Mode 1 styles the
        // given tab medium, and any other mode styles it italic. Only direct TextView children of
        // the tab view change.
        int i;
        if(mode == 0) {
            // Requires at least one tab, since getTabAt(0) returns null on an empty TabLayout and
            // this loop would throw.
            for (i = 0; i < this.tabNotificationType.getTabAt(0).view.getChildCount(); ++i) {
                View v = this.tabNotificationType.getTabAt(0).view.getChildAt(i);
                if(v instanceof TextView) {
                    ((TextView)v).setTypeface(AppHelpers.typefaceMedium);
                }
            }
            return;
        }

        if(mode == 1) {
            for (i = 0; i < tab.view.getChildCount(); ++i) {
                View v = tab.view.getChildAt(i);
                if(v instanceof TextView) {
                    ((TextView)v).setTypeface(AppHelpers.typefaceMedium);
                }
            }
            return;
        }

        // Fallback for any mode other than 0 or 1, such as 2 or -1, which turns the tab text
        // italic.
        for (i = 0; i < tab.view.getChildCount(); ++i) {
            View v = tab.view.getChildAt(i);
            if(v instanceof TextView) {
                ((TextView)v).setTypeface(AppHelpers.typefaceItalic);
            }
        }
    }

    /**
     * Position 0 always reloads the adapter from getAllMessages. For a category, the adapter is updated only
     * when the list is non-empty, so an empty category keeps the previous items but hides the
     * list.
     */
    static void onTabSelected(WisNotificationFragment wisNotificationFragment, int position) {

        /**
         * for first tab "all_not_title"
         */
        if(position == 0) {

            /**
             * assign all notifications to the adapter
             */
            wisNotificationFragment.adapter.updateItems(WisInbox.getAllMessages(wisNotificationFragment.getContext()));

            /**
             * setup allReadBtn for all notifications
             */
            wisNotificationFragment.setupAllReadButton(0, null);

            /**
             * apply empty state for empty event set , setup views and showEmptyState
             */
            if (((ArrayList) WisInbox.getAllMessages(wisNotificationFragment.getContext())).size() == 0) {
                // The adapter has already been given the empty list above, so hiding the
                // RecyclerView only covers an empty widget.
                wisNotificationFragment.emptyNotificationFL.setVisibility(View.VISIBLE);
                wisNotificationFragment.wisNotificationList_rv.setVisibility(View.GONE);
                wisNotificationFragment.allReadBtn.setVisibility(View.GONE);
                wisNotificationFragment.showEmptyState();
            } else {
                // Restores the list and button, undoing an empty state left by a previously
                // selected tab.
                wisNotificationFragment.emptyNotificationFL.setVisibility(View.GONE);
                wisNotificationFragment.wisNotificationList_rv.setVisibility(View.VISIBLE);
                wisNotificationFragment.allReadBtn.setVisibility(View.VISIBLE);
            }

        } else {
            /**
             * for selected category
             */

            String categoryTitle = wisNotificationFragment.tabTitles.get(position-1);

            /**
             * apply empty state for empty event set , setup views and showEmptyState
             */
            if (((ArrayList) WisInbox.getMessagesByCategory(wisNotificationFragment.getContext(), categoryTitle)).size() == 0) {
                wisNotificationFragment.emptyNotificationFL.setVisibility(View.VISIBLE);
                wisNotificationFragment.wisNotificationList_rv.setVisibility(View.GONE);
                wisNotificationFragment.allReadBtn.setVisibility(View.GONE);
                wisNotificationFragment.showEmptyState();
            } else {
                // For example, position 3 reads tabTitles.get(2), so the position must not exceed
                // the number of categories.
                wisNotificationFragment.emptyNotificationFL.setVisibility(View.GONE);
                wisNotificationFragment.wisNotificationList_rv.setVisibility(View.VISIBLE);
                wisNotificationFragment.allReadBtn.setVisibility(View.VISIBLE);
                // The adapter is updated only after the views are shown, and only on this
                // non-empty branch.
                wisNotificationFragment.adapter.updateItems(WisInbox.getMessagesByCategory(wisNotificationFragment.getContext(), categoryTitle));
            }

            /**
             * setup allReadBtn for notifications of the selected category
             */
            wisNotificationFragment.setupAllReadButton(position, wisNotificationFragment.tabTitles.get(position-1));

        }


    }

    /**
     *implement class
     */
    @Override
    public String getTitle() {
        // The same string is sent as the header title in onActivityCreated.
        return MorhipoApp.requireInstance().getString(R.string.title_profile_notification);
    }

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_wis_notification;
    }

    @Override
    public boolean isLegacyBaseFragment() {
        return true;
    }


    @Override
    public void onActivityCreated(Bundle savedState) {
        super.onActivityCreated(savedState);
        // Unlike the plain default-mode event, this also passes the notification title for the
        // header to show.
        EventBus.getDefault().post(new HeaderEvent(HeaderFragment.HeaderMode.HEADER_DEFAULT, MorhipoApp.requireInstance().getString(R.string.title_profile_notification)));
    }

    @Override
    public boolean getShowFooter() {
        return false;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        /**
         *inflate layout and bind views
         */
        View v = inflater.inflate(R.layout.fragment_wis_notification, container, false);
        ButterKnife.bind(this, v);

        /**
         * check all notification list for display allReadBtn
         */
        if(((ArrayList)WisInbox.getAllMessages(getContext())).size() == 0) {
            // With no messages at creation, the button stays hidden and gets no click listener
            // until a tab selection sets one.
            allReadBtn.setVisibility(View.GONE);
        } else {
            allReadBtn.setVisibility(View.VISIBLE);
            // Sets up the tab 0 behaviour, because the all tab is the one shown first.
            setupAllReadButton(0, null);
        }

        /**
         *update category list
         *and initialize tabs
         */
        tabTitles = null;
        // Tabs, pager link and adapter are created only when notificationsCallback fires, so until
        // then the screen has no tabs and the list has no adapter.
        WisInbox.getCategoryListWithApi(getContext(), notificationsCallback);

        return v;
    }
}
