/*
 * Link click handler that opens a browser page for a RegisterFragment. It builds the address from
 * the R.string.base_url resource plus a fixed path and starts an ACTION_VIEW intent from the
 * fragment.
 */
package com.telnedex.morhipo.fragments.profile;

import android.content.Intent;
import android.net.Uri;

import java.util.Objects;

import com.klinker.android.link_builder.Link;
import com.telnedex.morhipo.R;

class RegisterPrivacyClickListener implements Link.OnClickListener {

    final RegisterFragment fragment;

    RegisterPrivacyClickListener(RegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(String str) {
        /**
         * prepare uri
         */
        RegisterFragment thisRef = fragment;
        // The fragment supplies both the string resource and startActivity, so it must be non-null
        // and attached.
        Objects.requireNonNull(thisRef);
        // The fixed path is appended as is, so base_url must not end with a slash or the address
        // gets a double slash.
        Uri url = Uri.parse(thisRef.getString(R.string.base_url) + "/aydinlatma-metni");

        /**
         * open browser for uri
         */
        thisRef.startActivity(new Intent(Intent.ACTION_VIEW, url));
    }
}
