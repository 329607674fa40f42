/*
 * Full-screen product image gallery: a ViewPager shows one page per image, and a horizontal
 * thumbnail strip below it is kept in step both ways. Callers set images, zoomImages,
 * selectedPosition and, optionally, productDetailFragment before the view is created, and the
 * pager adapter reads the same lists. Swiping marks the matching thumbnail and stores the position
 * in ProductDetailFragment.currentPosition; tapping a thumbnail moves the pager. On detach,
 * onResume is called on productDetailFragment if it is set.
 */
package com.telnedex.morhipo.fragments.product;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.like.util.AppHelpers;
import com.telnedex.morhipo.R;
import com.telnedex.morhipo.activities.MainActivity;
import com.telnedex.morhipo.adapter.ProductThumbnailAdapter;
import com.telnedex.morhipo.extensions.TouchImageView;
import com.telnedex.morhipo.events.HeaderEvent;
import com.telnedex.morhipo.fragments.base.BaseFragment;
import com.telnedex.morhipo.fragments.main.HeaderFragment;
import com.telnedex.morhipo.models.ProductImage;
import com.telnedex.morhipo.v.productdetail.ProductDetailFragment;
import com.squareup.picasso.Picasso;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

public class ProductImageFragment extends BaseFragment {

    /**
     * Each page reads both lists at the same index, so zoomImages needs at least as many entries
     * as images.
     */
    public ArrayList<ProductImage> images;
    public ArrayList<ProductImage> zoomImages;
    private RecyclerView thumbnailRV;
    private ProductThumbnailAdapter thumbnailAdapter;
    private FrameLayout backButtonContainer;
    public ProductDetailFragment productDetailFragment;
    /**
     * Page shown first and thumbnail marked when the view is created; it only takes effect if set
     * before onCreateView.
     */
    public Integer selectedPosition = 0;

    /**
     * Marks as checked only the thumbnail whose index equals selectedPosition, clears all others,
     * scrolls the strip to the match and redraws the whole strip. Example: with three images and
     * position 1 the flags become false, true, false; an out-of-range position clears every flag
     * and scrolls nowhere. It needs thumbnailRV and thumbnailAdapter from onCreateView.
     */
    private void highlightThumbnail(Integer selectedPosition) {
        for (Integer i = 0; images != null && i < images.size(); i++) {
            // equals compares the values; == on two Integer objects would compare references once
            // values leave the small boxed cache.
            images.get(i).isCheck = i.equals(selectedPosition);
            if (images.get(i).isCheck) {
                thumbnailRV.smoothScrollToPosition(i);
            }
        }
        thumbnailAdapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        EventBus.getDefault().post(new HeaderEvent(HeaderFragment.HeaderMode.HEADER_NONE, ""));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_product_image, container, false);
        thumbnailRV = view.findViewById(R.id.rv_thumbnail);
        backButtonContainer = view.findViewById(R.id.backBtn);
        final ViewPager viewPager = view.findViewById(R.id.view_pager);
        // The adapter gets the fragment's own list references, not copies; the thumbnail adapter
        // gets the same images list, so isCheck flags are shared by all three.
        final ImagePagerAdapter adapter = new ImagePagerAdapter();
        adapter.images = images;
        adapter.zoomImages = zoomImages;
        viewPager.setAdapter(adapter);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                highlightThumbnail(position);

                if (productDetailFragment != null) {
                    // A static field, so the value is shared by every ProductDetailFragment; it is
                    // written only when a detail fragment was supplied.
                    ProductDetailFragment.currentPosition = position;
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        thumbnailAdapter = new ProductThumbnailAdapter(adapter.images, new ProductThumbnailAdapter.OnThumbnailSelectedListener() {
            @Override
            public void onImageSelected(ProductImage productImage) {
                // indexOf relies on ProductImage equality; if no match is found it returns -1,
                // which ViewPager treats as page 0.
                viewPager.setCurrentItem(images.indexOf(productImage));
            }
        });
        // thumbnailAdapter has to exist by now, because a page change here fires onPageSelected,
        // which calls highlightThumbnail. For position 0 ViewPager sees no change and fires
        // nothing, which is why highlightThumbnail is called again just before returning.
        viewPager.setCurrentItem(selectedPosition);
        thumbnailRV.setAdapter(thumbnailAdapter);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        thumbnailRV.setLayoutManager(layoutManager);
        thumbnailRV.setNestedScrollingEnabled(false);

        backButtonContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });

        highlightThumbnail(selectedPosition);
        return view;
    }

    @Override
    public boolean isChildFragment() {
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (productDetailFragment != null) {
            productDetailFragment.onResume();
        }
    }

    /**
     * Legacy Implementation
     **/
    @Override
    public boolean isLegacyBaseFragment() {
        return true;
    }

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_product_image;
    }

    @Override
    public boolean getShowFooter() {
        return false;
    }

    @Override
    public String getTitle() {
        return "";
    }

     /**
      * Builds each page from two stacked image views, a plain main image and a zoomable one. Both
      * start loading at once: the main callback hides the loading GIF, and the zoom callback shows
      * the zoom view and later hides the main one.
      */
     static class ImagePagerAdapter extends PagerAdapter {

        ArrayList<ProductImage> images;
        ArrayList<ProductImage> zoomImages;

        @Override
        public int getCount() {
            return images == null ? 0 : images.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {

            View view = MainActivity.inflater.inflate(R.layout.fragment_image_product, container, false);

            final ImageView mainImageView = view.findViewById(R.id.mainIV4);
            final TouchImageView zoomImageView = view.findViewById(R.id.mainIV5);

            ImageView progressImageView = view.findViewById(R.id.progress);

            // The animated loading GIF plays until MainImageLoadCallback hides it.
            Glide.with(container.getContext())
                    .asGif()
                    .load(R.drawable.loading)
                    .into(progressImageView);

            // For a null or empty path the load is skipped, so the loading GIF stays on that page.
            if (images.get(position).MediaPath != null && images.get(position).MediaPath.length() > 0) {
                Picasso.get()
                        .load(AppHelpers.toValidNetworkUrl(images.get(position).MediaPath))
                        .into(mainImageView, new MainImageLoadCallback(this, position, progressImageView));
            }

            // The zoom load runs on its own; if it fails, only a log line is written and the main
            // image stays shown.
            if (zoomImages.get(position).MediaPath != null && zoomImages.get(position).MediaPath.length() > 0) {
                Picasso.get()
                        .load(AppHelpers.toValidNetworkUrl(zoomImages.get(position).MediaPath))
                        .into(zoomImageView, new ZoomImageLoadCallback(this, zoomImageView, mainImageView, position));
            }

            container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            return view;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
            FirebaseCrashlytics.getInstance().log("A/destroyItem: " + position);
        }

    }

}
