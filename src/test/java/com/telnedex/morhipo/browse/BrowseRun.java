package com.telnedex.morhipo.browse;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import android.os.Looper;

import android.view.inputmethod.EditorInfo;


import com.telnedex.morhipo.AppRun;
import com.telnedex.morhipo.R;
import com.telnedex.morhipo.activities.MainActivity;
import com.telnedex.morhipo.fragments.others.SearchFragment;
import com.telnedex.morhipo.fragments.product.ProductListFragment;

import org.junit.After;
import org.robolectric.annotation.Config;



import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/** Browsing tests: clicks on the view that shows a text. A tall screen leaves room under the header for the lists. */
@Config(qualifiers = "h2400dp")
abstract class BrowseRun extends AppRun {

    /**
     * Like waitFor, but lets the main looper's clock run on, so that frames (layout of lists) and posted delays
     * happen as on a device.
     */
    static boolean until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) return true;
            if (System.currentTimeMillis() > end) return false;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return false;
            }
        }
    }

    @After
    public void backToTheDefaultConfig() throws Exception {
        activated().clear();
    }

    /** Types a term into the search screen and searches it. */
    static void search(MainActivity activity, String term) {
        activity.findViewById(R.id.fakeSearchET).performClick();
        assertTrue(until(() -> page(activity) instanceof SearchFragment));
        SearchFragment search = (SearchFragment) page(activity);
        search.searchET.setText(term);
        search.searchET.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** Searches a term and waits for its list to show the product. */
    static ProductListFragment searchList(MainActivity activity, String term, String product) {
        search(activity, term);
        assertTrue(until(() -> page(activity) instanceof ProductListFragment));
        ProductListFragment list = (ProductListFragment) page(activity);
        assertTrue(until(() -> texts(list.getView()).contains(product)));
        return list;
    }

    /** Clicks the shown view with the text, or the nearest clickable parent of it. */
    static void click(View root, String text) {
        clickable(root, text).performClick();
    }

    /** The shown view with the text, or the nearest clickable parent of it. */
    static View clickable(View root, String text) {
        View found = find(root, text);
        assertTrue("shows " + text, found != null);
        while (!found.isClickable() && found.getParent() instanceof View) found = (View) found.getParent();
        return found;
    }

    static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.equals(String.valueOf(((TextView) view).getText()).trim())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
