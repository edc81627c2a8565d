/*
 * Entity for one row of the Users table, holding a profile's texts and counts. The id is the
 * USER_ID key column. When it is null on insert, SQLite chooses one and UsersDao writes it back.
 * Text fields may be null, and the five counts are ints that can never be null.
 */
package norvalor.tweetdb;

/**
 * A Twitter user as last looked up. Keyed by the Twitter user id, so storing a user again replaces
 * the row.
 */
public class Users {

    /**
     * Transient, so serialization skips them. They are set by attach and cleared by attaching
     * null.
     */
    private transient DaoSession session;
    private transient UsersDao dao;

    /**
     * Twitter user id and primary key. setId is called by UsersDao after insert.
     */
    private Long id;
    private String screenName;
    private String name;
    private String description;
    private String url;
    private String location;
    private String profileImageUrl;
    private String bannerUrl;
    /**
     * Primitive ints because their columns are NOT NULL. UsersDao always binds them.
     */
    private int followersCount;
    private int friendsCount;
    private int favouritesCount;
    private int listedCount;
    private int statusesCount;

    public Users(Long id, String screenName, String name, String description, String url, String location,
            String profileImageUrl, String bannerUrl, int followersCount, int friendsCount, int favouritesCount,
            int listedCount, int statusesCount)
    {
        this.id = id;
        this.screenName = screenName;
        this.name = name;
        this.description = description;
        this.url = url;
        this.location = location;
        this.profileImageUrl = profileImageUrl;
        this.bannerUrl = bannerUrl;
        this.followersCount = followersCount;
        this.friendsCount = friendsCount;
        this.favouritesCount = favouritesCount;
        this.listedCount = listedCount;
        this.statusesCount = statusesCount;
    }

    public void attach(DaoSession session)
    {
        this.session = session;
        this.dao = (session == null ? null : session.getUsersDao());
    }

    public Long getId()
    {
        return id;
    }

    /**
     * The only mutator. Every other field is fixed by the constructor.
     */
    public void setId(Long id)
    {
        this.id = id;
    }

    public String getScreenName()
    {
        return screenName;
    }

    public String getName()
    {
        return name;
    }

    public String getDescription()
    {
        return description;
    }

    public String getUrl()
    {
        return url;
    }

    public String getLocation()
    {
        return location;
    }

    public String getProfileImageUrl()
    {
        return profileImageUrl;
    }

    public String getBannerUrl()
    {
        return bannerUrl;
    }

    public int getFollowersCount()
    {
        return followersCount;
    }

    public int getFriendsCount()
    {
        return friendsCount;
    }

    public int getFavouritesCount()
    {
        return favouritesCount;
    }

    public int getListedCount()
    {
        return listedCount;
    }

    public int getStatusesCount()
    {
        return statusesCount;
    }
}
