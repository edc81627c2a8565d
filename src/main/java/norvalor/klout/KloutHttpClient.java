/*
 * Performs one blocking HTTP call built by the given HttpMethod and wraps the outcome in a
 * Response. The Response holds either the body text or an ApiException, so an IOException never
 * reaches the caller.
 */
package norvalor.klout;

import norvalor.klout.error.ApiException;
import norvalor.klout.model.Response;

import java.io.IOException;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.util.EntityUtils;

/**
 * Sends a request and puts the body in the Response. A status of 400 or more, or a failed request,
 * sets an ApiException instead.
 */
public class KloutHttpClient {

    public Response send(HttpMethod method, String url, List<NameValuePair> params) {
        Response response = new Response();
        HttpRequestBase request = method.createRequest(url, params, null);
        try {
            // one client per call, so the fetch threads started together don't share a connection
            HttpResponse httpResponse = new DefaultHttpClient(new BasicHttpParams()).execute(request);
            // The body is read before the status check so that an error response can carry the
            // server's text, e.g. the status line followed by the body for a 404.
            String body = EntityUtils.toString(httpResponse.getEntity(), "UTF-8");
            if (httpResponse.getStatusLine().getStatusCode() >= 400) {
                response.setError(new ApiException(httpResponse.getStatusLine() + " " + body));
            } else {
                response.setBody(body);
            }
        } catch (IOException e) {
            // Network and read failures are stored in the Response rather than thrown, so callers
            // check the Response instead of catching.
            response.setError(new ApiException(e.toString()));
        } finally {
            // abort runs on every path, including after an IOException; the body is already held
            // as a String by then, so nothing is lost.
            request.abort();
        }
        return response;
    }
}
