// Stands in for the maker's Twitter client library: a tweet object of the API.
package com.norvalor.io.twitter.model;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Tweet {

    private final long id;
    private final String text;
    private final Date createdAt;
    private final long retweetCount;
    private final String inReplyToScreenName;
    private final Long inReplyToUserId;
    private final User user;

    public Tweet(JSONObject jsonObject) throws JSONException {
        id = jsonObject.getLong("id");
        text = User.string(jsonObject, "text");
        try {
            // the API's form, e.g. "Wed Aug 27 13:08:45 +0000 2008"
            createdAt = new SimpleDateFormat("EEE MMM dd HH:mm:ss Z yyyy", Locale.US).parse(jsonObject.getString("created_at"));
        } catch (ParseException e) {
            throw new JSONException(e.getMessage());
        }
        retweetCount = jsonObject.optLong("retweet_count");
        inReplyToScreenName = User.string(jsonObject, "in_reply_to_screen_name");
        inReplyToUserId = jsonObject.isNull("in_reply_to_user_id") ? null : jsonObject.getLong("in_reply_to_user_id");
        user = new User(jsonObject.getJSONObject("user"));
    }

    public long getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public long getRetweetCount() {
        return retweetCount;
    }

    public String getInReplyToScreenName() {
        return inReplyToScreenName;
    }

    public Long getInReplyToUserId() {
        return inReplyToUserId;
    }

    public User getUser() {
        return user;
    }
}
