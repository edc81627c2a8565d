/*
 * Holds the app-wide services: session state, DAO provider, Klout client, billing client and
 * Twitter client. Setup takes two steps. The constructor keeps a weak reference to the
 * application, then init supplies four of the services. The Twitter client arrives separately
 * through setTwitterService, so getTwitterService returns null until that call, and the other
 * getters return null before init.
 */
package norvalor.tweedb.store;

import norvalor.tweedb.SessionState;
import norvalor.tweedb.TweedbApplication;
import norvalor.tweedb.service.BillingClient;
import norvalor.tweedb.service.KloutClient;
import norvalor.tweedb.service.TwitterClient;

import java.lang.ref.WeakReference;

public class ToolBox {

    /**
     * A weak reference, so holding a ToolBox does not by itself keep the application reachable.
     */
    private WeakReference<TweedbApplication> application;

    private SessionState sessionState;
    private KloutClient kloutClient;
    private TwitterClient twitterService;
    private DaoProvider daoProvider;

    private BillingClient inAppConfig;

    public ToolBox(TweedbApplication application) {
        this.application = new WeakReference<TweedbApplication>(application);
    }

    /**
     * Each call replaces all four references and leaves the Twitter client untouched.
     */
    public void init(SessionState sessionState, DaoProvider daoProvider, KloutClient kloutClient, BillingClient inAppConfig) {
        this.sessionState = sessionState;
        this.daoProvider = daoProvider;
        this.inAppConfig = inAppConfig;
        this.kloutClient = kloutClient;
    }

    public SessionState getSessionState() {
        return sessionState;
    }

    public TwitterClient getTwitterService() {
        return twitterService;
    }

    public KloutClient getKloutClient() {
        return kloutClient;
    }

    public BillingClient getInAppConfig() {
        return inAppConfig;
    }

    public DaoProvider getDaoProvider() {
        return daoProvider;
    }

    public void setTwitterService(TwitterClient twitterService) {
        this.twitterService = twitterService;
    }
}
