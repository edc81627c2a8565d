/*
 * Holds one stored key-value setting with a nullable row key and an owner id, linked to its
 * session and DAO through attach. The key and owner are fixed by the constructor, so afterwards
 * only the value and the row key can change.
 */
package norvalor.tweetdb;

public class Settings {

    private transient DaoSession session;
    private transient SettingsDao dao;

    private Long id;
    private String key;
    private String value;

    private Long ownerId;

    public Settings() {
    }

    public Settings(Long id, String key, String value, Long ownerId) {
        this.id = id;
        this.key = key;
        this.value = value;
        this.ownerId = ownerId;
    }

    public void attach(DaoSession session)
    {
        this.session = session;
        this.dao = (session == null ? null : session.getSettingsDao());
    }

    public Long getId()
    {
        return id;
    }

    public void setId(Long id)
    {
        this.id = id;
    }

    public String getKey()
    {
        return key;
    }

    public String getValue()
    {
        return value;
    }

    public void setValue(String value)
    {
        this.value = value;
    }

    public Long getOwnerId()
    {
        return ownerId;
    }
}
