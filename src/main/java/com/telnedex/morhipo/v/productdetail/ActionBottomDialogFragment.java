/*
 * Shows a bottom sheet on the product page for choosing a size and adding the product to the cart.
 * The constructor hands in the product, its stock entry, the detail response, the detail view
 * model and its factory, the parent ProductDetailFragment and an add-to-cart listener.
 * onCreateView inflates the layout and binds the size list, PrepareView fills brand, name, image
 * and price rows and wires the buttons, and successAddToCard then switches to the post-add state
 * if the constructor asked for it. A size pick writes the new product ID into the factory and asks
 * the view model to update.
 */
package com.telnedex.morhipo.v.productdetail;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.button.MaterialButton;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.telnedex.morhipo.R;
import com.telnedex.morhipo.activities.MainActivity;
import com.telnedex.morhipo.adapter.SizeAdapter;
import com.telnedex.morhipo.fragments.main.FragmentNavigator;
import com.telnedex.morhipo.fragments.payment.CartFragment;
import com.telnedex.morhipo.models.ColorSizeInfo;
import com.telnedex.morhipo.models.Product;
import com.telnedex.morhipo.service.response.productDetail;
import com.squareup.picasso.Picasso;

import app.util.AppUtils;

public class ActionBottomDialogFragment extends BottomSheetDialogFragment implements View.OnClickListener {
    public static final String TAG = "ActionBottomDialog";
    /**
     * The view fields are looked up in PrepareView, not onCreateView, and stay null if PrepareView
     * returns at its view == null check.
     */
    MaterialButton addToCart;
    LinearLayout bottom_sheet_addToCartSuccesLL;
    LinearLayout bottom_sheet_add_to_cart_success;
    LinearLayout bottom_sheet_closeBtn;
    /**
     * This field and the local rvSizes in onCreateView come from the same layout id; the local one
     * gets the adapter, and this one is what successAddToCard hides.
     */
    RecyclerView rvSizes;
    TextView sizeSelectedWarningTV;
    TextView sizeTV;
    /**
     * Root of the inflated layout, set in onCreateView before any check; PrepareView does nothing
     * while it is null.
     */
    public View view;
    private Boolean selectedSizeDefault = false;
    /**
     * Taken from the constructor and read once in onCreateView; when true the sheet opens in its
     * post-add state.
     */
    private Boolean addtocartresult = false;
    /**
     * Set true by the close button and by onDismiss; nothing here sets it back to false.
     */
    public Boolean isDismissed = false;

    /**
     * Called by the add-to-cart button only when a size is selected, that is, when
     * selectedSizeIndex is not -1.
     */
    public interface onAddToCartListener {
        void addToCartPressed();
    }

    public Product product;
    public productDetail.ProductStock currentProducStock;
    public productDetail currentProductDetail;
    private ProductDetailViewModel productDetailViewModel;
    private ProductDetailViewModelFactory productDetailViewModelFactory;
    private ProductDetailFragment productDetailFragment;
    private com.telnedex.morhipo.v.productdetail.ActionBottomDialogFragment.onAddToCartListener addToCartListener;

    /**
     * With this constructor product stays null, so onCreateView dismisses the sheet straight away;
     * Android uses a no-argument constructor when it recreates a fragment.
     */
    public ActionBottomDialogFragment() {

    }

    /**
     * Only references are stored, so size picks change the caller's product and factory objects
     * directly.
     */
    public ActionBottomDialogFragment(Product _product, productDetail.ProductStock _currentProducStock, productDetail _productDetail, ProductDetailViewModel productDetailViewModel, ProductDetailViewModelFactory _productDetailViewModelFactory, ProductDetailFragment _productDetailFragment, onAddToCartListener _addToCartListener, Boolean _addtocartresult) {
        this.product = _product;
        this.currentProducStock = _currentProducStock;
        this.currentProductDetail = _productDetail;
        this.productDetailViewModel = productDetailViewModel;
        this.productDetailViewModelFactory = _productDetailViewModelFactory;
        this.productDetailFragment = _productDetailFragment;
        this.addToCartListener = _addToCartListener;
        this.addtocartresult = _addtocartresult;

    }

    // Fills the sheet's views from the current product and stock
    public void PrepareView() {
        // Called before onCreateView has set view, this returns without touching anything.
        if (view == null) {
            return;
        }
        // Views are looked up again and listeners set again on every call; setOnClickListener
        // replaces the earlier listener rather than adding one.
        TextView bottom_sheet_brandView = view.findViewById(R.id.bottom_sheet_brandTV);
        TextView bottom_sheet_nameView = view.findViewById(R.id.bottom_sheet_nameTV);
        ImageView bottom_sheet_productIV = view.findViewById(R.id.bottom_sheet_productIV);
        TextView bottom_sheet_priceView = view.findViewById(R.id.bottom_sheet_priceTV);
        TextView bottom_sheet_discountView = view.findViewById(R.id.bottom_sheet_discountTV);
        TextView bottom_sheet_discount_priceView = view.findViewById(R.id.bottom_sheet_discount_priceTV);
        TextView bottom_sheet_third_priceView = view.findViewById(R.id.bottom_sheet_third_priceTV);
        LinearLayout bottom_sheet_discountLL = view.findViewById(R.id.bottom_sheet_discountLL);
        View bottom_sheet_borderV = view.findViewById(R.id.bottom_sheet_border);
        addToCart = view.findViewById(R.id.addToCart);
        bottom_sheet_closeBtn = view.findViewById(R.id.bottom_sheet_closeBtn);
        bottom_sheet_addToCartSuccesLL = view.findViewById(R.id.bottom_sheet_addToCartSuccesLL);
        bottom_sheet_add_to_cart_success = view.findViewById(R.id.bottom_sheet_add_to_cart_success);
        Button addToCartSuccessListBtn = view.findViewById(R.id.addToCartSuccessListBtn);
        Button addToCartSuccessCartBtn = view.findViewById(R.id.addToCartSuccessCartBtn);
        Button txtHasNoStockBtn = view.findViewById(R.id.txtHasNoStock);
        Button isInMyBasketBtn = view.findViewById(R.id.IsInMyBasketBtn);
        Button isInTheirBasketBtn = view.findViewById(R.id.IsInTheirBasketBtn);

        sizeSelectedWarningTV = view.findViewById(R.id.sizeSelectedWarningTV);
        sizeTV = view.findViewById(R.id.sizeTV);

        // Two buttons start hidden, then the first matching case wins, in the order in my basket,
        // in their basket, out of stock, addable; e.g. IsInMyBasket true with HasStock false shows
        // only the in-my-basket button, and a null HasStock with neither basket flag leads to add
        // to cart.
        txtHasNoStockBtn.setVisibility(View.GONE);
        addToCart.setVisibility(View.GONE);

        if (this.product.IsInMyBasket != null && this.product.IsInMyBasket) {
            isInMyBasketBtn.setVisibility(View.VISIBLE);
        } else if (this.product.IsInTheirBasket != null && this.product.IsInTheirBasket) {
            isInTheirBasketBtn.setVisibility(View.VISIBLE);
        } else if (this.product.HasStock != null && !this.product.HasStock) {
            txtHasNoStockBtn.setVisibility(View.VISIBLE);
        } else {
            addToCart.setVisibility(View.VISIBLE);
        }
        rvSizes = view.findViewById(R.id.rvSizes);

        // isDismissed is set before dismiss, so it is already true when onDismiss sets it again.
        bottom_sheet_closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                isDismissed = true;
                dismiss();
            }
        });
        // These returns come after the basket buttons and close button are set up but before the
        // texts, prices and the add-to-cart and success button listeners.
        if(this.product == null){
            return;
        }
        if(this.product.colorSizeInfo == null) {
            return;
        }
        if(this.product.colorSizeInfo.colorOptions == null){
            return;
        }
        if(this.product.colorSizeInfo.colorOptions.size() < this.product.colorSizeInfo.selectedColorIndex){
            return;

        }
        bottom_sheet_brandView.setText(this.product.Brand);
        bottom_sheet_nameView.setText(this.product.Name);
        // Only the first image is loaded; a null or empty Images list leaves the image view as the
        // layout has it.
        if(this.product != null && this.product.Images != null && this.product.Images.size()>0) {

            AppUtils.loadImageWithPicasso(this.product.Images.get(0).MediaPath, Picasso.get(), bottom_sheet_productIV, null);
        }
        // Out of stock hides every price row; in stock shows price and old price, and the discount
        // text, third price and border only when badgeBands exists. Later blocks may change these
        // again.
        if (this.currentProductDetail != null && this.currentProductDetail.HasStock != null) {
            bottom_sheet_priceView.setVisibility(this.currentProductDetail.HasStock == false ? View.GONE : View.VISIBLE);
            bottom_sheet_discount_priceView.setVisibility(this.currentProductDetail.HasStock == false ? View.GONE : View.VISIBLE);
            bottom_sheet_discountView.setVisibility(this.currentProductDetail.HasStock == false || this.currentProductDetail.badgeBands == null ? View.GONE : View.VISIBLE);
            bottom_sheet_third_priceView.setVisibility(this.currentProductDetail.HasStock == false || this.currentProductDetail.badgeBands == null ? View.GONE : View.VISIBLE);
            bottom_sheet_borderV.setVisibility(this.currentProductDetail.HasStock == false || this.currentProductDetail.badgeBands == null ? View.GONE : View.VISIBLE);
        }
        // The main price is DiscountPrice formatted with numberFormat and a space, then PriceCur,
        // in the validation_error colour; MainActivity.activity must be set for the colour lookups
        // here and below.
        if (this.currentProducStock != null && this.currentProducStock.DiscountPrice != null && this.product.PriceCur != null) {
            StringBuilder priceBuilder = new StringBuilder();
            AppUtils.appendFormattedFloat(com.telnedex.morhipo.utilities.AppUtils.numberFormat, currentProducStock.DiscountPrice, priceBuilder, " ");
            AppUtils.appendAndSetText(priceBuilder, product.PriceCur, bottom_sheet_priceView);
            bottom_sheet_priceView.setTextColor(MainActivity.activity.getResources().getColor(R.color.validation_error));
            bottom_sheet_priceView.setTextSize(14);
        }

        // Prices are compared with equals; e.g. sticker 200 and discount 150 show 150 with 200
        // struck through, while equal prices hide the old-price row and turn the main price black
        // again.
        if (this.currentProducStock != null && this.currentProducStock.DiscountPrice != null && this.currentProducStock.StickerPrice != null && this.product.PriceCur != null) {
            if (!this.currentProducStock.DiscountPrice.equals(this.currentProducStock.StickerPrice)) {
                StringBuilder stickerBuilder = new StringBuilder();
                AppUtils.appendFormattedFloat(com.telnedex.morhipo.utilities.AppUtils.numberFormat, currentProducStock.StickerPrice, stickerBuilder, " ");
                bottom_sheet_discount_priceView.setText(stickerBuilder.append(product.PriceCur).toString());
                bottom_sheet_discount_priceView.setVisibility(View.VISIBLE);
                bottom_sheet_priceView.setTextSize(14);
                bottom_sheet_discount_priceView.setPaintFlags(bottom_sheet_discount_priceView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);


            } else {
                bottom_sheet_priceView.setTextColor(MainActivity.activity.getResources().getColor(R.color.black));
                bottom_sheet_discount_priceView.setVisibility(View.GONE);
            }
        }

        // Three cases: badge price, badge text and stock in hand give a red third price made of
        // badge price, a space and PriceCur, appended to the builder that
        // AppUtils.setTextAndResetBuilder returns for the discount view and badge text, with the
        // main price at size 12; badge text alone shows just that text, with the main price red;
        // otherwise the discount text, third price and border hide.
        if (
                this.currentProductDetail != null
                        && this.currentProductDetail.badgeBands != null
                        && this.currentProductDetail.badgeBands.Price != null
                        && this.currentProductDetail.badgeBands.Text != null
                        && this.currentProducStock != null
                        && this.currentProducStock.HasStock != null
                        && this.currentProducStock.HasStock
        )
        {
            bottom_sheet_third_priceView.setText(
                    AppUtils.setTextAndResetBuilder(bottom_sheet_discountView, this.currentProductDetail.badgeBands.Text)
                            .append(this.currentProductDetail.badgeBands.Price)
                            .append(" ")
                            .append(this.product.PriceCur)
                            .toString()
            );
            bottom_sheet_third_priceView.setTextSize(14);
            bottom_sheet_priceView.setTextSize(12);
            bottom_sheet_priceView.setTextColor(MainActivity.activity.getResources().getColor(R.color.header_clear_text_color));
            bottom_sheet_third_priceView.setTextColor(MainActivity.activity.getResources().getColor(R.color.price_red_color));
            bottom_sheet_discountView.setVisibility(View.VISIBLE);
            bottom_sheet_third_priceView.setVisibility(View.VISIBLE);
            bottom_sheet_borderV.setVisibility(View.VISIBLE);

        } else if (
                this.currentProductDetail != null
                        && this.currentProductDetail.badgeBands != null
                        && this.currentProductDetail.badgeBands.Text != null
        ) {
            bottom_sheet_discountView.setText(this.currentProductDetail.badgeBands.Text);
            bottom_sheet_third_priceView.setVisibility(View.GONE);
            bottom_sheet_discountView.setVisibility(View.VISIBLE);
            bottom_sheet_borderV.setVisibility(View.VISIBLE);
            bottom_sheet_priceView.setTextSize(14);
            bottom_sheet_priceView.setTextColor(MainActivity.activity.getResources().getColor(R.color.price_red_color));
        } else {
            bottom_sheet_discountView.setVisibility(View.GONE);
            bottom_sheet_third_priceView.setVisibility(View.GONE);
            bottom_sheet_borderV.setVisibility(View.GONE);

        }
        addToCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // -1 means no size is chosen: the warning appears and the listener is skipped;
                // onSizeSelected hides the warning again.
                if (product.colorSizeInfo.selectedSizeIndex == -1) {
                    sizeSelectedWarningTV.setVisibility(View.VISIBLE);
                } else {
                    //addToCartPressed
                    addToCartListener.addToCartPressed();
                    return;

                }
            }
        });
        // Both success buttons dismiss first; this one then hands a new CartFragment to
        // FragmentNavigator, and the list button pops FragmentNavigator's back stack instead.
        addToCartSuccessCartBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                CartFragment cartFragment = new CartFragment();
                FragmentNavigator.instance.replaceFragmentWithAnimation(cartFragment, true, 4);
            }
        });
        addToCartSuccessListBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                FragmentNavigator.instance.popBackStack();
            }
        });


    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating before the checks means every path, early dismisses included, returns this
        // view.
        view = inflater.inflate(R.layout.bottom_sheet, container, false);
        RecyclerView rvSizes = view.findViewById(R.id.rvSizes);

        // Any exception while binding, such as selectedColorIndex outside colorOptions or a null
        // colorOptions, dismisses the sheet and logs the product ID to Crashlytics instead of
        // crashing.
        try {

            if(this.product == null){
                dismiss();
                return view;
            }
            if(this.product.colorSizeInfo == null){
                dismiss();
                return view;
            }
            ColorSizeInfo.ColorOption colorOption = this.product.colorSizeInfo.colorOptions.get(this.product.colorSizeInfo.selectedColorIndex);
            if (!selectedSizeDefault) {
                this.product.colorSizeInfo.selectedSizeOption.isCheck = false;
            } else {
                selectedSizeDefault = true;
                this.product.colorSizeInfo.selectedSizeOption.isCheck = true;

            }

            // A pick sets the parent page's size label, gets the product ID for the current colour
            // and that size, stores the size's index in the selected colour's options, clears the
            // factory's ProductUrl and puts the ID into the factory's product and currentProductID
            // before asking the view model to update.
            rvSizes.setAdapter(new SizeAdapter(colorOption.sizeOptions, new SizeAdapter.SizeSelectListener() {
                @Override
                public void onSizeSelected(ColorSizeInfo.SizeOption sizeOption) {
                    ColorSizeInfo.ColorOption colorOption = product.colorSizeInfo.colorOptions.get(product.colorSizeInfo.selectedColorIndex);
                    productDetailFragment.tv_sizeSelect.setText(sizeOption.sizeName);
                    String productId = product.colorSizeInfo.getProductIDbyColorAndSize(colorOption, sizeOption);
                    product.colorSizeInfo.selectedSizeIndex = product.colorSizeInfo.selectedColorOption.sizeOptions.indexOf(sizeOption);
                    productDetailViewModelFactory.ProductUrl = null;

                    productDetailViewModelFactory.product.ProductID = productId;
                    productDetailViewModelFactory.currentProductID = productId;
                    productDetailViewModel.updateProductDetail(productDetailViewModelFactory);
                    sizeSelectedWarningTV.setVisibility(View.GONE);
                }
            }));
            // FlexboxLayoutManager places the size items in rows from the start edge, wrapping
            // onto new rows when a row is full.
            FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(MainActivity.activity);
            flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
            flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
            rvSizes.setLayoutManager(flexboxLayoutManager);


            // PrepareView must come before successAddToCard, since it assigns the view fields that
            // method hides.
            PrepareView();
            if (addtocartresult) {
                successAddToCard();
            }
        } catch (Exception e) {
            dismiss();
            FirebaseCrashlytics.getInstance().log(AppUtils.newBuilderWith("E/selectedColorIndex: ").append(this.product.ProductID).toString());
        }

        return view;
    }

    /**
     * Every dismissal, whether from dismiss, a swipe or the back key, passes through here.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        isDismissed = true;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    /**
     * The clicked view must be a TextView for the cast to pass; the sheet is then dismissed.
     */
    @Override
    public void onClick(View view) {
        TextView selectedView = (TextView) view;
        dismiss();
    }

    /**
     * Shows the success rows and hides the add button, size list, size label and close button, so
     * the success buttons take over from the add flow.
     */
    public void successAddToCard() {
        bottom_sheet_addToCartSuccesLL.setVisibility(View.VISIBLE);
        addToCart.setVisibility(View.GONE);
        bottom_sheet_add_to_cart_success.setVisibility(View.VISIBLE);
        rvSizes.setVisibility(View.GONE);
        sizeTV.setVisibility(View.GONE);
        bottom_sheet_closeBtn.setVisibility(View.GONE);
    }
}
