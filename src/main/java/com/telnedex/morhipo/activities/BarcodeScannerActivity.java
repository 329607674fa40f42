/*
 * Shows a full-screen camera barcode scanner and looks up the scanned code as a product through
 * the short API. The scanner view is registered as the result target and the camera is started in
 * onResume, then stopped in onPause, so the camera runs only while the activity is in the
 * foreground. A decoded code goes from handleResult to getProductByBarcode. A successful lookup
 * closes this activity and opens the product detail through DeepLinkHandler. A failed one replaces
 * the scanner with an empty-state layout that offers a retry or a close.
 */
package com.telnedex.morhipo.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.google.zxing.Result;
import com.telnedex.morhipo.R;
import com.telnedex.morhipo.extensions.EmptyStateView;
import com.telnedex.morhipo.models.Product;
import com.telnedex.morhipo.service.ApiClient;
import com.telnedex.morhipo.service.helpers.BaseCallback;
import com.telnedex.morhipo.service.response.BarcodeResponse;
import com.telnedex.morhipo.utilities.DeepLinkHandler;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

public class BarcodeScannerActivity extends Activity implements ZXingScannerView.ResultHandler {
    /**
     * Created in onCreate and set as the whole content view; onResume and onPause both rely on it
     * already existing.
     */
    private ZXingScannerView presenter;
    /**
     * Filled only after the empty-state layout is inflated; it stays null while the scanner is on
     * screen.
     */
    FrameLayout closeButton;


    @Override
    protected void onCreate(Bundle state) {
        super.onCreate(state);
        presenter = new ZXingScannerView(this);
        setContentView(presenter);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Register this activity for scan results, then start scanning
        presenter.setResultHandler(this);
        presenter.startCamera();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.stopCamera();
    }


    EmptyStateView emptyStateView;

    @Override
    public void handleResult(Result rawResult) {
        // The decoded text is sent unchanged as the lookup key.
        final String barcode = rawResult.getText();

        ApiClient.getInstance().shortApi.getProductByBarcode(barcode).enqueue(new BaseCallback<BarcodeResponse>() {
            @Override
            public void onSuccess(BarcodeResponse data) {
                handleBarcodeResponse(data);

            }

            public void handleBarcodeResponse(BarcodeResponse response) {
                // A successful response without a Result is dropped silently; an unsuccessful one
                // shows the empty state below.
                if (response == null || (response.Success && response.Result == null)) return;
                if (!response.Success){
                    // Swaps the scanner for the empty-state layout; both views below are looked up
                    // only after this, because they belong to that layout.
                    setContentView(R.layout.fragment_barcode_empty_state);
                    closeButton= (FrameLayout) findViewById(R.id.closeButton);
                    emptyStateView = (EmptyStateView) findViewById(R.id.empty_barcode);
                    emptyStateView.setVisibility(View.VISIBLE);
                    emptyStateView.setOnButtonClickListener(new EmptyStateView.ButtonClickListener() {
                        @Override
                        public void onButtonClicked() {
                            // Retry finishes this instance and starts a fresh one, so the scanner
                            // comes back with a new view instead of reusing the empty-state
                            // screen.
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
                    // The product page is shown by the main activity, not inside this
                    // activity, so the scanner is closed first.
                    finish();
                    // ProductID is turned into its decimal string, because Product is built from a
                    // String id.
                    Product product = new Product(String.valueOf(response.Result.ProductID));
                    // A CampaignID of 0 means no campaign and leaves the product's PSCampaignID
                    // untouched.
                    if (response.Result.CampaignID != 0) {
                        product.PSCampaignID = response.Result.CampaignID;
                    }
                    DeepLinkHandler.instance.openProductDetail(product);

                }
            }
        });


    }
}
