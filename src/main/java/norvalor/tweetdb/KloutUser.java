/*
 * Holds one Klout score row: a nullable key plus an optional Twitter user id, Klout id, score and
 * score timestamp, any of which may be null. KloutUserDao fills it through the constructor or the
 * setters and calls attach to link it to the session.
 */
package norvalor.tweetdb;

import java.util.Date;

public class KloutUser {

    /**
     * Transient, so serialization drops the session link. Both fields stay null until attach runs,
     * and attach(null) clears them again.
     */
    private transient DaoSession session;
    private transient KloutUserDao dao;

    private Long id;
    private Long twitterUserId;
    private String kloutId;
    private Double kloutScore;
    /**
     * Persisted as its getTime() milliseconds and rebuilt with new Date(millis) on load.
     */
    private Date kloutLastScoreTimestamp;

    public KloutUser() {
    }

    public KloutUser(Long id, Long twitterUserId, String kloutId, Double kloutScore, Date kloutLastScoreTimestamp) {
        this.id = id;
        this.twitterUserId = twitterUserId;
        this.kloutId = kloutId;
        this.kloutScore = kloutScore;
        this.kloutLastScoreTimestamp = kloutLastScoreTimestamp;
    }

    public void attach(DaoSession session)
    {
        this.session = session;
        this.dao = (session == null ? null : session.getKloutUserDao());
    }

    public Long getId()
    {
        return id;
    }

    public void setId(Long id)
    {
        this.id = id;
    }

    public Long getTwitterUserId()
    {
        return twitterUserId;
    }

    public void setTwitterUserId(Long twitterUserId)
    {
        this.twitterUserId = twitterUserId;
    }

    public String getKloutId()
    {
        return kloutId;
    }

    public void setKloutId(String kloutId)
    {
        this.kloutId = kloutId;
    }

    public Double getKloutScore()
    {
        return kloutScore;
    }

    public void setKloutScore(Double kloutScore)
    {
        this.kloutScore = kloutScore;
    }

    public Date getKloutLastScoreTimestamp()
    {
        return kloutLastScoreTimestamp;
    }

    public void setKloutLastScoreTimestamp(Date kloutLastScoreTimestamp)
    {
        this.kloutLastScoreTimestamp = kloutLastScoreTimestamp;
    }
}
