package com.telnedex.morhipo.content;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.telnedex.morhipo.AppRun;
import com.telnedex.morhipo.R;

import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import stubs.server.ShopServer;
import stubs.server.Store;

/** What the content tests share: a fresh account, the profile menu, the dialog on top. */
abstract class ContentRun extends AppRun {
    private static int next = 500;

    static Store.Account freshAccount(String name) throws Exception {
        return ShopServer.shared().store.register(name + (++next) + "@shop.example", PASSWORD);
    }

    /** The profile menu, opened from the header's profile button. */
    static View openMenu(Activity activity) {
        until(activity, () -> false, 2_000);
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
