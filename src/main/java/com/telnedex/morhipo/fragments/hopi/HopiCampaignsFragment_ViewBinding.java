/*
 * Connects HopiCampaignsFragment to its inflated layout. The constructor finds each bound view by
 * id in the source view, casts it to the field's type and assigns it to the target's
 * package-private field, then wires the continue button to onContinuePressed. It has to run after
 * inflation and before the fragment uses any of these fields; ButterKnife.bind in onCreateView
 * arranges that. A missing id or a wrong view type makes the lookup throw, with the field named in
 * the message.
 */
package com.telnedex.morhipo.fragments.hopi;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnedex.morhipo.R;

public class HopiCampaignsFragment_ViewBinding implements Unbinder {
    /**
     * Each descriptive string argument is used only to name the field or method in a failure
     * message.
     */
    public HopiCampaignsFragment_ViewBinding(final HopiCampaignsFragment target, View source) {
        target.hopiCampaignsContainer = Utils.castView(Utils.findRequiredView(source, R.id.hopiCampaignsContainer, "field 'hopiCampaignsContainer'"), R.id.hopiCampaignsContainer, "field 'hopiCampaignsContainer'", LinearLayout.class);
        target.paracikLL = Utils.castView(Utils.findRequiredView(source, R.id.paracikLL, "field 'paracikLL'"), R.id.paracikLL, "field 'paracikLL'", LinearLayout.class);
        target.txtRemainingParacik = Utils.castView(Utils.findRequiredView(source, R.id.txtRemainingParacik, "field 'txtRemainingParacik'"), R.id.txtRemainingParacik, "field 'txtRemainingParacik'", TextView.class);
        target.etParacikAmount = Utils.castView(Utils.findRequiredView(source, R.id.etParacikAmount, "field 'etParacikAmount'"), R.id.etParacikAmount, "field 'etParacikAmount'", EditText.class);
        target.txtComputedTL = Utils.castView(Utils.findRequiredView(source, R.id.txtComputedTL, "field 'txtComputedTL'"), R.id.txtComputedTL, "field 'txtComputedTL'", TextView.class);
        target.txtHopiLoginTitle = Utils.castView(Utils.findRequiredView(source, R.id.txtHopiLoginTitle, "field 'txtHopiLoginTitle'"), R.id.txtHopiLoginTitle, "field 'txtHopiLoginTitle'", TextView.class);
        target.mainSV = Utils.castView(Utils.findRequiredView(source, R.id.mainSV, "field 'mainSV'"), R.id.mainSV, "field 'mainSV'", ScrollView.class);
        target.tv_hopi_money = Utils.castView(Utils.findRequiredView(source, R.id.tv_hopi_money, "field 'tv_hopi_money'"), R.id.tv_hopi_money, "field 'tv_hopi_money'", TextView.class);
        target.tv_morhipo_money = Utils.castView(Utils.findRequiredView(source, R.id.tv_morhipo_money, "field 'tv_morhipo_money'"), R.id.tv_morhipo_money, "field 'tv_morhipo_money'", TextView.class);
        target.tv_total_cart_price = Utils.castView(Utils.findRequiredView(source, R.id.tv_total_cart_price, "field 'tv_total_cart_price'"), R.id.tv_total_cart_price, "field 'tv_total_cart_price'", TextView.class);
        target.tv_use_paracik = Utils.castView(Utils.findRequiredView(source, R.id.tv_use_paracik, "field 'tv_use_paracik'"), R.id.tv_use_paracik, "field 'tv_use_paracik'", TextView.class);
        target.ll_use_paracik = Utils.castView(Utils.findRequiredView(source, R.id.ll_use_paracik, "field 'll_use_paracik'"), R.id.ll_use_paracik, "field 'll_use_paracik'", LinearLayout.class);
        View view;
        // The continue button has no field, so its view is looked up only to attach the click
        // handler.
        view = Utils.findRequiredView(source, R.id.btnContinue, "method 'onContinuePressed'");
        // DebouncingOnClickListener ignores clicks that come in quick succession, so a double tap
        // does not post the campaign choice twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onContinuePressed();
            }
        });
    }

    @Override
    public void unbind() {
    }
}
