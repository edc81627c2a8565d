/*
 * Holds one developer's avatar resource id, name and Twitter user. All three are set once in the
 * constructor and read back only through getters, so the values never change after construction.
 */
package norvalor.about.model;

import java.io.Serializable;

/**
 * Desarrollador, pintado por {@link norvalor.about.view.DeveloperView}. Viaja en el extra
 * "norvalor.about.DEVELOPER_LIST", por eso es Serializable.
 */
public class Developer implements Serializable {

    private int avatarResId;
    private String name;
    private String twitterUser;

    public Developer(int avatarResId, String name, String twitterUser) {
        this.avatarResId = avatarResId;
        this.name = name;
        this.twitterUser = twitterUser;
    }

    public int getAvatarResId() {
        return avatarResId;
    }

    public String getName() {
        return name;
    }

    public String getTwitterUser() {
        return twitterUser;
    }
}
