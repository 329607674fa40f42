/*
 * Static helpers used across the app: converting dp to pixels, formatting names, numbers, phone
 * numbers and HTML for display, trimming URLs, styling badges, and checking click times. throttle
 * is the one method here that reads or writes a static field (lastClickTime), and
 * getCapitalizedLastName reads the current User.
 */
package com.telnedex.morhipo.utilities;

import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.text.Html;
import android.text.Spanned;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.core.content.ContextCompat;

import com.google.android.material.badge.BadgeDrawable;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.telnedex.morhipo.R;
import com.telnedex.morhipo.models.User;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.regex.Pattern;

@Instrumented
public class AppUtils {

    /**
     * Scales dp by the display density of the context's resources, so 4 dp at density 2.0 gives
     * 8.0 px; styleBadge truncates the float with an int cast.
     */
    public static float dpToPx(Context context, float dp) {
         return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static long lastClickTime;

    public static NumberFormat numberFormat;

    /**
     * Returns an empty string when there is no current user or last name. Otherwise each
     * space-separated word gets an upper-case first letter and a lower-case rest, so "vAN dER"
     * becomes "Van Der"; empty words from repeated inner spaces are kept, which preserves the
     * spacing.
     */
    public static String getCapitalizedLastName() {
        String lastName = "";
        if (User.current()!=null && User.current().lastName !=null) {
            String[] words=User.current().lastName.split(" ");
            for (int i = 0; i<words.length; i++) {
                if (words[i].length() > 0) {
                    words[i] = words[i].substring(0, 1).toUpperCase() + words[i].substring(1).toLowerCase();
                }
                lastName = lastName + words[i];
                if (i!=words.length-1) {
                    lastName = lastName + " ";
                }
            }
        }
        return lastName;
    }

    public static String formatFloat(float number) {
       // A float equal to its long cast has no fraction and prints as an integer: 3.0f gives "3",
       // while 2.5f takes the else branch and gives "2.5".
       if (number == (long) number) {
           return String.format("%d", (long) number);
       } else {
           return String.format("%s", number);
       }
   }

    public static Spanned fromHtmlCompat(String html) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        } else {
            return Html.fromHtml(html);
        }
    }

    /**
     * Extracts the last fragment of url and returns that (without the query)
     * @return the last path segment of the given url
     */
    public static String getLastPathSegment(String url) {

        // Drops the query first so slashes inside it are not read as path separators:
        // "/shop/item-42?ref=home" gives "item-42". Because split discards trailing empty strings,
        // "/shop/item-42/" also gives "item-42".
        String urlWithoutParameters = url.split(Pattern.quote("?"))[0];
        FirebaseCrashlytics.getInstance().log("A/parametersRemovedAddress: " + urlWithoutParameters);
        String[] segments = urlWithoutParameters.split( Pattern.quote( "/" ) );
        String lastToken = segments[segments.length-1];

        FirebaseCrashlytics.getInstance().log("A/lastTokenAfterSlash: " + lastToken);

        return lastToken;

    }

    public static ArrayList<String> toStringList(long[] input) {

        ArrayList<String> output = new ArrayList<>();

        if (input != null && input.length > 0) {
            for (long t : input)
                output.add(String.valueOf(t));
        }

        return output;

    }

    /**
     * Stores the current uptime only when at least 1000 ms have passed since the stored value.
     * With lastClickTime 5000, a call at 5600 leaves it at 5000, and a call at 6000 sets it to
     * 6000.
     */
    public static void throttle() {
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000){
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();
    }

    /**
     * A white background selects the purple colour and top-end placement, otherwise red and
     * bottom-end. The badge stays hidden until something calls setVisible(true).
     */
    public static void styleBadge(Context context, BadgeDrawable badgeDrawable, boolean whiteBackground) {

        badgeDrawable.setBadgeTextColor(ContextCompat.getColor(context, R.color.white));

        int bagdeBackgroundResId;
        if (whiteBackground) {
            bagdeBackgroundResId = R.color.link_purple;
        } else {
            bagdeBackgroundResId = R.color.price_red_color;
        }

        badgeDrawable.setBackgroundColor(ContextCompat.getColor(context, bagdeBackgroundResId));
        badgeDrawable.setMaxCharacterCount(2);

        badgeDrawable.setBadgeGravity(whiteBackground ? Gravity.END | Gravity.TOP : Gravity.END | Gravity.BOTTOM);
        badgeDrawable.setVerticalOffset((int) dpToPx(context, 4));

        badgeDrawable.setVisible(false);

    }

    /**
     * Null or empty input gives an empty string. Otherwise "0 (532) 111_22" loses its parentheses,
     * spaces and underscores to become "053211122", and then one leading zero, giving "53211122".
     */
    public static String normalizePhone(String phoneNumber) {

        if (phoneNumber == null || phoneNumber.length() == 0)
            return "";

        String phone = phoneNumber.replace("(", "").replace(")", "").replaceAll(" ", "").replaceAll("_","");

        if (phone.length() > 0 && phone.charAt(0) == '0')
            phone = phone.substring(1);

        return phone;

    }

    public static CharSequence trimTrailingWhitespace(CharSequence source) {

        if(source == null)
            return "";

        // The loop stops at -1 or on a non-whitespace character, so "ab \n" yields "ab" and an
        // all-whitespace input yields an empty sequence.
        int i = source.length();

        // loop back to the first non-whitespace character
        while(--i >= 0 && Character.isWhitespace(source.charAt(i))) {
        }

        return source.subSequence(0, i+1);

    }
}
