/*
 * Shows the remove-ads purchase screen and runs the in-app billing flow through the BillingClient
 * taken from the ToolBox. onCreate asks for product details, and PriceUpdateRunnable uses the
 * reply to put the price on the buy button. The buy button asks the client for a purchase intent,
 * which returns to onBuyIntent and is launched by PurchaseIntentRunnable; PurchaseResultRunnable
 * then checks the result against pendingSku. The restore button queries owned purchases, which
 * come back in onPurchases, and both successful paths end in removeAds. Billing callbacks hand
 * their UI work to the activity's UI thread through small Runnable classes.
 */
package norvalor.tweedb.ui.fragments;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import norvalor.tweedb.R;
import norvalor.tweedb.service.BillingClient;
import norvalor.tweedb.service.BuyListener;
import norvalor.tweedb.service.PurchasesListener;
import norvalor.tweedb.service.SkuDetails;
import norvalor.tweedb.service.SkuDetailsListener;
import norvalor.tweedb.store.ToolBox;
import norvalor.tweedb.ui.MainActivity;
import norvalor.tweedb.ui.base.BaseFragment;
import norvalor.tweedb.util.AppUtils;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

import java.util.ArrayList;
import java.util.List;

public class BillingFragment extends BaseFragment implements BuyListener, SkuDetailsListener, PurchasesListener {

    /**
     * Product id passed with the last buy intent; PurchaseResultRunnable compares it with the
     * returned purchase's developer payload and clears it after a match, so a result that does not
     * carry it is reported as a failure.
     */
    String pendingSku;

    /**
     * Package-visible so PriceUpdateRunnable can set the price text and make the button visible
     * once product details arrive.
     */
    Button buyNoAdsButton;
    private Button   restorePurchasesButton;
    /**
     * Action-bar item holding a progress spinner; it is created in onCreateOptionsMenu and hidden
     * once product details have arrived.
     */
    private MenuItem menuItem;

    public static BillingFragment newInstance() {
        return new BillingFragment();
    }

    /**
     * Starts the product-details query as soon as the fragment is created; without a ToolBox or
     * BillingClient nothing is asked, so the buy button never gets a price.
     */
    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ToolBox toolBox = getToolBox();
        if (toolBox != null) {
            BillingClient client = toolBox.getInAppConfig();
            if (client != null) {
                client.querySkuDetails(this);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With no container there is no view to add, so null is returned and no view setup
        // follows.
        return container == null ? null : inflater.inflate(R.layout.fragment_billing, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        buyNoAdsButton = (Button) view.findViewById(R.id.buyNoAdsButton);
        restorePurchasesButton = (Button) view.findViewById(R.id.retorePurchasesButton);

        // The listeners hold this fragment and pass it to the BillingClient, so buy intents and
        // purchases are reported back here.
        buyNoAdsButton.setOnClickListener(new BuyNoAdsClickListener(this));
        restorePurchasesButton.setOnClickListener(new RestorePurchasesClickListener(this));

        // hide restore button once ads are removed
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // Only the presence of the key is tested, not the value stored under it.
        if (prefs.contains("norvalor.tweedb.remove_ads")) {
            restorePurchasesButton.setVisibility(View.GONE);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 10254 is the request code PurchaseIntentRunnable passes to startIntentSenderForResult,
        // so only results of that purchase flow are handled; the handling is posted to the UI
        // thread because it shows messages and may change views.
        if (requestCode == 10254) {
            getActivity().runOnUiThread(new PurchaseResultRunnable(this, data, resultCode));
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /*
    * --------------- BuyListener --------------------
    */

    @Override
    public void onBuyIntent(final PendingIntent pendingIntent, String sku) {
        // Stored before launching so the result can be matched; a null PendingIntent still records
        // the sku, and PurchaseIntentRunnable then shows the repurchase message instead.
        this.pendingSku = sku;
        final FragmentActivity fragmentActivity = getActivity();
        // If the fragment is detached there is no activity to start the flow from, so the intent
        // is dropped.
        if (fragmentActivity != null) {
            fragmentActivity.runOnUiThread(new PurchaseIntentRunnable(this, pendingIntent, fragmentActivity));
        }
    }

    /*
    * --------------- SkuDetailsListener --------------------
    */

    @Override
    public void onSkuDetails(final List<SkuDetails> skuDetailsList) {
        // Any reply, even an empty or null list, ends the loading state shown by the spinner item.
        if (menuItem != null) {
            menuItem.setVisible(false);
        }
        FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(new PriceUpdateRunnable(this, skuDetailsList));
        }
    }

    /*
    * --------------- PurchasesListener --------------------
    */

    @Override
    public void onPurchases(final ArrayList<String> skus) {
        // Null or empty lists do nothing; each sku is logged, and only the remove-ads product
        // triggers removeAds, e.g. a list of another sku plus the remove-ads sku logs two lines
        // and removes ads once.
        if (skus != null && skus.size() > 0) {
            for (String sku : skus) {
                Log.d("Purchases", sku);
            }
            if (skus.contains("norvalor.tweedb.remove_ads")) {
                removeAds();
            }
        }
    }

    /**
     * Shared by the restore path and PurchaseResultRunnable. The purchase is recorded for any host
     * activity, but the ad views are only hidden when the host is MainActivity, since
     * RefreshMainRunnable casts to it.
     */
    final void removeAds() {
        // mark as purchased and hide ads
        final FragmentActivity activity = getActivity();
        AppUtils.markAdsRemoved(activity);
        if (activity instanceof MainActivity) {
            activity.runOnUiThread(new RefreshMainRunnable(this, activity));
        }
    }

    /*
     * -------------- ACTIONBAR
     */

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        final FragmentActivity activity = getActivity();
        LinearLayout linearMain = new LinearLayout(activity);
        // A 48dp square wrapper centers a 25dp spinner, so the action item keeps the size of a
        // normal action-bar button.
        int len = AppUtils.dpToPxActivity(48, activity);
        LinearLayout.LayoutParams paramsLinear = new LinearLayout.LayoutParams(len, len);

        linearMain.setLayoutParams(paramsLinear);

        linearMain.setGravity(Gravity.CENTER);

        ProgressBar progress = new ProgressBar(activity);
        int progressSize = AppUtils.dpToPxActivity(25, activity);
        LinearLayout.LayoutParams paramsProgress = new LinearLayout.LayoutParams(progressSize, progressSize);


        linearMain.addView(progress, paramsProgress);

        // Item id 0 with no title; the action view replaces the item's content, and
        // SHOW_AS_ACTION_ALWAYS keeps it out of the overflow menu.
        menuItem = menu.add(Menu.NONE,0,0, null)
                .setActionView(linearMain)
                .setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS);
        super.onCreateOptionsMenu(menu, inflater);
    }
}
