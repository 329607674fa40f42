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
        e.b.b.c.d.b_2.b_3,
        e.b.b.c.d.g_2.a,
        GeneratedComponent {

}
