package com.lantefen.bexandroidsdk.core;

import android.content.Context;

import com.lantefen.bexandroidsdk.b.DeviceInfoHelper;
import com.lantefen.bexandroidsdk.b.SessionStore;
import com.lantefen.bexandroidsdk.en.Environment;
import com.lantefen.bexandroidsdk.n.bexdomain.CardsMWInfo;
import com.lantefen.bexandroidsdk.n.bexdomain.DeviceInfo;
import com.lantefen.bexandroidsdk.n.bexdomain.PosResult;
import com.lantefen.bexandroidsdk.n.bexresponses.AccountResponse;

/**
 * The SDK's in-memory state for the running flow: environment, session of the logged-in user, the
 * user's account info and cards, and the result of the payment.
 */
public class SdkCore {

    private static SdkCore instance;

    private Context context;
    private Environment environment;
    private String token;
    private String userId;
    private String csrfToken;
    private boolean loggedIn;
    private CardsMWInfo[] cards;
    private AccountResponse account;
    private boolean addCardOnly;
    private boolean quickPayEnabled;
    private PosResult posResult;
    /**
     * The merchant of the payment token; nothing in the present files sets it.
     */
    private String merchantId;
    /**
     * The user's phone number; nothing in the present files sets it (a password reset sends the
     * phone picked in its list).
     */
    private String msisdn;

    public static SdkCore getInstance() {
        if (instance == null) {
            instance = new SdkCore();
        }
        return instance;
    }

    public void init(Context context) {
        this.context = context;
        SessionStore.init(context);
    }

    /**
     * Drops everything of an earlier flow except the environment, which the starter sets before the
     * first screen opens.
     */
    public void clear() {
        clearSession();
        cards = null;
        account = null;
        addCardOnly = false;
        quickPayEnabled = false;
        posResult = null;
        merchantId = null;
    }

    /**
     * Forgets the logged-in user's session.
     */
    public void clearSession() {
        token = null;
        userId = null;
        csrfToken = null;
        loggedIn = false;
    }

    public Environment getEnvironment() {
        return environment;
    }

    public void setEnvironment(Environment environment) {
        this.environment = environment;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setCsrfToken(String csrfToken) {
        this.csrfToken = csrfToken;
    }

    public void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }

    public CardsMWInfo[] getCards() {
        return cards;
    }

    public void setCards(CardsMWInfo[] cards) {
        this.cards = cards;
    }

    public void setAccount(AccountResponse account) {
        this.account = account;
    }

    public int getCitizenshipMode() {
        return account.getCitizenshipMode();
    }

    public Long getIdentityNo() {
        return account.getIdentityNo();
    }

    public Long getCardNumber() {
        return account.getCardNumber();
    }

    public int getCardFlag() {
        return account.getCardFlag();
    }

    public boolean isAddCardOnly() {
        return addCardOnly;
    }

    public void setAddCardOnly(boolean addCardOnly) {
        this.addCardOnly = addCardOnly;
    }

    public void setQuickPayEnabled(boolean quickPayEnabled) {
        this.quickPayEnabled = quickPayEnabled;
    }

    public PosResult getPosResult() {
        return posResult;
    }

    public void setPosResult(PosResult posResult) {
        this.posResult = posResult;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public String getMsisdn() {
        return msisdn;
    }

    /**
     * The language the user sees the app in, e.g. "tr".
     */
    public String getLocale() {
        return context.getResources().getConfiguration().locale.getLanguage();
    }

    /**
     * The device data sent with the card checks.
     */
    public DeviceInfo getClientInfo() {
        return DeviceInfoHelper.buildDeviceInfo(context);
    }
}
