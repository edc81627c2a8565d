// Stands in for the maker's Twitter client library: what every failed request throws.
package com.norvalor.io.twitter.exceptions;

import com.norvalor.io.twitter.model.IError;

/**
 * error is the answer's first error entry, or null when the answer had none (e.g. no connection).
 */
public class TwitterErrorRequestException extends Exception {

    private final IError error;

    public TwitterErrorRequestException(IError error, String message, Throwable cause) {
        super(message, cause);
        this.error = error;
    }

    public IError getError() {
        return error;
    }
}
