package com.priberen.waa.live;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.List;

import stubserver.StubServer;

/**
 * The start command (see README): starts the server stand-in, launches the app's MAIN/LAUNCHER
 * activity (twice), follows each activity it starts and writes a PNG of every screen to
 * target/screens/.
 * Not a test: its name keeps it out of the normal test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {
    /** How long to wait on one screen for it to start the next (real time; the clock runs faster). */
    private static final long WAIT_MS = 6000;
    /**
     * Counts screens across both runs, because n is never reset. If the first run shows 5 screens,
     * the second run gets only 3.
     */
    private static final int MAX_SCREENS = 8;

    @Test
    public void launch() throws Exception {
        StubServer server = StubServer.launch();
        try {
            // Files from an earlier launch with the same name are overwritten.
            File dir = new File("target/screens");
            dir.mkdirs();
            Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(intent, 0);
            if (found.isEmpty()) {
                throw new AssertionError("the manifest names no MAIN/LAUNCHER activity");
            }
            // Only the first MAIN/LAUNCHER match is started.
            intent.setClassName(found.get(0).activityInfo.packageName, found.get(0).activityInfo.name);
            // Opened twice, as a person would: the first start of a version ends on the guide,
            // the next one goes on to the main screen.
            int n = 0;
            for (int run = 0; run < 2; run++) {
                // A fresh copy for each run, so the second run starts from the same launcher
                // intent.
                Intent next = new Intent(intent);
                while (next != null && n < MAX_SCREENS) {
                    Activity activity = start(next);
                    n++;
                    System.out.println("[launcher] screen " + n + ": " + activity.getClass().getName());
                    // The picture is taken after the wait, so it shows the screen once its timers
                    // and loaded data have run.
                    next = runUntilNext(activity);
                    // Example: screen 3 of MainActivity gives "03-MainActivity.png". The two-digit
                    // prefix keeps the files in order.
                    File png = new File(dir, String.format("%02d-%s.png", n, activity.getClass().getSimpleName()));
                    save(activity, png);
                    System.out.println("[launcher] wrote " + png.getPath());
                }
            }
        } finally {
            server.stop();
        }
    }

    @SuppressWarnings("unchecked")
    private static Activity start(Intent intent) throws ClassNotFoundException {
        // The first intent has its class set above, and later ones come from runUntilNext, which
        // only returns intents with a component.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Runs the main looper (and its clock) until the activity starts another one, or gives up. */
    private static Intent runUntilNext(Activity activity) throws InterruptedException {
        // Each pass sleeps at least 20 ms of real time, so 6000 ms allows at most 300 passes, or
        // up to 30 s of looper time.
        long end = System.currentTimeMillis() + WAIT_MS;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(activity).getNextStartedActivity();
            // getNextStartedActivity takes the intent off the queue. An intent without a
            // component, which has no activity class to build, is dropped and the wait goes on.
            if (next != null && next.getComponent() != null) {
                return next;
            }
            Thread.sleep(20);
        }
        // Null ends this run's loop in launch().
        return null;
    }

    private static void save(Activity activity, File png) throws Exception {
        View decor = activity.getWindow().getDecorView();
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        // Measured and laid out at the display size, so the decor fills the bitmap even if it has
        // not been laid out yet.
        decor.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value of 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
