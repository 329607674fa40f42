/*
 * Binds the special content page's WebView to its field by id, throwing if the view is missing or
 * is not a WebView; unbind leaves that field unchanged.
 */
package com.telnedex.morhipo.fragments.others;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnedex.morhipo.R;

public class SpecialContentPageFragment_ViewBinding implements Unbinder {
    public SpecialContentPageFragment_ViewBinding(SpecialContentPageFragment specialContentPageFragment, View view) {
        specialContentPageFragment.wvSpecialContentPage = Utils.castView(Utils.findRequiredView(view, R.id.wv_special_content_page, "field 'wvSpecialContentPage'"), R.id.wv_special_content_page, "field 'wvSpecialContentPage'", WebView.class);
    }

    @Override
    public void unbind() {
    }
}
