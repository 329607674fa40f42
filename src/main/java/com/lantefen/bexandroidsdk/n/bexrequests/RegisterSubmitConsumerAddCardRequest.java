package com.lantefen.bexandroidsdk.n.bexrequests;

/**
 * A registration with card, sent together with the token to submit the consumer.
 */
public class RegisterSubmitConsumerAddCardRequest {

    private RegistrationWithCardRequest registrationRequest;
    private String token;

    public RegisterSubmitConsumerAddCardRequest(RegistrationWithCardRequest registrationRequest, String token) {
        this.registrationRequest = registrationRequest;
        this.token = token;
    }
}
