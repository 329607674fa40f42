/*
 * Opens the category picker for one season menu department. It passes the whole department list
 * and the department's InnerItems as children, after first recording the department id as the
 * category tracking channel.
 */
package com.telnedex.morhipo.fragments.main;

import android.view.View;

import com.telnedex.morhipo.fragments.navigation.CategoryPickerFragment;
import com.telnedex.morhipo.models.Department;
import com.telnedex.morhipo.utilities.Channel;
import com.telnedex.morhipo.utilities.ChannelTracker;

import java.util.ArrayList;

class DepartmentClickListener implements View.OnClickListener {
	final Department department;
	final ArrayList departments;

	DepartmentClickListener(NewSeasonCategoriesFragment fragment, Department department, final ArrayList departments)
	{
		this.department = department;
		this.departments = departments;
	}

	@Override
	public void onClick(View arg0) {
		ChannelTracker.setChannel(Channel.CATEGORY, String.valueOf(department.DepartmentId));

		CategoryPickerFragment fragment = new CategoryPickerFragment();
		fragment.selectedDepartment = department;
		fragment.departments = departments;
		fragment.childDepartments = department.InnerItems;
		// The path string marks the picker as entered from the season menu.
		fragment.categoryPath = "SeasonMenu";

		FragmentNavigator.instance.replaceFragmentWithAnimation(fragment, true, 1);
	}

};
