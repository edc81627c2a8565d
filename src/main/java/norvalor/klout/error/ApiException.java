/*
 * An exception usable as a Response's ApiError, whose toString returns the text it was built with.
 */
package norvalor.klout.error;

import norvalor.klout.model.ApiError;

public class ApiException extends Exception implements ApiError {

    private String message;

    public ApiException(String s) {
        message = s;
    }

    @Override
    public String toString() {
        return message;
    }
}
