/*
 * The start command's host: starts the app as Android would, under Robolectric (the Android host here):
 * the Application and the MAIN/LAUNCHER activity named in the manifest; runs the main looper while the
 * app's background calls to the stand-in servers come back; reads and draws what the screen shows.
 */
package stubs.start;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

public final class Host {
    private Host() {
    }

    /**
     * Libraries that ask which VM they run on (Retrofit hands its callbacks to the main thread only on
     * Android's VM) are told what Android would tell them. Called before the app's classes load.
     */
    public static void actAsAndroidVm() {
        System.setProperty("java.vm.name", "Dalvik");
        // Android's runtime always has a last handler that logs an uncaught crash (crash reporters pass it on).
        if (Thread.getDefaultUncaughtExceptionHandler() == null) {
            Thread.setDefaultUncaughtExceptionHandler((thread, crash) -> {
                System.err.println("FATAL EXCEPTION: " + thread.getName());
                crash.printStackTrace();
            });
        }
    }

    /** Builds, creates, starts and resumes the launcher activity that the manifest names. */
    public static Activity launch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        installProviders(app);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> type = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, launch).setup().get();
    }

    /** Android creates the content providers that the manifest names (Picasso's among them) as the app starts; Robolectric leaves them out. */
    public static void installProviders(Context app) {
        try {
            PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS);
            if (info.providers == null) return;
            for (ProviderInfo provider : info.providers) {
                Robolectric.setupContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class), provider.authority);
            }
        } catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper until the condition holds or the time is up; returns the condition. */
    public static boolean idleUntil(BooleanSupplier condition, long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return true;
            if (System.currentTimeMillis() > end) return false;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
    }

    /** The texts of the shown text views, in screen order. */
    public static void texts(View view, List<String> into) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) into.add(text.toString().trim());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) texts(group.getChildAt(i), into);
        }
    }

    /**
     * Runs the main looper's clock on, laying the window out as frames would, while the app waits for something:
     * a progress dialog (its "loading" spinner) over the screen, a shown progress bar on it (a picture).
     */
    public static void settle(Activity activity, long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            layOut(activity);
        } while (loading(activity) && !idleUntil(() -> System.currentTimeMillis() > end, 20));
    }

    private static boolean loading(Activity activity) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        int spinner = activity.getResources().getIdentifier("loading", "id", activity.getPackageName());
        return loading(activity.getWindow().getDecorView()) || dialog != null && dialog.isShowing() && dialog.findViewById(spinner) != null;
    }

    private static boolean loading(View view) {
        if (view.getVisibility() != View.VISIBLE) return false;
        if (view instanceof ProgressBar) return ((ProgressBar) view).isIndeterminate();
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) if (loading(group.getChildAt(i))) return true;
        }
        return false;
    }

    private static View layOut(Activity activity) {
        View root = activity.getWindow().getDecorView();
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        int height = activity.getResources().getDisplayMetrics().heightPixels;
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        return root;
    }

    /** Lays the window out at the device's size and draws it into a PNG. */
    public static void screenshot(Activity activity, String file) throws IOException {
        View root = layOut(activity);
        int width = root.getWidth();
        int height = root.getHeight();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
