package com.telnedex.morhipo.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.google.zxing.Result;
import com.telnedex.morhipo.R;
import com.telnedex.morhipo.extensions.EmptyStateAction;
import com.telnedex.morhipo.extensions.EmptyStateView;
import com.telnedex.morhipo.fragments.main.FilterController;
import com.telnedex.morhipo.fragments.main.TransitionType;
import com.telnedex.morhipo.fragments.product.ProductDetailFragment;
import com.telnedex.morhipo.models.Product;
import com.telnedex.morhipo.service.ApiClient;
import com.telnedex.morhipo.service.helpers.ResponseCallback;
import com.telnedex.morhipo.service.response.BarcodeResponse;

import me.a.a.b.a_2;
import me.a.a.b.b_2;

/**
 * Scan results come back through the a(Result) callback below, and each one starts a server lookup
 * by barcode.
 */
public class BarcodeScannerActivity extends Activity implements b_2 {
    private a_2 presenter;
    FrameLayout closeButton;


    @Override
    protected void onCreate(Bundle state) {
        super.onCreate(state);
        presenter = new a_2(this);
        setContentView(presenter);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Register this activity for scan results, then start scanning
        presenter.a(this);
        presenter.a();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.b();
    }


    EmptyStateView emptyStateView;

    @Override
    public void a(Result rawResult) {
        final String barcode = rawResult.getText();

        ApiClient.getInstance().service.getProductByBarcode(barcode).enqueue(new ResponseCallback() {
            @Override
            public void onSuccess(Object data) {
                handleBarcodeResponse((BarcodeResponse) data);

            }

            public void handleBarcodeResponse(BarcodeResponse response) {
                // A response without a Result is dropped silently, even when Success is false, so
                // no empty state is shown in that case.
                if (response == null || response.Result == null) return;
                if (!response.Success){
                    // Replacing the content view removes the scanner view set in onCreate; the
                    // findViewById calls must come after this so they resolve against the
                    // empty-state layout.
                    setContentView(R.layout.fragment_barcode_empty_state);
                    closeButton= (FrameLayout) findViewById(R.id.closeButton);
                    emptyStateView = (EmptyStateView) findViewById(R.id.empty_barcode);
                    emptyStateView.setVisibility(View.VISIBLE);
                    emptyStateView.setAction(new EmptyStateAction() {
                        @Override
                        public void onAction() {
                            // Retry finishes this instance and opens a fresh one, so scanning
                            // restarts from onCreate.
                            finish();
                            Intent i = new Intent(BarcodeScannerActivity.this, BarcodeScannerActivity.class);
                            startActivity(i);
                        }
                    });
                    closeButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                         finish();
                        }
                    });

                }else {
                    // The product page is shown through FilterController, not inside this
                    // activity, so the scanner is closed first.
                    finish();
                    ProductDetailFragment fragment = new ProductDetailFragment();
                    fragment.product = new Product(response.Result.ProductID);
                    if (response.Result.CampaignID != null) {
                        fragment.isCampaign = true;
                        // CampaignID arrives as a string: "42" becomes campaignId 42.
                        fragment.campaignId = Integer.parseInt(response.Result.CampaignID);
                    } else fragment.isCampaign = false;
                    FilterController.instance.showFragment(fragment, true, TransitionType.DEFAULT);

                }
            }
        });


    }
}
