package norvalor.tweedb;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.android.vending.billing.IInAppBillingService;

import org.robolectric.RuntimeEnvironment;

import standin.StandIns;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part that Android plays for the app: the stand-in servers run and the settings
 * point at them, and the store's billing service is there to bind.
 */
public class AppHost {

    public static void start() throws Exception {
        StandIns.startAll();
        Application application = RuntimeEnvironment.getApplication();
        shadowOf(application).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("com.android.vending.billing.InAppBillingService.BIND"),
                new ComponentName("com.android.vending", "InAppBillingService"),
                new IInAppBillingService.Stub(application));
    }
}
