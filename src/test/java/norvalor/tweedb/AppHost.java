/*
 * Prepares the app's runtime before each test and gives tests helpers that act on it. start() must
 * come first. It starts every server through StandIns, resets TwitterStandIn, and registers a
 * binder for the store's billing bind intent. It then re-initialises the static ToolBox with a new
 * SessionState and DaoProvider, while keeping the ToolBox's own Klout client and in-app config.
 * addAccount and openMain then read and write through that ToolBox, and waitFor polls the main
 * looper until the background work is done.
 */
package norvalor.tweedb;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import norvalor.tweedb.mapper.UserMapper;
import norvalor.tweedb.service.TwitterClient;
import norvalor.tweedb.store.DaoProvider;
import norvalor.tweedb.store.ToolBox;
import norvalor.tweedb.ui.MainActivity;
import norvalor.tweetdb.Account;

import com.android.vending.billing.IInAppBillingService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import standin.StandIns;
import standin.TwitterStandIn;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part that Android plays for the app: the stand-in servers run (from their data) and
 * the settings point at them, and the store's billing service is there to bind. The app keeps
 * its ToolBox in a static field, which outlives a test's application here: each start gives it a
 * new store and session, as a new process would. Tests also use it to store a signed-in account
 * and to wait for the app's background work.
 */
public class AppHost {

    public static void start() throws Exception {
        StandIns.startAll();
        TwitterStandIn.reset();
        Application application = RuntimeEnvironment.getApplication();
        // Robolectric answers bindService for this package-qualified intent with the given
        // component and binder, so the app's billing bind succeeds.
        shadowOf(application).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending"),
                new ComponentName("com.android.vending", "InAppBillingService"),
                new IInAppBillingService.Stub(application));
        ToolBox toolBox = TweedbApplication.getToolBox(null);
        // The Klout client and in-app config are read from the ToolBox and passed back unchanged;
        // only the session and the database are new.
        toolBox.init(new SessionState(), new DaoProvider(application), toolBox.getKloutClient(), toolBox.getInAppConfig());
    }

    /**
     * Stores an account of the Twitter stand-in's data, with its Users row, as sign-in does.
     */
    public static Account addAccount(String token, String tokenSecret) throws Exception {
        DaoProvider daoProvider = TweedbApplication.getToolBox(null).getDaoProvider();
        // verifyCredentials calls whichever server TwitterClient is set up for, so the token must
        // be one that server knows, such as "10-alba".
        norvalor.tweetdb.Users users = UserMapper.toUsers(
                new TwitterClient(token, tokenSecret).getTwitter().verifyCredentials(true));
        daoProvider.getUsersDao().insertOrReplace(users);
        // The null id lets insert assign the key, and openMain then reads it back through
        // account.getId().
        Account account = new Account(null, users.getId(), token, tokenSecret);
        daoProvider.getAccountDao().insert(account);
        return account;
    }

    public static MainActivity openMain(Account account) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        // MainActivity receives the account's database id under this key, not the Twitter user id.
        intent.putExtra("SELECTED_ACCOUNT", account.getId());
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /**
     * Runs the main looper until the condition holds, while the app's threads work.
     */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // Up to 500 rounds of idle, check and a 20 ms sleep, about 10 seconds in all, before
        // failing. Idling delivers the results that background threads post to the main thread,
        // and sleeping gives those threads time to run.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out");
    }
}
