/*
 * Receives the bind callbacks for BillingClient.connect and keeps the client's service field in
 * step with the binding.
 */
package norvalor.tweedb.service;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.android.vending.billing.IInAppBillingService;

class BillingServiceConnection implements ServiceConnection {

    final BillingClient client;

    BillingServiceConnection(BillingClient client) {
        this.client = client;
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        client.service = null;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // asInterface turns the raw binder into a typed IInAppBillingService proxy.
        client.service = IInAppBillingService.Stub.asInterface(service);
    }
}
