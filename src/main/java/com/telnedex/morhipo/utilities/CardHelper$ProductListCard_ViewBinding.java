/*
 * Fills the view fields of a CardHelper.ProductListCard from its row layout when ButterKnife binds
 * that holder. The constructor looks up each id under the given source view and casts it to the
 * field's declared type. ButterKnife's findRequiredView throws an IllegalStateException naming the
 * field when an id is missing, and castView throws when the view has a different class. Only the
 * favorite button uses a plain findViewById, so a layout without iv_fav leaves ivFav null instead
 * of failing.
 */
package com.telnedex.morhipo.utilities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.like.LikeButton;
import com.telnedex.morhipo.R;

public class CardHelper$ProductListCard_ViewBinding implements Unbinder {
    /**
     * Runs from ButterKnife.bind in the ProductListCard constructor, before that constructor
     * touches any field, so every field set here is ready for it and for bindProductListCard.
     */
    public CardHelper$ProductListCard_ViewBinding(CardHelper.ProductListCard target, View source) {
        target.productImage = Utils.castView(Utils.findRequiredView(source, R.id.productImage, "field 'productImage'"), R.id.productImage, "field 'productImage'", ImageView.class);
        target.brandNameTV = Utils.castView(Utils.findRequiredView(source, R.id.brandNameTV, "field 'brandNameTV'"), R.id.brandNameTV, "field 'brandNameTV'", TextView.class);
        target.productNameTV = Utils.castView(Utils.findRequiredView(source, R.id.productNameTV, "field 'productNameTV'"), R.id.productNameTV, "field 'productNameTV'", TextView.class);
        target.previousPriceTV = Utils.castView(Utils.findRequiredView(source, R.id.previousPriceTV, "field 'previousPriceTV'"), R.id.previousPriceTV, "field 'previousPriceTV'", TextView.class);
        target.priceTV = Utils.castView(Utils.findRequiredView(source, R.id.priceTV, "field 'priceTV'"), R.id.priceTV, "field 'priceTV'", TextView.class);
        target.ll_productStatus = Utils.castView(Utils.findRequiredView(source, R.id.ll_productStatus, "field 'll_productStatus'"), R.id.ll_productStatus, "field 'll_productStatus'", LinearLayout.class);
        target.txtProductStatus = Utils.castView(Utils.findRequiredView(source, R.id.txtProductStatus, "field 'txtProductStatus'"), R.id.txtProductStatus, "field 'txtProductStatus'", TextView.class);
        target.ll_discount = Utils.castView(Utils.findRequiredView(source, R.id.ll_discount, "field 'll_discount'"), R.id.ll_discount, "field 'll_discount'", LinearLayout.class);
        // Unlike the other lookups, this one may yield null. findViewById returns null for an
        // absent id and Class.cast passes null through, so code using ivFav must allow for a
        // layout without the button.
        target.ivFav = Utils.castView(source.findViewById(R.id.iv_fav), R.id.iv_fav, "field 'ivFav'", LikeButton.class);
        target.llQuickCargo = Utils.castView(Utils.findRequiredView(source, R.id.ll_quick_cargo, "field 'llQuickCargo'"), R.id.ll_quick_cargo, "field 'llQuickCargo'", LinearLayout.class);
        target.tvQuickCargo = Utils.castView(Utils.findRequiredView(source, R.id.tv_quick_cargo, "field 'tvQuickCargo'"), R.id.tv_quick_cargo, "field 'tvQuickCargo'", TextView.class);
        target.ll_favorite = Utils.castView(Utils.findRequiredView(source, R.id.ll_favorite, "field 'll_favorite'"), R.id.ll_favorite, "field 'll_favorite'", LinearLayout.class);
        target.text_discount = Utils.castView(Utils.findRequiredView(source, R.id.text_discount, "field 'text_discount'"), R.id.text_discount, "field 'text_discount'", TextView.class);
        target.text_Price = Utils.castView(Utils.findRequiredView(source, R.id.text_Price, "field 'text_Price'"), R.id.text_Price, "field 'text_Price'", TextView.class);
        // These two borders are kept as plain View, so no cast is needed and any view class in the
        // layout is accepted.
        target.image_border_small = Utils.findRequiredView(source, R.id.image_border_small, "field 'image_border_small'");
        target.image_border_big = Utils.findRequiredView(source, R.id.image_border_big, "field 'image_border_big'");
        target.butterfly = Utils.castView(Utils.findRequiredView(source, R.id.butterfly, "field 'butterfly'"), R.id.butterfly, "field 'butterfly'", LinearLayout.class);
        target.starred = Utils.castView(Utils.findRequiredView(source, R.id.starred, "field 'starred'"), R.id.starred, "field 'starred'", LinearLayout.class);
        target.ll_different_colors_image = Utils.castView(Utils.findRequiredView(source, R.id.ll_different_colors_image, "field 'll_different_colors_image'"), R.id.ll_different_colors_image, "field 'll_different_colors_image'", ImageView.class);
        target.ll_different_colors_text = Utils.castView(Utils.findRequiredView(source, R.id.ll_different_colors_text, "field 'll_different_colors_text'"), R.id.ll_different_colors_text, "field 'll_different_colors_text'", TextView.class);
    }

    /**
     * Clears nothing, so the target's fields still reference their views after this call.
     */
    @Override
    public void unbind() {
    }
}
