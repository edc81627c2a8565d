/*
 * Launches the billing purchase screen from the activity on the UI thread, or shows the
 * buy_repurchase message when no PendingIntent was given. The launch uses request code 10254, the
 * code BillingFragment.onActivityResult checks.
 */
package norvalor.tweedb.ui.fragments;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.support.v4.app.FragmentActivity;

import norvalor.tweedb.R;

import com.devspark.appmsg.AppMsg;

class PurchaseIntentRunnable implements Runnable {

    final BillingFragment  fragment;
    final PendingIntent    intent;
    final FragmentActivity activity;

    PurchaseIntentRunnable(BillingFragment fragment, PendingIntent intent, FragmentActivity activity) {
        this.fragment = fragment;
        this.intent = intent;
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            if (intent == null) {
                AppMsg.makeText(fragment.getActivity(), fragment.getString(R.string.buy_repurchase), AppMsg.STYLE_INFO).show();
            } else {
                // A fresh empty Intent is the fill-in, and zero flag masks, flag values and extra
                // flags send the intent unchanged.
                activity.startIntentSenderForResult(intent.getIntentSender(),
                        10254, new Intent(),
                        Integer.valueOf(0), Integer.valueOf(0),
                        Integer.valueOf(0));
            }
        } catch (IntentSender.SendIntentException e) {
            // Failures are only printed; no message is shown and pendingSku stays set.
            e.printStackTrace();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }
}
