/*
 * Result of an ad-app load: the parsed list or an error.
 */
package norvalor.about.net.callback;

import java.util.List;

import norvalor.about.model.AdApp;

public interface AdAppsCallback {
    void onAdAppsLoaded(List<AdApp> adApps);
    void onError();
}
