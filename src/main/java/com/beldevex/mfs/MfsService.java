/*
 * Sends payment, card and user-account calls to a remote service as JSON over HTTP POST, and turns
 * each reply or failure into an MfsResponse. Each public call builds a request object from its
 * arguments plus values fetched from Utils at call time. It serializes that object with the shared
 * Gson instance, posts it through the injected HttpTransport to baseUrl joined by "/" and an
 * endpoint name, and hands the raw reply text to that request object's own parse method. Several
 * calls first replace a sensitive argument with the Base64 text of its AesCipher encryption.
 * Inside each try block, failures become an MfsResponse with result false instead of escaping as
 * exceptions: HTTP status errors, timeouts, other I/O errors and any remaining exception each get
 * a fixed code.
 */
package com.beldevex.mfs;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.beldevex.http.HttpTransport;
import com.beldevex.common.MfsResponse;
import com.beldevex.mastercard.crypto.AesCipher;
import com.beldevex.mastercard.crypto.Base64Codec;
import com.beldevex.mastercard.transaction.AccountStatusRequest;
import com.beldevex.mastercard.transaction.AddCardToMasterPassRequest;
import com.beldevex.mastercard.transaction.CardListRequest;
import com.beldevex.mastercard.transaction.CardPaymentRequest;
import com.beldevex.mastercard.transaction.CardRegisterRequest;
import com.beldevex.mastercard.transaction.CheckMasterPassEndUserRequest;
import com.beldevex.mastercard.transaction.CompleteRegistrationRequest;
import com.beldevex.mastercard.transaction.EncryptedCardRequest;
import com.beldevex.mastercard.transaction.ManageRecurringPaymentRequest;
import com.beldevex.mastercard.transaction.MsisdnTokenRequest;
import com.beldevex.mastercard.transaction.PurchaseAndRegisterRequest;
import com.beldevex.mastercard.transaction.RemotePurchaseOtherRequest;
import com.beldevex.mastercard.transaction.ResendOtpRequest;
import com.beldevex.mastercard.transaction.UpdateUserRequest;
import com.beldevex.mastercard.transaction.ValidateTransactionRequest;
import com.beldevex.mastercard.transaction.VerifyPinRequest;
import com.beldevex.mastercard.db.Utils;

import app.util.AppUtils;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.HashMap;

import com.beldevex.http.HttpResponseException;

/**
 * Apart from its four fields the class keeps no state between calls, so successive calls on one
 * instance are independent except through setBaseUrl.
 */
@Instrumented
public class MfsService {

    /**
     * Root of every endpoint URL. Each method appends "/" and its endpoint name, so a base "B"
     * with verifyPin gives "B/verifyPin". Nothing trims a trailing slash on the base.
     */
    String baseUrl;
    /**
     * Performs every POST. Its post(url, body) result is the reply text passed to the request's
     * parser, and its exceptions select the branch of each method's catch chain.
     */
    HttpTransport transport;
    /**
     * Built once with default GsonBuilder settings. Under those defaults Gson omits null fields
     * from the JSON, so a null argument stored in a request field is left out rather than sent as
     * null.
     */
    Gson gson;
    /**
     * The merchant name is URL-encoded once at construction and reused by every card register and
     * delete request built in registerOrDeleteCard.
     */
    String encodedMerchantName;

    /**
     * Stores the transport and base URL and prepares the Gson instance and the encoded merchant
     * name. No network call happens until a service method runs.
     */
    public MfsService(String theBaseUrl, HttpTransport theTransport, String merchantName) {
        transport = theTransport;
        this.baseUrl = theBaseUrl;
        gson = new GsonBuilder().create();
        this.encodedMerchantName = URLEncoder.encode(merchantName);
    }

    /**
     * Redirects all later calls, because each method reads baseUrl only when it builds its URL. A
     * call that has already built its URL keeps the old one.
     */
    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    /**
     * Starts a remote purchase. randomNum is encrypted when non-empty and clientDateTime is
     * URL-encoded. The other arguments go into RemotePurchaseOtherRequest as given, together with
     * client, time, reference, language and merchant values from Utils.
     */
    public MfsResponse remotePurchaseOther(String referenceNo, String clientDateTime, String productCode, String supplierID, String paymentOption, String randomNum) {
        MfsResponse mfsResponse;
        try {
            // With "utf-8", spaces become "+" and reserved characters become percent escapes; for
            // example "a b:c" becomes "a+b%3Ac". The encoded text is what the request carries.
            String encodedClientDateTime = URLEncoder.encode(clientDateTime, "utf-8");
            // Extra values from Utils travel inside the request as a map, which Gson writes as a
            // nested JSON object.
            HashMap<String, Object> params = Utils.getAdditionalParameters();
            Charset utf8 = Charset.forName("US-ASCII");
            // A null or empty randomNum skips encryption and is placed in the request unchanged.
            // Any other value is replaced by its encrypted Base64 form.
            if (randomNum != null && !randomNum.equalsIgnoreCase("")) {
                // The bytes from AesCipher.buildKey are passed as the second argument to
                // AesCipher.encrypt. Every encryption site in this class calls buildKey with the
                // same two strings.
                byte[] ivBytes = AesCipher.buildKey("9hnFOje6sFnFg9qaxOKSD/ydV+AIhegveghj3qxDzgY3TkWhQX2skHxsrArx3fHXFSGS/teh2SVcl7wn5CDgdCuV7TxTximV9Cy27tt7H73T5PSkqpNWUNqB52PKcHRpADL2pq9ygCzFA5TCr6XJRQqZDm+WmjhXHIvJ44ESXSvuw0ivkZ1zdP8Q3D4LQ2dWbOkprW6jI6R1pnfrQcILQtROguilPdUjNNknOU/K3wk=", "Aw==");
                // The text is converted to bytes with the US-ASCII charset before encryption.
                // String.getBytes replaces each character outside ASCII with '?', so such
                // characters do not survive.
                byte[] cipherBytes = AesCipher.encrypt(randomNum.getBytes(utf8), ivBytes);
                // The ciphertext bytes are replaced by Base64 text so the value can sit in a JSON
                // string field.
                randomNum = Base64Codec.encode(cipherBytes);
            }

            // The arguments are positional and must match RemotePurchaseOtherRequest's constructor
            // order. The caller's referenceNo and Utils.getReferenceNo() are separate arguments,
            // and Utils.getClientID() fills two positions.
            RemotePurchaseOtherRequest request = new RemotePurchaseOtherRequest(referenceNo, Utils.getClientID(), Utils.getCurrentDateTimeAsUtc(), Utils.getReferenceNo(), "N", Utils.getLanguage(), "",
                    encodedClientDateTime, productCode, "Y", Utils.getClientID(), "", "",
                    "11", "aav", supplierID, paymentOption,
                    Utils.getMacroMerchantId(), randomNum, params);


            // The post is synchronous. The same request object then parses the reply, so each
            // request class decides how reply text maps to an MfsResponse.
            String response = transport.post(baseUrl + "/" + "remotePurchaseOther", MfsService.this.gson.toJson(request));
            return request.parseResponse(response);

        } catch (HttpResponseException e) {
            // An HTTP status failure yields description "Connection error" and result false, with
            // the code chosen from the status below.
            mfsResponse = new MfsResponse();
            mfsResponse.setResponseDescription("Connection error");
            mfsResponse.setResult(false);
            // Worked example: a 404 lies strictly between 400 and 500 and gives
            // E_HTTP_CLIENT_ERRORS, and a 503 gives E_HTTP_SERVER_ERRORS. For a status in neither
            // open range, the code stays whatever MfsResponse's constructor left.
            if (e.getStatusCode() > 400 && e.getStatusCode() < 500) {
                mfsResponse.setResponseCode("E_HTTP_CLIENT_ERRORS");
            } else if (e.getStatusCode() > 500 && e.getStatusCode() < 600) {
                mfsResponse.setResponseCode("E_HTTP_SERVER_ERRORS");
            }
            return mfsResponse;
        } catch (InterruptedIOException e) {
            // InterruptedIOException, which covers socket timeouts, is a subclass of IOException.
            // It must be caught first, or the compiler rejects this branch as unreachable.
            return AppUtils.createMfsResponse("E_CONNECTION_TIMEOUT", "Connection error", false);
        } catch (IOException e) {
            // Any other I/O failure, such as an unreachable host, is reported through AppUtils as
            // E_INTERNET_CONNECTION.
            return AppUtils.createMfsResponse("E_INTERNET_CONNECTION", "Connection error", false);
        } catch (Exception e) {
            // Anything else, including a NullPointerException from a null argument or an exception
            // thrown while parsing, is printed and returned as E_INTERNAL_ERROR with description
            // "Error".
            e.printStackTrace();
            mfsResponse = new MfsResponse();
            mfsResponse.setResponseCode("E_INTERNAL_ERROR");
            mfsResponse.setResponseDescription("Error");
            mfsResponse.setResult(false);
            return mfsResponse;
        }

    }

    /**
     * Posts msisdn and access token unchanged to linkCardToClient; nothing is encrypted. The
     * notification argument comes from Utils.getSMSNotificationFlag() rather than the literal "N"
     * used by the purchase calls.
     */
    public MfsResponse linkCardToClient(String accessToken, String msisdn) {
        MfsResponse mfsResponse;
        try {
            MsisdnTokenRequest request = new MsisdnTokenRequest(Utils.getClientID(), Utils.getCurrentDateTimeAsUtc(), Utils.getReferenceNo(), Utils.getSMSNotificationFlag(), Utils.getLanguage(), msisdn, accessToken);
            // The endpoint name is the last URL segment, so a change on the server side needs a
            // matching change to this literal.
            String response = transport.post(baseUrl + "/" + "linkCardToClient", MfsService.this.gson.toJson(request));
            return request.parseResponse(response);
        } catch (HttpResponseException e) {
            // The error mapping is the same as in remotePurchaseOther: status failures become
            // client or server codes, timeouts become E_CONNECTION_TIMEOUT and other I/O failures
            // become E_INTERNET_CONNECTION.
            mfsResponse = new MfsResponse();
            mfsResponse.setResponseDescription("Connection error");
            mfsResponse.setResult(false);
            if (e.getStatusCode() > 400 && e.getStatusCode() < 500) {
                mfsResponse.setResponseCode("E_HTTP_CLIENT_ERRORS");
            } else if (e.getStatusCode() > 500 && e.getStatusCode() < 600) {
                mfsResponse.setResponseCode("E_HTTP_SERVER_ERRORS");
            }
            return mfsResponse;
        } catch (InterruptedIOException e) {
            return AppUtils.createMfsResponse("E_CONNECTION_TIMEOUT", "Connection error", false);
        } catch (IOException e) {
            return AppUtils.createMfsResponse("E_INTERNET_CONNECTION", "Connection error", false);
        } catch (Exception e) {
            e.printStackTrace();
            mfsResponse = new MfsResponse();
            mfsResponse.setResponseCode("E_INTERNAL_ERROR");
            mfsResponse.setResponseDescription("Error");
            mfsResponse.setResult(false);
            return mfsResponse;
        }

    }

    /**
     * Has the same shape as linkCardToClient, but builds a CheckMasterPassEndUserRequest and posts
     * it to checkMasterPassEndUser. The access token is sent as passed.
     */
    public MfsResponse checkMasterPassEndUser(String accessToken, String msisdn) {
        MfsResponse mfsResponse;
        try {
            CheckMasterPassEndUserRequest request = new CheckMasterPassEndUserRequest(Utils.getClientID(), Utils.getCurrentDateTimeAsUtc(), Utils.getReferenceNo(),
                    Utils.getSMSNotificationFlag(), Utils.getLanguage(), msisdn, accessToken);

            String response = transport.post(baseUrl + "/" + "checkMasterPassEndUser", MfsService.this.gson.toJson(request));
            // CheckMasterPassEndUserRequest parses the reply with its own parseResponse, so the
            // fields of the returned MfsResponse depend on that class.
            return request.parseResponse(response);

        } catch (HttpResponseException e) {
            mfsResponse = new MfsResponse();
            mfsResponse.setResponseDescription("Connection error");
            mfsResponse.setResult(false);
            if (e.getStatusCode() > 400 && e.getStatusCode() < 500) {
                mfsResponse.setResponseCode("E_HTTP_CLIENT_ERRORS");
            } else if (e.getStatusCode() > 500 && e.getStatusCode() < 600) {
                mfsResponse.setResponseCode("E_HTTP_SERVER_ERRORS");
            }
            return mfsResponse;
        } catch (InterruptedIOException e) {
            return AppUtils.createMfsResponse("E_CONNECTION_TIMEOUT", "Connection error", false);
        } catch (IOException e) {
            return AppUtils.createMfsResponse("E_INTERNET_CONNECTION", "Connection error", false);
        } catch (Exception e) {
            e.printStackTrace();
            mfsResponse = new MfsResponse();
            mfsResponse.setResponseCode("E_INTERNAL_ERROR");
            mfsResponse.setResponseDescription("Error");
            mfsResponse.setResult(false);
            return mfsResponse;
        }

    }

    /**
     * Posts an AccountStatusRequest to the QrPaymentVerify endpoint. The reply is read with
     * parseAccountStatus rather than parseResponse, so the result has whatever shape that parser
     * builds.
     */
    public MfsResponse verifyQrPayment(String accessToken, String msisdn) {
        MfsResponse mfsResponse;
        try {
            AccountStatusRequest request = new AccountStatusRequest(Utils.getClientID(), Utils.getCurrentDateTimeAsUtc(), Utils.getReferenceNo(),
                    Utils.getSMSNotificationFlag(), Utils.getLanguage(), msisdn, accessToken);

            String response = transport.post(baseUrl + "/" + "QrPaymentVerify", MfsService.this.gson.toJson(request));
            // The reply is parsed only after a successful post. Any exception thrown by
            // parseAccountStatus falls to the final catch and becomes E_INTERNAL_ERROR.
            return request.parseAccountStatus(response);

        } catch (HttpResponseException e) {
            mfsResponse = new MfsResponse();
            mfsResponse.setResponseDescription("Connection error");
            mfsResponse.setResult(false);
            if (e.getStatusCode() > 400 && e.getStatusCode() < 500) {
                mfsResponse.setResponseCode("E_HTTP_CLIENT_ERRORS");
            } else if (e.getStatusCode() > 500 && e.getStatusCode() < 600) {
                mfsResponse.setResponseCode("E_HTTP_SERVER_ERRORS");
            }
            return mfsResponse;
        } catch (InterruptedIOException e) {
            return AppUtils.createMfsResponse("E_CONNECTION_TIMEOUT", "Connection error", false);
        } catch (IOException e) {
            return AppUtils.createMfsResponse("E_INTERNET_CONNECTION", "Connection error", false);
        } catch (Exception e) {
            e.printStackTrace();
            mfsResponse = new MfsResponse();
            mfsResponse.setResponseCode("E_INTERNAL_ERROR");
            mfsResponse.setResponseDescription("Error");
            mfsResponse.setResult(false);
            return mfsResponse;
        }

    }

    /**
     * Forwards username and encryptedPin unchanged; this method encrypts nothing. The pin must
     * reach it already in the form the verifyPin endpoint expects.
     */
    public MfsResponse verifyPin(String username, String encryptedPin) {
        MfsResponse mfsResponse;
        try {
            VerifyPinRequest request = new VerifyPinRequest(Utils.getClientID(), Utils.getCurrentDateTimeAsUtc(), Utils.getReferenceNo(),
                    Utils.getSMSNotificationFlag(), Utils.getLanguage(), username, encryptedPin);

            // The body is posted to verifyPin and parsed by VerifyPinRequest.
            String response = transport.post(baseUrl + "/" + "verifyPin", MfsService.this.gson.toJson(request));
            return request.parseResponse(response);

        } catch (HttpResponseException e) {
            mfsResponse = new MfsResponse();
            mfsResponse.setResponseDescription("Connection error");
            mfsResponse.setResult(false);
            if (e.getStatusCode() > 400 && e.getStatusCode() < 500) {
                mfsResponse.setResponseCode("E_HTTP_CLIENT_ERRORS");
            } else if (e.getStatusCode() > 500 && e.getStatusCode() < 600) {
                mfsResponse.setResponseCode("E_HTTP_SERVER_ERRORS");
            }
            return mfsResponse;
        } catch (InterruptedIOException e) {
            return AppUtils.createMfsResponse("E_CONNECTION_TIMEOUT", "Connection error", false);
        } catch (IOException e) {
            return AppUtils.createMfsResponse("E_INTERNET_CONNECTION", "Connection error", false);
        } catch (Exception e) {
            e.printStackTrace();
            mfsResponse = new MfsResponse();
            mfsResponse.setResponseCode("E_INTERNAL_ERROR");
            mfsResponse.setResponseDescription("Error");
            mfsResponse.setResult(false);
            return mfsResponse;
        }


    }

    /**
     * Shared by registerCard and deleteCard. The caller's processingCode picks the endpoint, and
     * cardStatus travels in the request. registerCard passes status "A" with code "A", and
     * deleteCard passes "E" with "D".
     */
    private MfsResponse registerOrDeleteCard(String langCode, String accessToken,
                                             String msisdn, String emailAddress,
                                             String cardStatus, String processingCode,
                                             String cardNumber, String expiry,
                                             String cvv2, String cardholderName, String httpHeaderXvpasCard) {
        MfsResponse mfsResponse;
        try {
            // The cardholder name is URL-encoded, so "Ann Lee" is sent as "Ann+Lee". A null name
            // throws inside the try and ends as E_INTERNAL_ERROR.
            String name = URLEncoder.encode(cardholderName, "utf-8");
            Charset utf8 = Charset.forName("US-ASCII");
            // Only a non-empty CVV is encrypted. deleteCard passes an empty CVV, so delete
            // requests carry it unencrypted and empty.
            if (cvv2 != null && !cvv2.equalsIgnoreCase("")) {
                byte[] ivBytes = AesCipher.buildKey("9hnFOje6sFnFg9qaxOKSD/ydV+AIhegveghj3qxDzgY3TkWhQX2skHxsrArx3fHXFSGS/teh2SVcl7wn5CDgdCuV7TxTximV9Cy27tt7H73T5PSkqpNWUNqB52PKcHRpADL2pq9ygCzFA5TCr6XJRQqZDm+WmjhXHIvJ44ESXSvuw0ivkZ1zdP8Q3D4LQ2dWbOkprW6jI6R1pnfrQcILQtROguilPdUjNNknOU/K3wk=", "Aw==");
                byte[] cipherBytes = AesCipher.encrypt(cvv2.getBytes(utf8), ivBytes);
                cvv2 = Base64Codec.encode(cipherBytes);
            }
            // The arguments are positional to CardRegisterRequest's constructor. The merchant name
            // encoded in the constructor goes in here, along with several fixed literals that this
            // constructor expects at those positions.
            CardRegisterRequest request = new CardRegisterRequest(langCode, Utils.getClientID(), Utils.getCurrentDateTimeAsUtc(),
                    Utils.getReferenceNo(), Utils.getSMSNotificationFlag(), Utils.getLanguage(), "", accessToken,
                    cardStatus, "MWA", "Y", encodedMerchantName, processingCode, cardNumber, expiry, cvv2, name,
                    httpHeaderXvpasCard, "05", "Y", "6", "110010", msisdn, emailAddress);

            // processing code "D" selects the delete endpoint
            String response = transport.post(baseUrl + "/" + (processingCode.equals("D") ? "deleteCard" : "register"), MfsService.this.gson.toJson(request));
            // CardRegisterRequest parses the reply for both the register and deleteCard endpoints.
            return request.parseResponse(response);
        } catch (HttpResponseException e) {
            // Register and delete share this mapping, so the returned code alone does not tell
            // which operation failed.
            mfsResponse = new MfsResponse();
            mfsResponse.setResponseDescription("Connection error");
            mfsResponse.setResult(false);
            if (e.getStatusCode() > 400 && e.getStatusCode() < 500) {
                mfsResponse.setResponseCode("E_HTTP_CLIENT_ERRORS");
            } else if (e.getStatusCode() > 500 && e.getStatusCode() < 600) {
                mfsResponse.setResponseCode("E_HTTP_SERVER_ERRORS");
            }
            return mfsResponse;
        } catch (InterruptedIOException e) {
            return AppUtils.createMfsResponse("E_CONNECTION_TIMEOUT", "Connection error", false);
        } catch (IOException e) {
            return AppUtils.createMfsResponse("E_INTERNET_CONNECTION", "Connection error", false);
        } catch (Exception e) {
            e.printStackTrace();
            mfsResponse = new MfsResponse();
            mfsResponse.setResponseCode("E_INTERNAL_ERROR");
            mfsResponse.setResponseDescription("Error");
            mfsResponse.setResult(false);
            return mfsResponse;
        }

    }

    /**
     * Always encrypts the access token, and encrypts the card token only when non-empty. A null
     * accessToken throws on getBytes inside the try and is returned as E_INTERNAL_ERROR rather
     * than reaching the server.
     */
    public MfsResponse directPurchase(String supplierCode, String productCode, String accessToken,
                                      String lang, String cardToken, String dealer, String terminalId) {
        MfsResponse mfsResponse;
        try {
            Charset utf8 = Charset.forName("US-ASCII");
            byte[] ivBytes = AesCipher.buildKey("9hnFOje6sFnFg9qaxOKSD/ydV+AIhegveghj3qxDzgY3TkWhQX2skHxsrArx3fHXFSGS/teh2SVcl7wn5CDgdCuV7TxTximV9Cy27tt7H73T5PSkqpNWUNqB52PKcHRpADL2pq9ygCzFA5TCr6XJRQqZDm+WmjhXHIvJ44ESXSvuw0ivkZ1zdP8Q3D4LQ2dWbOkprW6jI6R1pnfrQcILQtROguilPdUjNNknOU/K3wk=", "Aw==");
            // The token is converted to US-ASCII bytes before encryption, as at every other
            // encryption site in this class.
            byte[] cipherBytes = AesCipher.encrypt(accessToken.getBytes(utf8), ivBytes);
            accessToken = Base64Codec.encode(cipherBytes);

            if (cardToken != null && !cardToken.equalsIgnoreCase("")) {
                // The buildKey bytes are rebuilt from the same inputs for the second field, so
                // both fields are encrypted with identical bytes from buildKey.
                ivBytes = AesCipher.buildKey("9hnFOje6sFnFg9qaxOKSD/ydV+AIhegveghj3qxDzgY3TkWhQX2skHxsrArx3fHXFSGS/teh2SVcl7wn5CDgdCuV7TxTximV9Cy27tt7H73T5PSkqpNWUNqB52PKcHRpADL2pq9ygCzFA5TCr6XJRQqZDm+WmjhXHIvJ44ESXSvuw0ivkZ1zdP8Q3D4LQ2dWbOkprW6jI6R1pnfrQcILQtROguilPdUjNNknOU/K3wk=", "Aw==");
                cipherBytes = AesCipher.encrypt(cardToken.getBytes(utf8), ivBytes);
                cardToken = Base64Codec.encode(cipherBytes);
            }

            // The additional-parameter map from Utils is taken after encryption and passed as the
            // last constructor argument.
            HashMap<String, Object> params = Utils.getAdditionalParameters();
            // The notification argument here is the literal "N" rather than Utils' flag. The macro
            // merchant id comes from Utils.
            CardPaymentRequest request = new CardPaymentRequest(Utils.getClientID(), Utils.getCurrentDateTimeAsUtc(), Utils.getReferenceNo(), "N",
                    Utils.getLanguage(), "", supplierCode, productCode, accessToken, lang,
                    cardToken, dealer, terminalId, Utils.getMacroMerchantId(),
                    params);

            // The body posts to directPurchase, and CardPaymentRequest parses the reply.
            String response = transport.post(baseUrl + "/" + "directPurchase", MfsService.this.gson.toJson(request));
            return request.parseResponse(response);
        } catch (HttpResponseException e) {
            mfsResponse = new MfsResponse();
            mfsResponse.setResponseDescription("Connection error");
            mfsResponse.setResult(false);
            if (e.getStatusCode() > 400 && e.getStatusCode() < 500) {
                mfsResponse.setResponseCode("E_HTTP_CLIENT_ERRORS");
            } else if (e.getStatusCode() > 500 && e.getStatusCode() < 600) {
                mfsResponse.setResponseCode("E_HTTP_SERVER_ERRORS");
            }
            return mfsResponse;
        } catch (InterruptedIOException e) {
            return AppUtils.createMfsResponse("E_CONNECTION_TIMEOUT", "Connection error", false);
        } catch (IOException e) {
            return AppUtils.createMfsResponse("E_INTERNET_CONNECTION", "Connection error", false);
        } catch (Exception e) {
            e.printStackTrace();
            mfsResponse = new MfsResponse();
            mfsResponse.setResponseCode("E_INTERNAL_ERROR");
            mfsResponse.setResponseDescription("Error");
            mfsResponse.setResult(false);
            return mfsResponse;
        }
    }

    /**
     * Encrypts the card number and then delegates to registerOrDeleteCard with status "A" and code
     * "A", which routes to the register endpoint. This encryption runs outside any try block, so a
     * null cardNumber or an exception from AesCipher reaches the caller instead of becoming an
     * MfsResponse.
     */
    public MfsResponse registerCard(String langCode, String accessToken, String msisdn,
                                    String emailAddress, String cardNumber, String expiry,
                                    String cvv2, String cardholderName) {

        Charset utf8 = Charset.forName("US-ASCII");
        byte[] ivBytes = AesCipher.buildKey("9hnFOje6sFnFg9qaxOKSD/ydV+AIhegveghj3qxDzgY3TkWhQX2skHxsrArx3fHXFSGS/teh2SVcl7wn5CDgdCuV7TxTximV9Cy27tt7H73T5PSkqpNWUNqB52PKcHRpADL2pq9ygCzFA5TCr6XJRQqZDm+WmjhXHIvJ44ESXSvuw0ivkZ1zdP8Q3D4LQ2dWbOkprW6jI6R1pnfrQcILQtROguilPdUjNNknOU/K3wk=", "Aw==");
        // The card number is converted with US-ASCII, which is enough for the digits of a card
        // number.
        byte[] cipherBytes = AesCipher.encrypt(cardNumber.getBytes(utf8), ivBytes);
        cardNumber = Base64Codec.encode(cipherBytes);

        // This call passes an empty string as the final header argument. The CVV is encrypted
        // later inside registerOrDeleteCard when it is non-empty.
        return this.registerOrDeleteCard(langCode, accessToken,
                msisdn, emailAddress,
                "A", "A",
                cardNumber, expiry, cvv2, cardholderName, "");
    }

    /**
     * Registers a card with no token, e-mail or CVV: the msisdn goes where the registration
     * screen puts it.
     */
    public MfsResponse registerCard(String msisdn, String cardNumber, String expiry, String cardholderName) {
        // Delegates with an empty CVV, so registerOrDeleteCard skips CVV encryption. The card
        // number is still encrypted by the eight-argument overload.
        return registerCard("", msisdn, "", "", cardNumber, expiry, "", cardholderName);
    }

    /**
     * Routes to the deleteCard endpoint through status "E" and code "D", with empty msisdn, e-mail
     * and CVV. The card number, expiry and header value are handed on without any encryption in
     * this method.
     */
    public MfsResponse deleteCard(String langCode, String accessToken,
                                  String cardNumber, String expiry, String cardholderName, String httpHeaderXvpasCard) {
        return this.registerOrDeleteCard(langCode, accessToken,
                "", "",
                "E", "D",
                cardNumber, expiry, "", cardholderName, httpHeaderXvpasCard);
    }

    /**
     * Requests the card list with a CardListRequest that carries the issuer id, an empty string
     * before the access token, and the fixed value "ACCOUNT" as its last argument.
     */
    public MfsResponse listManagement(String accessToken, String cardIssuerId) {
        MfsResponse mfsResponse;
        try {
            CardListRequest request = new CardListRequest(
                    cardIssuerId, Utils.getClientID(), Utils.getCurrentDateTimeAsUtc(),
                    Utils.getReferenceNo(), Utils.getSMSNotificationFlag(), Utils.getLanguage(),
                    "", accessToken, "ACCOUNT");

            String response = transport.post(baseUrl + "/" + "listManagement", MfsService.this.gson.toJson(request));
            // The reply is read with parseCardList, so the card data comes back in whatever form
            // that parser places in the MfsResponse.
            return request.parseCardList(response);

        } catch (HttpResponseException e) {
            mfsResponse = new MfsResponse();
            mfsResponse.setResponseDescription("Connection error");
            mfsResponse.setResult(false);
            if (e.getStatusCode() > 400 && e.getStatusCode() < 500) {
                mfsResponse.setResponseCode("E_HTTP_CLIENT_ERRORS");
            } else if (e.getStatusCode() > 500 && e.getStatusCode() < 600) {
                mfsResponse.setResponseCode("E_HTTP_SERVER_ERRORS");
            }
            return mfsResponse;
        } catch (InterruptedIOException e) {
            return AppUtils.createMfsResponse("E_CONNECTION_TIMEOUT", "Connection error", false);
        } catch (IOException e) {
            return AppUtils.createMfsResponse("E_INTERNET_CONNECTION", "Connection error", false);
        } catch (Exception e) {
            e.printStackTrace();
            mfsResponse = new MfsResponse();
            mfsResponse.setResponseCode("E_INTERNAL_ERROR");
            mfsResponse.setResponseDescription("Error");
            mfsResponse.setResult(false);
            return mfsResponse;
        }
    }

    /**
     * All recurring-payment values pass through unchanged, with the parameter names Action and
     * NoOfPayments as given. The reference, client id and timestamp come from Utils, and the
     * notification argument is the literal "N".
     */
    public MfsResponse initiateManageRecurringPayment(String cardS2sSrc, String cardToken, String Action,
                                                      String amount, String requestDate, String payFrq, String NoOfPayments) {
        MfsResponse mfsResponse;
        try {
            // Constructor order differs from the method's parameter order: the reference number
            // sits between amount and requestDate, and NoOfPayments comes last.
            ManageRecurringPaymentRequest request = new ManageRecurringPaymentRequest(cardS2sSrc, cardToken, Action,
                    amount, Utils.getReferenceNo(), requestDate, payFrq, Utils.getClientID(), Utils.getCurrentDateTimeAsUtc(),
                    "N", Utils.getLanguage(), NoOfPayments);

            String response = transport.post(baseUrl + "/" + "initiateManageRecurringPayment", MfsService.this.gson.toJson(request));
            return request.parseResponse(response);

        } catch (HttpResponseException e) {
            mfsResponse = new MfsResponse();
            mfsResponse.setResponseDescription("Connection error");
            mfsResponse.setResult(false);
            if (e.getStatusCode() > 400 && e.getStatusCode() < 500) {
                mfsResponse.setResponseCode("E_HTTP_CLIENT_ERRORS");
            } else if (e.getStatusCode() > 500 && e.getStatusCode() < 600) {
                mfsResponse.setResponseCode("E_HTTP_SERVER_ERRORS");
            }
            return mfsResponse;
        } catch (InterruptedIOException e) {
            return AppUtils.createMfsResponse("E_CONNECTION_TIMEOUT", "Connection error", false);
        } catch (IOException e) {
            return AppUtils.createMfsResponse("E_INTERNET_CONNECTION", "Connection error", false);
        } catch (Exception e) {
            e.printStackTrace();
            mfsResponse = new MfsResponse();
            mfsResponse.setResponseCode("E_INTERNAL_ERROR");
            mfsResponse.setResponseDescription("Error");
            mfsResponse.setResult(false);
            return mfsResponse;
        }
    }

    /**
     * Asks the server to resend a one-time code. The msisdn and access token are sent as passed,
     * with the usual Utils values.
     */
    public MfsResponse resendOtp(String accessToken, String msisdn) {
        MfsResponse mfsResponse;
        try {
            ResendOtpRequest request = new ResendOtpRequest(Utils.getClientID(), Utils.getCurrentDateTimeAsUtc(), Utils.getReferenceNo(),
                    Utils.getSMSNotificationFlag(), Utils.getLanguage(), msisdn, accessToken);

            // The body posts to resendOtp, and ResendOtpRequest parses the reply.
            String response = transport.post(baseUrl + "/" + "resendOtp", MfsService.this.gson.toJson(request));
            return request.parseResponse(response);

        } catch (HttpResponseException e) {
            mfsResponse = new MfsResponse();
            mfsResponse.setResponseDescription("Connection error");
            mfsResponse.setResult(false);
            if (e.getStatusCode() > 400 && e.getStatusCode() < 500) {
                mfsResponse.setResponseCode("E_HTTP_CLIENT_ERRORS");
            } else if (e.getStatusCode() > 500 && e.getStatusCode() < 600) {
                mfsResponse.setResponseCode("E_HTTP_SERVER_ERRORS");
            }
            return mfsResponse;
        } catch (InterruptedIOException e) {
            return AppUtils.createMfsResponse("E_CONNECTION_TIMEOUT", "Connection error", false);
        } catch (IOException e) {
            return AppUtils.createMfsResponse("E_INTERNET_CONNECTION", "Connection error", false);
        } catch (Exception e) {
            e.printStackTrace();
            mfsResponse = new MfsResponse();
            mfsResponse.setResponseCode("E_INTERNAL_ERROR");
            mfsResponse.setResponseDescription("Error");
            mfsResponse.setResult(false);
            return mfsResponse;
        }

    }

    /**
     * Combines a purchase with card registration. cvv2 is always encrypted, the card number only
     * when non-empty, and name is URL-encoded. A null cvv2 or name throws inside the try and ends
     * as E_INTERNAL_ERROR.
     */
    public MfsResponse purchaseAndRegister(String supplierID, String amount, String productCode,
                                           String date, String clientID, String cardNumber, String cvv2,
                                           String emailAddress, String name, String httpXVPasCard) {
        MfsResponse mfsResponse;

        try {
            HashMap<String, Object> params = Utils.getAdditionalParameters();
            Charset utf8 = Charset.forName("US-ASCII");
            byte[] ivBytes = AesCipher.buildKey("9hnFOje6sFnFg9qaxOKSD/ydV+AIhegveghj3qxDzgY3TkWhQX2skHxsrArx3fHXFSGS/teh2SVcl7wn5CDgdCuV7TxTximV9Cy27tt7H73T5PSkqpNWUNqB52PKcHRpADL2pq9ygCzFA5TCr6XJRQqZDm+WmjhXHIvJ44ESXSvuw0ivkZ1zdP8Q3D4LQ2dWbOkprW6jI6R1pnfrQcILQtROguilPdUjNNknOU/K3wk=", "Aw==");
            // CVV encryption has no emptiness check here, unlike in registerOrDeleteCard, so an
            // empty CVV is still encrypted and sent as Base64 text.
            byte[] cipherBytes = AesCipher.encrypt(cvv2.getBytes(utf8), ivBytes);
            cvv2 = Base64Codec.encode(cipherBytes);

            String encodeName = URLEncoder.encode(name, "utf-8");
            // A null or empty card number is sent unchanged, and its JSON field is absent when it
            // is null.
            if (cardNumber != null && !cardNumber.equalsIgnoreCase("")) {
                ivBytes = AesCipher.buildKey("9hnFOje6sFnFg9qaxOKSD/ydV+AIhegveghj3qxDzgY3TkWhQX2skHxsrArx3fHXFSGS/teh2SVcl7wn5CDgdCuV7TxTximV9Cy27tt7H73T5PSkqpNWUNqB52PKcHRpADL2pq9ygCzFA5TCr6XJRQqZDm+WmjhXHIvJ44ESXSvuw0ivkZ1zdP8Q3D4LQ2dWbOkprW6jI6R1pnfrQcILQtROguilPdUjNNknOU/K3wk=", "Aw==");
                cipherBytes = AesCipher.encrypt(cardNumber.getBytes(utf8), ivBytes);
                cardNumber = Base64Codec.encode(cipherBytes);
            }

            // The caller's clientID and Utils.getClientID() are separate positional arguments. The
            // encoded name, header value and a fixed "A" precede the additional-parameter map.
            PurchaseAndRegisterRequest request = new PurchaseAndRegisterRequest(supplierID, Utils.getClientID(), Utils.getCurrentDateTimeAsUtc(),
                    Utils.getReferenceNo(), "N", Utils.getLanguage(), "", amount,
                    productCode, date, "Y", Utils.getClientID(), "", "",
                    "11", "aav", clientID, cardNumber,
                    cvv2, emailAddress, encodeName, httpXVPasCard, "A", params);

            String response = transport.post(baseUrl + "/" + "purchaseAndRegister", MfsService.this.gson.toJson(request));
            return request.parseResponse(response);
        } catch (HttpResponseException e) {
            mfsResponse = new MfsResponse();
            mfsResponse.setResponseDescription("Connection error");
            mfsResponse.setResult(false);
            if (e.getStatusCode() > 400 && e.getStatusCode() < 500) {
                mfsResponse.setResponseCode("E_HTTP_CLIENT_ERRORS");
            } else if (e.getStatusCode() > 500 && e.getStatusCode() < 600) {
                mfsResponse.setResponseCode("E_HTTP_SERVER_ERRORS");
            }
            return mfsResponse;
        } catch (InterruptedIOException e) {
            return AppUtils.createMfsResponse("E_CONNECTION_TIMEOUT", "Connection error", false);
        } catch (IOException e) {
            return AppUtils.createMfsResponse("E_INTERNET_CONNECTION", "Connection error", false);
        } catch (Exception e) {
            e.printStackTrace();
            mfsResponse = new MfsResponse();
            mfsResponse.setResponseCode("E_INTERNAL_ERROR");
            mfsResponse.setResponseDescription("Error");
            mfsResponse.setResult(false);
            return mfsResponse;
        }
    }

    public MfsResponse addCardToMasterPass(String accessToken, String msisdn, String email) {
        MfsResponse mfsResponse;
        try {
            String encodeEmail = URLEncoder.encode(email, "utf-8");
            AddCardToMasterPassRequest request = new AddCardToMasterPassRequest(Utils.getClientID(), Utils.getCurrentDateTimeAsUtc(),
                    Utils.getReferenceNo(), Utils.getSMSNotificationFlag(), Utils.getLanguage(), msisdn, accessToken,
                    encodeEmail);

            // The body posts to addCardToMasterPass, and AddCardToMasterPassRequest parses the
            // reply.
            String response = transport.post(baseUrl + "/" + "addCardToMasterPass", MfsService.this.gson.toJson(request));
            return request.parseResponse(response);
        } catch (HttpResponseException e) {
            mfsResponse = new MfsResponse();
            mfsResponse.setResponseDescription("Connection error");
            mfsResponse.setResult(false);
            if (e.getStatusCode() > 400 && e.getStatusCode() < 500) {
                mfsResponse.setResponseCode("E_HTTP_CLIENT_ERRORS");
            } else if (e.getStatusCode() > 500 && e.getStatusCode() < 600) {
                mfsResponse.setResponseCode("E_HTTP_SERVER_ERRORS");
            }
            return mfsResponse;
        } catch (InterruptedIOException e) {
            return AppUtils.createMfsResponse("E_CONNECTION_TIMEOUT", "Connection error", false);
        } catch (IOException e) {
            return AppUtils.createMfsResponse("E_INTERNET_CONNECTION", "Connection error", false);
        } catch (Exception e) {
            e.printStackTrace();
            mfsResponse = new MfsResponse();
            mfsResponse.setResponseCode("E_INTERNAL_ERROR");
            mfsResponse.setResponseDescription("Error");
            mfsResponse.setResult(false);
            return mfsResponse;
        }
    }

    /**
     * Sends a separate token and access token, in that constructor order, with the e-mail
     * URL-encoded as in addCardToMasterPass. A null email throws inside the try and returns
     * E_INTERNAL_ERROR.
     */
    public MfsResponse completeRegistration(String accessToken, String msisdn, String token, String email) {
        MfsResponse mfsResponse;

        try {
            String encodeEmail = URLEncoder.encode(email, "utf-8");
            CompleteRegistrationRequest request = new CompleteRegistrationRequest(Utils.getClientID(), Utils.getCurrentDateTimeAsUtc(),
                    Utils.getReferenceNo(), Utils.getSMSNotificationFlag(), Utils.getLanguage(), msisdn, token, accessToken,
                    encodeEmail);
            // The body posts to completeRegistration and is parsed by CompleteRegistrationRequest.
            String response = transport.post(baseUrl + "/" + "completeRegistration", MfsService.this.gson.toJson(request));
            return request.parseResponse(response);
        } catch (HttpResponseException e) {
            mfsResponse = new MfsResponse();
            mfsResponse.setResponseDescription("Connection error");
            mfsResponse.setResult(false);
            if (e.getStatusCode() > 400 && e.getStatusCode() < 500) {
                mfsResponse.setResponseCode("E_HTTP_CLIENT_ERRORS");
            } else if (e.getStatusCode() > 500 && e.getStatusCode() < 600) {
                mfsResponse.setResponseCode("E_HTTP_SERVER_ERRORS");
            }
            return mfsResponse;
        } catch (InterruptedIOException e) {
            return AppUtils.createMfsResponse("E_CONNECTION_TIMEOUT", "Connection error", false);
        } catch (IOException e) {
            return AppUtils.createMfsResponse("E_INTERNET_CONNECTION", "Connection error", false);
        } catch (Exception e) {
            e.printStackTrace();
            mfsResponse = new MfsResponse();
            mfsResponse.setResponseCode("E_INTERNAL_ERROR");
            mfsResponse.setResponseDescription("Error");
            mfsResponse.setResult(false);
            return mfsResponse;
        }
    }

    /**
     * Always encrypts the access token before building the request, so a null token becomes
     * E_INTERNAL_ERROR. The caller's clientID travels alongside Utils.getClientID().
     */
    public MfsResponse validateTransaction(String transactionType, String clientID, String accessToken) {
        MfsResponse mfsResponse;
        try {
            Charset utf8 = Charset.forName("US-ASCII");
            byte[] ivBytes = AesCipher.buildKey("9hnFOje6sFnFg9qaxOKSD/ydV+AIhegveghj3qxDzgY3TkWhQX2skHxsrArx3fHXFSGS/teh2SVcl7wn5CDgdCuV7TxTximV9Cy27tt7H73T5PSkqpNWUNqB52PKcHRpADL2pq9ygCzFA5TCr6XJRQqZDm+WmjhXHIvJ44ESXSvuw0ivkZ1zdP8Q3D4LQ2dWbOkprW6jI6R1pnfrQcILQtROguilPdUjNNknOU/K3wk=", "Aw==");
            byte[] cipherBytes = AesCipher.encrypt(accessToken.getBytes(utf8), ivBytes);
            accessToken = Base64Codec.encode(cipherBytes);

            ValidateTransactionRequest request = new ValidateTransactionRequest(Utils.getClientID(), Utils.getCurrentDateTimeAsUtc(),
                    Utils.getReferenceNo(), Utils.getSMSNotificationFlag(), Utils.getLanguage(), accessToken, transactionType,
                    clientID);
            // The body posts to validateTransaction, and ValidateTransactionRequest parses the
            // reply.
            String response = transport.post(baseUrl + "/" + "validateTransaction", MfsService.this.gson.toJson(request));
            return request.parseResponse(response);
        } catch (HttpResponseException e) {
            mfsResponse = new MfsResponse();
            mfsResponse.setResponseDescription("Connection error");
            mfsResponse.setResult(false);
            if (e.getStatusCode() > 400 && e.getStatusCode() < 500) {
                mfsResponse.setResponseCode("E_HTTP_CLIENT_ERRORS");
            } else if (e.getStatusCode() > 500 && e.getStatusCode() < 600) {
                mfsResponse.setResponseCode("E_HTTP_SERVER_ERRORS");
            }
            return mfsResponse;
        } catch (InterruptedIOException e) {
            return AppUtils.createMfsResponse("E_CONNECTION_TIMEOUT", "Connection error", false);
        } catch (IOException e) {
            return AppUtils.createMfsResponse("E_INTERNET_CONNECTION", "Connection error", false);
        } catch (Exception e) {
            e.printStackTrace();
            mfsResponse = new MfsResponse();
            mfsResponse.setResponseCode("E_INTERNAL_ERROR");
            mfsResponse.setResponseDescription("Error");
            mfsResponse.setResult(false);
            return mfsResponse;
        }

    }

    /**
     * Encrypts the card number only when non-empty. The access token, msisdn and expiry go into an
     * EncryptedCardRequest unchanged.
     */
    public MfsResponse forgotPassword(String accessToken, String msisdn, String cardNumber, String expiry) {
        MfsResponse mfsResponse;
        try {
            Charset utf8 = Charset.forName("US-ASCII");
            if (cardNumber != null && !cardNumber.equalsIgnoreCase("")) {
                byte[] ivBytes = AesCipher.buildKey("9hnFOje6sFnFg9qaxOKSD/ydV+AIhegveghj3qxDzgY3TkWhQX2skHxsrArx3fHXFSGS/teh2SVcl7wn5CDgdCuV7TxTximV9Cy27tt7H73T5PSkqpNWUNqB52PKcHRpADL2pq9ygCzFA5TCr6XJRQqZDm+WmjhXHIvJ44ESXSvuw0ivkZ1zdP8Q3D4LQ2dWbOkprW6jI6R1pnfrQcILQtROguilPdUjNNknOU/K3wk=", "Aw==");
                byte[] cipherBytes = AesCipher.encrypt(cardNumber.getBytes(utf8), ivBytes);
                cardNumber = Base64Codec.encode(cipherBytes);
            }

            EncryptedCardRequest request = new EncryptedCardRequest(Utils.getClientID(), Utils.getCurrentDateTimeAsUtc(),
                    Utils.getReferenceNo(), Utils.getSMSNotificationFlag(), Utils.getLanguage(), accessToken, msisdn, cardNumber,
                    expiry);
            // The body posts to the forgotPassword endpoint, and EncryptedCardRequest parses the
            // reply.
            String response = transport.post(baseUrl + "/" + "forgotPassword", MfsService.this.gson.toJson(request));
            return request.parseResponse(response);
        } catch (HttpResponseException e) {
            mfsResponse = new MfsResponse();
            mfsResponse.setResponseDescription("Connection error");
            mfsResponse.setResult(false);
            if (e.getStatusCode() > 400 && e.getStatusCode() < 500) {
                mfsResponse.setResponseCode("E_HTTP_CLIENT_ERRORS");
            } else if (e.getStatusCode() > 500 && e.getStatusCode() < 600) {
                mfsResponse.setResponseCode("E_HTTP_SERVER_ERRORS");
            }
            return mfsResponse;
        } catch (InterruptedIOException e) {
            return AppUtils.createMfsResponse("E_CONNECTION_TIMEOUT", "Connection error", false);
        } catch (IOException e) {
            return AppUtils.createMfsResponse("E_INTERNET_CONNECTION", "Connection error", false);
        } catch (Exception e) {
            e.printStackTrace();
            mfsResponse = new MfsResponse();
            mfsResponse.setResponseCode("E_INTERNAL_ERROR");
            mfsResponse.setResponseDescription("Error");
            mfsResponse.setResult(false);
            return mfsResponse;
        }
    }

    /**
     * Passes every value unchanged to UpdateUserRequest. The constructor takes them in the order
     * token, msisdn, pin, langCode, expiry, which differs from this method's parameter order, so
     * both must be kept aligned when either changes.
     */
    public MfsResponse updateUser(String token, String msisdn, String expiry, String langCode,
                                  String pin) {
        MfsResponse mfsResponse;
        try {
            UpdateUserRequest request = new UpdateUserRequest(Utils.getClientID(), Utils.getCurrentDateTimeAsUtc(), Utils.getReferenceNo(),
                    Utils.getSMSNotificationFlag(), Utils.getLanguage(), token, msisdn, pin,
                    langCode, expiry);
            // The body posts to updateUser. Failures follow the same four-way mapping as every
            // other call in this class.
            String response = transport.post(baseUrl + "/" + "updateUser", MfsService.this.gson.toJson(request));
            return request.parseResponse(response);
        } catch (HttpResponseException e) {
            mfsResponse = new MfsResponse();
            mfsResponse.setResponseDescription("Connection error");
            mfsResponse.setResult(false);
            if (e.getStatusCode() > 400 && e.getStatusCode() < 500) {
                mfsResponse.setResponseCode("E_HTTP_CLIENT_ERRORS");
            } else if (e.getStatusCode() > 500 && e.getStatusCode() < 600) {
                mfsResponse.setResponseCode("E_HTTP_SERVER_ERRORS");
            }
            return mfsResponse;
        } catch (InterruptedIOException e) {
            return AppUtils.createMfsResponse("E_CONNECTION_TIMEOUT", "Connection error", false);
        } catch (IOException e) {
            return AppUtils.createMfsResponse("E_INTERNET_CONNECTION", "Connection error", false);
        } catch (Exception e) {
            e.printStackTrace();
            mfsResponse = new MfsResponse();
            mfsResponse.setResponseCode("E_INTERNAL_ERROR");
            mfsResponse.setResponseDescription("Error");
            mfsResponse.setResult(false);
            return mfsResponse;
        }
    }
}
