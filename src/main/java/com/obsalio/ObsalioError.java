/*
 * Describes why a request failed as a type code plus an optional message, HTTP status and response
 * body. Each static factory fixes the type. Only serverErrorInstance sets the status and body; the
 * other factories leave them at 0 and null. The fields are final, so an instance never changes
 * after it is made.
 */
package com.obsalio;

/**
 * Failure of a network request.
 */
class ObsalioError {

    /**
     * getType returns one of these codes, and callers tell failures apart by comparing with them,
     * for example TYPE_NO_CONNECTION, which is 2.
     */
    static final int TYPE_GENERAL = 0;
    static final int TYPE_CANCEL = 1;
    static final int TYPE_NO_CONNECTION = 2;
    static final int TYPE_INVALID_RESPONSE = 3;
    static final int TYPE_SERVER_ERROR = 4;

    private final int type;
    private final String message;
    /**
     * Stays 0 unless the error came from serverErrorInstance.
     */
    private final int statusCode;
    /**
     * The response body of a server error, stored as the same array that was passed in.
     */
    private final byte[] data;

    private ObsalioError(int type, String message, int statusCode, byte[] data) {
        this.type = type;
        this.message = message;
        this.statusCode = statusCode;
        this.data = data;
    }

    static ObsalioError generalInstance() {
        return new ObsalioError(TYPE_GENERAL, null, 0, null);
    }

    static ObsalioError generalInstance(String message) {
        return new ObsalioError(TYPE_GENERAL, message, 0, null);
    }

    static ObsalioError cancelInstance() {
        return new ObsalioError(TYPE_CANCEL, null, 0, null);
    }

    static ObsalioError noConnectionInstance() {
        return new ObsalioError(TYPE_NO_CONNECTION, null, 0, null);
    }

    static ObsalioError invalidResponseInstance() {
        return new ObsalioError(TYPE_INVALID_RESPONSE, null, 0, null);
    }

    static ObsalioError serverErrorInstance(String message, int statusCode, byte[] data) {
        return new ObsalioError(TYPE_SERVER_ERROR, message, statusCode, data);
    }

    int getType() {
        return type;
    }

    String getMessage() {
        return message;
    }

    int getStatusCode() {
        return statusCode;
    }

    byte[] getData() {
        return data;
    }

    @Override
    public String toString() {
        // data is left out, so the body bytes never appear in the text.
        return "ObsalioError{type=" + type + ", statusCode=" + statusCode + ", message=" + message + "}";
    }
}
