package norvalor.klout;

import android.net.Uri;

import norvalor.common.util.CommonUtils;
import norvalor.common.util.Logger;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;

/**
 * createRequest switches on these codes, so GET and POST must keep 0 and 1.
 */
public enum HttpMethod {
    GET(0),
    POST(1);

    private int code = -1;

    HttpMethod(int code) {
        this.code = code;
    }

    /**
     * Creates an {@link HttpRequestBase} object.
     *
     * @param url     the URL of the resource
     * @param params  additional parameters
     * @param file    optional {@link File}; not used when building the request
     * @return an {@link HttpRequestBase} object for sending the HTTP request
     */
    public HttpRequestBase createRequest(String url, List<NameValuePair> params, File file) {
        // Stays null for a code that has no case below.
        HttpRequestBase request = null;
        switch (code) {
            case 0: {
                // logged without the query parameters, which may carry the API key
                String logUrl = url;
                // Parameters are appended to the query string by Uri.Builder. When there are none,
                // the URL is used as passed.
                if (CommonUtils.isNotEmpty(params)) {
                    Uri.Builder urlBuilder = Uri.parse(url).buildUpon();
                    for (NameValuePair param : params) {
                        urlBuilder.appendQueryParameter(param.getName(), param.getValue());
                    }
                    url = urlBuilder.build().toString();
                }
                Logger.log("TwitterHttpClient", "Generated GET URL:" + logUrl);
                request = new HttpGet(url);
                break;
            }
            case 1: {
                HttpPost httpPost = new HttpPost(url);

                UrlEncodedFormEntity entity = null;
                // POST sends the parameters as a UTF-8 form body. When there are none, no entity
                // is set.
                if (CommonUtils.isNotEmpty(params)) {
                    try {
                        entity = new UrlEncodedFormEntity(params, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }

                    httpPost.setEntity(entity);
                }

                request = httpPost;
                break;
            }
        }
        return request;
    }
}
