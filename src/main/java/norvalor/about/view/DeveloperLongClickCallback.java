/*
 * Told which effect and developer view a long-press came from.
 */
package norvalor.about.view;

public interface DeveloperLongClickCallback {

    void onLongClick(Effect effect, DeveloperView developerView);
}
