/*
 * Holds one stored tweet row, keyed by the tweet id itself. It also carries an optional reply
 * target, retweet count, text, author id, creation time and owning account id. RetweetDao fills it
 * through the full constructor and writes it back through the getters. After construction the
 * account id changes only through setAccount, which derives it from an Account object.
 */
package norvalor.tweetdb;

import java.util.Date;

public class Retweet {

    private transient DaoSession session;
    private transient RetweetDao dao;

    /**
     * The primary key, taken from the tweet rather than generated. If it is null at insert time,
     * SQLite picks one.
     */
    private Long tweetId;
    private String inReplyToScreenName;
    private Long inReplyToScreenId;
    private Long retweetCount;
    private String text;
    private Long userId;
    private Date createdAt;
    private Long accountId;

    /**
     * Set together with accountId and accountKey by setAccount; RetweetDao neither reads nor
     * writes it.
     */
    private Account account;
    private Long accountKey;

    public Retweet() {
    }

    public Retweet(Long tweetId, String inReplyToScreenName, Long inReplyToScreenId, Long retweetCount, String text, Long userId, Date createdAt, Long accountId)
    {
        this.tweetId = tweetId;
        this.inReplyToScreenName = inReplyToScreenName;
        this.inReplyToScreenId = inReplyToScreenId;
        this.retweetCount = retweetCount;
        this.text = text;
        this.userId = userId;
        this.createdAt = createdAt;
        this.accountId = accountId;
    }

    public void attach(DaoSession session)
    {
        this.session = session;
        this.dao = (session == null ? null : session.getRetweetDao());
    }

    public Long getTweetId()
    {
        return tweetId;
    }

    public void setTweetId(Long tweetId)
    {
        this.tweetId = tweetId;
    }

    public String getInReplyToScreenName()
    {
        return inReplyToScreenName;
    }

    public void setInReplyToScreenName(String inReplyToScreenName)
    {
        this.inReplyToScreenName = inReplyToScreenName;
    }

    public Long getInReplyToScreenId()
    {
        return inReplyToScreenId;
    }

    public void setInReplyToScreenId(Long inReplyToScreenId)
    {
        this.inReplyToScreenId = inReplyToScreenId;
    }

    public Long getRetweetCount()
    {
        return retweetCount;
    }

    public void setRetweetCount(Long retweetCount)
    {
        this.retweetCount = retweetCount;
    }

    public String getText()
    {
        return text;
    }

    public void setText(String text)
    {
        this.text = text;
    }

    public Long getUserId()
    {
        return userId;
    }

    public void setUserId(Long userId)
    {
        this.userId = userId;
    }

    public Date getCreatedAt()
    {
        return createdAt;
    }

    public void setCreatedAt(Date createdAt)
    {
        this.createdAt = createdAt;
    }

    public Long getAccountId()
    {
        return accountId;
    }

    public void setAccount(Account account)
    {
        // Locks on this entity so account, accountId and accountKey change as one step, and
        // another thread locking on it cannot see them out of step.
        synchronized (this)
        {
            this.account = account;
            // A null account, or an unsaved account with a null id, gives a null accountId, which
            // RetweetDao writes as NULL. An account with id 5 stores 5.
            accountId = account == null ? null : account.getId();
            accountKey = accountId;
        }
    }
}
