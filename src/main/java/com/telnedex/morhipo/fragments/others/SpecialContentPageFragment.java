/*
 * Shows a web page whose setup depends on contentType: the type picks the base URL combined with
 * contentUrl, whether the footer is shown and which header mode is posted. The page runs with
 * JavaScript enabled and a JsBridge exposed, and a progress dialog appears when loading starts.
 * contentType, title and contentUrl must be set before the view is created, and scrollPosition
 * carries the scroll offset from onPause into the next view creation.
 */
package com.telnedex.morhipo.fragments.others;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnedex.morhipo.MorhipoApp;
import com.telnedex.morhipo.R;
import com.telnedex.morhipo.data.models.FooterSelectedItem;
import com.telnedex.morhipo.events.HeaderEvent;
import com.telnedex.morhipo.fragments.main.HeaderFragment;
import com.telnedex.morhipo.service.helpers.JsBridge;
import com.telnedex.morhipo.fragments.base.BaseFragment;
import com.telnedex.morhipo.utilities.ProgressDialogs;
import com.telnedex.morhipo.utilities.RemoteConfigManager;

import org.greenrobot.eventbus.EventBus;


public class SpecialContentPageFragment extends BaseFragment {
    /**
     * The values handled below are 0 (nothing loaded), 1, 2, 3, 5 and 6.
     */
    public int contentType;
    public String title;
    public String contentUrl;
    public int scrollPosition;
    private JsBridge jsBridge;
    @BindView(R.id.wv_special_content_page)
    WebView wvSpecialContentPage;

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_special_content_page;
    }

    @Override
    public boolean getShowFooter() {

            // This reduces to contentType != 3, because type 0 already passes the second test, so
            // the footer is hidden only for type 3.
            return contentType == 0 || contentType != 3;

    }

    @Override
    public FooterSelectedItem getSelectedFooterItem() {
        return FooterSelectedItem.SEASON;
    }

    @Override
    public String getTitle() {
        return title==null ? "" : title;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This likewise reduces to contentType == 3, which gets no header; every other type gets
        // the default header.
        if(contentType != 0 && contentType == 3)
            EventBus.getDefault().post(new HeaderEvent(HeaderFragment.HeaderMode.HEADER_NONE));
        else
            EventBus.getDefault().post(new HeaderEvent(HeaderFragment.HeaderMode.HEADER_DEFAULT));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_special_content_page, container, false);

        ButterKnife.bind(this, view);
        jsBridge = new JsBridge();
        String url = contentUrl;
        ProgressDialogs.showProgress();
        wvSpecialContentPage.getSettings().setJavaScriptEnabled(true);
        // Pages can call the bridge through window.mobileInterface. The bridge is added before any
        // loadUrl call, so the first page loaded already sees it.
        wvSpecialContentPage.addJavascriptInterface(jsBridge, "mobileInterface");
        if (this.contentType != 0) {
            if (this.contentType == 1) {
                // Types 1 and 2 append contentUrl unchanged to a base URL from the remote config
                // data, so contentUrl must hold only the trailing part.
                wvSpecialContentPage.loadUrl(RemoteConfigManager.INSTANCE.getInitData().getWebViewUrls().getBaseUrlSpecialContent() + url);
            } else if (this.contentType == 2) {
                wvSpecialContentPage.loadUrl(RemoteConfigManager.INSTANCE.getInitData().getWebViewUrls().getBaseUrlShowcase() + url);
            } else if (this.contentType == 3 && url.equals("-1")) {
                url = MorhipoApp.requireInstance().getString(R.string.base_url) + RemoteConfigManager.INSTANCE.getInitData().getLoyaltyLandingPage() + "?platform=mobile";
                wvSpecialContentPage.loadUrl(url);
            } else if (this.contentType == 5) {
                url = MorhipoApp.requireInstance().getString(R.string.base_url) + "/morpass-profile" + "?platform=mobile";
                wvSpecialContentPage.loadUrl(url);
            } else if (this.contentType == 6) {
                // Type 6 uses contentUrl on its own as the full address.
                wvSpecialContentPage.loadUrl(url);
            }
        }
        // Restores the offset that onPause saved.
        wvSpecialContentPage.setScrollY(scrollPosition);
        wvSpecialContentPage.setWebViewClient(new SpecialContentWebViewClient(this));
        return view;
    }

    @Override
    public void onPause() {
        // The null check covers a pause that happens before the view was bound.
        if (wvSpecialContentPage != null)
            scrollPosition = wvSpecialContentPage.getScrollY();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public boolean isLegacyBaseFragment() {
        return true;
    }
}
