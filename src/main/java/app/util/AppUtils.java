/*
 * Static helpers that build display text, apply it to Android views, and wrap small app calls.
 * Most string helpers append parts to a caller's StringBuilder or a new one and return the builder
 * or its text. A builder passed in keeps accumulating across calls unless the caller discards it.
 * Resource helpers look up strings and colors through MorhipoApp.requireInstance(), an activity or
 * a fragment, and apply them to text views, input fields and Material dialog builders. Other
 * helpers do small arithmetic, fill response and bundle objects, log or report text, and load
 * images with Picasso.
 */
package app.util;

import android.animation.FloatEvaluator;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.evmerel.morhipomarketsdk.model.Address;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.play.core.internal.ag;
import com.google.android.play.core.tasks.i;
import com.huawei.hms.support.log.HMSLog;
import com.like.util.AppHelpers;
import com.telnedex.morhipo.MorhipoApp;
import com.telnedex.morhipo.activities.MainActivity;
import com.telnedex.morhipo.analytics.AnalyticsTracker;
import com.telnedex.morhipo.fragments.profile.CommunicationOptionsFragment;
import com.telnedex.morhipo.migration.faq.state.FaqSelection;
import com.telnedex.morhipo.models.User;
import com.telnedex.morhipo.utilities.ProgressDialogs;
import com.beldevex.common.MfsResponse;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import com.klinker.android.link_builder.LinkBuilder;

import kotlin.jvm.internal.Intrinsics;


import java.text.NumberFormat;
import java.util.HashMap;

public class AppUtils {

    /**
     * The passed builder is changed in place, so any text it already holds comes first in the
     * result and stays in the builder afterwards. For example, a builder holding "Qty: " with 3
     * and " pcs" returns "Qty: 3 pcs".
     */
    public static String appendIntAndString(StringBuilder builder, int value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static String appendTwoStrings(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }

    public static String appendThreeStrings(StringBuilder builder, String first, String second, String third) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
        return builder.toString();
    }

    /**
     * Locale and digit rules come from the caller's NumberFormat, and the suffix follows the
     * formatted number.
     */
    public static String appendFormattedNumber(NumberFormat numberFormat, double value, StringBuilder builder, String suffix) {
        builder.append(numberFormat.format(value));
        builder.append(suffix);
        return builder.toString();
    }

    /**
     * The position text describes wherever the parser stands at the moment of the call.
     */
    public static String appendParserPosition(org.xmlpull.v1.XmlPullParser parser, StringBuilder builder, String suffix) {
        builder.append(parser.getPositionDescription());
        builder.append(suffix);
        return builder.toString();
    }

    /**
     * The builder that produced the text is not cleared; only the returned builder starts empty.
     */
    public static StringBuilder setTextAndResetBuilder(TextView textView, String text) {
        textView.setText(text);
        return new StringBuilder();
    }

    public static StringBuilder newBuilderWith(String value) {
        return new StringBuilder().append(value);
    }

    public static StringBuilder buildStringWithInt(String start, int value, String end) {
        return new StringBuilder().append(start).append(value).append(end);
    }

    public static int getTextLength(com.google.android.material.textfield.TextInputEditText editText) {
        return editText.getText().toString().length();
    }

    public static StringBuilder buildMixedString(String start, int value1, String middle, int value2, String end) {
        return new StringBuilder().append(start).append(value1).append(middle).append(value2).append(end);
    }

    public static StringBuilder concatTwoToBuilder(String first, String second) {
        return new StringBuilder().append(first).append(second);
    }

    public static StringBuilder concatThreeToBuilder(String first, String second, String third) {
        return new StringBuilder().append(first).append(second).append(third);
    }

    /**
     * Besides returning an empty raw HashMap, every call shows the progress indicator through
     * ProgressDialogs.showProgress().
     */
    public static HashMap createEmptyMap() {
        ProgressDialogs.showProgress();
        return new HashMap();
    }

    /**
     * The lookup uses the application instance rather than the view's context, and an unknown
     * resId makes getString throw Resources.NotFoundException.
     */
    public static void setTextFromResource(int resId, TextView textView) {
        textView.setText(MorhipoApp.requireInstance().getString(resId));
    }

    public static void setTextColorFromResource(int colorResId, TextView textView) {
        textView.setTextColor(MorhipoApp.requireInstance().getResources().getColor(colorResId));
    }

    /**
     * show() builds and displays the dialog at once, and the dialog it creates is not returned to
     * the caller.
     */
    public static void showPositiveDialog(int buttonResId, com.google.android.material.dialog.MaterialAlertDialogBuilder builder, android.content.DialogInterface.OnClickListener listener) {
        builder.setPositiveButton(MorhipoApp.requireInstance().getString(buttonResId), listener).show();
    }

    public static void setErrorFromResource(int resId, com.google.android.material.textfield.TextInputEditText editText) {
        editText.setError(MorhipoApp.requireInstance().getString(resId));
    }

    public static void setLayoutErrorFromResource(int resId, com.google.android.material.textfield.TextInputLayout layout) {
        layout.setError(MorhipoApp.requireInstance().getString(resId));
    }

    public static void setBoxStrokeColorFromResource(int colorResId, com.google.android.material.textfield.TextInputLayout layout) {
        layout.setBoxStrokeColor(MorhipoApp.requireInstance().getResources().getColor(colorResId));
    }

    /**
     * String.valueOf turns a null text into "null", which counts as 4. So ("abc", 2) gives 5 and
     * (null, 2) gives 6.
     */
    public static int sumLengthAndInt(String text, int value) {
        return String.valueOf(text).length() + value;
    }

    public static void appendResourceString(int resId, StringBuilder builder) {
        builder.append(MorhipoApp.requireInstance().getString(resId));
    }

    public static void bindSingleHandler(TextView textView, com.klinker.android.link_builder.Link handler) {
        LinkBuilder binder = LinkBuilder.on(textView);
        binder.addLink(handler);
        binder.build();
    }

    /**
     * Both links are added before the single build() call, so they are applied to the same text
     * together.
     */
    public static void bindTwoHandlers(TextView textView, com.klinker.android.link_builder.Link handler1, com.klinker.android.link_builder.Link handler2) {
        LinkBuilder binder = LinkBuilder.on(textView);
        binder.addLink(handler1);
        binder.addLink(handler2);
        binder.build();
    }

    /**
     * Appends address text, separator, county, separator2, then city after any existing builder
     * content, and the view shows all of it. Address text "A", county "B", city "C" with ", " and
     * " / " gives "A, B / C".
     */
    public static void setAddressText(Address address, StringBuilder builder, String separator, String separator2, TextView textView) {
        builder.append(address.getAddressText());
        builder.append(separator);
        builder.append(address.getCountyName());
        builder.append(separator2);
        builder.append(address.getCityName());
        textView.setText(builder.toString());
    }

    /**
     * Maps a value from a range starting at offset onto one starting at startOffset. For example,
     * (5, 2, 3, 10) gives (5 − 2) × 3 + 10 = 19.
     */
    public static float scaleAndOffset(float value, float offset, float scale, float startOffset) {
        return (value - offset) * scale + startOffset;
    }

    /**
     * FloatEvaluator returns start + fraction × (end − start), so start 2.0, end 10 and fraction
     * 0.25 give 4.0. A null startValue fails with a NullPointerException.
     */
    public static float evaluateFloat(float endValue, FloatEvaluator evaluator, float fraction, Double startValue) {
        return evaluator.evaluate(fraction, startValue, endValue);
    }

    /**
     * A later call with the same key replaces the stored text.
     */
    public static void putTextInMap(TextInputEditText editText, HashMap map, String key) {
        map.put(key, editText.getText().toString());
    }

    /**
     * The message and args go to logger.d first. The returned i is built with no arguments and is
     * not tied to that call.
     */
    public static i createTask(ag logger, String message, Object[] args) {
        logger.d(message, args);
        return new i<>();
    }

    /**
     * Wrapping the color in a single-color ColorStateList makes the hint use it in every view
     * state.
     */
    public static void setHintColor(MainActivity activity, int hintTextColor, TextInputLayout inputLayout) {
        inputLayout.setDefaultHintTextColor(ColorStateList.valueOf(activity.getResources().getColor(hintTextColor)));
    }

    /**
     * Each call installs a new FaqSelection as the companion instance before reading it back,
     * replacing any selection held by the previous one.
     */
    public static FaqSelection getFaqManager() {
        FaqSelection.Companion.setInstance(new FaqSelection());
        FaqSelection faqSelection = FaqSelection.Companion.getInstance();
        Intrinsics.checkNotNull(faqSelection);
        return faqSelection;
    }

    public static void setErrorTextColor(MainActivity activity, int errorTextColor, TextInputLayout inputLayout) {
        inputLayout.setErrorTextColor(ColorStateList.valueOf(activity.getResources().getColor(errorTextColor)));
    }

    /**
     * The strings only change the caller's builder; the returned user comes from User.current().
     */
    public static User appendAndGetUser(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        return User.current();
    }

    public static Bundle createStringBundle(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }

    public static User appendFormattedAndGetUser(NumberFormat numberFormat, double value, StringBuilder builder, String suffix) {
        builder.append(numberFormat.format(value));
        builder.append(suffix);
        return User.current();
    }

    /**
     * Fragment resources need an attached fragment, so getResources on a detached fragment throws
     * IllegalStateException.
     */
    public static void setTextColorFromFragment(CommunicationOptionsFragment fragment, int colorResId, TextView textView) {
        textView.setTextColor(fragment.getResources().getColor(colorResId));
    }

    public static MfsResponse createMfsResponse(String code, String description, boolean result) {
        MfsResponse response = new MfsResponse();
        response.setResponseCode(code);
        response.setResponseDescription(description);
        response.setResult(result);
        return response;
    }

    /**
     * Overwrites all three fields in place, so anything else holding this response sees the new
     * values.
     */
    public static void fillMfsResponse(MfsResponse response, String code, String description, boolean result) {
        response.setResponseCode(code);
        response.setResponseDescription(description);
        response.setResult(result);
    }

    /**
     * Returns offset minus the product. For example, (2.5, 4, 12) gives 12 − 10 = 2.0, and the
     * result is negative whenever the product exceeds offset.
     */
    public static Double computeRemainder(double value, double multiplier, double offset) {
        return offset - (value * multiplier);
    }

    /**
     * The builder's text serves as a prefix, and a null exception message is appended as "null".
     */
    public static void logHmsError(Exception exception, StringBuilder builder, String tag) {
        builder.append(exception.getMessage());
        HMSLog.e(tag, builder.toString());
    }

    /**
     * capacity only sizes the initial buffer and never limits the output, and a negative capacity
     * throws NegativeArraySizeException.
     */
    public static String buildStringWithCapacity(int capacity, String text, int value) {
        return new StringBuilder(capacity).append(text).append(value).toString();
    }

    public static void showHmsErrorDialog(Exception exception, StringBuilder builder, String title, boolean cancelable) {
        builder.append(exception.getMessage());
        com.huawei.hms.base.ui.a.a(title, builder.toString(), cancelable);
    }

    /**
     * For example, ("Row ", 2, "/", 5) gives "Row 2/5".
     */
    public static String buildFivePartString(int capacity, String first, int value1, String middle, int value2) {
        return new StringBuilder(capacity).append(first).append(value1).append(middle).append(value2).toString();
    }

    public static void logHmsInfo(String prefix, int value, String tag) {
        HMSLog.i(tag, prefix + value);
    }

    public static String buildThreePartString(int capacity, String first, String second) {
        return new StringBuilder(capacity).append(first).append(second).toString();
    }

    /**
     * The URL passes through AppHelpers.toValidNetworkUrl before Picasso loads it asynchronously
     * and reports to the callback's onSuccess or onError.
     */
    public static void loadImageWithPicasso(String url, Picasso builder, ImageView imageView, Callback callback) {
        String validUrl = AppHelpers.toValidNetworkUrl(url);
        builder.load(validUrl).into(imageView, callback);
    }

    public static String buildFourPartString(int capacity, String a, String b, String c) {
        return new StringBuilder(capacity).append(a).append(b).append(c).toString();
    }

    /**
     * The whole builder content is reported, so a reused builder reports accumulated names.
     */
    public static void trackAnalyticsEvent(StringBuilder builder, String screenName) {
        builder.append(screenName);
        AnalyticsTracker.trackScreen(builder.toString());
    }

    /**
     * For example, (1, 2, 3, 4) gives (1 + 2) × 3 + 4 = 13, and int overflow wraps silently.
     */
    public static int computeLinear(int a, int b, int c, int d) {
        return ((a + b) * c) + d;
    }

    public static void appendWithChar(StringBuilder builder, String a, char separator, String b) {
        builder.append(a);
        builder.append(separator);
        builder.append(b);
    }

    /**
     * The view shows the builder's full content, not just the appended value.
     */
    public static void appendAndSetText(StringBuilder builder, String value, TextView textView) {
        builder.append(value);
        textView.setText(builder.toString());
    }

    public static String concatStringInt(String str, int value) {
        return str + value;
    }

    public static void appendFourStrings(StringBuilder builder, String a, String b, String c, String d) {
        builder.append(a);
        builder.append(b);
        builder.append(c);
        builder.append(d);
    }

    public static String concatStringIntString(String str1, int value, String str2) {
        return str1 + value + str2;
    }

    public static MaterialAlertDialogBuilder setMessageFromResource(int resId, MaterialAlertDialogBuilder builder) {
        return builder.setMessage(MorhipoApp.requireInstance().getString(resId));
    }

    /**
     * Concatenation starts from a String and runs left to right, so the ints become text rather
     * than a sum: ("x", 1, "y", 2) gives "x1y2".
     */
    public static String concatStringIntStringInt(String a, int b, String c, int d) {
        return a + b + c + d;
    }

    /**
     * NumberFormat.format(Object) accepts the Float as a Number, but a null Float makes it throw
     * IllegalArgumentException.
     */
    public static void appendFormattedFloat(NumberFormat numberFormat, Float number, StringBuilder builder, String suffix) {
        builder.append(numberFormat.format(number));
        builder.append(suffix);
    }

    public static String concatMixedFive(String a, int b, String c, int d, String e) {
        return a + b + c + d + e;
    }

    /**
     * Appends formatted float, suffix to StringBuilder, sets to TextView
     */
    public static void appendFormattedFloatAndSetText(NumberFormat numberFormat, Float number, StringBuilder builder, String suffix, TextView textView) {
        // Text already in the builder precedes the number in what the view shows.
        builder.append(numberFormat.format(number));
        builder.append(suffix);
        textView.setText(builder.toString());
    }

    public static String concatStringLong(String str, long value) {
        return str + value;
    }

    public static String concatStringUri(String str, Uri uri) {
        return str + uri;
    }

    public static boolean isTextEmpty(com.google.android.material.textfield.TextInputEditText editText) {
        return editText.getText().toString().isEmpty();
    }

    public static String concatStringFragment(String str1, Fragment fragment, String str2) {
        return str1 + fragment + str2;
    }

    public static MaterialAlertDialogBuilder setTitleFromResource(int resId, MaterialAlertDialogBuilder builder) {
        return builder.setTitle(MorhipoApp.requireInstance().getString(resId));
    }

    /**
     * Class.toString adds a "class " or "interface " prefix, so ("t=", String.class) gives
     * "t=class java.lang.String".
     */
    public static String concatStringClass(String str, Class cls) {
        return str + cls;
    }

    public static MaterialAlertDialogBuilder setMessageAndCancelable(int resId, MaterialAlertDialogBuilder builder, boolean cancelable) {
        return builder.setMessage(MorhipoApp.requireInstance().getString(resId)).setCancelable(cancelable);
    }

    public static String concatStringObject(String str, Object obj) {
        return str + obj;
    }

    /**
     * Multiplying before the integer division keeps precision. For example, (7, 3, 2, 1) gives 21
     * / 2 + 1 = 11, and a c of 0 throws ArithmeticException.
     */
    public static int computeRatio(int a, int b, int c, int d) {
        return ((a * b) / c) + d;
    }

    public static String concatTwoStrings(String a, String b) {
        return a + b;
    }

    /**
     * Any null argument appears as the text "null".
     */
    public static String concatThreeStrings(String a, String b, String c) {
        return a + b + c;
    }
}
