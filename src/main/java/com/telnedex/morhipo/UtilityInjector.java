package com.telnedex.morhipo;

import com.telnedex.morhipo.analytics.AnalyticsTracker;
import com.telnedex.morhipo.data.remote.helper.AuthAuthenticator;
import com.telnedex.morhipo.models.User;
import com.telnedex.morhipo.service.ApiClient;
import com.telnedex.morhipo.utilities.MivetraTracker;

import dagger.hilt.internal.GeneratedComponent;

// Application-level component: the application injector and the app-wide entry points.
public abstract class UtilityInjector implements ApplicationInjector,
        AnalyticsTracker.AnalyticsEntryPoint,
        AuthAuthenticator.AuthEntryPoint,
        User.UserSharedPrefInterface,
        ApiClient.RetrofitProvider,
        MivetraTracker.MivetraEntryPoint,
        dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        dagger.hilt.android.internal.managers.ServiceComponentManager.ServiceComponentBuilderEntryPoint,
        GeneratedComponent {

}
