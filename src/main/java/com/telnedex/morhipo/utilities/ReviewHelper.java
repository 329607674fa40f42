/*
 * Decides when to show the app-review popup and remembers that decision across launches. One
 * shared instance is stored in Hawk under "ReviewHelper" and saved after each change.
 * checkForUserStatus sets flaggedForShowReview when the feature switch is on, no snooze is active
 * and an order falls within the last 90 days. showReviewPopupIfFlagged later shows the popup, and
 * the onPopup methods clear the flag and set a snooze whose length depends on the user's answer.
 */
package com.telnedex.morhipo.utilities;

import android.os.Handler;

import com.telnedex.morhipo.MorhipoApp;
import com.telnedex.morhipo.R;
import com.telnedex.morhipo.activities.MainActivity;
import com.telnedex.morhipo.analytics.AnalyticsTracker;
import com.telnedex.morhipo.fragments.main.FragmentNavigator;
import com.telnedex.morhipo.fragments.others.ReviewFragment;
import com.telnedex.morhipo.service.ApiClient;
import com.telnedex.morhipo.service.helpers.BaseCallback;
import com.telnedex.morhipo.service.response.GetPreviousOrdersResponse;
import com.orhanobut.hawk.Hawk;

import java.io.Serializable;
import java.util.Calendar;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

public class ReviewHelper implements Serializable {
	
	private static ReviewHelper reviewHelper;
    /**
     * Only flagForReviewIfNecessary sets this to true; every other path that writes it writes
     * false.
     */
    private Boolean flaggedForShowReview = false;
    /**
     * Null means no snooze; otherwise checks are skipped until this moment.
     */
    private Calendar snoozedUntilDate;
    private Integer orderInLast90Days;

    /**
     * Depends on orderInLast90Days having been set by the order request. It only sets the flag and
     * never clears it.
     */
    private void flagForReviewIfNecessary() {

        if(orderInLast90Days  >= 1) {
            flaggedForShowReview = true;
            savePersistent();
        }
    }

    /**
     * Falls back to a fresh unflagged instance, saved at once, when nothing is stored, the stored
     * value is null, or reading throws ClassCastException or AssertionError.
     */
    public static ReviewHelper getHelper() {
        if (reviewHelper == null) {
            try {

				if (Hawk.contains("ReviewHelper")){
				    reviewHelper = Hawk.get("ReviewHelper");
				    if(reviewHelper == null){
				        reviewHelper = new ReviewHelper();
                        reviewHelper.flaggedForShowReview = false;
                        reviewHelper.snoozedUntilDate = null;
                        savePersistent();
                    }
				} else {
					reviewHelper = new ReviewHelper();
                    reviewHelper.flaggedForShowReview = false;
                    reviewHelper.snoozedUntilDate = null;
					savePersistent();
				}
			}
			catch (ClassCastException e) {
				e.printStackTrace();
				reviewHelper = new ReviewHelper();
                reviewHelper.flaggedForShowReview = false;
                reviewHelper.snoozedUntilDate = null;
                savePersistent();
			} catch (AssertionError e) {
                e.printStackTrace();
                reviewHelper = new ReviewHelper();
                reviewHelper.flaggedForShowReview = false;
                reviewHelper.snoozedUntilDate = null;
                savePersistent();
            }
        }

        return reviewHelper;
    }

	private static void savePersistent() {
		Hawk.put("ReviewHelper", reviewHelper);
	}

    public void checkForUserStatus(String from) {

        // Early return if Feature Switch is OFF
        if(!RemoteConfigManager.INSTANCE.getInitData().getAppReviewEnabled()){
            flaggedForShowReview = false;
            savePersistent();
            return;
        }

        // Early return, if user snoozed the notification before
        if(snoozedUntilDate != null && Calendar.getInstance().before(snoozedUntilDate)){
            flaggedForShowReview = false;
            savePersistent();
            return;
        }
        // Reaching this point means any snooze has passed, so it is cleared before the order
        // request.
        resetSnoozeDate();

        // Return state if user has an order in last 90 days
        HashMap<String, Integer> params = new HashMap<>();
        params.put("history", 0);

        BaseCallback<GetPreviousOrdersResponse> callback = new BaseCallback<GetPreviousOrdersResponse>() {
            @Override
            public void onSuccess(GetPreviousOrdersResponse result) {
                    // The count restarts from zero for each response.
                    orderInLast90Days = 0;

                for(GetPreviousOrdersResponse.PreviousOrder order : result.Result.OrderList.previousOrders) {
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(order.OrderDate);
                    Long diff = Calendar.getInstance().getTimeInMillis() - calendar.getTimeInMillis();
                    // toDays truncates, so an order 89 days and 23 hours old counts as 89 and is
                    // included, while one exactly 90 days old is not.
                    Long diffInDays = TimeUnit.MILLISECONDS.toDays(diff);
                    if(diffInDays < 90) {
                        orderInLast90Days++;
                    }
                }

                flagForReviewIfNecessary();
            }
        };
        ApiClient.getInstance().longApi.getPreviousOrders(params).enqueue(callback);
    }

    public void onPopupAccepted() {
        flaggedForShowReview = false;
        snoozedUntilDate = Calendar.getInstance();
        // Accepting snoozes for 180 days, longer than rejecting (120) or being shown or snoozed
        // (15).
        snoozedUntilDate.add(Calendar.DAY_OF_YEAR, 180);
        savePersistent();
        AnalyticsTracker.trackEvent(MorhipoApp.requireInstance().getString(R.string.category_rating),
                MorhipoApp.requireInstance().getString(R.string.action_modal),
                MorhipoApp.requireInstance().getString(R.string.label_yes));
    }

    public void onPopupRejected() {
        flaggedForShowReview = false;
        snoozedUntilDate = Calendar.getInstance();
        snoozedUntilDate.add(Calendar.DAY_OF_YEAR, 120);
        savePersistent();
        AnalyticsTracker.trackEvent(MorhipoApp.requireInstance().getString(R.string.category_rating),
                MorhipoApp.requireInstance().getString(R.string.action_modal),
                MorhipoApp.requireInstance().getString(R.string.label_no));
    }

    public void onPopupShown() {
        flaggedForShowReview = false;
        snoozedUntilDate = Calendar.getInstance();
        snoozedUntilDate.add(Calendar.DAY_OF_YEAR, 15);
        savePersistent();
    }

    public void onPopupSnoozed() {
        flaggedForShowReview = false;
        snoozedUntilDate = Calendar.getInstance();
        snoozedUntilDate.add(Calendar.DAY_OF_YEAR, 15);
        savePersistent();
        AnalyticsTracker.trackEvent(MorhipoApp.requireInstance().getString(R.string.category_rating),
                MorhipoApp.requireInstance().getString(R.string.action_modal),
                MorhipoApp.requireInstance().getString(R.string.label_maybe_later));
    }

    public void resetSnoozeDate() {
        // Clears the snooze on the shared static instance and saves it.
        reviewHelper.snoozedUntilDate = null;
        savePersistent();
    }

    /**
     * Shows the popup 2000 ms after the call. The delay is posted through a Handler on the calling
     * thread's looper, and the popup is then shown on the UI thread. The flag itself is left set
     * here.
     */
    public void showReviewPopupIfFlagged() {

        if(!flaggedForShowReview)
            return;

        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    MainActivity.activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            new ReviewFragment().show(FragmentNavigator.fragmentManager, "ReviewFragment");
                            AnalyticsTracker.trackEvent(MorhipoApp.requireInstance().getString(R.string.category_rating),
                                    MorhipoApp.requireInstance().getString(R.string.action_modal),
                                    MorhipoApp.requireInstance().getString(R.string.label_modal_viewed));
                        }
                    });
                } catch (Exception e) {
                }
            }
        }, 2000);
    }

}
