package com.telnedex.morhipo.profile;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.telnedex.morhipo.AppRun;
import com.telnedex.morhipo.activities.MainActivity;

import org.robolectric.shadows.ShadowDialog;


import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/** What the profile tests share: clicks on the shown page, the dialog on top, waiting for a page. */
abstract class ProfileRun extends AppRun {

    /** Starts as AppRun does, then lets the start's delayed work run out before the test clicks. */
    protected static MainActivity start() throws Exception {
        return settled(AppRun.start());
    }

    protected static MainActivity startSignedIn(String email, String password) throws Exception {
        return settled(AppRun.startSignedIn(email, password));
    }

    private static MainActivity settled(MainActivity activity) throws Exception {
        shown = activity;
        waitFor(() -> false, 1_000);
        return activity;
    }

    private static Activity shown;

    protected static boolean waitFor(BooleanSupplier condition) {
        return waitFor(condition, 15_000);
    }

    /** Like AppRun.waitFor, but lets the main looper's clock move on, so that posted frames lay the screen out. */
    protected static boolean waitFor(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (shown != null) layOutWindow(shown.getWindow().getDecorView());
            if (condition.getAsBoolean()) return true;
            if (System.currentTimeMillis() > end) return false;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return false;
            }
        }
    }

    /** Waits until the page in the content frame is of the given class and returns it. */
    @SuppressWarnings("unchecked")
    protected static <T extends Fragment> T pageOf(Activity activity, Class<T> type) {
        assertTrue(type.getSimpleName() + " shows, not " + page(activity), waitFor(() -> type.isInstance(page(activity)) && page(activity).getView() != null));
        return (T) page(activity);
    }

    static void click(View root, int id) {
        waitFor(() -> true);
        View view = root.findViewById(id);
        assertTrue("view " + root.getResources().getResourceEntryName(id) + " shows", view != null);
        fingerTap(view);
    }

    static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    /** The texts of the latest dialog that shows texts (a progress dialog shows none). */
    static List<String> dialogTexts() {
        assertTrue("a dialog shows", waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && !texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).isEmpty()));
        Dialog dialog = ShadowDialog.getLatestDialog();
        return texts(dialog.getWindow().getDecorView());
    }

    /** The row that the list's own adapter binds for a position, as the list would show it. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static View row(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    static boolean shows(Activity activity, String text) {
        boolean shown = waitFor(() -> texts(activity.getWindow().getDecorView()).stream().anyMatch(t -> t.contains(text)));
        if (!shown) System.out.println("Not shown: " + text + " on " + page(activity) + ": " + texts(activity.getWindow().getDecorView()));
        return shown;
    }

    /** Android hands a tapped link (mail, SMS) to the running single-task activity. */
    static void openLink(Activity activity, String link) {
        assertTrue("a link was sent", link != null);
        new android.app.Instrumentation().callActivityOnNewIntent(activity, new android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(link)));
    }

    static MainActivity main(Activity activity) {
        return (MainActivity) activity;
    }
}
