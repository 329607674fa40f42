/*
 * Binds HopiLoginFragment's views by id after inflation, casting each one to its field type, and
 * wires two buttons. The download view is both a field and a click target; the continue button is
 * looked up only for its click handler. Both handlers use DebouncingOnClickListener, so rapid
 * repeat taps are dropped. A missing id throws, with the field or method name in the message.
 */
package com.telnedex.morhipo.fragments.hopi;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnedex.morhipo.R;

public class HopiLoginFragment_ViewBinding implements Unbinder {
    public HopiLoginFragment_ViewBinding(final HopiLoginFragment target, View source) {
        target.txtHopiDetailInfo = Utils.castView(Utils.findRequiredView(source, R.id.txtHopiDetailInfo, "field 'txtHopiDetailInfo'"), R.id.txtHopiDetailInfo, "field 'txtHopiDetailInfo'", TextView.class);
        View view;
        // One lookup serves both the btnDownloadHopi field and its onDownloadHopiPressed handler,
        // which is why the message string names both.
        view = Utils.findRequiredView(source, R.id.btnDownloadHopi, "field 'btnDownloadHopi' and method 'onDownloadHopiPressed'");
        target.btnDownloadHopi = Utils.castView(view, R.id.btnDownloadHopi, "field 'btnDownloadHopi'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDownloadHopiPressed();
            }
        });
        target.hopiTokenET = Utils.castView(Utils.findRequiredView(source, R.id.hopiTokenET, "field 'hopiTokenET'"), R.id.hopiTokenET, "field 'hopiTokenET'", EditText.class);
        target.hopiTokenETTitle = Utils.castView(Utils.findRequiredView(source, R.id.hopiTokenETTitle, "field 'hopiTokenETTitle'"), R.id.hopiTokenETTitle, "field 'hopiTokenETTitle'", TextView.class);
        View view1;
        view1 = Utils.findRequiredView(source, R.id.btnContinue, "method 'onContinuePressed'");
        view1.setOnClickListener(new DebouncingOnClickListener() {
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
