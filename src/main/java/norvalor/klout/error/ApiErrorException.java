/*
 * Checked exception carrying the ApiError found on a failed Response.
 */
package norvalor.klout.error;

import norvalor.klout.model.ApiError;

public class ApiErrorException extends Exception {

    private ApiError error;

    public ApiErrorException(ApiError error) {
        this.error = error;
    }
}
