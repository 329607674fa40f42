/*
 * The README's start command: starts the stand-in servers from stubs/, then the app under Robolectric from its
 * manifest (through Host), lets it reach its start page, saves a screenshot PNG and prints the screen's texts.
 * Robolectric hosts an app only inside its JUnit runner, so the runner is the host's engine here.
 */
package stubs.start;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import stubs.server.ShopServer;

public class StartApp {
    static String screenshot = "target/start-screen.png";

    public static void main(String[] args) throws Exception {
        if (args.length > 0) screenshot = args[0];
        ShopServer.shared();
        Host.actAsAndroidVm();
        Result result = new JUnitCore().run(Run.class);
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Run {
        @Test
        public void start() throws Exception {
            Activity activity = Host.launch();
            boolean started = Host.idleUntil(() -> startPage(activity) != null, 60_000);
            Fragment page = startPage(activity);
            System.out.println(started ? "Start page: " + page.getClass().getSimpleName() : "The start page did not show within a minute");
            // the page's entry animation and delayed work run on the main looper's clock
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
            // and its list and pictures come from the stand-in server
            Host.settle(activity, 20_000);
            Host.idleUntil(() -> false, 2_000);
            Host.screenshot(activity, screenshot);
            System.out.println("Screenshot: " + screenshot);
            List<String> texts = new ArrayList<>();
            Host.texts(activity.getWindow().getDecorView(), texts);
            System.out.println("Texts on the screen:");
            texts.forEach(t -> System.out.println("  " + t));
        }
    }

    /** The page in the app's content frame, once it is no longer the splash. */
    public static Fragment startPage(Activity activity) {
        Fragment top = ((FragmentActivity) activity).getSupportFragmentManager()
                .findFragmentById(activity.getResources().getIdentifier("contentFL", "id", activity.getPackageName()));
        return top == null || top.getClass().getSimpleName().equals("SplashFragment") ? null : top;
    }
}
