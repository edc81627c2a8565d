/*
 * Mutable holder for one session: a running flag, the current background task, an on-screen
 * message, the active account and its settings. DatabaseQueries reads the account id from here, so
 * the account must be set before any account-scoped query runs. Only the running flag is atomic.
 * The other fields are plain references, so this class gives no cross-thread visibility guarantee
 * for them.
 */
package norvalor.tweedb;

import android.os.AsyncTask;

import norvalor.tweetdb.Account;
import norvalor.tweetdb.Settings;

import com.devspark.appmsg.AppMsg;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class SessionState {

    /**
     * AtomicBoolean lets one thread set the flag and another read it without locking.
     */
    private AtomicBoolean running = new AtomicBoolean(false);
    private AsyncTask<?, ?, ?> task;
    private AppMsg appMsg;
    private Account account;
    private List<Settings> settings;


    public boolean isRunning() {
        return running.get();
    }

    public void setRunning(boolean running) {
        this.running.set(running);
    }

    public AsyncTask<?, ?, ?> getTask() {
        return task;
    }

    public void setTask(AsyncTask<?, ?, ?> task) {
        this.task = task;
    }

    public AppMsg getAppMsg() {
        return appMsg;
    }

    public void setAppMsg(AppMsg appMsg) {
        this.appMsg = appMsg;
    }

    public Account getAccount() {
        return account;
    }

    public void setAccount(Account account) {
        this.account = account;
    }

    public List<Settings> getSettings() {
        return settings;
    }

    public void setSettings(List<Settings> settings) {
        this.settings = settings;
    }
}
