package com.like.util;

import android.graphics.Typeface;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.squareup.picasso.Picasso;
import com.telnedex.morhipo.MorhipoApp;
import com.telnedex.morhipo.R;
import com.telnedex.morhipo.utilities.AppUtils;

/**
 * App-wide view helpers: the shared typefaces, image URLs, prices and phone numbers.
 */
public final class AppHelpers {

    // Loaded once, when the class is first used; the app has no light or italic weight, so those
    // use the regular one. typefaceMedium is the bold weight (TextView_OpenSansBold and the bold
    // links use it), _typefaceMedium the semi bold one.
    public static final Typeface typefaceLight = font(R.font.open_sans_regular);
    public static final Typeface typefaceBold = font(R.font.open_sans_bold);
    public static final Typeface typefaceMedium = font(R.font.open_sans_bold);
    public static final Typeface _typefaceMedium = font(R.font.open_sans_semi_bold);
    public static final Typeface typefaceItalic = font(R.font.open_sans_regular);

    private static Typeface font(int fontRes) {
        return ResourcesCompat.getFont(MorhipoApp.requireInstance(), fontRes);
    }

    /**
     * A protocol-relative "//host/path" gets "https:", a URL without a scheme gets "https://";
     * null, empty and http(s) URLs are returned as they are.
     */
    public static String toValidNetworkUrl(String url) {
        if (url == null || url.isEmpty() || url.startsWith("http://") || url.startsWith("https://")) {
            return url;
        }
        if (url.startsWith("//")) {
            return "https:" + url;
        }
        return "https://" + url;
    }

    public static void loadImage(ImageView imageView, String url) {
        Picasso.get().load(toValidNetworkUrl(url)).into(imageView);
    }

    public static void setCurrencyText(TextView textView, double price) {
        textView.setText(AppUtils.numberFormat.format(price) + " TL");
    }

    public static void setTextSafely(TextView textView, int value) {
        textView.setText(String.valueOf(value));
    }

    /**
     * Shows a number in the PhoneNumberWatcher format with the middle digits hidden, e.g.
     * "5321234567" becomes "0 (532) *****67". A number that is not ten digits once normalised is
     * returned normalised, unmasked.
     */
    public static String maskPhoneNumber(String phoneNumber) {
        String phone = AppUtils.normalizePhone(phoneNumber);
        if (phone.length() != 10) {
            return phone;
        }
        return "0 (" + phone.substring(0, 3) + ") *****" + phone.substring(8);
    }

    /**
     * True when the (normalised) number still holds the stars maskPhoneNumber put in.
     */
    public static boolean isPhoneNumberMasked(String phone) {
        return phone.indexOf('*') >= 0;
    }
}
