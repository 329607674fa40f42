/*
 * Click handler for one department inside a category picker. A department with children drills
 * down: it pushes a new CategoryPickerFragment with this department selected and its children as
 * contents. A leaf department opens a ProductListFragment instead, after setting ProductSearch's
 * static search state, and then records an analytics screen. Path strings are built from the
 * parent fragment's categoryPath plus the name of the department on the pager's current page.
 */
package com.telnedex.morhipo.fragments.navigation;

import android.view.View;

import com.telnedex.morhipo.analytics.AnalyticsTracker;
import com.telnedex.morhipo.fragments.main.FragmentNavigator;
import com.telnedex.morhipo.fragments.product.ProductListFragment;
import com.telnedex.morhipo.models.Department;
import com.telnedex.morhipo.utilities.ProductSearch;

import java.util.ArrayList;

class CategorySubcategoryClickListener implements View.OnClickListener {
    final Department department;
    final CategoryPickerFragment fragment;
    /**
     * Raw list handed to the child picker as its departments; its element type is not checked
     * here.
     */
    final ArrayList items;

    CategorySubcategoryClickListener(CategoryPickerFragment fragment, Department department, ArrayList items) {
        this.fragment = fragment;
        this.department = department;
        this.items = items;
    }

    @Override
    public void onClick(View v) {
        // An empty InnerItems list marks a leaf. InnerItems must be non-null, or this throws.
        if (this.department.InnerItems.size() > 0) {
            CategoryPickerFragment categoryPickerFragment = new CategoryPickerFragment();
            categoryPickerFragment.selectedDepartment = this.department;
            categoryPickerFragment.departments = this.items;
            categoryPickerFragment.childDepartments = this.department.InnerItems;
            // For example, categoryPath "SeasonMenu" with a current page named "Women" gives the
            // child the path "SeasonMenu/Women".
            categoryPickerFragment.categoryPath = this.fragment.categoryPath + "/" + this.fragment.departments.get(this.fragment.fragmentContainer.getCurrentItem()).DepartmentName;
            FragmentNavigator.instance.replaceFragmentWithAnimation(categoryPickerFragment, true, 1);
            return;
        }
        // Leaf department: open its product list
        ProductSearch.setDepartment(this.department, true);
        ProductSearch.methodName = "Category";
        ProductSearch.methodId = String.valueOf(this.department.DepartmentId);
        // Rewrites the parent fragment's categoryPath in place, so the change stays on that
        // fragment and feeds both strings below; "SeasonMenu/Women" becomes
        // "SeasonCatListing/Women".
        this.fragment.categoryPath = this.fragment.categoryPath.replace("SeasonMenu", "SeasonCatListing");
        ProductListFragment productListFragment = new ProductListFragment();
        productListFragment.isDepartmentPage = true;
        productListFragment.department = this.department;
        // With the example above and a leaf named "Shoes", the title is
        // "SeasonCatListing/Women/<current page name>/Shoes".
        productListFragment.headerTitle = this.fragment.categoryPath + "/" + this.fragment.departments.get(this.fragment.fragmentContainer.getCurrentItem()).DepartmentName + "/" + this.department.DepartmentName;
        FragmentNavigator.instance.replaceFragmentWithAnimation(productListFragment, true, 1);
        // This screen name uses selectedDepartment's name, not the current page's name, so it
        // differs from the header title when those two departments differ.
        AnalyticsTracker.trackScreen(this.fragment.categoryPath + "/" + this.fragment.selectedDepartment.DepartmentName + "/" + this.department.DepartmentName);
    }
}
