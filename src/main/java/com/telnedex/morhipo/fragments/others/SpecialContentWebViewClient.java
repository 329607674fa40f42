/*
 * WebView client for a special-content page. It closes the progress dialog when a page finishes
 * and routes link loads. Links containing the membership marker go to sign-in or the loyalty
 * profile. Store links open in an external viewer. Every other URL is reloaded in the same
 * WebView, with a mobile platform parameter unless the fragment's content type is 6.
 */
package com.telnedex.morhipo.fragments.others;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.telnedex.morhipo.fragments.main.FragmentNavigator;
import com.telnedex.morhipo.fragments.profile.SigninFragment;
import com.telnedex.morhipo.models.User;
import com.telnedex.morhipo.utilities.DeepLinkHandler;
import com.telnedex.morhipo.utilities.ProgressDialogs;

class SpecialContentWebViewClient extends WebViewClient {

    final SpecialContentPageFragment fragment;
    SpecialContentWebViewClient(SpecialContentPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        ProgressDialogs.dismissProgress();
        super.onPageFinished(view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // These links are handled natively and never loaded in the WebView, so true is returned.
        if (url.contains("morpass-uyelik")) {
            // A logged-out user sees sign-in first; the listener opens the loyalty profile only
            // after sign-in completes.
            if (!User.current().isLoggedIn) {
                SigninFragment signinFragment = new SigninFragment();
                signinFragment.signinCompletedListener = new SigninFragment.SigninCompletedListener() {
                    @Override
                    public void onSigninCompleted() {
                        DeepLinkHandler.instance.openLoyaltyProfileIfLoggedIn();
                    }
                };
                FragmentNavigator.instance.replaceFragmentWithAnimation(signinFragment, false, 1);
            } else {
                DeepLinkHandler.instance.openLoyaltyProfileIfLoggedIn();
            }

            return true;
        } else if (url.contains("play.google")) {
            // If no activity can handle the view intent, the URL is loaded in the WebView instead
            // and false is returned.
            try {
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse(url));
                fragment.getActivity().startActivity(intent);
                return true;
            } catch (ActivityNotFoundException e) {
                view.loadUrl(url);
                return false;
            }
        } else {
            // The separator depends on whether a query already exists: a path /page becomes
            // /page?platform=mobile, and /page?a=1 becomes /page?a=1&platform=mobile. Content type
            // 6 keeps the URL unchanged.
            String mobileUrl = url + (fragment.contentType == 6 ? "" : (url.contains("?") ? "&" : "?") + "platform=mobile");
            view.loadUrl(mobileUrl);
            return true;
        }
    }
}
