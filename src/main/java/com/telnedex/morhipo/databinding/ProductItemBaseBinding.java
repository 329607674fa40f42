/*
 * Abstract binding for one market product row. It keeps the product, its list position and the
 * list view model, and exposes the row's views to callers. ProductItemBinding fills the views and
 * routes clicks. The constructor takes imageBg but does not store it, so no field refers to that
 * view.
 */
package com.telnedex.morhipo.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.evmerel.morhipomarketsdk.model.MarketProduct;
import com.telnedex.morhipo.ui.market.list.MarketProductListFragmentViewModel;

public abstract class ProductItemBaseBinding extends ViewDataBinding {

	// variables
	protected MarketProduct mProduct;
	/**
	 * Row position that ProductItemBinding hands to the view model when the row is clicked.
	 */
	protected int mPosition;
	/**
	 * Receiver of row clicks; ProductItemBinding drops a click while this is null.
	 */
	protected MarketProductListFragmentViewModel mViewModel;

	// views
    public final ImageView addImage;
    /**
     * A ConstraintLayout Group, so setting its visibility changes every view it references at
     * once.
     */
    public final Group discountGroup;
    public final ImageView productImage;
    public final ImageView removeImage;
    public final TextView nameText;
    public final TextView outOfStockText;
    public final ImageView plus;
    public final TextView salePriceText;
    public final TextView listPriceText;
    public final TextView discountPriceText;
    /**
     * The two progress bars are found by id and are never written by ProductItemBinding.
     */
    public final ProgressBar addProgress;
    public final ProgressBar stepperProgress;
    public final TextView quantityText;
    public final ImageView soldOutImage;
    public final ConstraintLayout root;
    public final LinearLayout priceLayout;

    protected ProductItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView addImage
        , Group discountGroup
        , ImageView productImage
        , RelativeLayout imageBg
        , ImageView removeImage
        , TextView nameText
        , TextView outOfStockText
        , ImageView plus
        , TextView salePriceText
        , TextView listPriceText
        , TextView discountPriceText
        , ProgressBar addProgress
        , ProgressBar stepperProgress
        , TextView quantityText
        , ImageView soldOutImage
        , ConstraintLayout root
        , LinearLayout priceLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addImage = addImage;
        this.discountGroup = discountGroup;
        this.productImage = productImage;
        this.removeImage = removeImage;
        this.nameText = nameText;
        this.outOfStockText = outOfStockText;
        this.plus = plus;
        this.salePriceText = salePriceText;
        this.listPriceText = listPriceText;
        this.discountPriceText = discountPriceText;
        this.addProgress = addProgress;
        this.stepperProgress = stepperProgress;
        this.quantityText = quantityText;
        this.soldOutImage = soldOutImage;
        this.root = root;
        this.priceLayout = priceLayout;
    }

	/**
	 * ProductItemBinding implements all three setters the same way: store the value, set its dirty
	 * bit and request a rebind.
	 */
	public abstract void setProduct(MarketProduct Product);

	public abstract void setViewModel(MarketProductListFragmentViewModel viewModel);

	public abstract void setPosition(int position);
}
