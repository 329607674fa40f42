/*
 * Binds the about-us text view to the fragment's field, and findRequiredView fails if the id is
 * missing.
 */
package com.telnedex.morhipo.fragments.others;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnedex.morhipo.R;

public class AboutUsFragment_ViewBinding implements Unbinder {
    public AboutUsFragment_ViewBinding(AboutUsFragment target, View source) {
        target.aboutUsTV = Utils.castView(Utils.findRequiredView(source, R.id.aboutUsTV, "field 'aboutUsTV'"), R.id.aboutUsTV, "field 'aboutUsTV'", TextView.class);
    }

    /**
     * Does nothing, so the reference stays set after unbinding.
     */
    @Override
    public void unbind() {
    }
}
