/*
 * Binds OthersFragment to its layout. The three text views are looked up by id and cast to
 * TextView, and five buttons each get a debouncing click listener that forwards to the matching
 * handler. Every id goes through findRequiredView, so a layout missing any of the eight ids fails
 * when binding rather than on a click.
 */
package com.telnedex.morhipo.fragments.others;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnedex.morhipo.R;

public class OthersFragment_ViewBinding implements Unbinder {
    public OthersFragment_ViewBinding(final OthersFragment target, View source) {
        // The field names differ from the ids; for example, the aboutUsTV view is stored as
        // txtAbout. The description strings name the field for the error message when a lookup
        // fails.
        target.txtAbout = Utils.castView(Utils.findRequiredView(source, R.id.aboutUsTV, "field 'txtAbout'"), R.id.aboutUsTV, "field 'txtAbout'", TextView.class);
        target.txtFaq = Utils.castView(Utils.findRequiredView(source, R.id.faqTV, "field 'txtFaq'"), R.id.faqTV, "field 'txtFaq'", TextView.class);
        target.txtBrands = Utils.castView(Utils.findRequiredView(source, R.id.brandsTV, "field 'txtBrands'"), R.id.brandsTV, "field 'txtBrands'", TextView.class);
        // The buttons are bound for their clicks only and are never stored on the fragment.
        Utils.findRequiredView(source, R.id.btnAbout, "method 'onAboutUsPressed'")
                .setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.onAboutUsPressed();
                    }
                });
        Utils.findRequiredView(source, R.id.btnFaq, "method 'onFaqPressed'")
                .setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.onFaqPressed();
                    }
                });
        Utils.findRequiredView(source, R.id.btnBrands, "method 'onBrandsPressed'")
                .setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.onBrandsPressed();
                    }
                });
        Utils.findRequiredView(source, R.id.btnCall, "method 'onCallButtonPressed'")
                .setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.onCallButtonPressed();
                    }
                });
        Utils.findRequiredView(source, R.id.btnEmail, "method 'onEmailButtonPressed'")
                .setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.onEmailButtonPressed();
                    }
                });
    }

    // The bound views and listeners are left in place.
    @Override
    public void unbind() {
    }
}
