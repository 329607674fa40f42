package com.telnedex.morhipo.adapter;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.fragment.app.D;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.telnedex.morhipo.fragments.main.CampaignListFragment;
import com.telnedex.morhipo.models.Department;
import com.telnedex.morhipo.utilities.AppCache;

/**
 *Department sayfasında kaydırılabilir olan sayfalardan sorumlu
 */
public class CampaignPagerAdapter extends D {

    public CampaignPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        // Page count and titles both follow the cached filtered departments, so page i is
        // department i of that list.
        return AppCache.getInstance().getFilteredDepartments().size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        Department department = (Department) AppCache.getInstance().getFilteredDepartments().get(position);
        return department.DepartmentName;
    }

    @Override
    public Fragment b(int position) {
        Department department = (Department) AppCache.getInstance().getFilteredDepartments().get(position);
        Fragment fragment = new CampaignListFragment();
        Bundle args = new Bundle();
        // The department is passed in the fragment arguments, so it must stay Serializable.
        args.putSerializable("department", department);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public Parcelable saveState() {
        // Returning null means the pager keeps no saved state to restore.
        return null;
    }
}
