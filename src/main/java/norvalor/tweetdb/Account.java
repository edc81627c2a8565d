/*
 * Holds one stored account row: a nullable key, a user id and a token pair. AccountDao fills it
 * through the full constructor or the setters, then calls attach to link it to the session and its
 * AccountDao.
 */
package norvalor.tweetdb;

public class Account {

    /**
     * Transient, so Java serialization leaves out the session link and the DAO. Both stay null
     * until attach runs, and attach(null) clears them again.
     */
    private transient DaoSession session;
    private transient AccountDao dao;

    /**
     * Null until the row is inserted; AccountDao then sets it from the new row id.
     */
    private Long id;
    private long userId;
    private String token;
    private String tokenSecret;

    public Account()
    {
    }

    public Account(Long id, long userId, String token, String tokenSecret)
    {
        this.id = id;
        this.userId = userId;
        this.token = token;
        this.tokenSecret = tokenSecret;
    }

    public void attach(DaoSession session)
    {
        this.session = session;
        this.dao = (session == null ? null : session.getAccountDao());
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

    public void setUserId(long userId)
    {
        this.userId = userId;
    }

    public String getToken()
    {
        return token;
    }

    public void setToken(String token)
    {
        this.token = token;
    }

    public String getTokenSecret()
    {
        return tokenSecret;
    }

    public void setTokenSecret(String tokenSecret)
    {
        this.tokenSecret = tokenSecret;
    }
}
