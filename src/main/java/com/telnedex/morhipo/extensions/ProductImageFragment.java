/*
 * Shows one image loaded from imageUrl, in a layout picked by the public flags. onCreateView reads
 * those flags, so they must be set before the view is created. A progress bar covers the load and
 * is hidden when Picasso finishes, whether the load succeeded or failed. In order mode the
 * fragment hides the app header through EventBus while it is shown. When it stops, it puts back
 * the default header with the orders-detail title.
 */
package com.telnedex.morhipo.extensions;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;

import com.like.util.AppHelpers;
import com.telnedex.morhipo.MorhipoApp;
import com.telnedex.morhipo.R;
import com.telnedex.morhipo.activities.MainActivity;
import com.telnedex.morhipo.events.HeaderEvent;
import com.telnedex.morhipo.fragments.base.BaseFragment;
import com.telnedex.morhipo.fragments.main.HeaderFragment;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import org.greenrobot.eventbus.EventBus;

public class ProductImageFragment extends BaseFragment {

    public View.OnClickListener imageClickListener;

    public String imageUrl;

    public Boolean zoomable = false;
    public boolean isOrder;


    public ImageView imageView;
    public FrameLayout backgroundLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;
        // isOrder is checked first, so it wins over zoomable. Only the order layout gets the black
        // background.
        if (isOrder) {
            view = inflater.inflate(R.layout.fragment_image_order, container, false);
            imageView = view.findViewById(R.id.iv_order);
            backgroundLayout  = view.findViewById(R.id.imageBackgroundFL);
            backgroundLayout.setBackgroundColor(ContextCompat.getColor(MainActivity.activity, R.color.black));
        } else if (!zoomable) {
            view = inflater.inflate(R.layout.fragment_image_nonzoom, container, false);
            imageView = view.findViewById(R.id.iv_product_nonzoom);
        } else {
            view = inflater.inflate(R.layout.fragment_image, container, false);
            imageView = view.findViewById(R.id.iv_product);
        }

        // Looked up in whichever layout was inflated, so each of the three needs a view with this
        // id for the load callbacks.
        final ProgressBar progressBar = view.findViewById(R.id.progressBar);

        // With a null or empty URL nothing is loaded, and the progress bar and image view stay as
        // the layout sets them.
        if (imageUrl != null && imageUrl.length() > 0) {
            Picasso.get()
                    .load(AppHelpers.toValidNetworkUrl(imageUrl))
                    .into(imageView, new Callback() {
                        @Override
                        public void onSuccess() {
                            progressBar.setVisibility(View.GONE);
                            imageView.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onError(Exception e) {
                            // A failed load also reveals the image view, so the spinner never
                            // stays up after Picasso finishes.
                            progressBar.setVisibility(View.GONE);
                            imageView.setVisibility(View.VISIBLE);
                        }
                    });
        }
        // Only a listener set before onCreateView is attached.
        if (imageClickListener != null) {
            imageView.setOnClickListener(imageClickListener);
        }

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isOrder) {
            EventBus.getDefault().post(new HeaderEvent(HeaderFragment.HeaderMode.HEADER_NONE));
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (isOrder) {
            EventBus.getDefault().post(new HeaderEvent(HeaderFragment.HeaderMode.HEADER_DEFAULT, MorhipoApp.requireInstance().getString(R.string.title_profile_orders_detail)));
        }
    }

    @Override
    public boolean isChildFragment() {
        return true;
    }

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_image_order;
    }

    @Override
    public String getTitle() {
        return "";
    }

    @Override
    public boolean isLegacyBaseFragment() {
        return true;
    }
}
