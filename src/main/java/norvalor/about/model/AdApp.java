/*
 * Holds one advertised app parsed from a JSON object: id, name, two short descriptions, an enabled
 * flag and up to four optional store and banner URLs. fromJsonArray maps each array element
 * through fromJson. AdBannerView later reads the URL getters and treats a null URL as a missing
 * store link.
 */
package norvalor.about.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Aplicación publicitada, pintada por {@link norvalor.about.view.AdBannerView}.
 */
public class AdApp {

    private String id;
    private String name;
    private String shortDescEs;
    private String shortDescEn;
    private String itunesUrl;
    private String playStoreUrl;
    private String appworldUrl;
    private String bannerUrl;
    private boolean enabled;

    /**
     * The five required keys are read first, in order. A missing key makes getString or getBoolean
     * throw JSONException, which is caught and printed. The app is still returned, with every
     * field read before the failure set and the rest left null or false. For example, a missing
     * short_desc_en leaves name, id and shortDescEs set, enabled false and no URLs.
     */
    public static AdApp fromJson(JSONObject jsonAdApp) {
        AdApp adApp = new AdApp();
        try {
            adApp.setName(jsonAdApp.getString("name"));
            adApp.setId(jsonAdApp.getString("id"));
            adApp.setShortDescEs(jsonAdApp.getString("short_desc_es"));
            adApp.setShortDescEn(jsonAdApp.getString("short_desc_en"));
            adApp.setEnabled(jsonAdApp.getBoolean("enabled"));

            // Optional keys are read only when present and not JSON null, so an absent or null URL
            // leaves the field null, and the banner then hides that store button.
            if (jsonAdApp.has("play_store_url") && !jsonAdApp.isNull("play_store_url")) {
                adApp.setPlayStoreUrl(jsonAdApp.getString("play_store_url"));
            }
            if (jsonAdApp.has("itunes_url") && !jsonAdApp.isNull("itunes_url")) {
                adApp.setItunesUrl(jsonAdApp.getString("itunes_url"));
            }
            if (jsonAdApp.has("appworld_url") && !jsonAdApp.isNull("appworld_url")) {
                adApp.setAppworldUrl(jsonAdApp.getString("appworld_url"));
            }
            if (jsonAdApp.has("banner_url") && !jsonAdApp.isNull("banner_url")) {
                adApp.setBannerUrl(jsonAdApp.getString("banner_url"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return adApp;
    }

    /**
     * Elements are parsed in order. The first element that is not an object throws, which ends the
     * loop, so only the apps before it are returned: [obj, 5, obj] yields one app. An empty array
     * gives an empty list.
     */
    public static List<AdApp> fromJsonArray(JSONArray jsonAdApps) {
        List<AdApp> adApps = new ArrayList<AdApp>();
        try {
            for (int i = 0; i < jsonAdApps.length(); i++) {
                JSONObject jsonAdApp = jsonAdApps.getJSONObject(i);
                AdApp adApp = fromJson(jsonAdApp);
                adApps.add(adApp);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return adApps;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setShortDescEs(String desc) {
        this.shortDescEs = desc;
    }

    public void setShortDescEn(String desc) {
        this.shortDescEn = desc;
    }

    public String getPlayStoreUrl() {
        return playStoreUrl;
    }

    public void setPlayStoreUrl(String url) {
        this.playStoreUrl = url;
    }

    public String getItunesUrl() {
        return itunesUrl;
    }

    public void setItunesUrl(String itunesUrl) {
        this.itunesUrl = itunesUrl;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getAppworldUrl() {
        return appworldUrl;
    }

    public void setAppworldUrl(String appworldUrl) {
        this.appworldUrl = appworldUrl;
    }
}
