/*
 * Drives the sign-in across threads. onCreate sets up a WebView with AuthorizationWebViewClient
 * and asks TwitterSignIn for a request token, whose authorize URL is loaded back on the UI thread.
 * onAccessToken keeps the token pair in fields and verifies it. onUser then either reports an
 * account that already exists, or inserts the Users row and the Account, sets RESULT_OK and
 * finishes. Failures from any step reach onError, which moves the reporting to the UI thread.
 */
package norvalor.tweedb.ui;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ProgressBar;

import norvalor.tweedb.R;
import norvalor.tweedb.callbacks.VerifyCredentialsCallback;
import norvalor.tweedb.mapper.UserMapper;
import norvalor.tweedb.service.DatabaseQueries;
import norvalor.tweedb.service.TwitterClient;
import norvalor.tweedb.ui.base.BaseActivity;
import norvalor.tweetdb.Account;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.norvalor.io.twitter.model.User;

/**
 * Signs a Twitter account in: the authorize page loads in the WebView, AuthorizationWebViewClient
 * catches the callback, and the token pair it brings is checked with verify_credentials before
 * the account is stored.
 */
public class AuthorizationActivity extends BaseActivity implements VerifyCredentialsCallback {

    WebView webView;

    /**
     * One instance for the whole screen, so the consumer that obtained the request token is the
     * same one that trades the verifier later.
     */
    final TwitterSignIn oauth = new TwitterSignIn();

    MenuItem menuItem;

    /**
     * Held between onAccessToken and onUser, because the verified User does not carry the token
     * pair that the Account row needs.
     */
    String accessToken;

    String accessTokenSecret;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        webView = new WebView(this);
        webView.setWebViewClient(new AuthorizationWebViewClient(this));
        setContentView(webView);

        oauth.retrieveRequestToken(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The spinner stays until the first page finishes loading.
        menuItem = menu.add(R.string.add_account);
        menuItem.setActionView(new ProgressBar(this));
        menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    /**
     * Called by the sign-in helper, off the UI thread, once it holds the access token pair.
     */
    void onAccessToken(String token, String tokenSecret) {
        accessToken = token;
        accessTokenSecret = tokenSecret;
        // The fields are assigned before this call, so they are already set when onUser runs.
        new TwitterClient(token, tokenSecret).verifyCredentials(this);
    }

    @Override
    public void onUser(User user) {
        Account account = DatabaseQueries.findAccountByUserId(getToolBox(), user.getId());
        // A user who already has an account gets no second row; signing in again only posts a
        // notice on the UI thread.
        if(account != null) {
            runOnUiThread(new AccountAlreadyAddedRunnable(this, account));
        } else {
            // The profile row is written with insertOrReplace, so an existing row for this user is
            // overwritten rather than duplicated.
            getDaoProvider().getUsersDao().insertOrReplace(UserMapper.toUsers(user));
            getDaoProvider().getAccountDao().insert(new Account(null, user.getId(), accessToken, accessTokenSecret));
            // RESULT_OK is what makes AccountsActivity reload its list when it gets the result for
            // request 1000.
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    @Override
    public void onError(Throwable error) {
        runOnUiThread(new AuthorizationErrorRunnable(this, error));
    }
}
