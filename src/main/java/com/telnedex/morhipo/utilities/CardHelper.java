/*
 * Binds product, favorite, address and cart-summary data onto Android views for list rows and the
 * cart screen, through static helpers and three RecyclerView holders. Row binders take a holder or
 * row view, load the image URL through Picasso, and set text, colors and visibility from model
 * fields. bindCartSummary fills a collapsible ConstraintLayout from an OrderSummary or from
 * User.current().cart, then parks the panel hidden below its own height; togglePanel later slides
 * it in or out. The static panelExpanded flag is the state those two share: a bind resets it to
 * collapsed, and each finished toggle flips it.
 */
package com.telnedex.morhipo.utilities;

import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.like.LikeButton;
import com.like.util.AppHelpers;
import com.telnedex.morhipo.MorhipoApp;
import com.telnedex.morhipo.R;
import com.telnedex.morhipo.activities.MainActivity;
import com.telnedex.morhipo.models.Address;
import com.telnedex.morhipo.models.FavoriteProduct;
import com.telnedex.morhipo.models.OrderSummary;
import com.telnedex.morhipo.models.Product;
import com.telnedex.morhipo.models.User;
import com.telnedex.morhipo.service.response.GetCartResponse;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

public class CardHelper {

    /**
     * Fills a product tile found by id inside view. The price is set only when showPrice is true
     * and StickerPrice exists; a skipped price leaves whatever text priceTV already held.
     */
    public static void bindProductView(View view, Product product, Boolean showPrice) {
        ImageView productImage = view.findViewById(R.id.productImage);
        TextView brandNameTV = view.findViewById(R.id.brandNameTV);
        TextView priceTV = view.findViewById(R.id.tvPrice);

        // Use the first image with media size 4, if any
        String imgURL = "";
        if (product.Images != null) {
            for (int i = 0; i < product.Images.size(); i++) {
                if (product.Images.get(i).MediaSizeID.intValue() == 4) {
                    imgURL = product.Images.get(i).MediaPath;
                    break;
                }
            }
        }

        if (product.StickerPrice != null && showPrice) {
            priceTV.setText(AppUtils.numberFormat.format(product.StickerPrice) + " " + product.PriceCur);
        }

        // An empty imgURL means no size-4 image was found, so no Picasso load starts and the
        // ImageView keeps its current drawable.
        if (imgURL != null && !imgURL.equals("")) {
            Picasso.get().load(imgURL).into(productImage, null);
        }

        // The tag holds the first image's path whatever its size, which can differ from the size-4
        // URL loaded above. For example, with Images sizes [2, 4], the tag comes from the size-2
        // entry.
        if (productImage != null && product.Images.size() > 0) {
            productImage.setTag(product.Images.get(0).MediaPath);
        }

        // A non-empty campaign theme name replaces the brand in brandNameTV, so a product in a
        // themed campaign shows the theme instead of its brand.
        if (product.CampaignThemeName != null && !product.CampaignThemeName.isEmpty())
            brandNameTV.setText(product.CampaignThemeName);
        else
            brandNameTV.setText(product.Brand);
    }

    /**
     * Binds a favorite item into a ProductViewHolder. The progress bar shows first and is hidden
     * once Picasso reports success or error, or at once when there is no image path.
     */
    public static void bindFavoriteProduct(ProductViewHolder holder, final FavoriteProduct favProduct) {

        holder.progressBar.setVisibility(View.VISIBLE);

        String imgURL = "";
        // The URL is PreMediaPath followed by MediaPath, and both must be non-null. Their joined
        // text must be non-empty, and it passes through AppHelpers.toValidNetworkUrl before
        // loading.
        if (favProduct.PreMediaPath != null && favProduct.MediaPath != null && (favProduct.PreMediaPath + favProduct.MediaPath).length() > 0) {
            imgURL = AppHelpers.toValidNetworkUrl(favProduct.PreMediaPath + favProduct.MediaPath);

            Picasso.get()
                    .load(imgURL)
                    .into(holder.productImage, new Callback() {
                        @Override
                        public void onSuccess() {
                            holder.progressBar.setVisibility(View.GONE);
                        }

                        @Override
                        public void onError(Exception e) {
                            holder.progressBar.setVisibility(View.GONE);
                        }
                    });
        } else {
            // Without an image path the recycled row drops its previous image and spinner.
            Picasso.get().cancelRequest(holder.productImage);
            holder.productImage.setImageDrawable(null);
            holder.progressBar.setVisibility(View.GONE);
        }

        holder.brandNameTV.setText(favProduct.Brand);
        holder.productNameTV.setText(favProduct.ModelName);

        // INVISIBLE keeps the price's space in the row when SalePrice is null or HasStock is
        // false. The old price below uses GONE instead and gives up its space.
        holder.priceTV.setVisibility(favProduct.SalePrice != null && favProduct.HasStock ? View.VISIBLE : View.INVISIBLE);
        // The value is appended raw rather than through AppUtils.numberFormat, and StringBuilder
        // writes a null SalePrice as the text null. The text is set even when the view is hidden.
        holder.priceTV.setText(new StringBuilder().append(favProduct.SalePrice).append(" ").append(favProduct.PriceCur).toString());
        holder.previousPriceTV.setText(new StringBuilder().append(favProduct.RetailPrice).append(" ").append(favProduct.PriceCur).toString());
        // The struck-through retail price appears only when it exists, differs from SalePrice by
        // equals, and HasStock is true. For example, RetailPrice 120 with SalePrice 99 shows both
        // prices, while equal values hide the old one.
        holder.previousPriceTV.setVisibility(favProduct.RetailPrice != null && !favProduct.RetailPrice.equals(favProduct.SalePrice) && favProduct.HasStock ? View.VISIBLE : View.GONE);
        holder.fastCargoIcon.setVisibility(favProduct.IsQuickCargo != null && favProduct.IsQuickCargo ? View.VISIBLE : View.GONE);
        // The percent sign goes before the number, so DiscountRate 20 shows as %20.
        holder.discountAmountTV.setText(new StringBuilder().append("%").append(favProduct.DiscountRate).toString());
        // The discount badge checks IsInStock, a different flag from the HasStock used for the
        // prices above, and it also needs a rate above zero.
        holder.discountAmountTV.setVisibility(favProduct.IsInStock != null && favProduct.IsInStock && favProduct.DiscountRate > 0 ? View.VISIBLE : View.GONE);
        // Favorites always hide the status text here, and INVISIBLE keeps its layout space.
        holder.statusTV.setVisibility(View.INVISIBLE);
    }

    /**
     * Inflates a cart address row through MainActivity.inflater without attaching it to root, so
     * the caller must add the returned view; root only supplies layout parameters.
     */
    public static View createAddressView(Address address, ViewGroup root) {
        View view = MainActivity.inflater.inflate(R.layout.row_cart_address, root, false);
        TextView addressNameTV = view.findViewById(R.id.addressNameTV);
        TextView addressPersonTV = view.findViewById(R.id.addressPersonTV);
        TextView addressDetailTV = view.findViewById(R.id.addressDetailTV);

        //region Apply Fonts
        addressNameTV.setTypeface(AppHelpers.typefaceMedium);
        addressPersonTV.setTypeface(AppHelpers.typefaceItalic);
        addressDetailTV.setTypeface(AppHelpers.typefaceItalic);
        //endregion

        if (address == null) return view;

        // Only a non-null address reaches these setters. For a null address, the row is returned
        // with its fonts applied and its texts left as inflated.
        addressNameTV.setText(address.AddressName);
        StringBuilder builder = new StringBuilder();
        builder.append(address.FirstName).append(" ").append(address.LastName);
        addressPersonTV.setText(builder.toString());

        // Lays out two lines: AddressLine1 and AddressLine2 joined by a space, then CountyName /
        // CityName. StringBuilder writes any null part as the text null.
        addressDetailTV.setText(new StringBuilder().append(address.AddressLine1).append(" ").append(address.AddressLine2).append("\n").append(address.CountyName).append(" / ").append(address.CityName).toString());
        return view;
    }

    /**
     * Records whether the summary panel is open. bindCartSummary resets it to false, and
     * togglePanel flips it only when its animation ends. Because it is static, one value serves
     * every summary panel.
     */
    private static boolean panelExpanded;

    /**
     * Shipping rows come from summary when it is given, otherwise from User.current().cart. The
     * coupon, fee, Hopi and discount rows always come from the cart, and the bonus row comes only
     * from summary. deliveryServicePrice and interestFee each show their row only when non-null.
     */
    public static void bindCartSummary(OrderSummary summary, ConstraintLayout root, String deliveryServicePrice, String interestFee) {
        panelExpanded = false;

        // Making the panel VISIBLE but pushed 4000 pixels down lets it be measured and laid out
        // off screen; a GONE view is not measured, so its height could not be read.
        root.setTranslationY(4000);
        root.setVisibility(View.VISIBLE);
        root.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // At the first draw after layout, the panel moves down by exactly its measured
                // height and is hidden; this is the closed position togglePanel starts from. The
                // listener removes itself so later draws do not undo togglePanel's moves, and
                // returning true lets this frame draw.
                int measuredHeight = root.getMeasuredHeight();
                root.setTranslationY(measuredHeight);
                root.setVisibility(View.GONE);
                root.getViewTreeObserver().removeOnPreDrawListener(this);
                return true;
            }
        });

        TextView txtSubTotal = root.findViewById(R.id.txtSubTotal);
        TextView txtCouponTitle = root.findViewById(R.id.txtCouponTitle);
        TextView txtCoupon = root.findViewById(R.id.txtCoupon);

        TextView txtExtraTitle = root.findViewById(R.id.title_extra_fee);
        TextView txtExtra = root.findViewById(R.id.tv_extra_fee);
        TextView marketPochetteFeeTitle = root.findViewById(R.id.marketPochetteFeeTitle);
        TextView marketPochetteFeeTV = root.findViewById(R.id.marketPochetteFeeTV);
        TextView marketFeeTV = root.findViewById(R.id.marketFeeTV);
        TextView marketFeeTitle = root.findViewById(R.id.marketFeeTitle);
        TextView hepsiExpFeeTV = root.findViewById(R.id.hepsiExpFeeTV);
        TextView hepsiExpTV = root.findViewById(R.id.hepsiExpTV);
        TextView txtBonus = root.findViewById(R.id.bonusSpent);
        TextView txtHopi = root.findViewById(R.id.txtHopiSpent);
        TextView txtDiscount = root.findViewById(R.id.txtDiscount);
        TextView txtShipment = root.findViewById(R.id.txtCargo);
        TextView txtShipmentTitle = root.findViewById(R.id.txtCargoTitle);
        TextView txtOnDeliveryPrice = root.findViewById(R.id.txtOnDeliveryPrice);
        TextView txtInterestFee = root.findViewById(R.id.interestFee);
        TextView giftPackageTitle = root.findViewById(R.id.giftPackageTitle);
        TextView giftPackagePrice = root.findViewById(R.id.giftPackagePrice);

        Group hepsiExpGroup = root.findViewById(R.id.hepsiExpGroup);
        Group interestFeeGroup = root.findViewById(R.id.interestFeeGroup);
        Group onDeliveryPriceGroup = root.findViewById(R.id.onDeliveryPriceGroup);
        Group bonusSpentGroup = root.findViewById(R.id.bonusSpentGroup);
        Group hopiGroup = root.findViewById(R.id.hopiGroup);
        Group extraFeeGroup = root.findViewById(R.id.extraFeeGroup);
        Group marketFeeGroup = root.findViewById(R.id.marketFeeGroup);
        Group marketPochetteFeeGroup = root.findViewById(R.id.marketPochetteFeeGroup);
        Group discountGroup = root.findViewById(R.id.discountGroup);
        Group couponGroup = root.findViewById(R.id.couponGroup);
        Group giftPackageGroup = root.findViewById(R.id.giftPackageGroup);

        int blackColor = ContextCompat.getColor(MorhipoApp.requireInstance().getApplicationContext(), R.color.black);
        int greenColor = ContextCompat.getColor(MorhipoApp.requireInstance().getApplicationContext(), R.color.green);

        // Each optional row is a ConstraintLayout Group, so one setVisibility call shows or hides
        // both its title and its value.
        onDeliveryPriceGroup.setVisibility(deliveryServicePrice != null ? View.VISIBLE : View.GONE);
        txtOnDeliveryPrice.setText(deliveryServicePrice);

        interestFeeGroup.setVisibility(interestFee != null ? View.VISIBLE : View.GONE);
        txtInterestFee.setText(interestFee);

        // Without a summary, the shipping row reads cart.shipment. When that shipment is null, the
        // shipping views keep their previous text and colors.
        if (summary == null) {
            txtSubTotal.setText(AppUtils.numberFormat.format(User.current().cart.priceWithoutShipmentAndCampaign) + " " + User.current().cart.currency);

            if (User.current().cart.shipment != null) {
                String shipmentPrice = AppUtils.numberFormat.format(User.current().cart.shipment.Price) + " " + User.current().cart.currency;
                // Shipping is charged only when the price is above zero and the order is not
                // click-and-collect. Otherwise the row turns green, is titled free cargo, and
                // shows the shipment price with a leading minus sign.
                if (User.current().cart.shipmentPrice > 0 && !User.current().order.isClickAndCollectDelivery) {
                    //cargo price
                    txtShipmentTitle.setTextColor(blackColor);
                    txtShipmentTitle.setText(MorhipoApp.requireInstance().getString(R.string.cargo_price));
                    txtShipmentTitle.setTypeface(AppHelpers.typefaceItalic);
                    txtShipment.setTextColor(blackColor);
                    txtShipment.setText(shipmentPrice);

                } else {
                    //free cargo
                    txtShipmentTitle.setTextColor(greenColor);
                    txtShipmentTitle.setText(MorhipoApp.requireInstance().getString(R.string.free_cargo));
                    txtShipmentTitle.setTypeface(AppHelpers.typefaceMedium);
                    txtShipment.setTextColor(greenColor);
                    txtShipment.setText("-" + shipmentPrice);
                }
            }
        } else {
            // The summary path decides with shippingHandlingPrice, but the free case prints
            // originalShippingHandlingPrice. So a waived fee whose original price is 10 shows a
            // minus sign and the formatted 10 plus the currency, not the zero charged.
            if (summary.shippingHandlingPrice > 0 && !User.current().order.isClickAndCollectDelivery) {
                //cargo price
                txtShipmentTitle.setTextColor(blackColor);
                txtShipmentTitle.setText(MorhipoApp.requireInstance().getString(R.string.cargo_price));
                txtShipmentTitle.setTypeface(AppHelpers.typefaceItalic);

                txtShipment.setTextColor(blackColor);
                txtShipment.setText(new StringBuilder().append(AppUtils.numberFormat.format(summary.shippingHandlingPrice)).append(" ").append(User.current().cart.currency).toString());
            } else {
                //free cargo
                txtShipmentTitle.setTextColor(greenColor);
                txtShipmentTitle.setText(MorhipoApp.requireInstance().getString(R.string.free_cargo));
                txtShipmentTitle.setTypeface(AppHelpers.typefaceMedium);

                txtShipment.setTextColor(greenColor);

                txtShipment.setText(new StringBuilder().append("-").append(AppUtils.numberFormat.format(summary.originalShippingHandlingPrice)).append(" ").append(User.current().cart.currency).toString());
            }
        }

        // The subtotal is set on both paths from the cart's price without shipment and campaign.
        txtSubTotal.setText(AppUtils.numberFormat.format(User.current().cart.priceWithoutShipmentAndCampaign) + " " + User.current().cart.currency);

        if (User.current().cart.giftCardDiscountValue > 0) {
            couponGroup.setVisibility(View.VISIBLE);
            txtCouponTitle.setText(MorhipoApp.requireInstance().getString(R.string.coupon_increase));
            // The coupon amount carries a fixed TL suffix instead of cart.currency.
            txtCoupon.setText("- " + AppUtils.numberFormat.format(User.current().cart.giftCardDiscountValue) + " TL");
        } else {
            couponGroup.setVisibility(View.GONE);
        }

        // These rows are reset to hidden on every bind so coded fees from an earlier cart do not
        // linger. The loop below shows only the fees present now.
        marketFeeGroup.setVisibility(View.GONE);
        marketPochetteFeeGroup.setVisibility(View.GONE);
        hepsiExpGroup.setVisibility(View.GONE);
        giftPackageGroup.setVisibility(View.GONE);
        // The generic row is filled from the first fee, but the loop below hides it again whenever
        // the list is non-empty. On every path this row ends hidden, and only its text changes.
        if(User.current().cart.extraFees != null && User.current().cart.extraFees.size() > 0){
            extraFeeGroup.setVisibility(View.VISIBLE);
            txtExtraTitle.setText(User.current().cart.extraFees.get(0).DisplayName);
            txtExtra.setText(AppUtils.numberFormat.format(User.current().cart.extraFees.get(0).Fee) + " TL");
        }else {
            extraFeeGroup.setVisibility(View.GONE);
        }

        if (User.current().cart.extraFees != null && User.current().cart.extraFees.size() > 0) {
            // Each fee is routed by IntegrationCode to its own row. A repeated code overwrites the
            // earlier fee's text, and an unmatched code is shown in no row.
            for (GetCartResponse.cart.ExtraFees i : User.current().cart.extraFees) {
                extraFeeGroup.setVisibility(View.GONE);
                switch (i.IntegrationCode) {
                    case "PCK_FEE":
                        marketPochetteFeeGroup.setVisibility(View.VISIBLE);
                        marketPochetteFeeTitle.setText(i.DisplayName);
                        marketPochetteFeeTV.setText(AppUtils.numberFormat.format(i.Fee) + " " + User.current().cart.currency);

                        break;
                    case "SRV_FEE":
                        marketFeeGroup.setVisibility(View.VISIBLE);
                        marketFeeTV.setText(AppUtils.numberFormat.format(i.Fee) + " " + User.current().cart.currency);
                        marketFeeTitle.setText(i.DisplayName);

                        break;
                    case "POST_FEE":
                        hepsiExpGroup.setVisibility(View.VISIBLE);
                        hepsiExpFeeTV.setText(AppUtils.numberFormat.format(i.Fee) + " " + User.current().cart.currency);
                        hepsiExpTV.setText(i.DisplayName);

                        break;
                    case "GIFT_FEE":
                        giftPackageGroup.setVisibility(View.VISIBLE);
                        giftPackagePrice.setText(AppUtils.numberFormat.format(i.Fee) + " " + User.current().cart.currency);
                        giftPackageTitle.setText(i.DisplayName);

                        break;
                    default:
                        break;
                }

            }
        } else {
            marketFeeGroup.setVisibility(View.GONE);
            marketPochetteFeeGroup.setVisibility(View.GONE);
            hepsiExpGroup.setVisibility(View.GONE);
            giftPackageGroup.setVisibility(View.GONE);
        }

        // Bonus spending comes only from summary.chipTotal, so the row is hidden when there is no
        // summary.
        if (summary != null && summary.chipTotal > 0) {
            bonusSpentGroup.setVisibility(View.VISIBLE);
            txtBonus.setText("- " + AppUtils.numberFormat.format(summary.chipTotal) + " " + User.current().cart.currency);
        } else {
            bonusSpentGroup.setVisibility(View.GONE);
        }

        // This check must stay after the fee loop. When the remote config hides the market, it
        // hides the market and pochette fee rows even if a PCK_FEE or SRV_FEE made them visible
        // above.
        if (!RemoteConfigManager.INSTANCE.getInitData().isMorhipoMarketVisible()) {
            marketFeeGroup.setVisibility(View.GONE);
            marketPochetteFeeGroup.setVisibility(View.GONE);
        }

        // Hopi points (Paracik) above zero are shown as a negative amount in the cart currency.
        if (User.current().cart.hopiContext != null && User.current().cart.hopiContext.Paracik > 0) {
            hopiGroup.setVisibility(View.VISIBLE);
            txtHopi.setText("- " + AppUtils.numberFormat.format(User.current().cart.hopiContext.Paracik) + " " + User.current().cart.currency);
        } else {
            hopiGroup.setVisibility(View.GONE);
        }

        if (User.current().cart.discountValue > 0) {
            discountGroup.setVisibility(View.VISIBLE);
            txtDiscount.setText("-" + AppUtils.numberFormat.format(User.current().cart.discountValue) + " " + User.current().cart.currency);
        } else {
            discountGroup.setVisibility(View.GONE);
        }

        ImageView ivdeliverypriceInfo = root.findViewById(R.id.iv_deliverypriceInfo);
        // setOnClickListener replaces any listener from an earlier bind, so rebinding does not
        // stack dialogs. The dialog uses MainActivity.activity as its context.
        ivdeliverypriceInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new MaterialAlertDialogBuilder(MainActivity.activity)
                        .setTitle(R.string.delivery_serviceprice_info_header)
                        .setMessage(R.string.delivery_serviceprice_info)
                        .setCancelable(true)
                        .setPositiveButton(R.string.ok, null)
                        .show();
            }
        });
    }

    /**
     * Start action for togglePanel that applies the target visibility on the animation's first
     * frame: true makes the view VISIBLE and false makes it GONE.
     */
    private static class VisibilityRunnable implements Runnable {
        private boolean state;
        private View view;

        VisibilityRunnable(boolean state, View view) {
            this.state = state;
            this.view = view;
        }

        @Override
        public void run() {
            if (state) {
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The arrow turns to -180 or back to 0, and the panel slides to translation 0 or down by its
     * height, both over 200 ms. next comes from panelExpanded, which changes only in the end
     * action, so a second call within those 200 ms computes the same next; for example, two quick
     * taps from collapsed both open.
     */
    public static void togglePanel(ConstraintLayout root, ImageView arrow) {
        final boolean next = !panelExpanded;
        arrow.animate().setDuration(200).rotation(next ? -180 : 0);
        root.animate()
                .setDuration(200)
                .translationY(next ? 0 : root.getHeight())
                .withStartAction(new VisibilityRunnable(next, root))
                .withEndAction(() -> {
                    // When collapsing, the panel is hidden once it reaches its lower position. The
                    // flag is recorded only here, after the motion ends.
                    if (!next) {
                        root.setVisibility(View.GONE);
                    }
                    panelExpanded = next;
                });
    }

    /**
     * Binds a listing card: image from PictureUrl, title from CampaignThemeName before Brand, the
     * formatted discount and sticker prices, and the quick cargo badge.
     */
    public static void bindProductListCard(ProductListCard holder, final Product product) {

        String imgURL = "";

        if (product.PictureUrl != null && product.PictureUrl.length() > 0) {
            imgURL = AppHelpers.toValidNetworkUrl(product.PictureUrl);

            Picasso.get()
                    .load(imgURL)
                    .into(holder.productImage, new Callback() {
                        @Override
                        public void onSuccess() {
                        }

                        @Override
                        public void onError(Exception e) {

                        }
                    });
        }

        // The tag stores PictureUrl as given, not the URL after toValidNetworkUrl. It is written
        // even when PictureUrl is null or empty.
        if (holder.productImage != null) {
            holder.productImage.setTag(product.PictureUrl);
        }

        if (product.CampaignThemeName != null && !product.CampaignThemeName.isEmpty())
            holder.brandNameTV.setText(product.CampaignThemeName);
        else
            holder.brandNameTV.setText(product.Brand);

        holder.productNameTV.setText(product.ModelName);
        holder.priceTV.setText(new StringBuilder().append(product.DiscountPriceFormatted).append(" ").append(product.PriceCur).toString());
        holder.previousPriceTV.setText(new StringBuilder().append(product.StickerPriceFormatted).append(" ").append(product.PriceCur).toString());

        // A null DiscountPrice, or one equal to StickerPrice, counts as not discounted: the price
        // is black and the old price is hidden. Otherwise the price turns red and the
        // struck-through sticker price shows; for example, DiscountPrice 80 with StickerPrice 100
        // shows both.
        if (product.DiscountPrice == null || product.DiscountPrice.equals(product.StickerPrice)) {
            holder.priceTV.setTextColor(ContextCompat.getColor(MorhipoApp.requireInstance().getApplicationContext(), R.color.black));
            holder.previousPriceTV.setVisibility(View.GONE);
        } else {
            holder.priceTV.setTextColor(ContextCompat.getColor(MorhipoApp.requireInstance().getApplicationContext(), R.color.price_red_color));
            holder.previousPriceTV.setVisibility(View.VISIBLE);
        }

        // The quick cargo row ends visible only when some badge Type contains IsQuickCargo while
        // neither butterfly nor starred is visible. This method never changes those two, so their
        // visibility comes from earlier binds or the layout.
        if (product.BadgeFlagList != null && product.BadgeFlagList.size() > 0) {
            for (Product.BadgeFlagList f : product.BadgeFlagList) {
                if (f.Type.contains("IsQuickCargo")) {
                    if (holder.butterfly.getVisibility() == View.VISIBLE || holder.starred.getVisibility() == View.VISIBLE) {
                        holder.llQuickCargo.setVisibility(View.GONE);
                    } else {
                        holder.llQuickCargo.setVisibility(View.VISIBLE);
                        holder.tvQuickCargo.setText(MorhipoApp.requireInstance().getString(R.string.quick_cargo));
                        // Returning stops the loop so a later badge without IsQuickCargo cannot
                        // hide the row again. For example, with Types [X, IsQuickCargo] and both
                        // other badges gone, X hides the row, then IsQuickCargo shows it and
                        // returns.
                        return;
                    }
                } else {
                    holder.llQuickCargo.setVisibility(View.GONE);
                }
            }
        } else {
            holder.llQuickCargo.setVisibility(View.GONE);
        }
    }

    /**
     * Holder for a campaign banner row. It only looks up the image and its progress bar.
     */
    public static class CampaignViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public ImageView campaignImage;
        public ProgressBar progressBar;

        public CampaignViewHolder(View view) {
            super(view);
            this.rootView = view;
            this.campaignImage = view.findViewById(R.id.campaignIV);
            this.progressBar = view.findViewById(R.id.progressBar);
            this.rootView = view;
        }
    }

    /**
     * Holder used by bindFavoriteProduct. The constructor finds each view by id, sets fonts once
     * and strikes through the previous price, so binds only change text and visibility.
     */
    public static class ProductViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public ImageView productImage;
        public TextView brandNameTV;
        public TextView productNameTV;
        public TextView statusTV;
        public ProgressBar progressBar;
        public LikeButton favButton;
        public TextView priceTV;
        public TextView previousPriceTV;
        public TextView discountAmountTV;
        public ImageView fastCargoIcon;

        public ProductViewHolder(View view) {
            super(view);
            this.rootView = view;
            this.productImage = view.findViewById(R.id.productImage);
            this.brandNameTV = view.findViewById(R.id.brandNameTV);
            this.productNameTV = view.findViewById(R.id.productNameTV);
            this.statusTV = view.findViewById(R.id.txtProductStatus);
            this.progressBar = view.findViewById(R.id.progressBar);
            this.favButton = view.findViewById(R.id.iv_fav);
            this.discountAmountTV = view.findViewById(R.id.txtDiscountAmount);
            this.fastCargoIcon = view.findViewById(R.id.ivFastCargo);
            this.previousPriceTV = view.findViewById(R.id.previousPriceTV);
            this.priceTV = view.findViewById(R.id.priceTV);
            this.brandNameTV.setTypeface(AppHelpers.typefaceMedium);
            this.productNameTV.setTypeface(AppHelpers.typefaceItalic);
            this.previousPriceTV.setTypeface(AppHelpers.typefaceLight);
            this.priceTV.setTypeface(AppHelpers.typefaceMedium);
            this.previousPriceTV.setPaintFlags(this.previousPriceTV.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }

    /**
     * Listing card whose annotated fields are filled by ButterKnife.bind in the constructor;
     * bindProductListCard reads them.
     */
    public static class ProductListCard extends RecyclerView.ViewHolder {
        public View rootView;
        @BindView(R.id.productImage)
        public ImageView productImage;

        @BindView(R.id.ll_favorite)
        public LinearLayout ll_favorite;

        @BindView(R.id.text_discount)
        public TextView text_discount;

        @BindView(R.id.text_Price)
        public TextView text_Price;

        @BindView(R.id.image_border_small)
        public View image_border_small;

        @BindView(R.id.image_border_big)
        public View image_border_big;

        @BindView(R.id.brandNameTV)
        public TextView brandNameTV;

        @BindView(R.id.ll_productStatus)
        public LinearLayout ll_productStatus;

        @BindView(R.id.txtProductStatus)
        public TextView txtProductStatus;

        @BindView(R.id.ll_discount)
        public LinearLayout ll_discount;

        @BindView(R.id.iv_fav)
        public LikeButton ivFav;

        @BindView(R.id.productNameTV)
        public TextView productNameTV;

        @BindView(R.id.priceTV)
        public TextView priceTV;

        @BindView(R.id.previousPriceTV)
        public TextView previousPriceTV;

        @BindView(R.id.ll_quick_cargo)
        public LinearLayout llQuickCargo;

        @BindView(R.id.tv_quick_cargo)
        public TextView tvQuickCargo;

        @BindView(R.id.butterfly)
        public LinearLayout butterfly;

        @BindView(R.id.starred)
        public LinearLayout starred;

        @BindView(R.id.ll_different_colors_image)
        public ImageView ll_different_colors_image;

        @BindView(R.id.ll_different_colors_text)
        public TextView ll_different_colors_text;

        public ProductListCard(View view) {
            super(view);
            // Binding must come first, because previousPriceTV stays null until ButterKnife fills
            // it and the strike-through line after it depends on this order.
            ButterKnife.bind(this, view);
            this.rootView = view;
            // ORing keeps the TextView's other paint flags while adding the strike-through.
            this.previousPriceTV.setPaintFlags(this.previousPriceTV.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }
}
