/*
 * Exercises AccountsActivity once AppHost.start() has run: listing stored accounts, adding one
 * through the web sign-in of AuthorizationActivity, renewing the tokens of an account added twice,
 * showing a failed verification, opening an account in MainActivity and deleting one with a long
 * press. Sign-in is played by loading the authorize page once without following redirects and
 * handing its Location header to the WebView client, as a WebView would on reaching the callback.
 * Dialog buttons are pressed through ShadowAlertDialog, and the main looper is idled so the work
 * they post runs before assertions.
 */
package norvalor.tweedb.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import norvalor.tweedb.AppHost;
import norvalor.tweedb.R;
import norvalor.tweedb.TweedbApplication;
import norvalor.tweetdb.Account;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.net.HttpURLConnection;
import java.net.URL;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccountsActivityTest {

    /**
     * Every test needs AppHost running before any activity is built or any account is added.
     */
    @Before
    public void start() throws Exception {
        AppHost.start();
    }

    /**
     * Presses OK on whichever dialog was shown last, then idles the main looper so handlers posted
     * by the click finish before the caller checks the outcome.
     */
    private static void clickOk() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The account list is taken to be the first child of the content root; every test that reads
     * rows or clicks them goes through this.
     */
    private static ListView list(AccountsActivity activity) {
        return (ListView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    /**
     * Opens the sign-in screen from the add dialog and plays the authorize page's redirect to the
     * callback, with the verifier when it is given.
     */
    private static AuthorizationActivity signIn(AccountsActivity accounts, String verifier) throws Exception {
        // The add dialog must already be showing; its OK starts the sign-in for result, and that
        // intent is replayed here to build AuthorizationActivity.
        clickOk();
        Intent intent = shadowOf(accounts).getNextStartedActivityForResult().intent;
        final AuthorizationActivity auth = Robolectric.buildActivity(AuthorizationActivity.class, intent).setup().get();
        // The authorize URL reaches the WebView asynchronously, so the test waits until one has
        // been loaded.
        AppHost.waitFor(() -> shadowOf(auth.webView).getLastLoadedUrl() != null);
        HttpURLConnection page = (HttpURLConnection) new URL(shadowOf(auth.webView).getLastLoadedUrl()).openConnection();
        // Redirects are not followed, so the callback URL can be read from the Location header
        // instead of being fetched.
        page.setInstanceFollowRedirects(false);
        String callback = page.getHeaderField("Location");
        if (verifier != null) {
            // Only the oauth_verifier value is swapped, for example to "wrong", so the later
            // verification fails while the rest of the callback stays as the server sent it.
            callback = callback.replaceAll("oauth_verifier=[^&]*", "oauth_verifier=" + verifier);
        }
        // Passing the callback to shouldOverrideUrlLoading is the step a WebView takes on
        // navigation, and it sets off the token exchange.
        shadowOf(auth.webView).getWebViewClient().shouldOverrideUrlLoading(auth.webView, callback);
        return auth;
    }

    @Test
    public void listsTheStoredAccounts() throws Exception {
        AppHost.addAccount("10-alba", "alba-secret");
        AccountsActivity accounts = Robolectric.buildActivity(AccountsActivity.class).setup().get();
        assertEquals(1, list(accounts).getChildCount());
        assertEquals("Alba", ((TextView) list(accounts).getChildAt(0).findViewById(R.id.nameTextView)).getText());
    }

    @Test
    public void addsTheSignedInAccount() throws Exception {
        AccountsActivity accounts = Robolectric.buildActivity(AccountsActivity.class).setup().get();
        final AuthorizationActivity auth = signIn(accounts, null);
        // The sign-in activity finishes on its own after verifying; the test waits for that before
        // reading its result code.
        AppHost.waitFor(auth::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(auth).getResultCode());

        // The result is not delivered back by itself, so it is handed to AccountsActivity by hand;
        // after that the adapter must hold the new account.
        shadowOf(accounts).receiveResult(new Intent(accounts, AuthorizationActivity.class), Activity.RESULT_OK, null);
        assertEquals(1, accounts.adapter.getCount());
        assertEquals("alba", accounts.accountUsers.get(0).getScreenName());
    }

    @Test
    public void signingInAStoredAccountAgainRenewsItsTokens() throws Exception {
        Account stored = AppHost.addAccount("10-alba", "alba-secret");
        // An outdated token on the stored row shows whether signing in again overwrote it.
        stored.setToken("old");
        TweedbApplication.getToolBox(null).getDaoProvider().getAccountDao().update(stored);
        AccountsActivity accounts = Robolectric.buildActivity(AccountsActivity.class).setup().get();
        // Menu item 0 opens the add dialog whose OK signIn then presses.
        shadowOf(accounts).clickMenuItem(0);
        final AuthorizationActivity auth = signIn(accounts, null);
        // The duplicate is reported in a dialog with account_already_added; after its OK the
        // activity must be finishing, the stored row must carry the new token, and it must still
        // be the only account.
        AppHost.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().equals(auth.getString(R.string.account_already_added)));
        clickOk();
        assertTrue(auth.isFinishing());
        assertEquals("10-alba", auth.getDaoProvider().getAccountDao().load(stored.getId()).getToken());
        assertEquals(1, auth.getDaoProvider().getAccountDao().queryBuilder().list().size());
    }

    @Test
    public void aFailedSignInShowsItsError() throws Exception {
        AccountsActivity accounts = Robolectric.buildActivity(AccountsActivity.class).setup().get();
        final AuthorizationActivity auth = signIn(accounts, "wrong");
        // shows comes from MainActivityTest and looks for visible text anywhere in the window.
        AppHost.waitFor(() -> MainActivityTest.shows(auth, R.string.error_verify_credentials));
    }

    @Test
    public void aTapOpensTheAccount() throws Exception {
        Account account = AppHost.addAccount("10-alba", "alba-secret");
        AccountsActivity accounts = Robolectric.buildActivity(AccountsActivity.class).setup().get();
        // A tap starts MainActivity with the account id in the SELECTED_ACCOUNT extra; -1 is only
        // the default returned when the extra is missing.
        list(accounts).performItemClick(list(accounts).getChildAt(0), 0, 0);
        Intent intent = shadowOf(accounts).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals((long) account.getId(), intent.getLongExtra("SELECTED_ACCOUNT", -1));
    }

    @Test
    public void aLongPressDeletesTheAccount() throws Exception {
        AppHost.addAccount("10-alba", "alba-secret");
        final AccountsActivity accounts = Robolectric.buildActivity(AccountsActivity.class).setup().get();
        // The long press goes straight to the listener and starts the action mode, whose delete
        // item is then clicked; deletion waits on a confirmation dialog.
        list(accounts).getOnItemLongClickListener().onItemLongClick(list(accounts), list(accounts).getChildAt(0), 0, 0);
        accounts.actionModeCallback.onActionItemClicked(accounts.actionMode, accounts.actionMode.getMenu().findItem(R.id.menu_delete));
        clickOk();
        // Removal finishes asynchronously, so the test waits for the adapter to be empty before
        // checking the table.
        AppHost.waitFor(() -> accounts.adapter.getCount() == 0);
        assertEquals(0, accounts.getDaoProvider().getAccountDao().queryBuilder().list().size());
    }
}
