/*
 * Holds one follow relation row: a nullable key, a user id, a follower flag and the owning account
 * id. The flag and both ids are set only through the constructor, so after creation only the key
 * can change, which FriendshipDao does after an insert.
 */
package norvalor.tweetdb;

public class Friendship {

    private transient DaoSession session;
    private transient FriendshipDao dao;

    private Long id;
    private long userId;
    private boolean follower;
    private long accountId;

    public Friendship() {
    }

    public Friendship(Long id, long userId, boolean follower, long accountId)
    {
        this.id = id;
        this.userId = userId;
        this.follower = follower;
        this.accountId = accountId;
    }

    public void attach(DaoSession session)
    {
        this.session = session;
        this.dao = (session == null ? null : session.getFriendshipDao());
    }

    public Long getId()
    {
        return id;
    }

    public void setId(Long id)
    {
        this.id = id;
    }

    public long getUserId()
    {
        return userId;
    }

    public boolean getFollower()
    {
        return follower;
    }

    public long getAccountId()
    {
        return accountId;
    }
}
