/*
 * Fills NotificationFragment's six annotated view fields: the constructor sets each one from
 * Utils.b, giving it the source view, the field's resource id, a field description and the
 * expected class, and unbind sets all six back to null.
 */
package com.telnedex.morhipo.fragments.profile;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnedex.morhipo.R;

public class NotificationFragment_ViewBinding implements Unbinder
{
	/**
	 * Held only until unbind; null afterwards marks the bindings as cleared.
	 */
	private NotificationFragment target;

	public NotificationFragment_ViewBinding(NotificationFragment target, View source)
	{
		this.target = target;

		target.notificationRecyclerView = Utils.b(source, R.id.notificationRecyclerView, "field 'notificationRecyclerView'", RecyclerView.class);
		target.allNotificationMarkReadBtn = Utils.b(source, R.id.allNotificationMarkReadBtn, "field 'allNotificationMarkReadBtn'", TextView.class);
		target.notificationDeleteButtonLine = Utils.b(source, R.id.notificationDeleteButtonLine, "field 'notificationDeleteButtonLine'", FrameLayout.class);
		target.emptyNotificationAlert = Utils.b(source, R.id.emptyNotificationAlert, "field 'emptyNotificationAlert'", LinearLayout.class);
		target.swipeToRefresh = Utils.b(source, R.id.swipeToRefresh, "field 'swipeToRefresh'", SwipeRefreshLayout.class);
		target.emptyNotificationButton = Utils.b(source, R.id.emptyNotificationButton, "field 'emptyNotificationButton'", TextView.class);
	}

	@Override
	public void unbind()
	{
		NotificationFragment target = this.target;
		// A second unbind call throws here instead of clearing twice.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// After these assignments the fragment no longer holds references to these views.
		target.notificationRecyclerView = null;
		target.allNotificationMarkReadBtn = null;
		target.notificationDeleteButtonLine = null;
		target.emptyNotificationAlert = null;
		target.swipeToRefresh = null;
		target.emptyNotificationButton = null;
	}
}
