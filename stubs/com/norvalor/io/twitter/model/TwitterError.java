// Stands in for the maker's Twitter client library: one entry of an answer's "errors" array.
package com.norvalor.io.twitter.model;

import org.json.JSONObject;

public class TwitterError implements IError {

    private final int code;

    public TwitterError(JSONObject jsonObject) {
        this.code = jsonObject.optInt("code");
    }

    public int getCode() {
        return code;
    }
}
