// Stand-in for the consent SDK's error (see ConsentInformation).
package com.google.android.ump;

public final class FormError {

    private final int errorCode;
    private final String message;

    public FormError(final int errorCode, final String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public String getMessage() {
        // Unlike the SDK's getMessage, which gives only the message, this prefixes the error code.
        return errorCode + ": " + message;
    }
}
