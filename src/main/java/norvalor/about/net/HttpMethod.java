/*
 * Builds the Apache request object for each supported verb. Each constant supplies its own
 * buildRequest, and HttpHelper.request executes whatever it returns.
 */
package norvalor.about.net;

import android.net.Uri;

import java.io.UnsupportedEncodingException;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;

import norvalor.about.util.CollectionUtils;

/**
 * Tipos de métodos HTTP. Ambas implementaciones hacen uso del mecanismo de retorno construyendo
 * instancias a clases que heredan de {@link HttpRequestBase}.
 */
public enum HttpMethod {

    GET(0) {
        @Override
        public HttpRequestBase buildRequest(String url, List<NameValuePair> nameValuePairs) {
            // A null or empty list leaves the URL as given. Otherwise each pair is appended as an
            // encoded query parameter after any existing query: path?p=1 plus (a,1) becomes
            // path?p=1&a=1.
            if (CollectionUtils.isNotEmpty(nameValuePairs)) {
                Uri.Builder builder = Uri.parse(url).buildUpon();
                for (NameValuePair nvp : nameValuePairs) {
                    builder.appendQueryParameter(nvp.getName(), nvp.getValue());
                }
                url = builder.build().toString();
            }
            return new HttpGet(url);
        }
    },

    POST(1) {
        @Override
        public HttpRequestBase buildRequest(String url, List<NameValuePair> nameValuePairs) {
            HttpPost request = new HttpPost(url);
            UrlEncodedFormEntity formEntity = null;
            // Parameters go into a UTF-8 form-encoded body. If that encoding is rejected, the
            // entity stays null and the POST is sent with no body.
            if (CollectionUtils.isNotEmpty(nameValuePairs)) {
                try {
                    formEntity = new UrlEncodedFormEntity(nameValuePairs, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                request.setEntity(formEntity);
            }
            return request;
        }
    };

    private int code = -1;

    HttpMethod(int code) {
        this.code = code;
    }

    public abstract HttpRequestBase buildRequest(String url, List<NameValuePair> nameValuePairs);
}
