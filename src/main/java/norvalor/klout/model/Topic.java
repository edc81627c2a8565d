/*
 * Copies six string fields of a topic object: display name, id, image URL, name, slug and type.
 */
package norvalor.klout.model;

import org.json.JSONException;
import org.json.JSONObject;

public class Topic {

    private String displayName;
    private String id;
    private String imageUrl;
    private String name;
    private String slug;
    private String topicType;

    public Topic(JSONObject jsonObject) {
        try {
            // All six keys are required; the first missing one stops the copy, leaving that field
            // and every later one null, and the exception is only printed.
            this.displayName = jsonObject.getString("displayName");
            this.id = jsonObject.getString("id");
            this.imageUrl = jsonObject.getString("imageUrl");
            this.name = jsonObject.getString("name");
            this.slug = jsonObject.getString("slug");
            this.topicType = jsonObject.getString("topicType");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getDisplayName() {
        return displayName;
    }
}
