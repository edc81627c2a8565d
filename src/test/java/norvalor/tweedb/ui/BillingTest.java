/*
 * Tests the billing screen opened from the drawer of MainActivity, with IInAppBillingService.Stub
 * told which product it owns. Setup opens MainActivity for a stored account, presses the billing
 * button and waits for the buy button to become visible. payWith replays the purchase as Android
 * would: it takes the IntentSender the activity launched, pulls out the intent saved in it and
 * passes that to onActivityResult with the chosen result code. assertAds checks the ads layout and
 * the billing button together, since both are expected to share one visibility.
 */
package norvalor.tweedb.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import norvalor.tweedb.AppHost;
import norvalor.tweedb.R;
import norvalor.tweetdb.Account;

import com.android.vending.billing.IInAppBillingService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboIntentSender;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BillingTest {

    private Account account;
    private MainActivity activity;

    @Before
    public void openBilling() throws Exception {
        AppHost.start();
        account = AppHost.addAccount("10-alba", "alba-secret");
        activity = AppHost.openMain(account);
        activity.findViewById(R.id.billingButton).performClick();
        AppHost.waitFor(() -> activity.findViewById(R.id.buyNoAdsButton) != null
                && activity.findViewById(R.id.buyNoAdsButton).getVisibility() == View.VISIBLE);
    }

    /**
     * The owned product is set through a static call, so it is cleared after each test to keep one
     * purchase from leaking into the next.
     */
    @After
    public void ownNothing() {
        IInAppBillingService.Stub.setOwned(null);
    }

    @Test
    public void buyShowsThePriceAndEndsUnpaid() throws Exception {
        // The label joins the button text with the price the billing service reports.
        assertEquals("Remove ads (0,99 €)", ((Button) activity.findViewById(R.id.buyNoAdsButton)).getText().toString());
        payWith(Activity.RESULT_CANCELED);
        assertAds(View.VISIBLE);
    }

    @Test
    public void paidBuyRemovesTheAdsAlsoAtTheNextStart() throws Exception {
        // The product is marked owned before the OK result arrives, so the paid result is matched
        // by an owned purchase.
        IInAppBillingService.Stub.setOwned("norvalor.tweedb.remove_ads");
        payWith(Activity.RESULT_OK);
        assertAds(View.GONE);
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        // The confirmation is read from the last child of the content root, where the message bar
        // is added.
        assertEquals(activity.getString(R.string.buy_ok), ((TextView) content.getChildAt(content.getChildCount() - 1)).getText().toString());
        // Reopening MainActivity for the same account checks that the removed ads stay removed in
        // a new activity.
        activity = AppHost.openMain(account);
        assertAds(View.GONE);
    }

    @Test
    public void restoreFindsNoPurchaseThenTheOwnedOne() throws Exception {
        activity.findViewById(R.id.retorePurchasesButton).performClick();
        // The first restore finds nothing owned and changes nothing visible, so there is nothing
        // to wait for; the test sleeps briefly, drains the looper and then checks that the ads
        // remain.
        Thread.sleep(300);
        shadowOf(activity.getMainLooper()).idle();
        assertAds(View.VISIBLE);
        IInAppBillingService.Stub.setOwned("norvalor.tweedb.remove_ads");
        activity.findViewById(R.id.retorePurchasesButton).performClick();
        AppHost.waitFor(() -> activity.findViewById(R.id.adsLayout).getVisibility() == View.GONE);
        assertAds(View.GONE);
    }

    /** Buy, then the store's answer handed back as Android does. */
    private void payWith(int resultCode) throws Exception {
        ShadowActivity shadow = shadowOf(activity);
        activity.findViewById(R.id.buyNoAdsButton).performClick();
        AppHost.waitFor(() -> shadow.getLastIntentSenderRequest() != null);
        // The purchase must be launched with request code 10254, the same code fed back to
        // onActivityResult below.
        assertEquals(10254, shadow.getLastIntentSenderRequest().requestCode);
        Intent result = shadowOf(((RoboIntentSender) shadow.getLastIntentSenderRequest().intentSender).getPendingIntent()).getSavedIntent();
        activity.onActivityResult(10254, resultCode, result);
        shadowOf(activity.getMainLooper()).idle();
    }

    private void assertAds(int visibility) {
        assertEquals(visibility, activity.findViewById(R.id.adsLayout).getVisibility());
        assertEquals(visibility, activity.findViewById(R.id.billingButton).getVisibility());
    }
}
