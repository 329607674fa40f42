/*
 * Click handler that opens the product list for the picker's selected department. It first writes
 * the department and a "Category" search method into ProductSearch's static state, then pushes a
 * ProductListFragment marked as a department page for that same department.
 */
package com.telnedex.morhipo.fragments.navigation;

import android.view.View;

import com.telnedex.morhipo.fragments.main.FragmentNavigator;
import com.telnedex.morhipo.fragments.product.ProductListFragment;
import com.telnedex.morhipo.utilities.ProductSearch;

class CategoryPickerProductClickListener implements View.OnClickListener {
    final CategoryPickerFragment fragment;

    CategoryPickerProductClickListener(CategoryPickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ProductSearch.setDepartment(this.fragment.selectedDepartment, true);
        ProductSearch.methodName = "Category";
        // The id is stored as text, so a DepartmentId of 42 becomes "42".
        ProductSearch.methodId = String.valueOf(this.fragment.selectedDepartment.DepartmentId);
        ProductListFragment productListFragment = new ProductListFragment();
        productListFragment.isDepartmentPage = true;
        productListFragment.department = this.fragment.selectedDepartment;
        FragmentNavigator.instance.replaceFragmentWithAnimation(productListFragment, true, 1);
    }
}
