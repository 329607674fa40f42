/*
 * Shows a product listing in a RecyclerView, with an optional merchant-info row and
 * campaign-description row before the products and an optional load-more row after them.
 * getItemCount adds one row for each extra part that is present. getItemViewType uses the position
 * to decide which view goes there: 0 load-more, 1 product card, 2 description, 3 merchant.
 * onBindViewHolder subtracts the same leading offset to find the product. The description and
 * merchant setters do not refresh the list, so they take effect on the next full refresh, such as
 * the notifyDataSetChanged in setProducts; product taps and favourite toggles go through the
 * owning ProductListFragment, the current User and FragmentNavigator.
 */
package com.telnedex.morhipo.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util.AppUtils;

import butterknife.BindView;
import butterknife.ButterKnife;


import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.like.LikeButton;
import com.like.OnLikeListener;
import com.telnedex.morhipo.MorhipoApp;
import com.telnedex.morhipo.R;
import com.telnedex.morhipo.activities.MainActivity;
import com.telnedex.morhipo.analytics.AnalyticsTracker;
import com.telnedex.morhipo.fragments.main.FragmentNavigator;
import com.telnedex.morhipo.fragments.product.ProductListFragment;
import com.telnedex.morhipo.fragments.profile.SigninFragment;
import com.telnedex.morhipo.models.Product;
import com.telnedex.morhipo.models.User;
import com.telnedex.morhipo.service.response.productDetail;
import com.telnedex.morhipo.utilities.CardHelper;
import com.telnedex.morhipo.utilities.ProductSearch;
import com.telnedex.morhipo.utilities.RemoteConfigManager;
import com.telnedex.morhipo.utilities.MivetraTracker;
import com.telnedex.morhipo.v.productdetail.MarketPlaceDialogFragment;
import com.telnedex.morhipo.v.productdetail.ProductDetailFragment;

import java.util.ArrayList;

public class ProductListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Replaced wholesale by setProducts; products fill the adapter positions after the leading
     * rows.
     */
    public ArrayList<Product> products = new ArrayList<>();
    /**
     * Together with headerShown, which is only ever true here, this appends the trailing load-more
     * row.
     */
    public boolean hasHeader = false;
    private Boolean headerShown = true;
    private ProductListFragment listFragment;
    private String campaignDescription;
    /**
     * When non-null, a merchant row takes position 0 and shifts every later row by one.
     */
    private productDetail.ProductMerchantInfo merchantInfo;

    public ProductListAdapter(ProductListFragment listFragment) {
        this.listFragment = listFragment;

    }

    @Override
    public int getItemViewType(int position) {
        // The trailing load-more row takes precedence over every other rule, so with an empty
        // product list it can land at position 0 or 1.
        if (hasHeader && headerShown && position == getItemCount() - 1)
            return 0;
        // A case whose test fails falls through to the next one. With merchant and description
        // present, 0 gives 3, 1 gives 2 and the rest give 1. With only the description, position 0
        // fails cases 0 and 1, matches case 2 and returns 2. Position 2 always ends at default,
        // because case 2 also requires position 0.
        switch (position) {
            case 0:
                if (merchantInfo != null)
                    return 3;
            case 1:
                if (merchantInfo != null && (campaignDescription != null && !campaignDescription.isEmpty()))
                    return 2;
            case 2: {
                if ((merchantInfo == null && position == 0) && (campaignDescription != null && !campaignDescription.isEmpty()))
                    return 2;
            }
            default:
                return 1;
        }
    }

    @Override
    public int getItemCount() {
        if (products == null)
            return 0;

        int headerOffset = 0;
        // hasHeader adds one extra row on every call. getItemViewType shows it last as a
        // load-more row.
        if (hasHeader && headerShown) {
            headerOffset = 1;
        }
        /**
         * ürün kategori açıklaması header olarak eklendiği için listCount i burada dinamik olarak veriyoruz.
         * eğer CampaignDescription dolu geleirse headerdan satır alıcaz..
         */
        if (campaignDescription != null && !campaignDescription.isEmpty())
            headerOffset++;

        if (merchantInfo != null)
            headerOffset++;
        return headerOffset + products.size();
    }

    /**
     * Does not notify the adapter, so the description row appears or disappears only on the next
     * full refresh.
     */
    public void setCampaignDescription(String campaignDescription) {
        this.campaignDescription = campaignDescription;
    }

    /**
     * Does not notify the adapter; the merchant row and the position shift it causes apply from
     * the next full refresh.
     */
    public void setMerchantInfo(productDetail.ProductMerchantInfo merchantInfo) {
        this.merchantInfo = merchantInfo;
    }

    public void setProducts(ArrayList<Product> products) {
        // Null becomes an empty list, so getItemCount and onBindViewHolder can rely on a non-null
        // list.
        if (products == null)
            products = new ArrayList<>();
        this.products = products;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof LoadMoreViewHolder) {
            // nop
            return;
        }

        if (holder instanceof CampaignDescViewHolder) {
            CampaignDescViewHolder campaignDescViewHolder = (CampaignDescViewHolder) holder;

            // The description is checked again at bind time, and when it is empty the inner layout
            // is hidden instead of the row being removed.
            if (campaignDescription != null && !campaignDescription.isEmpty()) {
                campaignDescViewHolder.campaignDescriptionLL.setVisibility(View.VISIBLE);
                campaignDescViewHolder.campaignDescriptionTV.setText(campaignDescription);
            } else {
                campaignDescViewHolder.campaignDescriptionLL.setVisibility(View.GONE);
            }
            return;
        }

        if (holder instanceof MerchantViewHolder) {
            MerchantViewHolder merchantViewHolder = (MerchantViewHolder) holder;
            if (merchantInfo != null) {
                merchantViewHolder.itemView.setVisibility(View.VISIBLE);
                // The listener is attached again on every bind and reads the merchantInfo field
                // when clicked, so it opens the dialog with the value current at that moment.
                merchantViewHolder.merchantInfo.setOnClickListener(v -> {
                    MarketPlaceDialogFragment marketPlaceDialogFragment =
                            new MarketPlaceDialogFragment().newInstance(merchantInfo);
                    marketPlaceDialogFragment.show(MainActivity.activity.getSupportFragmentManager(), "add_photo_dialog_fragment");
                });
            } else {
                merchantViewHolder.itemView.setVisibility(View.GONE);
            }
            return;
        }

        // With an empty product list, any card that is bound is left showing its previous content.
        if (products.size() <= 0)
            return;

        CardHelper.ProductListCard card = (CardHelper.ProductListCard) holder;
        // Same leading-row count as getItemCount, without the trailing load-more row, so position
        // minus this offset indexes products. Example: with description and merchant present,
        // position 2 maps to product 0.
        int headerOffset = 0;

        if (campaignDescription != null && !campaignDescription.isEmpty()) {
            headerOffset++;
        }

        if (merchantInfo != null)
            headerOffset++;

        Product product = this.products.get(position - headerOffset);
        CardHelper.bindProductListCard(card, product);
        // Every badge-related view is reset first because holders are recycled; otherwise a
        // previous product's badges, margins or text size would stay on this card.
        card.text_Price.setVisibility(View.GONE);
        card.text_discount.setVisibility(View.GONE);
        card.image_border_small.setVisibility(View.GONE);
        card.image_border_big.setVisibility(View.INVISIBLE);
        card.starred.setVisibility(View.GONE);
        card.butterfly.setVisibility(View.GONE);
        card.priceTV.setTextSize(14);
        card.ll_different_colors_image.setVisibility(View.GONE);
        card.ll_different_colors_text.setVisibility(View.GONE);
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) card.image_border_big.getLayoutParams();
        marginLayoutParams.setMargins(0, 0, 0, 30);


        // Badge types are compared as the strings 1 to 5. A later badge overwrites the views an
        // earlier one set, and an unknown type changes nothing. Type 4 also writes the badge price
        // with the product's currency into text_Price and shrinks the main price text to 12.
        for (Product.NewBadge newbadge : product.NewBadgeList != null ? product.NewBadgeList : new ArrayList<Product.NewBadge>()) {
            if (product.NewBadgeList != null && product.NewBadgeList.size() > 0) {
                if (newbadge.Type.equals(String.valueOf(1))) {
                    card.starred.setVisibility(View.GONE);
                    card.butterfly.setVisibility(View.VISIBLE);

                } else if (newbadge.Type.equals(String.valueOf(2))) {
                    card.butterfly.setVisibility(View.GONE);
                    card.starred.setVisibility(View.VISIBLE);
                } else if (newbadge.Type.equals(String.valueOf(3))) {
                    card.image_border_small.setVisibility(View.VISIBLE);
                    card.image_border_big.setVisibility(View.INVISIBLE);
                    card.text_discount.setVisibility(View.VISIBLE);
                    card.text_discount.setText(newbadge.Text);
                    marginLayoutParams.setMargins(0, 2, 0, 32);
                    card.priceTV.setTextSize(14);
                } else if (newbadge.Type.equals(String.valueOf(4))) {
                    card.image_border_big.setVisibility(View.VISIBLE);
                    card.text_Price.setVisibility(View.VISIBLE);
                    card.text_discount.setVisibility(View.VISIBLE);
                    card.text_discount.setText(newbadge.Text);
                    AppUtils.appendAndSetText(new StringBuilder().append(newbadge.Price).append(" "), product.PriceCur, card.text_Price);
                    card.priceTV.setTextSize(12);
                    marginLayoutParams.setMargins(0, 2, 0, 35);
                    card.priceTV.setTextColor(MainActivity.activity.getResources().getColor(R.color.header_clear_text_color));
                } else if (newbadge.Type.equals(String.valueOf(5))) {
                    card.text_discount.setVisibility(View.VISIBLE);
                    card.image_border_small.setVisibility(View.VISIBLE);
                    card.text_discount.setText(newbadge.Text);
                    marginLayoutParams.setMargins(0, 2, 0, 32);
                }
            } else {
                card.text_Price.setVisibility(View.GONE);
                card.text_discount.setVisibility(View.GONE);
                card.image_border_small.setVisibility(View.GONE);
                card.image_border_big.setVisibility(View.INVISIBLE);
                card.starred.setVisibility(View.GONE);
                card.butterfly.setVisibility(View.GONE);
                card.priceTV.setTextSize(14);
                marginLayoutParams.setMargins(0, 2, 0, 32);
                card.ll_different_colors_image.setVisibility(View.GONE);
                card.ll_different_colors_text.setVisibility(View.GONE);
            }
        }
        // The status strip is shown only for a badge band whose Type is exactly StockStatus; any
        // other band, or none, hides it.
        if (product.badgeBands != null && product.badgeBands.Type.equals("StockStatus")) {
            card.ll_productStatus.setVisibility(View.VISIBLE);
            card.txtProductStatus.setText(product.badgeBands.Text);
        } else {
            card.ll_productStatus.setVisibility(View.GONE);
        }

        // Colour markers appear only when the product has colours and no badge made the discount
        // text visible. When they do appear, the block below hides the borders, discount text and
        // badge price again and restores the 30 px bottom margin.
        card.ll_different_colors_image.setVisibility(((product.HasColour && product.HasColour)
                && card.text_discount.getVisibility() != View.VISIBLE) ? View.VISIBLE : View.GONE);

        card.ll_different_colors_text.setVisibility(((product.HasColour && product.HasColour)
                && card.text_discount.getVisibility() != View.VISIBLE) ? View.VISIBLE : View.GONE);

        if (card.ll_different_colors_image.getVisibility() == View.VISIBLE) {
            card.image_border_big.setVisibility(View.INVISIBLE);
            card.image_border_small.setVisibility(View.GONE);
            card.text_discount.setVisibility(View.GONE);
            card.text_Price.setVisibility(View.GONE);
            marginLayoutParams.setMargins(0, 0, 0, 30);
        }

        // The favourite button is shown only when remote config enables it. Its liked state is
        // read from the current user's stored favourites on every bind, so a recycled card does
        // not carry over the previous product's state.
        if (RemoteConfigManager.INSTANCE.getInitData().isFavoritesButtonEnabled()) {
            card.ll_favorite.setVisibility(View.VISIBLE);
            card.ivFav.setLiked(User.current().hasInFavorites(product.ProductID));
            card.ivFav.setOnLikeListener(new OnLikeListener() {
                @Override
                public void liked(LikeButton likeButton) {
                    // toggleFavorite chooses between adding and removing from the user's
                    // favourites, so both callbacks call it; only liking is reported as an
                    // add-to-wishlist event.
                    toggleFavorite(product, likeButton);
                    AnalyticsTracker.trackAddToWishlist(product, false);
                    MivetraTracker.trackAddFavorite();
                }

                @Override
                public void unLiked(LikeButton likeButton) {
                    toggleFavorite(product, likeButton);
                    MivetraTracker.trackRemoveFavorite();
                }
            });
        } else
            card.ll_favorite.setVisibility(View.GONE);
        // position is the adapter position captured at bind time and includes any leading
        // description or merchant rows.
        card.rootView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                openProductDetail(product, position);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                                      int viewType) {
        RecyclerView.ViewHolder viewHolder;
        View view;
        // These types match getItemViewType; any other value, including 0, becomes the load-more
        // row. Product cards are inflated with the activity's shared inflater instead of the
        // parent's context.
        if (viewType == 1) {
            view = MainActivity.inflater.inflate(R.layout.new_card_product, parent, false);
            viewHolder = new CardHelper.ProductListCard(view);
        } else if (viewType == 2) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.campaign_description, parent, false);
            viewHolder = new CampaignDescViewHolder(view);
        } else if (viewType == 3) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.merchant_info, parent, false);
            viewHolder = new MerchantViewHolder(view);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_list_loadmore, parent, false);
            viewHolder = new LoadMoreViewHolder(view);
        }
        return viewHolder;
    }

    /**
     * Whether to add or remove is decided from the user's stored favourites, not from the button's
     * state. If the user is not logged in, the sign-in screen opens and the same toggle runs again
     * after a successful sign-in.
     */
    void toggleFavorite(Product product, LikeButton likeButton) {
        // Favourites and analytics are left untouched until sign-in completes.
        if (!User.current().isLoggedIn) {
            SigninFragment fragment = new SigninFragment();
            fragment.signinCompletedListener = new ProductLikeSigninListener(this, product, likeButton);
            FragmentNavigator.instance.replaceFragmentWithAnimation(fragment, true, 1);
            return;
        }

        if (!User.current().hasInFavorites(product.ProductID)) {
            User.current().addToMyFavorites(product);
            AnalyticsTracker.formatEventKey(MorhipoApp.requireInstance().getString(R.string.ct_category_list), MorhipoApp.requireInstance().getString(R.string.ct_action_click), MorhipoApp.requireInstance().getString(R.string.ct_add_favourite));
        } else {
            // The pulse animation runs only when a favourite is removed, and only if a button was
            // passed in.
            if (likeButton != null)
                YoYo.with(Techniques.Pulse)
                        .duration(350)
                        .onEnd(new LikeAnimationCallback(this, likeButton))
                        .playOn(likeButton);

            User.current().removeFromMyFavorites(product.ProductID, null);
            AnalyticsTracker.formatEventKey(MorhipoApp.requireInstance().getString(R.string.ct_category_list), MorhipoApp.requireInstance().getString(R.string.ct_action_click), MorhipoApp.requireInstance().getString(R.string.ct_delete_favourite));
        }
    }

    private void openProductDetail(Product p, int position) {
        // The detail screen receives a new Product that holds only the ID and a few listing
        // fields, not the list's own instance.
        ProductDetailFragment fragment = ProductDetailFragment.newInstance();
        fragment.product = new Product(p.ProductID);
        fragment.product.Brand = p.Brand;
        fragment.product.Name = p.Name;
        fragment.product.productCategory = p.productCategory;
        fragment.product.MerchantCode = p.MerchantCode;
        fragment.product.DiscountPrice = p.DiscountPrice;

        // The selection is reported with the search context held in the static ProductSearch
        // fields.
        AnalyticsTracker.trackSelectItem(p,
                ProductSearch.title,
                String.valueOf(ProductSearch.campaignId),
                ProductSearch.methodName);

        // Exactly one of three contexts sets the campaign flags and enhancedScreenName: department
        // page, search listing (resetRequested) or campaign listing. listingPosition is the
        // adapter position plus one, so when a description row is present the first product
        // reports 2.
        if (listFragment.isDepartmentPage != null && listFragment.isDepartmentPage) {
            fragment.isForCampaign = false;
            if (listFragment.department != null) {
                fragment.isFromListing = true;
                fragment.listingPosition = position + 1;
                if (!TextUtils.isEmpty(listFragment.headerTitle)) {
                    fragment.enhancedScreenName = listFragment.headerTitle;
                } else {
                    // Without a header title, the screen name uses the category ID or the
                    // department ID depending on the new-category-tree flag, e.g. CategoryListing/
                    // followed by the category ID.
                    if (RemoteConfigManager.INSTANCE.getInitData().isNewCategoryTreeEnabled()) {
                        fragment.enhancedScreenName = AppUtils.newBuilderWith("CategoryListing/").append(listFragment.department.CategoryId).toString();
                    } else
                        fragment.enhancedScreenName = AppUtils.newBuilderWith("SeasonCatListing/").append(listFragment.department.DepartmentId).toString();
                }

            }
        } else if (listFragment.resetRequested != null && listFragment.resetRequested) {
            // open productdetail with searchlisting
            if (p.IsPrivate != null && p.IsPrivate && p.PSCampaignID != null) {
                // A private product with a PSCampaignID opens in campaign mode; both branches name
                // the screen SearchListing/ followed by the current search expression.
                fragment.isForCampaign = true;
                fragment.campaignID = p.PSCampaignID;
                fragment.isFromListing = true;
                fragment.listingPosition = position + 1;
                fragment.enhancedScreenName = AppUtils.newBuilderWith("SearchListing/").append(ProductSearch.searchExpression).toString();
            } else {
                fragment.isForCampaign = false;
                fragment.isFromListing = true;
                fragment.listingPosition = position + 1;
                fragment.enhancedScreenName = AppUtils.newBuilderWith("SearchListing/").append(ProductSearch.searchExpression).toString();
            }
        } else {
            // In a campaign listing only a private product turns on campaign mode, but the
            // listing's campaign ID is passed whenever a campaign exists.
            if (p.IsPrivate != null && p.IsPrivate) {
                fragment.isForCampaign = true;
            }
            if (listFragment.campaign != null) {
                fragment.campaignID = listFragment.campaign.CampaignID;
            }

            fragment.isFromListing = true;
            fragment.listingPosition = position + 1;

            // The screen name is PSListing/ with the campaign name and ID, or with the ID alone
            // when the name is null; without a campaign it is not set here.
            if (listFragment.campaign != null) {
                if (listFragment.campaign.CampaignName != null)
                    fragment.enhancedScreenName = AppUtils.newBuilderWith("PSListing/").append(listFragment.campaign.CampaignName).append("/").append(listFragment.campaign.CampaignID).toString();
                else
                    fragment.enhancedScreenName = AppUtils.newBuilderWith("PSListing/").append(listFragment.campaign.CampaignID).toString();
            }
        }

        // A product's own PSCampaignID overrides whatever campaign settings the branches above
        // chose.
        if (p.PSCampaignID != null) {
            fragment.isForCampaign = true;
            fragment.campaignID = p.PSCampaignID;
        }
        FragmentNavigator.instance.replaceFragmentWithAnimation(fragment, true, 4);
    }

    /**
     * Has nothing to bind; the row's layout is all it shows.
     */
    public static class LoadMoreViewHolder extends RecyclerView.ViewHolder {
        public LoadMoreViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * ButterKnife.bind fills these fields in the constructor, which is why they are not private.
     */
    public static class CampaignDescViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.campaignDescriptionTV)
        TextView campaignDescriptionTV;

        @BindView(R.id.campaignDescriptionLL)
        LinearLayout campaignDescriptionLL;

        public CampaignDescViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * merchantInfo is the clickable text view; onBindViewHolder attaches its click listener.
     */
    public static class MerchantViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.merchantInfo)
        TextView merchantInfo;

        public MerchantViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
