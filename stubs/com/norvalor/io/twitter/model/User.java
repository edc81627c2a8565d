// Stands in for the maker's Twitter client library: a user object of the API.
package com.norvalor.io.twitter.model;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;

public class User implements Serializable {

    private static final long serialVersionUID = 1L;

    private final long id;
    private final String screenName;
    private final String name;
    private final String description;
    private final String url;
    private final String location;
    private final String profileImageUrl;
    private final String profileBannerUrl;
    private final int followersCount;
    private final int friendsCount;
    private final int favouritesCount;
    private final int listedCount;
    private final int statusesCount;

    public User(JSONObject jsonObject) throws JSONException {
        id = jsonObject.getLong("id");
        screenName = string(jsonObject, "screen_name");
        name = string(jsonObject, "name");
        description = string(jsonObject, "description");
        url = string(jsonObject, "url");
        location = string(jsonObject, "location");
        profileImageUrl = string(jsonObject, "profile_image_url");
        profileBannerUrl = string(jsonObject, "profile_banner_url");
        followersCount = jsonObject.optInt("followers_count");
        friendsCount = jsonObject.optInt("friends_count");
        favouritesCount = jsonObject.optInt("favourites_count");
        listedCount = jsonObject.optInt("listed_count");
        statusesCount = jsonObject.optInt("statuses_count");
    }

    /**
     * null for a missing key or a JSON null, where optString would give "" or "null".
     */
    static String string(JSONObject jsonObject, String key) {
        return jsonObject.isNull(key) ? null : jsonObject.optString(key);
    }

    public long getId() {
        return id;
    }

    public String getScreenName() {
        return screenName;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getUrl() {
        return url;
    }

    public String getLocation() {
        return location;
    }

    public String getProfileImageUrl() {
        return profileImageUrl;
    }

    public String getProfileBannerUrl() {
        return profileBannerUrl;
    }

    public int getFollowersCount() {
        return followersCount;
    }

    public int getFriendsCount() {
        return friendsCount;
    }

    public int getFavouritesCount() {
        return favouritesCount;
    }

    public int getListedCount() {
        return listedCount;
    }

    public int getStatusesCount() {
        return statusesCount;
    }
}
