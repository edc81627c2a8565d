/*
 * Entity for one row of the TweeUsers table, linked to its sync by groupId. Only the id changes
 * after construction. All other fields are primitives, so they can never be null. getGroup follows
 * groupId to the matching TweeGroup through the attached session.
 */
package norvalor.tweetdb;

/**
 * One user that joined (added) or left a followers or friends list in one sync, kept in table
 * "TweeUsers" under the TweeGroup of that sync.
 */
public class TweeUser {

    /**
     * Set only through attach. getGroup dereferences session, so it throws NullPointerException
     * while session is null.
     */
    private transient DaoSession session;
    private transient TweeUserDao dao;

    private Long id;
    private long userId;
    /**
     * true when the user joined the list in this sync, false when the user left it.
     */
    private boolean added;
    private boolean follower;
    private long accountId;
    private long groupId;

    public TweeUser(Long id, long userId, boolean added, boolean follower, long accountId, long groupId)
    {
        this.id = id;
        this.userId = userId;
        this.added = added;
        this.follower = follower;
        this.accountId = accountId;
        this.groupId = groupId;
    }

    public void attach(DaoSession session)
    {
        this.session = session;
        this.dao = (session == null ? null : session.getTweeUserDao());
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

    public boolean isAdded()
    {
        return added;
    }

    public boolean getFollower()
    {
        return follower;
    }

    public long getAccountId()
    {
        return accountId;
    }

    public long getGroupId()
    {
        return groupId;
    }

    /**
     * Loads the group through the session, whose identity scope hands back the same TweeGroup
     * instance for every user of one group. The entity must be attached.
     */
    public TweeGroup getGroup()
    {
        return session.getTweeGroupDao().load(groupId);
    }
}
