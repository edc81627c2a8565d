/*
 * Starts the app the way a launcher would and captures its first screen. The launch intent comes
 * from the package manager and the activity class is loaded by reflection, so no activity is named
 * in the code. The window's decor view is laid out at a fixed 480 by 800, its visible texts are
 * printed, and it is drawn into a PNG. printTexts is public and is also used by AboutStart.
 */
package norvalor.tweedb;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start: does the host's part that Android does. It starts the stand-in servers and
 * points the settings at them, lets Robolectric create the application class from the manifest,
 * opens the manifest's launcher activity, prints the window's visible texts and writes
 * target/start.png. Run it by name: mvn -B -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        AppHost.start();
        String packageName = RuntimeEnvironment.getApplication().getPackageName();
        // Returns the manifest's MAIN/LAUNCHER activity, or null if there is none, in which case
        // the next line throws.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(packageName);
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        // Runs the work posted during setup so the screen has settled before it is measured.
        shadowOf(activity.getMainLooper()).idle();

        View root = activity.getWindow().getDecorView();
        // Exact specs, plus a layout to the same bounds, give every view a size; these must match
        // the 480 by 800 bitmap, or the drawing is cropped or leaves blank space.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        printTexts(root);
        // The class runs in NATIVE graphics mode, which is why drawing into this bitmap produces
        // real pixels.
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to target/start.png");
    }

    public static void printTexts(View view) {
        // An INVISIBLE or GONE view is skipped along with all its children, so nothing inside it
        // is printed, even if it is VISIBLE itself.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons and EditTexts extend TextView, so their text is printed too. Views are visited
        // depth first, in child order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
