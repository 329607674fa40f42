/*
 * A mutable holder filled through setters. Only the e-mail, the password and the card request can
 * be read back, and Rg reads the first two to hand the new credentials back to the login screen.
 */
package com.lantefen.bexandroidsdk.n.bexrequests;

import java.io.Serializable;

/**
 * A new user's registration together with the first card; the registration screens fill it and
 * the OTP screens resend it.
 */
public class RegistrationWithCardRequest implements Serializable {

    private String email;
    private String msisdn;
    private String password;
    private String flow;
    private String channel;
    private String welcomeMessage;
    /**
     * Both primitive flags stay false until their setters run.
     */
    private boolean acceptTerms;
    private boolean sendCampaignMail;
    /**
     * Java serialization of this object also writes this field, so CardAddRequest must itself be
     * Serializable, or writing fails with NotSerializableException.
     */
    private CardAddRequest addCardRequest;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setFlow(String flow) {
        this.flow = flow;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setWelcomeMessage(String welcomeMessage) {
        this.welcomeMessage = welcomeMessage;
    }

    public void setAcceptTerms(boolean acceptTerms) {
        this.acceptTerms = acceptTerms;
    }

    public void setSendCampaignMail(boolean sendCampaignMail) {
        this.sendCampaignMail = sendCampaignMail;
    }

    public CardAddRequest getAddCardRequest() {
        return addCardRequest;
    }

    public void setAddCardRequest(CardAddRequest addCardRequest) {
        this.addCardRequest = addCardRequest;
    }
}
