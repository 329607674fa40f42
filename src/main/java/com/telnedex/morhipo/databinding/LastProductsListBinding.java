/*
 * Abstract binding for the last-products layout that keeps the root, the product list, the
 * show-all button and the title text. It also inflates that layout. The constructor accepts
 * productImage, include1 and include2 but keeps none of them.
 */
package com.telnedex.morhipo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.telnedex.morhipo.R;
import com.telnedex.morhipo.extensions.textviews.TextView_OpenSansBold;
import com.telnedex.morhipo.extensions.textviews.TextView_OpenSansRegular;

public abstract class LastProductsListBinding extends ViewDataBinding {
	// views
    public final ConstraintLayout root;
    public final RecyclerView productsRecyclerView;
    public final MaterialButton showAllButton;
    public final TextView_OpenSansRegular titleText;

    protected LastProductsListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout root
        , ImageView productImage
        , RecyclerView productsRecyclerView
        , TextView_OpenSansBold include2
        , TextView_OpenSansRegular include1
        , MaterialButton showAllButton
        , TextView_OpenSansRegular titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.productsRecyclerView = productsRecyclerView;
        this.showAllButton = showAllButton;
        this.titleText = titleText;
    }

    /**
     * Inflates R.layout.layout_lastproductslist through inflateInternal with a null binding
     * component. The concrete binding returned is the one the data binding mapper registers for
     * that layout. When attachToRoot is false, root only supplies layout parameters and the view
     * is not added to it.
     */
    public static LastProductsListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        Object bindingDefault = androidx.databinding.DataBindingUtil.getDefaultComponent();
        return inflateInternal(inflater, R.layout.layout_lastproductslist, root, attachToRoot, null);
    }

}
