/*
 * Shows the user's notifications in a pull-to-refresh list filled by loadNotifications through
 * NotificationService.getNotifications. That load runs when the view is created, on each swipe
 * refresh and after a successful mark-all-read, and each successful run rebuilds the adapter and
 * switches between the list controls and the empty alert. The pushObjects and inbox fields are
 * written only by a non-empty load and read by the mark-all-read button, so that button relies on
 * an earlier load. The empty-state button goes to the main page through MainActivity.instance.
 */
package com.telnedex.morhipo.fragments.profile;

import android.graphics.Paint;
import android.os.Bundle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnedex.morhipo.MorhipoApp;
import com.telnedex.morhipo.R;
import com.telnedex.morhipo.events.HeaderEvent;
import com.telnedex.morhipo.activities.MainActivity;
import com.telnedex.morhipo.adapter.NotificationAdapter;
import com.telnedex.morhipo.fragments.BaseFragment;
import com.telnedex.morhipo.fragments.main.HeaderType;
import com.telnedex.morhipo.service.helpers.NotificationItem;
import com.telnedex.morhipo.service.helpers.NotificationService;
import com.telnedex.morhipo.service.helpers.ServiceCallback;
import com.telnedex.morhipo.utilities.LoadingHelper;
import com.telnedex.morhipo.utilities.PreferenceStore;
import com.obsalio.ObsalioInbox;
import com.obsalio.ObsalioPushObject;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class NotificationFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener{

	@BindView(R.id.notificationRecyclerView)
	RecyclerView notificationRecyclerView;

	@BindView(R.id.allNotificationMarkReadBtn)
	TextView allNotificationMarkReadBtn;

	@BindView(R.id.notificationDeleteButtonLine)
	FrameLayout notificationDeleteButtonLine;

	@BindView(R.id.emptyNotificationAlert)
	LinearLayout emptyNotificationAlert;

	@BindView(R.id.swipeToRefresh)
	SwipeRefreshLayout swipeToRefresh;

	@BindView(R.id.emptyNotificationButton)
	TextView emptyNotificationButton;

    /**
     * Taken from the first item of the last non-empty load and passed unchanged to markAllAsRead;
     * null until such a load has finished.
     */
    List<ObsalioPushObject> pushObjects;

    /**
     * Set together with pushObjects from the same first item.
     */
    ObsalioInbox inbox;

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_profile_notification;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		EventBus.a().d(new HeaderEvent(HeaderType.HEADER_DEFAULT_TITLE_CENTER));

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_profile_notification, container, false);
		ButterKnife.bind(this, view);

		loadNotifications();

		// ORs in the underline flag so the paint flags already on the text view are kept.
		allNotificationMarkReadBtn.setPaintFlags(allNotificationMarkReadBtn.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

		emptyNotificationButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Log.i("emptyNotificationButton", "goToMainPage");
				MainActivity.instance.goToMainPage();

			}
		});

		allNotificationMarkReadBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Sends the pushObjects and inbox saved by the last non-empty load; on success the
				// list is fetched again from the service rather than changed in place.
				NotificationService notificationService = new NotificationService();
				notificationService.markAllAsRead(pushObjects, inbox, new ServiceCallback() {
					@Override
					public void onResult(ArrayList<NotificationItem> notificationItemList, Boolean status, int errorCode) {
						if (!status)
							Toast.makeText(getActivity().getApplicationContext(), "Hata!", Toast.LENGTH_SHORT).show();
						else {
							loadNotifications();
						}
					}
				});
			}
		});

		swipeToRefresh = (SwipeRefreshLayout) view.findViewById(R.id.swipeToRefresh);
		// Each pull gesture calls onRefresh, which reloads; the spinner is turned off in the load
		// callback.
		swipeToRefresh.setOnRefreshListener(this);

		return view;
	}

	@Override
	public String getTitle() {
		return MorhipoApp.getInstance().getString(R.string.title_profile_notification);
	}

	void loadNotifications(){
		LoadingHelper.show(true);
		NotificationService notificationService = new NotificationService();
		notificationService.getNotifications( new ServiceCallback() {
			@Override
			public void onResult(ArrayList<NotificationItem> notificationItemList, Boolean status, int errorCode) {

				// Both the overlay and the refresh spinner are cleared before status is checked,
				// so neither stays up after a failed request.
				LoadingHelper.hide();

                swipeToRefresh.setRefreshing(false);

                if (!status) {
					// The fragment may be detached by the time the callback arrives; then
					// getActivity is null and the error toast is skipped.
					if (getActivity() != null)
						Toast.makeText(getActivity().getApplicationContext(), "Hata!", Toast.LENGTH_SHORT).show();
				} else {

					// Each returned item is copied field by field into a new NotificationItem in
					// this list, which is what the adapter gets; notificationItemList is used
					// afterwards only for its first item.
					ArrayList<NotificationItem> test = new ArrayList<NotificationItem>();
					if (notificationItemList.size() > 0) {

						for (int i = 0; i < notificationItemList.size(); i++) {
							NotificationItem item = notificationItemList.get(i);

							test.add(new NotificationItem(item.title, item.text, item.pushId, item.date, item.pushObjects, item.inbox));
						}
						// A new adapter is built on each load; when the adapter calls onListEmpty,
						// the screen switches to the empty state without a reload.
						NotificationAdapter adapter = new NotificationAdapter(test, getActivity()) {
							@Override
							public void onListEmpty() {
								allNotificationMarkReadBtn.setVisibility(View.GONE);
								notificationDeleteButtonLine.setVisibility(View.GONE);
								emptyNotificationAlert.setVisibility(View.VISIBLE);
							}
						};
						notificationRecyclerView.setAdapter(adapter);
						LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
						notificationRecyclerView.setLayoutManager(layoutManager);

						pushObjects = notificationItemList.get(0).pushObjects;
						inbox = notificationItemList.get(0).inbox;

                        allNotificationMarkReadBtn.setVisibility(View.VISIBLE);
						notificationDeleteButtonLine.setVisibility(View.VISIBLE);
						emptyNotificationAlert.setVisibility(View.GONE);

					} else {
						// An empty result removes the adapter and shows only the empty alert;
						// pushObjects and inbox keep whatever the last non-empty load set.
						test.clear();
						notificationRecyclerView.setAdapter(null);

						allNotificationMarkReadBtn.setVisibility(View.GONE);
						notificationDeleteButtonLine.setVisibility(View.GONE);
						emptyNotificationAlert.setVisibility(View.VISIBLE);

					}
					// Called after every successful result, empty or not, but not after a failure.
					PreferenceStore.update();
				}

			}
		});
	}
	@Override
	public void onRefresh()
	{

		loadNotifications();
	}
}
