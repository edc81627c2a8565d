/*
 * Wraps HTTP access for the loader tasks. request sends a request built by HttpMethod through one
 * shared DefaultHttpClient and returns the body as text. fetchBitmap opens its own
 * HttpURLConnection and decodes the response as an image. Both return null instead of throwing,
 * and the tasks turn that null into onError.
 */
package norvalor.about.net;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

/**
 * Clase que facilita la comunicación HTTP. Genera una única instancia a {@link DefaultHttpClient}.
 */
public class HttpHelper {

    private DefaultHttpClient client;

    public HttpHelper() {
        // The client is built once with a thread-safe connection manager, so the separate threads
        // AdAppsLoader starts can share it.
        final HttpParams params = new BasicHttpParams();

        // Esquemas soportados
        final SchemeRegistry schemeRegistry = new SchemeRegistry();
        schemeRegistry.register(new Scheme("http", new PlainSocketFactory(), 80));
        schemeRegistry.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));

        // Ajustes de HttpClient
        ClientConnectionManager manager = new ThreadSafeClientConnManager(params, schemeRegistry);
        client = new DefaultHttpClient(manager, params);
    }

    public String request(HttpMethod method, String url, List<NameValuePair> parameters) {
        HttpRequestBase requestBase = method.buildRequest(url, parameters);
        try {
            HttpResponse response = client.execute(requestBase);
            HttpEntity entity = response.getEntity();
            // UTF-8 is used only when the response declares no charset.
            return EntityUtils.toString(entity, "UTF-8");
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            // This runs after success and failure alike, so a connection left open by an exception
            // is released instead of staying bound to this request.
            requestBase.abort();
        }
        return null;
    }

    public Bitmap fetchBitmap(String urlString) {
        HttpURLConnection con = null;
        try {
            URL url = new URL(urlString);
            con = (HttpURLConnection) url.openConnection();
            con.setDoInput(true);
            con.connect();
            InputStream is = con.getInputStream();
            // The return value is computed before the finally block runs, so the whole stream is
            // decoded before disconnect. decodeStream returns null for data it cannot decode. Bad
            // URLs and error statuses surface as IOException and also give null.
            return BitmapFactory.decodeStream(is);
        } catch (IOException e) {
            return null;
        } finally {
            if (con != null) {
                con.disconnect();
            }
        }
    }
}
