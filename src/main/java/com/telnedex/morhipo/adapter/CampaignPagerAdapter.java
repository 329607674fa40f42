/*
 * Supplies one CampaignListFragment per department in AppCache's filtered department list, giving
 * each its Department under the "department" argument and using the department name as the page
 * title. getCount, getPageTitle and getItem all read that list at call time, so it must not shrink
 * while the pager still asks for higher positions, or get(position) throws
 * IndexOutOfBoundsException. Each page that instantiateItem returns, whether newly built or
 * reattached, is recorded by position for getFragment.
 */
package com.telnedex.morhipo.adapter;

import android.os.Bundle;
import android.os.Parcelable;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.telnedex.morhipo.fragments.main.CampaignListFragment;
import com.telnedex.morhipo.models.Department;
import com.telnedex.morhipo.utilities.AppCache;

/**
 *Department sayfasında kaydırılabilir olan sayfalardan sorumlu
 */
public class CampaignPagerAdapter extends FragmentPagerAdapter {

    // Pages by position, including those the FragmentManager hands back instead of getItem.
    private final SparseArray<Fragment> fragments = new SparseArray<>();

    public CampaignPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return AppCache.getInstance().getFilteredDepartments().size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        Department department = AppCache.getInstance().getFilteredDepartments().get(position);
        return department.DepartmentName;
    }

    @Override
    public Fragment getItem(int position) {
        Department department = AppCache.getInstance().getFilteredDepartments().get(position);
        Fragment fragment = new CampaignListFragment();
        Bundle args = new Bundle();
        args.putSerializable("department", department);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // super either returns the fragment the FragmentManager already holds for this position or
        // calls getItem to build one, and the result is recorded either way.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fragments.put(position, fragment);
        return fragment;
    }

    /**
     * Returns null for a position that has not been instantiated yet.
     */
    public Fragment getFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public Parcelable saveState() {
        return null;
    }
}
