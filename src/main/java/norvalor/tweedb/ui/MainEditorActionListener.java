/*
 * Handles the send action of MainActivity's user field. The typed text is converted with
 * toMention, the first extracted screen name is looked up through the TwitterClient with the
 * activity as callback, and a failed extraction toggles the drawer and shows a wrong-username
 * message.
 */
package norvalor.tweedb.ui;

import android.text.Editable;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import norvalor.tweedb.R;
import norvalor.tweedb.service.TwitterClient;
import norvalor.tweedb.store.ToolBox;
import norvalor.tweedb.util.AppUtils;

import com.devspark.appmsg.AppMsg;

import java.util.List;

class MainEditorActionListener implements TextView.OnEditorActionListener {

    final MainActivity activity;

    MainEditorActionListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
        if(id == EditorInfo.IME_ACTION_SEND) {
            Editable editable = activity.userEditText.getText();
            if(editable != null) {
                String userName = AppUtils.toMention(editable.toString());
                // Only the first extracted name is used. If none is found, the else branch runs
                // instead of a lookup.
                List<String> fastFollow = activity.extractor.extractMentionedScreennames(userName);
                if(AppUtils.isNotEmpty(fastFollow)) {
                    ToolBox toolBox = activity.getToolBox();
                    // A missing ToolBox or client silently does nothing. The progress dialog
                    // appears only when a lookup actually starts.
                    if(toolBox != null) {
                        TwitterClient client = toolBox.getTwitterService();
                        if(client != null) {
                            activity.showProgressDialog();
                            client.lookupUserByScreenName(fastFollow.get(0), activity);
                        }
                    }
                } else {
                    activity.toggleDrawer();
                    AppMsg.makeText(activity, R.string.wrong_username, AppMsg.STYLE_ERROR).show();
                }
            }
        }
        // Returns false on every path, so the event is not reported as consumed.
        return false;
    }
}
