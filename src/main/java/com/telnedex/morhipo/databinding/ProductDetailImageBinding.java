/*
 * Binds a MarketProduct, a Boolean flag and a detail view model onto a product-detail layout,
 * turning the product's numbers into view visibilities, currency texts, an image and a
 * progress-bar tint. Each setter stores its value, ORs a bit into mDirtyFlags under the object
 * lock and requests a rebind. executeBindings then takes and clears those bits and recomputes and
 * applies only the groups whose bits are set, with bit 16 forcing every group. Six click listeners
 * made in the constructor all lead through onPositionClick to the view model's onQuantityClick,
 * and the view model is read only when a click arrives.
 */
package com.telnedex.morhipo.databinding;

import android.content.res.ColorStateList;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.evmerel.morhipomarketsdk.model.MarketProduct;
import com.like.util.AppHelpers;
import com.telnedex.morhipo.R;
import com.telnedex.morhipo.listeners.click.PositionClickListener;
import com.telnedex.morhipo.ui.market.productdetail.MarketProductDetailFragmentViewModel;

import java.util.List;

/**
 * Implements the click callback itself, so each PositionClickListener it creates calls back into
 * onPositionClick on this binding.
 */
public class ProductDetailImageBinding extends MarketProductDetailFragmentBinding implements PositionClickListener.ClickCallback {

    /**
     * Extra view ids that mapBindings finds without binding tags, mapped to slots 18 to 24; every
     * slot must stay below the 25 passed to mapBindings or the array lookup fails.
     */
    private static final SparseIntArray sViewIdIndex = new SparseIntArray();
    /**
     * Root ConstraintLayout from slot 0; it has no base-class field, so it is held here only to
     * clear its tag.
     */
    private final ConstraintLayout mboundView2;
    /**
     * Text view from slot 15 that gets listener 6 and is shown only when the product quantity is
     * 0.
     */
    private final TextView mboundView15;
    /**
     * View from slot 17 that is shown only when no product is bound.
     */
    private final View mboundView17;
    /**
     * One listener per clickable view, built once in the constructor and attached only on a full
     * rebind.
     */
    private final View.OnClickListener mClickListener6;
    private final View.OnClickListener mClickListener2;
    private final View.OnClickListener mClickListener3;
    private final View.OnClickListener mClickListener4;
    private final View.OnClickListener mClickListener5;
    private final View.OnClickListener mClickListener1;
    // dirty bits: 1 product, 2 loading, 8 view model, 16 full rebind
    private long mDirtyFlags = -1;

    static {
        sViewIdIndex.put(R.id.imageBg, 18);
        sViewIdIndex.put(R.id.namePriceBg, 19);
        sViewIdIndex.put(R.id.priceBarrier, 20);
        sViewIdIndex.put(R.id.addToBasketTopBarrier, 21);
        sViewIdIndex.put(R.id.addToBasketBottomView, 22);
        sViewIdIndex.put(R.id.aboutBg, 23);
        sViewIdIndex.put(R.id.descriptionHeaderTV, 24);
    }

    public ProductDetailImageBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks root and fills a 25-slot array with the tagged views and the ids in
        // sViewIdIndex, then the private constructor casts the slots into fields.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 25, null, sViewIdIndex));
    }

    private ProductDetailImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes the mapped views to the base class in its parameter order, and the nulls fill
        // base-class view parameters that have no slot in this layout. Slot numbers here must
        // match the layout's tags and sViewIdIndex.
        super(bindingComponent, root, 0, (View) bindings[23], (TextView) bindings[8], (View) bindings[22], (Barrier) bindings[21], (FrameLayout) bindings[2], null, null, null, (TextView) bindings[24], null, (Group) bindings[5], (View) bindings[18], null, (TextView) bindings[3], (ImageView) bindings[10], (View) bindings[19], (ImageView) bindings[13], (Barrier) bindings[20], (TextView) bindings[6], (TextView) bindings[4], (TextView) bindings[7], null, (TextView) bindings[16], (ImageView) bindings[1], (ProgressBar) bindings[14], (TextView) bindings[12], (ImageView) bindings[11], null, (LinearLayout) bindings[9]);
        // Clears the binding tags that mapBindings used to find these views.
        this.brandName.setTag(null);
        this.imageContainer.setTag(null);
        this.stockGroup.setTag(null);
        this.stockText.setTag(null);
        this.mboundView2 = (ConstraintLayout) bindings[0];
        this.mboundView2.setTag(null);
        this.mboundView15 = (TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView17 = (View) bindings[17];
        this.mboundView17.setTag(null);
        this.productImage.setTag(null);
        this.favoriteIcon.setTag(null);
        this.titleText.setTag(null);
        this.brandLabel.setTag(null);
        this.oldPriceText.setTag(null);
        this.discountText.setTag(null);
        this.shareIcon.setTag(null);
        this.progressBar.setTag(null);
        this.sizeText.setTag(null);
        this.cartIcon.setTag(null);
        this.buttonContainer.setTag(null);
        // Lets the binding be looked up later from its root view.
        root.setTag(R.id.dataBinding, this);
        // Each number is the value that onPositionClick switches on for clicks from that listener.
        this.mClickListener6 = new PositionClickListener(this, 6);
        this.mClickListener2 = new PositionClickListener(this, 2);
        this.mClickListener3 = new PositionClickListener(this, 3);
        this.mClickListener4 = new PositionClickListener(this, 4);
        this.mClickListener5 = new PositionClickListener(this, 5);
        this.mClickListener1 = new PositionClickListener(this, 1);
        // Sets only the full-rebind bit, which both masks 17 and 18 in executeBindings include, so
        // the first pass sets every view and attaches the listeners.
        synchronized (this) {
            this.mDirtyFlags = 16;
        }
        // Schedules executeBindings instead of running it immediately.
        requestRebind();
    }

    @Override
    public void setLoading(Boolean loading) {
        // Stores the value in isFavorite only; no dirty bit is set and no rebind is requested
        // here.
        this.isFavorite = loading;
    }

    @Override
    public void setProduct(MarketProduct product) {
        // Bit 1 makes the next executeBindings recompute every product-derived value; 21 is the
        // property id that setVariable maps to this setter.
        this.product = product;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(21);
        requestRebind();
    }

    @Override
    public void setFavorite(Boolean favorite) {
        // Stores into isLoading and sets bit 2, the bit that drives the progress bar and size text
        // in executeBindings.
        this.isLoading = favorite;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(22);
        requestRebind();
    }

    @Override
    public void setViewModel(MarketProductDetailFragmentViewModel viewModel) {
        // Bit 8 is tested by no view update, because the view model is only read when a click
        // arrives.
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(24);
        requestRebind();
    }

    @Override
    public final void onPositionClick(int _internalCallbackNumber, View view) {
        boolean z = true;
        switch (_internalCallbackNumber) {
            case 1:
                MarketProductDetailFragmentViewModel marketProductDetailFragmentViewModel = this.viewModel;
                if (marketProductDetailFragmentViewModel == null) {
                    z = false;
                }
                if (z) {
                    marketProductDetailFragmentViewModel.onQuantityClick(view);
                    return;
                }
                return;
            case 2:
                MarketProductDetailFragmentViewModel marketProductDetailFragmentViewModel2 = this.viewModel;
                if (marketProductDetailFragmentViewModel2 == null) {
                    z = false;
                }
                if (z) {
                    marketProductDetailFragmentViewModel2.onQuantityClick(view);
                    return;
                }
                return;
            case 3:
                MarketProductDetailFragmentViewModel marketProductDetailFragmentViewModel3 = this.viewModel;
                if (marketProductDetailFragmentViewModel3 == null) {
                    z = false;
                }
                if (z) {
                    marketProductDetailFragmentViewModel3.onQuantityClick(view);
                    return;
                }
                return;
            case 4:
                MarketProductDetailFragmentViewModel marketProductDetailFragmentViewModel4 = this.viewModel;
                if (marketProductDetailFragmentViewModel4 == null) {
                    z = false;
                }
                if (z) {
                    marketProductDetailFragmentViewModel4.onQuantityClick(view);
                    return;
                }
                return;
            case 5:
                MarketProductDetailFragmentViewModel marketProductDetailFragmentViewModel5 = this.viewModel;
                if (marketProductDetailFragmentViewModel5 == null) {
                    z = false;
                }
                if (z) {
                    marketProductDetailFragmentViewModel5.onQuantityClick(view);
                    return;
                }
                return;
            case 6:
                MarketProductDetailFragmentViewModel marketProductDetailFragmentViewModel6 = this.viewModel;
                if (marketProductDetailFragmentViewModel6 == null) {
                    z = false;
                }
                if (z) {
                    marketProductDetailFragmentViewModel6.onQuantityClick(view);
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (8 == variableId) {
            setLoading((Boolean) variable);
        }
        else if (21 == variableId) {
            setProduct((MarketProduct) variable);
        }
        else if (22 == variableId) {
            setFavorite((Boolean) variable);
        }
        else if (24 == variableId) {
            setViewModel((MarketProductDetailFragmentViewModel) variable);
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
        long j;
        // Reads and clears the flags under the lock, so a bit that a setter sets during this pass
        // stays for the next pass instead of being lost.
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        MarketProduct marketProduct = this.product;
        Boolean bool = this.isLoading;
        String name;
        double salePrice;
        double listPrice;
        int emptyVisibility;
        int quantityZeroVisibility;
        int discountVisibility;
        int noDiscountVisibility;
        int singleQtyVisibility;
        int progressTint;
        int qtyZeroVisibility;
        int hasQtyVisibility;
        int multipleQtyVisibility;
        int qty;
        String image;
        String description;
        // Product group: runs on bit 1 or bit 16 (17 = 1 | 16). A null product falls back to zeros
        // and nulls, so every view still gets a definite state.
        if ((j & 17) != 0) {
            int quantity;
            double discountPrice;
            List<String> images;
            if (marketProduct != null) {
                name = marketProduct.getName();
                quantity = marketProduct.getQuantity();
                salePrice = marketProduct.getSalePrice();
                discountPrice = marketProduct.getDiscountPrice();
                listPrice = marketProduct.getListPrice();
                qty = marketProduct.getQty();
                images = marketProduct.getImages();
                description = marketProduct.getDescription();
            } else {
                salePrice = 0.0d;
                discountPrice = 0.0d;
                listPrice = 0.0d;
                name = null;
                quantity = 0;
                qty = 0;
                images = null;
                description = null;
            }
            boolean productNull = marketProduct == null;
            if ((j & 17) != 0) {
                // These higher bits only record which branch each condition took, in the local
                // copy; they are never written back to mDirtyFlags.
                j |= productNull ? 65536 : 32768;
            }
            boolean quantityZero = quantity == 0;
            // A negative discountPrice makes both hasDiscount and noDiscount false, which hides
            // both stockGroup and brandLabel.
            boolean hasDiscount = discountPrice > 0.0d;
            boolean noDiscount = discountPrice == 0.0d;
            // For qty 1: cartIcon and buttonContainer show, productImage is hidden, and brandName
            // turns invisible. For qty 3: productImage shows, cartIcon is hidden.
            boolean isSingleQty = qty == 1;
            boolean hasQty = qty > 0;
            boolean hasMultipleQty = qty >= 2;
            boolean qtyZeroFlag = qty == 0;
            // The visibility values are View.VISIBLE 0, INVISIBLE 4 and GONE 8.
            emptyVisibility = productNull ? 0 : 8;
            if ((j & 17) != 0) {
                j |= quantityZero ? 262144 : 131072;
            }
            if ((j & 17) != 0) {
                j |= hasDiscount ? 67108864 : 33554432;
            }
            if ((j & 17) != 0) {
                j |= noDiscount ? 4194304 : 2097152;
            }
            if ((j & 17) != 0) {
                j |= isSingleQty ? 16384 : 8192;
            }
            if ((j & 17) != 0) {
                j |= hasQty ? 16777216 : 8388608;
            }
            if ((j & 17) != 0) {
                j |= hasMultipleQty ? 268435456 : 134217728;
            }
            if ((j & 17) != 0) {
                long j3;
                if (qtyZeroFlag) {
                    j |= 64;
                    j3 = 1024;
                } else {
                    j |= 32;
                    j3 = 512;
                }
                j |= j3;
            }
            // First image of the list. getFromList gives null for an empty list.
            image = images != null ? ViewDataBinding.getFromList(images, 0) : null;
            quantityZeroVisibility = quantityZero ? 0 : 8;
            discountVisibility = hasDiscount ? 0 : 8;
            noDiscountVisibility = noDiscount ? 0 : 8;
            singleQtyVisibility = isSingleQty ? 0 : 8;
            hasQtyVisibility = hasQty ? 0 : 8;
            multipleQtyVisibility = hasMultipleQty ? 0 : 8;
            // White tint when qty is 0, otherwise the purple color resource.
            progressTint = ViewDataBinding.getColorFromResource(this.progressBar, qtyZeroFlag ? R.color.white : R.color.morhipo_purple_new);
            // INVISIBLE (4) instead of GONE keeps brandName's layout space when qty is not 0.
            qtyZeroVisibility = qtyZeroFlag ? 0 : 4;
        } else {
            // These defaults are never applied, because the view updates below use the same mask
            // 17.
            salePrice = 0.0d;
            listPrice = 0.0d;
            emptyVisibility = 0;
            progressTint = 0;
            qtyZeroVisibility = 0;
            name = null;
            quantityZeroVisibility = 0;
            discountVisibility = 0;
            noDiscountVisibility = 0;
            singleQtyVisibility = 0;
            image = null;
            qty = 0;
            description = null;
            hasQtyVisibility = 0;
            multipleQtyVisibility = 0;
        }
        boolean loadingNull;
        // Loading group: runs on bit 2 or bit 16.
        if ((j & 18) != 0) {
            loadingNull = bool == null;
            if ((j & 18) != 0) {
                j |= loadingNull ? 4096 : 2048;
            }
        } else {
            loadingNull = false;
        }
        int sizeVisibility;
        int progressVisibility;
        if ((j & 18) != 0) {
            // A null Boolean counts as false, which avoids an unboxing NullPointerException.
            boolean loading = loadingNull ? false : bool;
            if ((j & 18) != 0) {
                long j2;
                if (loading) {
                    j |= 256;
                    j2 = 1048576;
                } else {
                    j |= 128;
                    j2 = 524288;
                }
                j |= j2;
            }
            // While loading, sizeText turns invisible but keeps its space and the progress bar
            // shows; otherwise the bar is GONE and sizeText shows.
            sizeVisibility = loading ? 4 : 0;
            progressVisibility = loading ? 0 : 8;
        } else {
            progressVisibility = 0;
            sizeVisibility = 0;
        }
        // Listeners never change, so they are attached only on a full rebind.
        if ((j & 16) != 0) {
            this.brandName.setOnClickListener(this.mClickListener2);
            this.imageContainer.setOnClickListener(this.mClickListener1);
            this.mboundView15.setOnClickListener(this.mClickListener6);
            this.productImage.setOnClickListener(this.mClickListener3);
            this.favoriteIcon.setOnClickListener(this.mClickListener5);
            this.cartIcon.setOnClickListener(this.mClickListener4);
        }
        // Applies the product group computed above, under the same mask 17.
        if ((j & 17) != 0) {
            this.brandName.setVisibility(qtyZeroVisibility);
            this.stockGroup.setVisibility(discountVisibility);
            TextViewBindingAdapter.setText(this.stockText, name);
            this.mboundView15.setVisibility(quantityZeroVisibility);
            this.mboundView17.setVisibility(emptyVisibility);
            this.productImage.setVisibility(multipleQtyVisibility);
            // titleText shows salePrice, while brandLabel and oldPriceText both show listPrice.
            AppHelpers.setCurrencyText(this.titleText, salePrice);
            AppHelpers.setCurrencyText(this.brandLabel, listPrice);
            this.brandLabel.setVisibility(noDiscountVisibility);
            AppHelpers.setCurrencyText(this.oldPriceText, listPrice);
            // A null description clears discountText.
            if (description != null) {
                // The product description goes through AppUtils.fromHtmlCompat into discountText.
                this.discountText.setText(com.telnedex.morhipo.utilities.AppUtils.fromHtmlCompat(description));
            } else {
                this.discountText.setText(null);
            }
            // shareIcon gets the product's first image, or null when there is none.
            AppHelpers.loadImage(this.shareIcon, image);
            AppHelpers.setTextSafely(this.sizeText, qty);
            this.cartIcon.setVisibility(singleQtyVisibility);
            this.buttonContainer.setVisibility(hasQtyVisibility);
            // setIndeterminateTintList exists only from API 21, so older devices keep the default
            // tint.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                this.progressBar.setIndeterminateTintList(ColorStateList.valueOf(progressTint));
            }
        }
        // Applies the loading group under the same mask 18.
        if ((j & 18) != 0) {
            this.progressBar.setVisibility(progressVisibility);
            this.sizeText.setVisibility(sizeVisibility);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 16;
        }
        requestRebind();
    }
}
