/*
 * Link click handler on the return success screen. It opens the shipping company's nearest-office
 * URL with an ACTION_VIEW intent started from MainActivity.activity.
 */
package com.telnedex.morhipo.fragments.profile;

import android.content.Intent;
import android.net.Uri;

import com.telnedex.morhipo.activities.MainActivity;

class ShippingOfficeLinkListener implements com.klinker.android.link_builder.Link.OnClickListener {
    final RmaSuccessFragment fragment;

    ShippingOfficeLinkListener(RmaSuccessFragment fragment){
        this.fragment = fragment;
    }



    @Override
    public void onClick(String text) {
        // The field chain assumes easyReturnResponse, its result and its shippingCompany are all
        // set when the link is clicked.
        String nearestOfficeUrl = fragment.easyReturnResponse.result
                .shippingCompany.NearestShippingOfficeUrl;
        // Only a null URL is skipped; any other value is parsed and handed to the system to open.
        if (nearestOfficeUrl != null) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(nearestOfficeUrl));
            MainActivity.activity.startActivity(intent);
        }
    }
}
