/*
 * Walks the three FAQ pages by opening the main one through FragmentNavigator and tapping rows:
 * the titles, one title's questions, then an answer. Each step waits for the new fragment and an
 * expected row, then checks that an inactive entry, a title on the first page and a question on
 * the second, is left out. row() searches faqContainer, which both list pages fill.
 */
package com.telnedex.morhipo.content;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.telnedex.morhipo.AppRun;
import com.telnedex.morhipo.R;
import com.telnedex.morhipo.activities.MainActivity;
import com.telnedex.morhipo.fragments.main.FragmentNavigator;
import com.telnedex.morhipo.fragments.others.FAQDetailFragment;
import com.telnedex.morhipo.fragments.others.FAQMainFragment;
import com.telnedex.morhipo.fragments.others.FAQTitleFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** G2: the FAQ pages, opened as the help page opens them: active titles from the server, a title's active questions, an answer. */
@RunWith(RobolectricTestRunner.class)
public class FaqTest extends AppRun {

    /**
     * Returns null instead of failing so it can be polled inside waitFor. The container may still
     * be missing while a page loads, hence the null check in the loop.
     */
    private static View row(Activity activity, String text) {
        ViewGroup rows = activity.findViewById(R.id.faqContainer);
        for (int i = 0; rows != null && i < rows.getChildCount(); i++) {
            if (texts(rows.getChildAt(i)).contains(text)) return rows.getChildAt(i);
        }
        return null;
    }

    @Test
    public void titlesQuestionsAndAnAnswerShowOnlyTheActiveOnes() throws Exception {
        MainActivity activity = start();
        FragmentNavigator.instance.replaceFragmentWithAnimation(new FAQMainFragment(), true, 1);
        // Waiting for a row that must be there means the list has loaded before the titles are
        // read in one go.
        assertTrue(waitFor(() -> page(activity) instanceof FAQMainFragment && row(activity, "İade ve Değişim") != null));
        List<String> titles = texts(activity.findViewById(R.id.faqContainer));
        assertTrue(titles.toString(), titles.containsAll(List.of("Sipariş ve Teslimat", "Ödeme Seçenekleri", "Kampanyalar ve Kuponlar")));
        assertFalse(titles.contains("Yılbaşı Kampanyası"));

        row(activity, "Sipariş ve Teslimat").performClick();
        assertTrue(waitFor(() -> page(activity) instanceof FAQTitleFragment && row(activity, "Siparişimi nasıl takip ederim?") != null));
        // The question list is read right after its first row shows, so this absence check assumes
        // the page fills its rows all at once.
        assertFalse(texts(activity.findViewById(R.id.faqContainer)).contains("Aynı gün teslimat var mı?"));

        row(activity, "Siparişimi nasıl takip ederim?").performClick();
        assertTrue(waitFor(() -> page(activity) instanceof FAQDetailFragment));
        // The answer is read from the detail fragment's own view, not from faqContainer.
        List<String> detail = texts(page(activity).getView());
        assertTrue(detail.toString(), detail.contains("Siparişimi nasıl takip ederim?"));
        assertTrue(detail.toString(), detail.stream().anyMatch(t -> t.startsWith("Hesabım > Siparişlerim sayfasından")));
    }
}
