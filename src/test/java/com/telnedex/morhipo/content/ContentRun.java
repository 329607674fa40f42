package com.telnedex.morhipo.content;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.telnedex.morhipo.AppRun;
import com.telnedex.morhipo.R;

import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubs.server.ShopServer;
import stubs.server.Store;

/** What the content tests share: a fresh account, the profile menu, waiting with the main clock moving, the dialog on top. */
abstract class ContentRun extends AppRun {
    private static int next = 500;

    static Store.Account freshAccount(String name) throws Exception {
        return ShopServer.shared().store.register(name + (++next) + "@shop.example", PASSWORD);
    }

    /** Waits while the main looper's clock moves on, laying the activity's window out so that posted frames run. */
    static boolean until(Activity activity, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            View root = activity.getWindow().getDecorView();
            int width = root.getResources().getDisplayMetrics().widthPixels;
            int height = root.getResources().getDisplayMetrics().heightPixels;
            root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, width, height);
            if (condition.getAsBoolean()) return true;
            if (System.currentTimeMillis() > end) return false;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return false;
            }
        }
    }

    @SuppressWarnings("unchecked")
    static <T extends Fragment> T pageOf(Activity activity, Class<T> type) {
        assertTrue(type.getSimpleName() + " shows", until(activity, () -> type.isInstance(page(activity)) && page(activity).getView() != null));
        return (T) page(activity);
    }

    /** The profile menu, opened from the header's profile button. */
    static View openMenu(Activity activity) {
        until(activity, () -> false);
        activity.findViewById(R.id.profileBtn).performClick();
        assertTrue("the menu shows", until(activity, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** The texts of the latest dialog once it shows texts. */
    static List<String> dialogTexts(Activity activity) {
        assertTrue("a dialog shows", until(activity, () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && !texts(d.getWindow().getDecorView()).isEmpty();
        }));
        return texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }
}
