/*
 * Abstract binding for a product list item that holds the root, the product image, the brand name
 * and the product name views. It declares no variables, and neither this class nor
 * ProductListItemBinding writes anything into these views.
 */
package com.telnedex.morhipo.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.telnedex.morhipo.extensions.textviews.TextView_OpenSansBold;
import com.telnedex.morhipo.extensions.textviews.TextView_OpenSansRegular;

public abstract class ProductListItemBaseBinding extends ViewDataBinding {

	// views
    public final ConstraintLayout root;
    public final ImageView productImage;
    public final TextView_OpenSansBold brandNameText;
    public final TextView_OpenSansRegular productNameText;

    /**
     * Stores the views as given; ProductListItemBinding passes them from slots 0 to 3.
     */
    protected ProductListItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout root
        , ImageView productImage
        , TextView_OpenSansBold brandNameText
        , TextView_OpenSansRegular productNameText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.productImage = productImage;
        this.brandNameText = brandNameText;
        this.productNameText = productNameText;
    }

}
