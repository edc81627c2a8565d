/*
 * Entity for one row of the TweeGroup table. TweeGroupDao builds it from a cursor and sets its id
 * after an insert. Only the id can change after construction, and any total or the date is null
 * when its column is NULL.
 */
package norvalor.tweetdb;

import java.util.Date;

/**
 * One sync of a followers or friends list: when it ran, how many users were added and removed,
 * and the list's total afterwards.
 */
public class TweeGroup {

    /**
     * Transient, so Java serialization skips them. attach fills both, and attaching a null session
     * clears both.
     */
    private transient DaoSession session;
    private transient TweeGroupDao dao;

    private Long id;
    /**
     * Stored as epoch milliseconds by TweeGroupDao.
     */
    private Date date;
    private Integer addedTotal;
    private Integer removedTotal;
    private Integer followTotal;

    public TweeGroup(Long id, Date date, Integer addedTotal, Integer removedTotal, Integer followTotal)
    {
        this.id = id;
        this.date = date;
        this.addedTotal = addedTotal;
        this.removedTotal = removedTotal;
        this.followTotal = followTotal;
    }

    public void attach(DaoSession session)
    {
        this.session = session;
        this.dao = (session == null ? null : session.getTweeGroupDao());
    }

    public Long getId()
    {
        return id;
    }

    public void setId(Long id)
    {
        this.id = id;
    }

    public Date getDate()
    {
        return date;
    }

    public Integer getAddedTotal()
    {
        return addedTotal;
    }

    public Integer getRemovedTotal()
    {
        return removedTotal;
    }

    public Integer getFollowTotal()
    {
        return followTotal;
    }
}
