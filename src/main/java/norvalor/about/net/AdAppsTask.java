/*
 * Fetches the ad-app list on a worker thread started by AdAppsLoader. It GETs a JSON document,
 * takes its ad_apps array and passes the parsed apps to the callback, or calls onError. Either
 * callback method runs on this worker thread, not the UI thread.
 */
package norvalor.about.net;

import java.util.List;

import norvalor.about.net.callback.AdAppsCallback;
import norvalor.about.model.AdApp;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class AdAppsTask implements Runnable {

    final AdAppsLoader loader;

    final AdAppsCallback callback;

    AdAppsTask(AdAppsLoader loader, AdAppsCallback callback) {
        this.loader = loader;
        this.callback = callback;
    }

    @Override
    public void run() {
        // A system property can override the address; when it is not set, the built-in default is
        // used.
        String url = System.getProperty("tweedb.about.url", "https://apps.example/mobile/about.json");

        // request returns null on any failure. A null or empty response ends in onError.
        String response = loader.httpHelper.request(HttpMethod.GET, url, null);
        if (response != null && !"".equals(response)) {
            try {
                JSONObject json = new JSONObject(response);
                JSONArray jsonAdApps = json.getJSONArray("ad_apps");
                // fromJsonArray handles its own element errors, so a partly bad array still
                // reaches onAdAppsLoaded with the apps parsed so far.
                List<AdApp> adApps = AdApp.fromJsonArray(jsonAdApps);
                callback.onAdAppsLoaded(adApps);
            } catch (JSONException e) {
                e.printStackTrace();
                callback.onError();
            }
        } else {
            callback.onError();
        }
    }
}
