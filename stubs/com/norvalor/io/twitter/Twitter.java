// Stands in for the maker's Twitter client library (com.norvalor.io.twitter), which can't be had:
// each call is a request to the REST API 1.1 under the setting tweedb.twitter.url, signed with
// OAuth 1.0a.
package com.norvalor.io.twitter;

import com.norvalor.io.twitter.exceptions.TwitterErrorRequestException;
import com.norvalor.io.twitter.model.Friendship;
import com.norvalor.io.twitter.model.IdentifierList;
import com.norvalor.io.twitter.model.Tweet;
import com.norvalor.io.twitter.model.User;

import oauth.signpost.OAuthConsumer;
import oauth.signpost.basic.DefaultOAuthConsumer;
import oauth.signpost.exception.OAuthException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class Twitter {

    private final OAuthConsumer consumer;
    private final TwitterHttpClient httpClient = new TwitterHttpClient();

    public Twitter(String consumerKey, String consumerSecret, String token, String tokenSecret) {
        consumer = new DefaultOAuthConsumer(consumerKey, consumerSecret);
        consumer.setTokenWithSecret(token, tokenSecret);
    }

    public TwitterHttpClient getTwitterHttpClient() {
        return httpClient;
    }

    public User verifyCredentials(boolean includeEntities) throws TwitterErrorRequestException {
        try {
            return new User(new JSONObject(get("account/verify_credentials", "include_entities", includeEntities)));
        } catch (JSONException e) {
            throw badAnswer(e);
        }
    }

    public List<User> lookupUsers(long[] ids) throws TwitterErrorRequestException {
        return users(get("users/lookup", "user_id", join(ids)));
    }

    public List<User> lookupUsers(List<String> screenNames, boolean includeEntities) throws TwitterErrorRequestException {
        return users(get("users/lookup", "screen_name", join(screenNames), "include_entities", includeEntities));
    }

    /**
     * A null sinceId or maxId is left out of the request.
     */
    public List<Tweet> retweetsOfMe(int count, Long sinceId, Long maxId, boolean includeEntities) throws TwitterErrorRequestException {
        return tweets(get("statuses/retweets_of_me", "count", count, "since_id", sinceId, "max_id", maxId, "include_entities", includeEntities));
    }

    public User showUser(String screenName, Long userId, boolean includeEntities) throws TwitterErrorRequestException {
        try {
            return new User(new JSONObject(get("users/show", "screen_name", screenName, "user_id", userId, "include_entities", includeEntities)));
        } catch (JSONException e) {
            throw badAnswer(e);
        }
    }

    /**
     * The retweets of the tweet, each with its retweeter as user.
     */
    public List<Tweet> firstRetweets(Long tweetId) throws TwitterErrorRequestException {
        return tweets(get("statuses/retweets/" + tweetId));
    }

    public List<Friendship> lookupFriendships(long[] ids, List<String> screenNames) throws TwitterErrorRequestException {
        try {
            JSONArray array = new JSONArray(get("friendships/lookup", "user_id", join(ids), "screen_name", join(screenNames)));
            List<Friendship> friendships = new ArrayList<Friendship>();
            for (int i = 0; i < array.length(); i++) {
                friendships.add(new Friendship(array.getJSONObject(i)));
            }
            return friendships;
        } catch (JSONException e) {
            throw badAnswer(e);
        }
    }

    /**
     * Returns the followed user.
     */
    public User createFriendship(Long userId, String screenName, boolean follow) throws TwitterErrorRequestException {
        try {
            return new User(new JSONObject(post("friendships/create", "user_id", userId, "screen_name", screenName, "follow", follow)));
        } catch (JSONException e) {
            throw badAnswer(e);
        }
    }

    /**
     * Returns the unfollowed user.
     */
    public User destroyFriendship(Long userId, String screenName) throws TwitterErrorRequestException {
        try {
            return new User(new JSONObject(post("friendships/destroy", "user_id", userId, "screen_name", screenName)));
        } catch (JSONException e) {
            throw badAnswer(e);
        }
    }

    /**
     * Cursor -1 asks for the first page.
     */
    public IdentifierList getFollowersIds(Long userId, String screenName, long cursor, boolean stringifyIds) throws TwitterErrorRequestException {
        return ids("followers/ids", userId, screenName, cursor, stringifyIds);
    }

    public IdentifierList getFriendIds(Long userId, String screenName, long cursor, boolean stringifyIds) throws TwitterErrorRequestException {
        return ids("friends/ids", userId, screenName, cursor, stringifyIds);
    }

    private IdentifierList ids(String path, Long userId, String screenName, long cursor, boolean stringifyIds) throws TwitterErrorRequestException {
        try {
            return new IdentifierList(new JSONObject(get(path, "user_id", userId, "screen_name", screenName, "cursor", cursor, "stringify_ids", stringifyIds)));
        } catch (JSONException e) {
            throw badAnswer(e);
        }
    }

    private List<User> users(String body) throws TwitterErrorRequestException {
        try {
            JSONArray array = new JSONArray(body);
            List<User> users = new ArrayList<User>();
            for (int i = 0; i < array.length(); i++) {
                users.add(new User(array.getJSONObject(i)));
            }
            return users;
        } catch (JSONException e) {
            throw badAnswer(e);
        }
    }

    private List<Tweet> tweets(String body) throws TwitterErrorRequestException {
        try {
            JSONArray array = new JSONArray(body);
            List<Tweet> tweets = new ArrayList<Tweet>();
            for (int i = 0; i < array.length(); i++) {
                tweets.add(new Tweet(array.getJSONObject(i)));
            }
            return tweets;
        } catch (JSONException e) {
            throw badAnswer(e);
        }
    }

    private static TwitterErrorRequestException badAnswer(JSONException e) {
        return new TwitterErrorRequestException(null, e.getMessage(), e);
    }

    private static String join(long[] ids) {
        if (ids == null) return null;
        StringBuilder sb = new StringBuilder();
        for (long id : ids) {
            sb.append(sb.length() == 0 ? "" : ",").append(id);
        }
        return sb.toString();
    }

    private static String join(List<String> names) {
        return names == null ? null : String.join(",", names);
    }

    private String get(String path, Object... params) throws TwitterErrorRequestException {
        return send("GET", path, params);
    }

    private String post(String path, Object... params) throws TwitterErrorRequestException {
        return send("POST", path, params);
    }

    /**
     * params are name, value pairs; a null value leaves its name out. They go in the query, where
     * the signature covers them, for POST too.
     */
    private String send(String method, String path, Object[] params) throws TwitterErrorRequestException {
        StringBuilder query = new StringBuilder();
        for (int i = 0; i < params.length; i += 2) {
            if (params[i + 1] != null) {
                query.append(query.length() == 0 ? "?" : "&").append(params[i]).append('=')
                        .append(URLEncoder.encode(params[i + 1].toString(), StandardCharsets.UTF_8));
            }
        }
        String base = System.getProperty("tweedb.twitter.url", "https://api.twitter.com");
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(base + "/1.1/" + path + ".json" + query).openConnection();
            connection.setRequestMethod(method);
            consumer.sign(connection);
            return httpClient.execute(connection);
        } catch (IOException | OAuthException e) {
            throw new TwitterErrorRequestException(null, e.getMessage(), e);
        }
    }
}
