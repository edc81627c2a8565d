/*
 * Hosts a single UserDetailFragment for the user named in the launching intent. The id, screen
 * name and reload flag are read from extras and passed to the fragment. The activity registers
 * itself as the fragment's finish callback and then places the fragment in the container. Up
 * finishes the activity, while the fragment's finish signal also sets a result code first.
 */
package norvalor.tweedb.ui;

import android.content.Intent;
import android.os.Bundle;

import norvalor.tweedb.R;
import norvalor.tweedb.ui.base.BaseActivity;
import norvalor.tweedb.ui.fragments.FinishCallback;
import norvalor.tweedb.ui.fragments.UserDetailFragment;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.MenuItem;

public class UserDetailActivity extends BaseActivity implements FinishCallback {

    private UserDetailFragment userFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_user_detail);

        Intent i = getIntent();

        // Defaults: the id is -1 when absent, the screen name null, and reload true. The fourth
        // fragment argument is false here, while MainActivity's summary passes true.
        long twitterId = i.getLongExtra("norvalor.tweedb.UserDetailActivity.PARAM_TWITTER_ID", -1);

        String screenName = i.getStringExtra("norvalor.tweedb.UserDetailActivity.PARAM_TWITTER_SCREEN_NAME");

        boolean reloadUser = i.getBooleanExtra("norvalor.tweedb.UserDetailActivity.PARAM_RELOAD_USER", true);

        userFragment = UserDetailFragment.newInstance(twitterId, screenName, reloadUser, false);

        userFragment.setCallback(this);

        final ActionBar actionBar = getSupportActionBar();

        if(actionBar != null) {
            actionBar.setTitle(getString(R.string.menu_user_detail));
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, userFragment).commit();
    }

    @Override
    public void onFinished() {
        // When the fragment reports it is done, the caller receives result code -1234 before the
        // activity closes.
        setResult(-1234);

        finish();
    }

    @Override
		 public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = false;

        switch (item.getItemId()) {
            // Up just finishes the activity and sets no result here.
            case android.R.id.home:
                // app icon in action bar clicked
                this.finish();
                handled = true;
                break;
            default:
                handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }
}
