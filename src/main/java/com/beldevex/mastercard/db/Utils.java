/*
 * Keeps the SDK's settings in static fields behind static accessors, so each caller in the process
 * sees the last value set. No field is guarded except the reference counter. Requests read the
 * client id and language when they are built, and take a fresh time and reference number on each
 * call. AesCipher reads the public key. Most Strings start as "" rather than null, so callers can
 * test isEmpty without a null check.
 */
package com.beldevex.mastercard.db;

import android.graphics.drawable.Drawable;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicLong;

/**
 * SDK-wide settings shared by every runner and screen, and the values each request carries
 * (client id, date, reference number, language).
 */
public class Utils {

    /**
     * Pressed by the direct purchase screen before it validates its fields.
     */
    public interface SubmitButtonListener {
        void onClick();
    }

    private static String clientID = "";
    private static String language = "";
    private static String macroMerchantId = "";
    private static String packageId = "";
    private static String fragmentContainerLayoutName = "";
    private static boolean disableFragmentClear = false;
    private static boolean isFragmentPop = false;
    private static String msisdn = "";
    private static int lastPurchaseInstallmentCount = 0;
    private static String lastPurchaseRewardName = "";
    private static String lastPurchaseRewardValue = "";
    private static String amount = "";
    private static String orderNo = "";
    private static String expiryMonth = "";
    private static String expiryYear = "";
    // The numbers this app hands to the SDK are Turkish msisdns, which start with 90.
    private static String countryCode = "90";
    private static String smsNotificationFlag = "N";
    /**
     * Empty means no override; AesCipher.buildKey uses this in place of its modulus only when it
     * is non-empty.
     */
    private static String publicKey = "";
    private static Button submitButton;
    private static SubmitButtonListener submitButtonListener;
    private static String submitButtonName;
    private static CheckBox acceptTermsCheckBox;
    private static TextView acceptTermsLink;
    private static Drawable cameraIcon;
    private static HashMap<String, Object> additionalParameters = new HashMap<String, Object>();
    /**
     * An AtomicLong gives each caller a distinct value even when threads ask at the same moment.
     */
    private static final AtomicLong referenceCounter = new AtomicLong();

    public static void setClientID(String value) { clientID = value; }
    public static String getClientID() { return clientID; }

    public static void setLanguage(String value) { language = value; }
    public static String getLanguage() { return language; }

    public static void setMacroMerchantId(String value) { macroMerchantId = value; }
    public static String getMacroMerchantId() { return macroMerchantId; }

    public static void setPackageId(String value) { packageId = value; }

    public static void setFragmentContainerLayoutName(String value) { fragmentContainerLayoutName = value; }
    public static String getFragmentContainerLayoutName() { return fragmentContainerLayoutName; }

    public static void setDisableFragmentClear(boolean value) { disableFragmentClear = value; }
    public static boolean getDisableFragmentClear() { return disableFragmentClear; }

    public static void setIsFragmentPop(boolean value) { isFragmentPop = value; }
    public static boolean getIsFragmentPop() { return isFragmentPop; }

    public static void setMsisdn(String value) { msisdn = value; }

    public static void setLastPurchaseInstallmentCount(int value) { lastPurchaseInstallmentCount = value; }
    public static int getLastPurchaseInstallmentCount() { return lastPurchaseInstallmentCount; }
    public static String getLastPurchaseRewardName() { return lastPurchaseRewardName; }
    public static String getLastPurchaseRewardValue() { return lastPurchaseRewardValue; }

    public static String getAmount() { return amount; }
    public static String getOrderNo() { return orderNo; }
    public static String getExpiryMonth() { return expiryMonth; }
    public static String getExpiryYear() { return expiryYear; }
    public static String getCountryCode() { return countryCode; }
    public static String getSMSNotificationFlag() { return smsNotificationFlag; }

    /**
     * Null is stored as "", so getPublicKey never returns null and the isEmpty call in
     * AesCipher.buildKey cannot throw.
     */
    public static void setPublicKey(String value) { publicKey = value == null ? "" : value; }
    public static String getPublicKey() { return publicKey; }

    public static Button getSubmitButton() { return submitButton; }
    public static SubmitButtonListener getSubmitButtonListener() { return submitButtonListener; }
    public static String getSubmitButtonName() { return submitButtonName; }
    public static CheckBox getAcceptTermsCheckBox() { return acceptTermsCheckBox; }
    public static TextView getAcceptTermsLink() { return acceptTermsLink; }
    public static Drawable getCameraIcon() { return cameraIcon; }

    /**
     * The extra key/value pairs sent with payment requests. A copy, so a request keeps the values
     * it was built with.
     */
    public static HashMap<String, Object> getAdditionalParameters() {
        // The copy is shallow: the map is new, but its values are the same objects. A mutable
        // value changed later therefore also shows in a copy taken earlier.
        return new HashMap<String, Object>(additionalParameters);
    }

    /**
     * The request time in UTC.
     */
    public static String getCurrentDateTimeAsUtc() {
        // A new formatter on every call, because SimpleDateFormat is not safe to share between
        // threads. The pattern has no zone suffix and no milliseconds, so 14:05:09.750 UTC prints
        // as "T14:05:09".
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date());
    }

    /**
     * A new reference number for every request: the current time in milliseconds followed by a
     * running counter, so two requests in the same millisecond still differ.
     */
    public static String getReferenceNo() {
        // The counter is taken modulo 10000 and padded to four digits. For example, at time
        // 123456789 ms the 10005th call gives 10005 % 10000 = 5, so the result is "1234567890005".
        // Two references in the same millisecond differ only while fewer than 10000 calls separate
        // them.
        return String.valueOf(System.currentTimeMillis()) + String.format(Locale.US, "%04d", referenceCounter.incrementAndGet() % 10000);
    }
}
