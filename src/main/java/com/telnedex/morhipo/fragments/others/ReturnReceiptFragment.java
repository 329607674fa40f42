/*
 * Shows a return receipt in a WebView, with the footer on the profile tab and the default header.
 * receiptNumber must be set before the view is created, because the page URL is built from it.
 */
package com.telnedex.morhipo.fragments.others;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.telnedex.morhipo.R;
import com.telnedex.morhipo.data.models.FooterSelectedItem;
import com.telnedex.morhipo.events.HeaderEvent;
import com.telnedex.morhipo.fragments.main.HeaderFragment;
import com.telnedex.morhipo.fragments.base.BaseFragment;

import org.greenrobot.eventbus.EventBus;

public class ReturnReceiptFragment extends BaseFragment {
    public String receiptNumber;

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_my_return_checked;
    }

    @Override
    public boolean getShowFooter() {
        return true;
    }

    @Override
    public FooterSelectedItem getSelectedFooterItem() {
        return FooterSelectedItem.PROFILE;
    }

    @Override
    public String getTitle() {
        return "\u0130ade \u00c7ekiniz";
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Posts on the default EventBus so that the header switches to its default mode for this
        // screen.
        EventBus.getDefault().post(new HeaderEvent(HeaderFragment.HeaderMode.HEADER_DEFAULT));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_return_checked, container, false);
        WebView webView = view.findViewById(R.id.webview);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an external browser.
        webView.setWebViewClient(new WebViewClient());
        // For example, receiptNumber "12345" loads base_url followed by
        // "/dekont/12345?platform=mobile".
        webView.loadUrl(getString(R.string.base_url) + "/dekont/" + this.receiptNumber + "?platform=mobile");
        return view;
    }

    @Override
    public boolean isLegacyBaseFragment() {
        return true;
    }
}
