/*
 * Callback for BuyIntentTask, invoked on its worker thread.
 */
package norvalor.tweedb.service;

import android.app.PendingIntent;

public interface BuyListener {
    public void onBuyIntent(PendingIntent localIntent, String payload);
}
