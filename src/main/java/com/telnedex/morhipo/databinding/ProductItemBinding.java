/*
 * Draws one market product row and forwards row clicks to the list view model with the row
 * position. The product drives everything visible: executeBindings derives stock, discount and
 * cart-count flags from it and turns them into visibilities, image alpha, text and prices.
 * Position and view model are only read when the row is clicked. Setters and invalidateAll set
 * bits in dirtyFlags (0x1 product, 0x2 position, 0x4 view model, 0x8 full invalidation) and
 * request a rebind. executeBindings snapshots and clears those bits under the lock and redraws
 * when mask 0x9 matches.
 */
package com.telnedex.morhipo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.evmerel.morhipomarketsdk.model.MarketProduct;
import com.like.util.AppHelpers;
import com.telnedex.morhipo.R;
import com.telnedex.morhipo.listeners.click.PositionClickListener;
import com.telnedex.morhipo.ui.market.list.MarketProductListFragmentViewModel;

import java.util.List;

public class ProductItemBinding extends ProductItemBaseBinding implements PositionClickListener.ClickCallback {

    /**
     * These views are found by id instead of by binding tag and placed in slots 13 to 16. They are
     * passed to the base class but never bound, which is why they get no setTag(null) below.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.imageBg, 13);
        sViewsWithIds.put(R.id.progressAddNew, 14);
        sViewsWithIds.put(R.id.plus, 15);
        sViewsWithIds.put(R.id.progressStepper, 16);
    }
    private long dirtyFlags = -1L;
    // listeners
    private final View.OnClickListener clickListener;

    public ProductItemBinding(DataBindingComponent bindingComponent, View root) {
        // Seventeen slots: 0 is the root, 1 to 12 are the tagged views, and 13 to 16 come from
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, null, sViewsWithIds));
    }

    private ProductItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[3]
            , (Group) bindings[10]
            , (ImageView) bindings[1]
            , (RelativeLayout) bindings[13]
            , (ImageView) bindings[5]
            , (TextView) bindings[8]
            , (TextView) bindings[2]
            , (ImageView) bindings[15]
            , (TextView) bindings[11]
            , (TextView) bindings[9]
            , (TextView) bindings[12]
            , (ProgressBar) bindings[14]
            , (ProgressBar) bindings[16]
            , (TextView) bindings[7]
            , (ImageView) bindings[6]
            , (ConstraintLayout) bindings[0]
            , (LinearLayout) bindings[4]
        );
        // Each tagged view has its binding tag cleared once it has been found.
        this.addImage.setTag(null);
        this.discountGroup.setTag(null);
        this.productImage.setTag(null);
        this.removeImage.setTag(null);
        this.nameText.setTag(null);
        this.outOfStockText.setTag(null);
        this.salePriceText.setTag(null);
        this.listPriceText.setTag(null);
        this.discountPriceText.setTag(null);
        this.quantityText.setTag(null);
        this.soldOutImage.setTag(null);
        this.root.setTag(null);
        this.priceLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);

        // One listener instance for the whole row; it calls back into onPositionClick with
        // sourceId 1.
        this.clickListener = new PositionClickListener(this, 1);
        synchronized (this) {
            // Only the invalidate bit is set. It both draws the product, because mask 0x9 includes
            // 0x8, and attaches the listener.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while a setter or invalidateAll bit is still waiting; branch bits never reach the
        // field.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setProduct(MarketProduct Product) {
        this.mProduct = Product;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // The ids 21, 23 and 20 used by these setters are the ones setVariable routes back to
        // them.
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Override
    public void setViewModel(MarketProductListFragmentViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    @Override
    public void setPosition(int position) {
        this.mPosition = position;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    // callback impls
    @Override
    public final void onPositionClick(int sourceId , View callbackArg_0) {
        // position
        int positionInt = mPosition;
        // viewModel
        MarketProductListFragmentViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = (viewModel) != (null);
        // The view model and position are read at click time, so the latest setPosition wins even
        // before a rebind. The clicked view, which is the root, is passed along. With no view
        // model the click is ignored.
        if (viewModelJavaLangObjectNull) {
            viewModel.onProductActionClick(callbackArg_0, positionInt);
        }
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for ids it does not handle. For id 20 the value is unboxed to int, so a
        // null value throws NullPointerException.
        boolean variableSet = true;
        if (21 == variableId) {
            setProduct((MarketProduct) variable);
        }
        else if (23 == variableId) {
            setViewModel((MarketProductListFragmentViewModel) variable);
        }
        else if (20 == variableId) {
            setPosition((Integer) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable field change ever arrives.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a setter that runs mid-pass sets a bit for the
            // next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // variables
        MarketProduct product = this.mProduct;
        double productSalePrice = 0.0;
        // Nonzero when the product changed or everything was invalidated. A change to position or
        // view model alone skips all drawing.
        long productDirtyFlags = dirtyFlags & 0x9L;
        String productName;
        int qty;
        double productListPrice;
        boolean productVisiable0;
        String productImages0;
        float productVisiableProductAndroidViewViewVISIBLEFloat10f0f05f;
        int outOfStockVisibility;
        int removeImageVisibility;
        int discountGroupVisibility;
        int listPriceVisibility;
        int soldOutImageVisibility;

        // The existing comments read quantity as stock and qty as the count in the cart. Stock
        // above 0 gives alpha 1.0; otherwise alpha is 0.5 and the out-of-stock text is shown. A
        // discountPrice above 0 shows the discount group and exactly 0 shows the list price, so a
        // negative value hides both. A qty of 1 shows soldOutImage, and 2 or more shows
        // removeImage.
        if (productDirtyFlags != 0) {
            int productQuantity;
            List<String> productImages;
            double productDiscountPrice;
            // With a null product every value reads as zero or null. Stock 0 counts as out of
            // stock, so the image is dimmed and the out-of-stock text is shown.
            if(product != null) {
                // read product.name
                productName = product.getName();
                // read product.quantity
                productQuantity = product.getQuantity();
                // read product.salePrice
                productSalePrice = product.getSalePrice();
                // read product.discountPrice
                productDiscountPrice = product.getDiscountPrice();
                // read product.listPrice
                productListPrice = product.getListPrice();
                // read product.qty
                qty = product.getQty();
                // read product.images
                productImages = product.getImages();
            } else {
                productSalePrice = 0.0;
                productDiscountPrice = 0.0;
                productListPrice = 0.0;
                productImages = null;
                productName = null;
                productQuantity = 0;
                qty = 0;
            }

            // read product.quantity > 0
            productVisiable0 = (productQuantity) > (0);
            // read product.quantity <= 0
            boolean productOutOfStock = (productQuantity) <= (0);
            // read product.discountPrice > 0
            boolean productDiscountPrice0 = (productDiscountPrice) > (0.0);
            // read product.discountPrice == 0
            boolean productNoDiscount = (productDiscountPrice) == (0.0);
            // read product.qty == 1
            boolean productQuantity0 = (qty) == (1);
            // read product.qty >= 2
            boolean productQuantity2 = (qty) >= (2);
            // Bits from 0x10 up to 0x200000 record which way each condition went. They live only
            // in this local copy, and 0x20 and 0x80 are read below to decide the price layout and
            // the add button.
            if(productDirtyFlags != 0) {
                if(productVisiable0) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0x9L) != 0) {
                if(productOutOfStock) {
                    dirtyFlags |= 0x800L;
                }
                else {
                    dirtyFlags |= 0x400L;
                }
            }
            if((dirtyFlags & 0x9L) != 0) {
                if(productDiscountPrice0) {
                    dirtyFlags |= 0x80000L;
                }
                else {
                    dirtyFlags |= 0x40000L;
                }
            }
            if((dirtyFlags & 0x9L) != 0) {
                if(productNoDiscount) {
                    dirtyFlags |= 0x20000L;
                }
                else {
                    dirtyFlags |= 0x10000L;
                }
            }
            if((dirtyFlags & 0x9L) != 0) {
                if(productQuantity0) {
                    dirtyFlags |= 0x2000L;
                }
                else {
                    dirtyFlags |= 0x1000L;
                }
            }
            if((dirtyFlags & 0x9L) != 0) {
                if(productQuantity2) {
                    dirtyFlags |= 0x200000L;
                }
                else {
                    dirtyFlags |= 0x100000L;
                }
            }

            // read product.images[0]
            productImages0 = productImages != null ? getFromList(productImages, 0) : null;
            // read (product.quantity > 0 ? 1.0f : 0.5f)
            productVisiableProductAndroidViewViewVISIBLEFloat10f0f05f = (productVisiable0 ? 1.0f : 0.5f);
            // read product.quantity <= 0 ? View.VISIBLE : View.GONE
            outOfStockVisibility = productOutOfStock ? View.VISIBLE : View.GONE;
            // read product.qty >= 2 ? View.VISIBLE : View.GONE
            removeImageVisibility = productQuantity2 ? View.VISIBLE : View.GONE;
            // read product.discountPrice > 0 ? View.VISIBLE : View.GONE
            discountGroupVisibility = productDiscountPrice0 ? View.VISIBLE : View.GONE;
            // read product.discountPrice == 0 ? View.VISIBLE : View.GONE
            listPriceVisibility = productNoDiscount ? View.VISIBLE : View.GONE;
            // read product.qty == 1 ? View.VISIBLE : View.GONE
            soldOutImageVisibility = productQuantity0 ? View.VISIBLE : View.GONE;
        } else {
            // Placeholders for a pass where the product did not change. The writes below use the
            // same mask, so these values are never applied.
            discountGroupVisibility = 0;
            productListPrice = 0.0;
            productImages0 = null;
            removeImageVisibility = 0;
            productVisiableProductAndroidViewViewVISIBLEFloat10f0f05f = 0.0f;
            productName = null;
            outOfStockVisibility = 0;
            qty = 0;
            productVisiable0 = false;
            listPriceVisibility = 0;
            soldOutImageVisibility = 0;
        }
        // in stock and already in the cart
        boolean showPriceLayout = (dirtyFlags & 0x20L) != 0 && qty > 0;
        // in stock and not yet in the cart
        boolean showAddImage = (dirtyFlags & 0x80L) != 0 && qty == 0;
        // For example, stock 5 with qty 0 shows the add image and hides the price layout. Stock 5
        // with qty 3 shows the price layout and the remove image. Stock 0 hides both, whatever qty
        // is.
        long productDirtyFlags2 = dirtyFlags & 0x9L;
        int priceLayoutVisibility;
        int addImageVisibility;
        if (productDirtyFlags2 != 0) {
            // When the product is out of stock, both cart controls are forced off.
            if (!productVisiable0) {
                showPriceLayout = false;
            }
            if (!productVisiable0) {
                showAddImage = false;
            }
            if (productDirtyFlags2 != 0) {
                if (showPriceLayout) {
                    // Bits 0x800000/0x400000 and 0x8000/0x4000 record these branches, again only
                    // locally.
                    dirtyFlags |= 0x800000L;
                }
                else {
                    dirtyFlags |= 0x400000L;
                }
            }
            if ((dirtyFlags & 0x9L) != 0) {
                if (showAddImage) {
                    dirtyFlags |= 0x8000L;
                }
                else {
                    dirtyFlags |= 0x4000L;
                }
            }
            priceLayoutVisibility = showPriceLayout ? View.VISIBLE : View.GONE;
            addImageVisibility = showAddImage ? View.VISIBLE : View.GONE;
        } else {
            addImageVisibility = 0;
            priceLayoutVisibility = 0;
        }
        // Every row view is written together, and only when the product is dirty.
        if ((dirtyFlags & 0x9L) != 0) {
            this.addImage.setVisibility(addImageVisibility);
            this.discountGroup.setVisibility(discountGroupVisibility);
            // getFromList yields the first image, or null when the list is null or empty, and that
            // value goes to loadImage.
            AppHelpers.loadImage(this.productImage, productImages0);
            this.removeImage.setVisibility(removeImageVisibility);
            TextViewBindingAdapter.setText(this.nameText, productName);
            this.outOfStockText.setVisibility(outOfStockVisibility);
            AppHelpers.setCurrencyText(this.salePriceText, productSalePrice);
            AppHelpers.setCurrencyText(this.listPriceText, productListPrice);
            this.listPriceText.setVisibility(listPriceVisibility);
            AppHelpers.setCurrencyText(this.discountPriceText, productListPrice);
            // The cart count is written even while priceLayout is hidden.
            AppHelpers.setTextSafely(this.quantityText, qty);
            this.soldOutImage.setVisibility(soldOutImageVisibility);
            this.priceLayout.setVisibility(priceLayoutVisibility);
            // API 11
            if(getBuildSdkInt() >= 11) {
                this.productImage.setAlpha(productVisiableProductAndroidViewViewVISIBLEFloat10f0f05f);
            }
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // The listener sits on the root, so a tap anywhere on the row reaches onPositionClick.
            // It is attached only on full invalidation because it never changes.
            this.root.setOnClickListener(clickListener);
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Resets to the invalidate bit alone, which redraws the row and reattaches the
                // listener.
                dirtyFlags = 0x8L;
        }
        requestRebind();
    }
}
