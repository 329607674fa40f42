/*
 * Binds a seller's details to the marketplace dialog layout. The constructor finds the root and 24
 * views by id, and setMerchantInfo stores the seller info, marks it dirty and asks for a rebind.
 * executeBindings then copies and clears the dirty flags under the lock and writes the name,
 * commercial name, city and MersisNo through showText. invalidateAll forces the same path without
 * a new value, so the views always match the held seller info.
 */
package com.telnedex.morhipo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;

import com.telnedex.morhipo.R;
import com.telnedex.morhipo.service.response.productDetail;

public class MarketPlaceDialogFragmentBindingImpl extends MarketPlaceDialogFragmentBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array; slot 0 is the root, which needs no
        // entry.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.analyzeText, 1);
        sViewsWithIds.put(R.id.btnUserScore, 2);
        sViewsWithIds.put(R.id.ivIncome, 3);
        sViewsWithIds.put(R.id.distanceText, 4);
        sViewsWithIds.put(R.id.handText, 5);
        sViewsWithIds.put(R.id.merchantAddress, 6);
        sViewsWithIds.put(R.id.merchantName, 7);
        sViewsWithIds.put(R.id.merchantLogo, 8);
        sViewsWithIds.put(R.id.merchantPhone, 9);
        sViewsWithIds.put(R.id.profileLogoClickBox, 10);
        sViewsWithIds.put(R.id.merchantScore, 11);
        sViewsWithIds.put(R.id.scoreGuideline, 12);
        sViewsWithIds.put(R.id.userScore, 13);
        sViewsWithIds.put(R.id.usualProductCount, 14);
        sViewsWithIds.put(R.id.usualProductIcon, 15);
        sViewsWithIds.put(R.id.usualProductImage, 16);
        sViewsWithIds.put(R.id.usualProductImage3, 17);
        sViewsWithIds.put(R.id.usualProductText, 18);
        sViewsWithIds.put(R.id.usualProductsGuideline, 19);
        sViewsWithIds.put(R.id.usualProductsGuideline2, 20);
        sViewsWithIds.put(R.id.userLogo, 21);
        sViewsWithIds.put(R.id.yourUserScore, 22);
        sViewsWithIds.put(R.id.merchantCommercialName, 23);
        sViewsWithIds.put(R.id.merchantMersisNo, 24);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final TextView merchantName;
    @NonNull
    private final TextView merchantCommercialName;
    @NonNull
    private final TextView merchantMersisNo;

    public MarketPlaceDialogFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 25 slots: the root plus the 24 ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, null, sViewsWithIds));
    }
    private MarketPlaceDialogFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (ImageView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (ImageView) bindings[8]
            , (TextView) bindings[9]
            , (View) bindings[10]
            , (TextView) bindings[11]
            , (Guideline) bindings[12]
            , (TextView) bindings[13]
            , (TextView) bindings[14]
            , (ImageView) bindings[15]
            , (ImageView) bindings[16]
            , (ImageView) bindings[17]
            , (TextView) bindings[18]
            , (Guideline) bindings[19]
            , (View) bindings[20]
            , (ImageView) bindings[21]
            , (TextView) bindings[22]
            );
        // The superclass receives slots 1 to 22. The root and slots 23 and 24 are held only here,
        // and slot 7 is held in both places.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.merchantName = (TextView) bindings[7];
        this.merchantCommercialName = (TextView) bindings[23];
        this.merchantMersisNo = (TextView) bindings[24];
        // setRootTag marks the root as bound to this object, replacing the tag cleared above.
        setRootTag(root);
        // Sets flag 0x2, so the first executeBindings runs even before a seller is set and hides
        // every seller line.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than ORing them, which drops a pending 0x1; the 0x3
                // mask in executeBindings still covers that change.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set flag means a rebind is due. The flags start as all ones, so this stays true
            // until the first executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // the layout's only variable; its id appears nowhere else in the code
        return false;
    }

    public void setMerchantInfo(@Nullable productDetail.ProductMerchantInfo MerchantInfo) {
        this.mMerchantInfo = MerchantInfo;
        synchronized(this) {
            // Flag 0x1 is ORed in, so a pending full invalidation (0x2) survives.
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and cleared together under the lock, so a change made during binding
        // sets new flags and causes another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so all four values come from the same object even if
        // setMerchantInfo runs meanwhile.
        productDetail.ProductMerchantInfo merchantInfo = mMerchantInfo;
        java.lang.String merchantInfoName = null;
        java.lang.String merchantInfoCommercialName = null;
        java.lang.String merchantInfoCityName = null;
        java.lang.String merchantInfoMersisNo = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // With no seller info, all four values stay null and showText hides every line.
                if (merchantInfo != null) {
                    merchantInfoName = merchantInfo.Name;
                    merchantInfoCommercialName = merchantInfo.CommercialName;
                    merchantInfoCityName = merchantInfo.CityName;
                    merchantInfoMersisNo = merchantInfo.MersisNo;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // A value that the seller's info lacks leaves its view out, not as an empty line.
            showText(this.merchantName, merchantInfoName, 0);
            showText(this.merchantCommercialName, merchantInfoCommercialName, R.string.merchant_commercial_name);
            // merchantAddress, a view held by the superclass, shows the city name.
            showText(this.merchantAddress, merchantInfoCityName, R.string.merchant_city);
            showText(this.merchantMersisNo, merchantInfoMersisNo, R.string.merchant_mersis_no);
        }
    }

    private static void showText(TextView view, java.lang.String value, int label) {
        boolean empty = android.text.TextUtils.isEmpty(value);
        // A label resource is a format string that takes the value; for example, commercial name
        // "X" is shown as the label text with "X" filled in. Label 0, used for the seller name,
        // shows the raw value.
        view.setText(empty || label == 0 ? value : view.getContext().getString(label, value));
        // Both null and zero-length values hide the view.
        view.setVisibility(empty ? View.GONE : View.VISIBLE);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): merchantInfo
        flag 1 (0x2L): null
    flag mapping end*/
}
