package norvalor.klout.model;

import norvalor.common.util.CommonUtils;

/**
 * Result of an HTTP request: the response body or an error.
 */
public class Response {

    private String body;

    private ApiError error;

    /**
     * Callers parse the body only when this returns true, and they check getError first.
     */
    public boolean hasBody() {
        return CommonUtils.isNotBlank(body);
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public ApiError getError() {
        return error;
    }

    public void setError(ApiError error) {
        this.error = error;
    }
}
