/*
 * Binds a MarketProduct, two Boolean flags and a detail view model onto a product-detail layout,
 * turning the product's numbers into view visibilities, currency texts, an image, HTML description
 * text and a progress-bar tint. Each setter stores its value, ORs its own bit into mDirtyFlags
 * under the object lock and requests a rebind. executeBindings takes and clears those bits and
 * updates only the product (bit 1), loading (bit 2) and priceGroup (bit 4) groups whose bits are
 * set, with bit 16 forcing all three. Six click listeners made in the constructor all reach the
 * view model's onQuantityClick through onPositionClick, and the view model is read at click time.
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

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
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
 * Acts as its own click callback, so every PositionClickListener it creates reports back to
 * onPositionClick here.
 */
public class ProductDetailSaleBinding extends MarketProductDetailFragmentBinding implements PositionClickListener.ClickCallback {

    /**
     * Maps view ids that carry no binding expression to their slots in the bindings array. Slots 0
     * to 18 come from tagged views, so these start at 19 and must stay below the 26 passed to
     * mapBindings.
     */
    private static final SparseIntArray sViewIdIndex = new SparseIntArray();
    /**
     * Root ConstraintLayout from slot 0; it is held only so that its tag can be cleared.
     */
    private final ConstraintLayout mboundView2;
    /**
     * Text view read from slot 17; it gets listener 6 and is shown only when the product quantity
     * is 0.
     */
    private final TextView mboundView15;
    /**
     * View read from slot 18, shown only while no product is bound.
     */
    private final View mboundView17;
    /**
     * Listeners are created once in the constructor and attached only when bit 16 is set.
     */
    private final View.OnClickListener mClickListener6;
    private final View.OnClickListener mClickListener2;
    private final View.OnClickListener mClickListener4;
    private final View.OnClickListener mClickListener3;
    private final View.OnClickListener mClickListener5;
    private final View.OnClickListener mClickListener1;
    // dirty bits: 1 product, 2 loading, 4 favorite, 8 view model, 16 full rebind
    private long mDirtyFlags = -1;

    static {
        sViewIdIndex.put(R.id.leftGuideline, 19);
        sViewIdIndex.put(R.id.rightGuideline, 20);
        sViewIdIndex.put(R.id.productBottomBorder, 21);
        sViewIdIndex.put(R.id.descriptionHeaderTV, 22);
        sViewIdIndex.put(R.id.bottomBgBorder, 23);
        sViewIdIndex.put(R.id.bottomBg, 24);
        sViewIdIndex.put(R.id.quantityText, 25);
    }

    /**
     * mapBindings collects the tagged views and the sViewIdIndex ids from root, then the private
     * constructor casts the slots into fields.
     */
    public ProductDetailSaleBinding(DataBindingComponent bindingComponent, View root) {
        // 26 is the size of the bindings array, so every index read in the constructor below must
        // be under 26.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 26, null, sViewIdIndex));
    }

    private ProductDetailSaleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Hands the mapped views to the base class in its parameter order; the nulls are
        // base-class view parameters with no slot in this layout. Every index must match the
        // layout's tags and sViewIdIndex.
        super(bindingComponent, root, 0, null, (TextView) bindings[10], null, null, (FrameLayout) bindings[5], (View) bindings[24], (View) bindings[23], (Group) bindings[3], (TextView) bindings[22], (TextView) bindings[4], (Group) bindings[7], null, (Guideline) bindings[19], (TextView) bindings[2], (ImageView) bindings[12], null, (ImageView) bindings[15], null, (TextView) bindings[8], (TextView) bindings[6], (TextView) bindings[9], (View) bindings[21], (TextView) bindings[25], (ImageView) bindings[1], (ProgressBar) bindings[16], (TextView) bindings[14], (ImageView) bindings[13], (Guideline) bindings[20], (LinearLayout) bindings[11]);
        // Removes the binding tags that mapBindings used to locate these views.
        this.brandName.setTag(null);
        this.imageContainer.setTag(null);
        this.priceGroup.setTag(null);
        this.priceText.setTag(null);
        this.stockGroup.setTag(null);
        this.stockText.setTag(null);
        this.mboundView2 = (ConstraintLayout) bindings[0];
        this.mboundView2.setTag(null);
        this.mboundView15 = (TextView) bindings[17];
        this.mboundView15.setTag(null);
        this.mboundView17 = (View) bindings[18];
        this.mboundView17.setTag(null);
        this.productImage.setTag(null);
        this.favoriteIcon.setTag(null);
        this.titleText.setTag(null);
        this.brandLabel.setTag(null);
        this.oldPriceText.setTag(null);
        this.shareIcon.setTag(null);
        this.progressBar.setTag(null);
        this.sizeText.setTag(null);
        this.cartIcon.setTag(null);
        this.buttonContainer.setTag(null);
        // Stores the binding on the root so it can be looked up from that view later.
        root.setTag(R.id.dataBinding, this);
        // Each number is the case onPositionClick will match for clicks from that listener.
        this.mClickListener6 = new PositionClickListener(this, 6);
        this.mClickListener2 = new PositionClickListener(this, 2);
        this.mClickListener4 = new PositionClickListener(this, 4);
        this.mClickListener3 = new PositionClickListener(this, 3);
        this.mClickListener5 = new PositionClickListener(this, 5);
        this.mClickListener1 = new PositionClickListener(this, 1);
        // Only the full-rebind bit is set, and the masks 17, 18 and 20 all include it, so the
        // first pass fills every view and attaches the listeners.
        synchronized (this) {
            this.mDirtyFlags = 16;
        }
        // Schedules a pass of executeBindings rather than running it now.
        requestRebind();
    }

    @Override
    public void setLoading(Boolean loading) {
        // Stores into isFavorite and sets bit 4, the bit that drives priceGroup's visibility; 8 is
        // the property id that setVariable maps here.
        this.isFavorite = loading;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(8);
        requestRebind();
    }

    @Override
    public void setProduct(MarketProduct product) {
        // Bit 1 makes the next pass recompute all product-derived values.
        this.product = product;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(21);
        requestRebind();
    }

    @Override
    public void setFavorite(Boolean favorite) {
        // Stores into isLoading and sets bit 2, which drives the progress bar and size text.
        this.isLoading = favorite;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(22);
        requestRebind();
    }

    @Override
    public void setViewModel(MarketProductDetailFragmentViewModel viewModel) {
        // Bit 8 is tested by no view update; the model is only read when a click arrives.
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
        // Snapshot and clear under the lock: a bit set by a setter during this pass survives for
        // the next pass.
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        MarketProduct marketProduct = this.product;
        Boolean bool = this.isLoading;
        Boolean bool2 = this.isFavorite;
        double salePrice;
        double listPrice;
        int emptyVisibility;
        String image;
        int quantityZeroVisibility;
        int discountVisibility;
        int noDiscountVisibility;
        int singleQtyVisibility;
        int hasQtyVisibility;
        int qtyZeroVisibility;
        String description;
        int progressTint;
        int multipleQtyVisibility;
        String name;
        int qty;
        // Product group on bit 1 or bit 16 (17 = 1 | 16). A null product yields zeros and nulls,
        // so the views still get a definite state, for example mboundView17 shown and the prices
        // as 0.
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
                description = null;
                images = null;
            }
            boolean productNull = marketProduct == null;
            if ((j & 17) != 0) {
                // These extra bits only note which branch each condition took, in the local copy,
                // and never reach mDirtyFlags.
                j |= productNull ? 262144 : 131072;
            }
            boolean quantityZero = quantity == 0;
            // With discountPrice -2.0 both conditions are false, so stockGroup and brandLabel are
            // both hidden.
            boolean hasDiscount = discountPrice > 0.0d;
            boolean noDiscount = discountPrice == 0.0d;
            // For qty 0: brandName and the white tint apply and buttonContainer is hidden; for qty
            // 2 or more, productImage shows and cartIcon is hidden.
            boolean isSingleQty = qty == 1;
            boolean hasQty = qty > 0;
            boolean hasMultipleQty = qty >= 2;
            boolean qtyZeroFlag = qty == 0;
            // Visibility values are View.VISIBLE 0, INVISIBLE 4 and GONE 8.
            emptyVisibility = productNull ? 0 : 8;
            if ((j & 17) != 0) {
                j |= quantityZero ? 1048576 : 524288;
            }
            if ((j & 17) != 0) {
                j |= hasDiscount ? 268435456 : 134217728;
            }
            if ((j & 17) != 0) {
                j |= noDiscount ? 16777216 : 8388608;
            }
            if ((j & 17) != 0) {
                j |= isSingleQty ? 65536 : 32768;
            }
            if ((j & 17) != 0) {
                j |= hasQty ? 67108864 : 33554432;
            }
            if ((j & 17) != 0) {
                // These values exceed the int range, so they need the L suffix; j is a long and
                // has room for them.
                j |= hasMultipleQty ? 4294967296L : 2147483648L;
            }
            if ((j & 17) != 0) {
                long j2;
                if (qtyZeroFlag) {
                    j |= 64;
                    j2 = 4096;
                } else {
                    j |= 32;
                    j2 = 2048;
                }
                j |= j2;
            }
            // Takes the first image. ViewDataBinding.getFromList gives null when the list is empty.
            image = images != null ? ViewDataBinding.getFromList(images, 0) : null;
            quantityZeroVisibility = quantityZero ? 0 : 8;
            discountVisibility = hasDiscount ? 0 : 8;
            noDiscountVisibility = noDiscount ? 0 : 8;
            singleQtyVisibility = isSingleQty ? 0 : 8;
            hasQtyVisibility = hasQty ? 0 : 8;
            multipleQtyVisibility = hasMultipleQty ? 0 : 8;
            // Picks the white color when qty is 0, the purple resource otherwise.
            progressTint = ViewDataBinding.getColorFromResource(this.progressBar, qtyZeroFlag ? R.color.white : R.color.morhipo_purple_new);
            // INVISIBLE rather than GONE, so brandName keeps its layout space.
            qtyZeroVisibility = qtyZeroFlag ? 0 : 4;
        } else {
            // Never applied: the product views are only written under the same mask 17.
            salePrice = 0.0d;
            listPrice = 0.0d;
            emptyVisibility = 0;
            multipleQtyVisibility = 0;
            qtyZeroVisibility = 0;
            image = null;
            quantityZeroVisibility = 0;
            qty = 0;
            discountVisibility = 0;
            noDiscountVisibility = 0;
            singleQtyVisibility = 0;
            hasQtyVisibility = 0;
            name = null;
            progressTint = 0;
            description = null;
        }
        boolean loadingNull;
        // Loading group on bit 2 or bit 16 (mask 18).
        if ((j & 18) != 0) {
            loadingNull = bool == null;
            if ((j & 18) != 0) {
                j |= loadingNull ? 16384 : 8192;
            }
        } else {
            loadingNull = false;
        }
        boolean favoriteNull;
        // priceGroup group on bit 4 or bit 16 (20 = 4 | 16).
        if ((j & 20) != 0) {
            favoriteNull = bool2 == null;
            if ((j & 20) != 0) {
                j |= favoriteNull ? 1024 : 512;
            }
        } else {
            favoriteNull = false;
        }
        int priceGroupVisibility;
        if ((j & 20) != 0) {
            // A null value counts as false, avoiding an unboxing NullPointerException.
            boolean favorite = favoriteNull ? false : bool2;
            if ((j & 20) != 0) {
                j |= favorite ? 1073741824 : 536870912;
            }
            // priceGroup shows only for true; false or null makes it GONE.
            priceGroupVisibility = favorite ? 0 : 8;
        } else {
            priceGroupVisibility = 0;
        }
        int progressVisibility;
        int sizeVisibility;
        if ((j & 18) != 0) {
            // Null is treated as false here too.
            boolean loading = loadingNull ? false : bool;
            if ((j & 18) != 0) {
                long j3;
                if (loading) {
                    j |= 256;
                    j3 = 4194304;
                } else {
                    j |= 128;
                    j3 = 2097152;
                }
                j |= j3;
            }
            // While true, the progress bar shows and sizeText turns invisible but keeps its space;
            // otherwise the bar is GONE.
            progressVisibility = loading ? 0 : 8;
            sizeVisibility = loading ? 4 : 0;
        } else {
            progressVisibility = 0;
            sizeVisibility = 0;
        }
        // Listeners never change, so they are set only on a full rebind.
        if ((j & 16) != 0) {
            this.brandName.setOnClickListener(this.mClickListener2);
            this.imageContainer.setOnClickListener(this.mClickListener1);
            this.mboundView15.setOnClickListener(this.mClickListener6);
            this.productImage.setOnClickListener(this.mClickListener3);
            this.favoriteIcon.setOnClickListener(this.mClickListener5);
            this.cartIcon.setOnClickListener(this.mClickListener4);
        }
        // Writes the product group values computed above.
        if ((j & 17) != 0) {
            this.brandName.setVisibility(qtyZeroVisibility);
            // A null description clears priceText.
            if (description != null) {
                // The description is passed through AppUtils.fromHtmlCompat before it is set.
                this.priceText.setText(com.telnedex.morhipo.utilities.AppUtils.fromHtmlCompat(description));
            } else {
                this.priceText.setText(null);
            }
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
            // shareIcon receives the first image, or null for a missing or empty list.
            AppHelpers.loadImage(this.shareIcon, image);
            AppHelpers.setTextSafely(this.sizeText, qty);
            this.cartIcon.setVisibility(singleQtyVisibility);
            this.buttonContainer.setVisibility(hasQtyVisibility);
            // setIndeterminateTintList exists from API 21 on, so earlier devices keep the default
            // tint.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                this.progressBar.setIndeterminateTintList(ColorStateList.valueOf(progressTint));
            }
        }
        // Updated separately so that a change to the isFavorite value alone does not recompute the
        // product group.
        if ((j & 20) != 0) {
            this.priceGroup.setVisibility(priceGroupVisibility);
        }
        // Writes the loading group under its own mask.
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
