/*
 * Started service that, on each start, requests the widget campaigns for the device type and
 * leaves storing and widget refresh to WidgetUpdateCallback.
 */
package com.telnedex.morhipo.extensions.widget;

import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.telnedex.morhipo.MorhipoApp;
import com.telnedex.morhipo.service.ApiClient;
import com.telnedex.morhipo.service.response.PSResponse;
import com.telnedex.morhipo.utilities.LocalStorage;

import retrofit2.Call;

public class WidgetUpdateService extends InjectableService {
	public LocalStorage repository;

	@Nullable
	@Override
	public IBinder onBind(Intent intent) {
		// Binding returns null; the service is used only through start requests such as the
		// provider's alarm.
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Fetch the widget campaigns; the callback stores them and refreshes the widget
		Call<PSResponse> call = ApiClient.getInstance().shortApi.getPS(MorhipoApp.isTablet() ? "tablet" : "phone");
		// The request is asynchronous, so onStartCommand returns before the response arrives.
		call.enqueue(new WidgetUpdateCallback(this));
		return super.onStartCommand(intent, flags, startId);
	}
}
