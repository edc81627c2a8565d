/*
 * Converts between the API's User model and the stored Users row. toUsers copies thirteen fields
 * across by constructor position. toUser rebuilds a User by writing those stored values into a
 * JSONObject under snake_case API keys and letting the User constructor parse it. Both directions
 * must list the same fields to round-trip.
 */
package norvalor.tweedb.mapper;

import norvalor.tweetdb.Users;

import com.norvalor.io.twitter.model.User;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Maps the API's user to the stored Users row and back.
 */
public class UserMapper {

    public static Users toUsers(User user) {
        // The argument order must match the Users constructor; swapping two count arguments still
        // compiles but stores each count in the other's column.
        return new Users(user.getId(), user.getScreenName(), user.getName(), user.getDescription(),
                user.getUrl(), user.getLocation(), user.getProfileImageUrl(), user.getProfileBannerUrl(),
                user.getFollowersCount(), user.getFriendsCount(), user.getFavouritesCount(),
                user.getListedCount(), user.getStatusesCount());
    }

    /**
     * The API's user is read from its JSON form, so the stored values go in under the API's keys.
     */
    public static User toUser(Users users) {
        try {
            // With org.json, a null value passed to put removes the key instead of storing it, so
            // a null description or url is simply absent from the JSON handed to User.
            JSONObject json = new JSONObject();
            json.put("id", users.getId());
            json.put("screen_name", users.getScreenName());
            json.put("name", users.getName());
            json.put("description", users.getDescription());
            json.put("url", users.getUrl());
            json.put("location", users.getLocation());
            json.put("profile_image_url", users.getProfileImageUrl());
            // The stored getter is getBannerUrl while the API key is profile_banner_url, so
            // renaming either side means updating this line.
            json.put("profile_banner_url", users.getBannerUrl());
            json.put("followers_count", users.getFollowersCount());
            json.put("friends_count", users.getFriendsCount());
            json.put("favourites_count", users.getFavouritesCount());
            json.put("listed_count", users.getListedCount());
            json.put("statuses_count", users.getStatusesCount());
            return new User(json);
        } catch (JSONException e) {
            // The checked JSONException is rethrown unchecked, so callers get
            // IllegalArgumentException with the cause attached.
            throw new IllegalArgumentException(e);
        }
    }
}
