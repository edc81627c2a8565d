package norvalor.tweedb.ui.items;

import android.graphics.drawable.Drawable;

/**
 * Plain data for one friendship row. followDelta drives the badge: a positive value shows "+1", a
 * negative one "-1", and zero hides it. userId is shown in place of the names when both are
 * empty.
 */
public class FriendshipRow {
    private int followDelta;
    private String screenName;
    private String fwNote;
    private String flNote;
    private Drawable avatarDrawable;
    private String fullName;
    private long userId;
    private String avatarUrl;

    public int getFollowDelta() {
        return followDelta;
    }

    public void setFollowDelta(int followDelta) {
        this.followDelta = followDelta;
    }

    public String getScreenName() {
        return screenName;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public String getFwNote() {
        return fwNote;
    }

    public void setFwNote(String fwNote) {
        this.fwNote = fwNote;
    }

    public Drawable getAvatarDrawable() {
        return avatarDrawable;
    }

    public String getFlNote() {
        return flNote;
    }

    public void setFlNote(String flNote) {
        this.flNote = flNote;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getFullName() {
        return fullName;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }
}
