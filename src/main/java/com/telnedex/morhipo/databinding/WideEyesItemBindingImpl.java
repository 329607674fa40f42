/*
 * Fills an item from one WideEyesResponse.Result. setResult stores it, marks bit 0x2 and asks for
 * a rebind. executeBindings reads the brand, model, image URL and both prices, loads the image
 * with Glide, and writes the texts, using AppHelpers for the prices. Bit 0x4 is a full refresh and
 * mask 0x6 joins the two bits, so every pass with either bit rewrites all five views.
 */
package com.telnedex.morhipo.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.like.util.AppHelpers;
import com.telnedex.morhipo.R;
import com.telnedex.morhipo.models.WideEyesResponse;

public class WideEyesItemBindingImpl extends WideEyesItemBinding {

    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public WideEyesItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Six slots with no id map: the root is in slot 0 and the five bound views are in slots 1
        // to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, null));
    }
    /**
     * Slots 5 and 4 go in as oldPriceTV and priceTV, which matches the superclass parameter order.
     */
    private WideEyesItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.imageView.setTag(null);
        this.brandTV.setTag(null);
        this.modelTV.setTag(null);
        this.oldPriceTV.setTag(null);
        this.priceTV.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets no dirty bit and requests no rebind, so a position change never updates a view.
     */
    @Override
    public void setPosition(int Position) {
        // Not bound in this layout
    }
    @Override
    public void setResult(WideEyesResponse.Result Result) {
        this.result = Result;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 20 goes to setPosition, where a null Integer throws NullPointerException on unboxing;
        // id 21 expects a Result or null.
        if (20 == variableId) {
            setPosition((Integer) variable);
        }
        else if (21 == variableId) {
            setResult((WideEyesResponse.Result) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // result is read after the flags are cleared, so a setResult during the pass sets bit 0x2
        // again and triggers another pass.
        WideEyesResponse.Result result = this.result;
        java.lang.String resultGetBrandName = null;
        java.lang.String resultGetMediaURL = null;
        java.lang.String resultGetModelName = null;
        double oldPriceDouble0GetOldPrice = 0.0;
        double priceDouble0GetPrice = 0.0;

        // With a null result the texts stay null and both prices stay 0.0, so the write block
        // still runs and passes 0.0 to setCurrencyText.
        if ((dirtyFlags & 0x6L) != 0) {
                if (result != null) {
                    // read result.brandName
                    resultGetBrandName = result.getBrandName();
                    // read result.oldPrice
                    oldPriceDouble0GetOldPrice = result.getOldPrice();
                    // read result.modelName
                    resultGetModelName = result.getModelName();
                    // read result.mediaURL
                    resultGetMediaURL = result.getMediaURL();
                    // read result.price
                    priceDouble0GetPrice = result.getPrice();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            ImageView imageView = this.imageView;
            // Glide is asked for a Drawable from the URL that AppHelpers.toValidNetworkUrl
            // returns, and loads it into imageView; with a null result the media URL passed in is
            // null.
            RequestManager requestManager = Glide.with(imageView.getContext());
            java.lang.String imageUrl = AppHelpers.toValidNetworkUrl(resultGetMediaURL);
            requestManager.as(Drawable.class).load(imageUrl).into(imageView);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.brandTV, resultGetBrandName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.modelTV, resultGetModelName);
            AppHelpers.setCurrencyText(this.oldPriceTV, oldPriceDouble0GetOldPrice);
            AppHelpers.setCurrencyText(this.priceTV, priceDouble0GetPrice);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
