/*
 * Click handler for the header's barcode button: logs a search-bar click event with the barcode
 * label, then passes HeaderFragment the camera permission name and request code 2 to open the
 * barcode scanner.
 */
package com.telnedex.morhipo.fragments.main;

import android.view.View;

import com.telnedex.morhipo.MorhipoApp;
import com.telnedex.morhipo.R;
import com.telnedex.morhipo.analytics.AnalyticsTracker;

class HeaderBarcodeClickListener implements View.OnClickListener {
   final HeaderFragment fragment;

   @Override
   public void onClick(View view) {
      AnalyticsTracker.trackEvent(MorhipoApp.requireInstance().getString(R.string.category_search_bar), MorhipoApp.requireInstance().getString(R.string.action_click), MorhipoApp.requireInstance().getString(R.string.label_barcode));
      HeaderFragment.openBarcodeScannerWithPermission(this.fragment, "android.permission.CAMERA", 2);
   }

   HeaderBarcodeClickListener(HeaderFragment fragment) {
      this.fragment = fragment;
   }
}
