/*
 * Builds and caches the app's shared objects and hands them to activities, fragments, services and
 * ViewModels. These objects are shared preferences storage, OkHttp clients, Retrofit instances,
 * the Room database and the repositories. Each shared object sits in a volatile field and is
 * created on its first request under a per-field lock, so later calls return the same instance.
 * The network objects form a chain: one OkHttp builder carrying the interceptors, authenticator
 * and cookie jar is copied into clients with 15 s, 15 s plus a connect-timeout interceptor, and 30
 * s timeouts, which back four Retrofit instances using Moshi or Gson. Nested component classes for
 * retained activity state, activities, fragments, ViewModels and services are made by small
 * builders that require their Android owner, and they call back into the outer instance for the
 * shared objects.
 */
package com.telnedex.morhipo;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.google.gson.GsonBuilder;
import com.telnedex.morhipo.activities.FeedbackActivity;
import com.telnedex.morhipo.activities.MainActivity;
import com.telnedex.morhipo.activities.MainActivity_MembersInjector;
import com.telnedex.morhipo.fragments.base.BaseFragment;
import com.telnedex.morhipo.datasource.general.GeneralRemoteDataSource;
import com.telnedex.morhipo.datasource.user.OrdersRemoteSource;
import com.telnedex.morhipo.repository.general.SplashRepository;
import com.telnedex.morhipo.repository.general.SplashRepositoryImpl;
import com.telnedex.morhipo.repository.user.OrdersRepository;
import com.telnedex.morhipo.repository.user.OrdersRepositoryImpl;
import com.telnedex.morhipo.data.db.AppDao;
import com.telnedex.morhipo.data.db.AppDatabase;
import com.telnedex.morhipo.data.remote.helper.AuthAuthenticator;
import com.telnedex.morhipo.data.remote.helper.MoshiDateAdapter;
import com.telnedex.morhipo.data.remote.helper.MoshiDotNetDateAdapter;
import com.telnedex.morhipo.data.remote.helper.UnauthorizedInterceptor;
import com.telnedex.morhipo.data.remote.services.GeneralRequestsService;
import com.telnedex.morhipo.data.remote.services.UserService;
import com.telnedex.morhipo.extensions.widget.MorhipoWidgetService;
import com.telnedex.morhipo.extensions.widget.WidgetUpdateService;
import com.telnedex.morhipo.fragments.main.LastProductsFragment;
import com.telnedex.morhipo.fragments.main.NewSeasonCategoriesFragment;
import com.telnedex.morhipo.fragments.main.PSFragment;
import com.telnedex.morhipo.fragments.others.SearchFragment;
import com.telnedex.morhipo.fragments.payment.CartFragment;
import com.telnedex.morhipo.fragments.payment.SelectAddressFragment;
import com.telnedex.morhipo.marketsdk.MarketSdkSetup;
import com.telnedex.morhipo.service.helpers.ConnectTimeoutInterceptor;
import com.telnedex.morhipo.service.helpers.DateDeserializer;
import com.telnedex.morhipo.service.helpers.DotNetDate2;
import com.telnedex.morhipo.service.helpers.DotNetDateDeserializer;
import com.telnedex.morhipo.service.helpers.HeadersInterceptor;
import com.telnedex.morhipo.service.helpers.ResponseLoggingInterceptor;
import com.telnedex.morhipo.service.helpers.WebViewCookieJar;
import com.telnedex.morhipo.ui.market.MarketFragment;
import com.telnedex.morhipo.ui.market.MarketFragmentViewModel;
import com.telnedex.morhipo.ui.market.address.AddressBottomFragmentViewModel;
import com.telnedex.morhipo.ui.market.address.AddressBottomSheetFragment;
import com.telnedex.morhipo.ui.market.home.MarketHomeFragment;
import com.telnedex.morhipo.ui.market.home.MarketHomeFragmentViewModel;
import com.telnedex.morhipo.ui.market.list.MarketProductListFragment;
import com.telnedex.morhipo.ui.market.list.MarketProductListFragmentViewModel;
import com.telnedex.morhipo.ui.market.productdetail.MarketProductDetailFragmentViewModel;
import com.telnedex.morhipo.ui.market.productdetail.ProductDetailFragment2;
import com.telnedex.morhipo.ui.splash.SplashFragment;
import com.telnedex.morhipo.ui.splash.SplashFragmentViewModel;
import com.telnedex.morhipo.ui.user.orders.OrdersFragment;
import com.telnedex.morhipo.ui.user.orders.OrdersFragmentViewModel;
import com.telnedex.morhipo.utilities.LocalStorage;
import com.telnedex.morhipo.v.productdetail.ProductDetailFragment;
import com.telnedex.morhipo.v.productdetail.ProductDetailFragment_MembersInjector;

import com.squareup.moshi.Moshi;
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory;

import java.util.Collections;
import java.util.Date;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.moshi.MoshiConverterFactory;

/**
 * Root of the graph and implementation of UtilityInjector's accessors. The constructor is private,
 * so within this code an instance comes only from AppComponentBuilder.build(), and every nested
 * component reaches these shared objects through AppComponent.this.
 */
public final class AppComponent extends UtilityInjector {
    // Lazily created singletons; a sentinel value marks an instance that is not built yet.
    private volatile Object sharedPrefsHelper = new dagger.internal.MemoizedSentinel();
    /**
     * Holds the string read once from the service_url_middleware resource. serviceRetrofit,
     * getRetrofit and getRetrofitTertiary all use it, so those three Retrofit instances share one
     * host.
     */
    private volatile Object baseUrl = new dagger.internal.MemoizedSentinel();
    private volatile Object loggingInterceptor = new dagger.internal.MemoizedSentinel();
    private volatile Object headersInterceptor = new dagger.internal.MemoizedSentinel();
    private volatile Object responseLoggingInterceptor = new dagger.internal.MemoizedSentinel();
    private volatile Object unauthorizedInterceptor = new dagger.internal.MemoizedSentinel();
    private volatile Object authAuthenticator = new dagger.internal.MemoizedSentinel();
    private volatile Object cookieJar = new dagger.internal.MemoizedSentinel();
    /**
     * The one OkHttpClient.Builder that carries the interceptors, authenticator and cookie jar.
     * Each client method copies it, and no method here changes it after it is created.
     */
    private volatile Object okHttpBuilder = new dagger.internal.MemoizedSentinel();
    private volatile Object okHttpClient = new dagger.internal.MemoizedSentinel();
    private volatile Object moshiConverterFactory = new dagger.internal.MemoizedSentinel();
    private volatile Object serviceRetrofit = new dagger.internal.MemoizedSentinel();
    private volatile Object userService = new dagger.internal.MemoizedSentinel();
    /**
     * Filled and read only by okHttpClientWithTimeout, so only the client behind
     * getRetrofitTertiary carries this interceptor.
     */
    private volatile Object timeoutInterceptor = new dagger.internal.MemoizedSentinel();
    private volatile Object timeoutOkHttpClient = new dagger.internal.MemoizedSentinel();
    private volatile Object gsonConverterFactory = new dagger.internal.MemoizedSentinel();
    /**
     * Holds the instance returned by getRetrofitTertiary, just as retrofitWidgets below holds the
     * one from getRetrofitSecondary and retrofit holds the one from getRetrofit.
     */
    private volatile Object retrofitTimeout = new dagger.internal.MemoizedSentinel();
    private volatile Object okHttpClientLongTimeout = new dagger.internal.MemoizedSentinel();
    private volatile Object retrofit = new dagger.internal.MemoizedSentinel();
    private volatile Object retrofitWidgets = new dagger.internal.MemoizedSentinel();
    private volatile Object shopRepository = new dagger.internal.MemoizedSentinel();
    private volatile Object userRemoteSource = new dagger.internal.MemoizedSentinel();
    private volatile Object appDatabase = new dagger.internal.MemoizedSentinel();
    private volatile Object appDao = new dagger.internal.MemoizedSentinel();
    private volatile Object ordersRepository = new dagger.internal.MemoizedSentinel();
    private volatile Object generalRequestsService = new dagger.internal.MemoizedSentinel();
    private volatile Object generalRemoteDataSource = new dagger.internal.MemoizedSentinel();
    private volatile Object splashRepository = new dagger.internal.MemoizedSentinel();
    /**
     * Source of both the application Context and the Application used throughout. It is required
     * by AppComponentBuilder.build() and never replaced afterwards.
     */
    private final dagger.hilt.android.internal.modules.ApplicationContextModule applicationModule;

    private AppComponent(dagger.hilt.android.internal.modules.ApplicationContextModule applicationModule) {
        this.applicationModule = applicationModule;
    }

    /**
     * Builds the cookie jar shared by every OkHttp client, because the shared builder installs it.
     */
    private WebViewCookieJar webViewCookieJar() {
        Object local = cookieJar;
        // Fast path: once the field holds a real object it is no longer a sentinel, and no lock is
        // taken. Otherwise the lock is the sentinel object itself, which is unique per field, so
        // building one binding does not block building unrelated ones.
        if (local instanceof dagger.internal.MemoizedSentinel) {
            synchronized (local) {
                // The field is read again inside the lock because another thread may have filled
                // it while this one waited. Without the second read, two threads could each build
                // and publish their own instance.
                local = cookieJar;
                if (local instanceof dagger.internal.MemoizedSentinel) {
                    WebViewCookieJar jar = new WebViewCookieJar();
                    local = jar;
                    // initCookieManager() runs before the field is assigned. The volatile write publishes the
                    // jar only afterwards, so no other thread can obtain one that has not been
                    // initialised.
                    jar.initCookieManager();
                    // Dagger's reentrantCheck throws IllegalStateException if, while this object
                    // was being built, a recursive call already stored a different instance in the
                    // field. A cycle between bindings therefore fails loudly instead of leaving
                    // two copies.
                    dagger.internal.DoubleCheck.reentrantCheck(cookieJar, local);
                    cookieJar = local;
                }
            }
        }
        return (WebViewCookieJar) local;
    }

    // Sets up the market SDK and hands out its shared instance.
    static shop.api.ShopRepository shopRepository(AppComponent appComponent) {
        Object local = appComponent.shopRepository;
        if (local instanceof dagger.internal.MemoizedSentinel) {
            synchronized (local) {
                local = appComponent.shopRepository;
                if (local instanceof dagger.internal.MemoizedSentinel) {
                    // The SDK is set up inside the lock and before INSTANCE is read, so it runs
                    // once per component and always before any ViewModel or fragment gets the
                    // repository through this method. getUserService() may build the whole
                    // Retrofit and OkHttp chain here, taking those locks while this one is held.
                    MarketSdkSetup.init(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationModule), appComponent.getUserService());
                    local = shop.api.ShopRepository.INSTANCE;
                    dagger.internal.DoubleCheck.reentrantCheck(appComponent.shopRepository, local);
                    appComponent.shopRepository = local;
                }
            }
        }
        return (shop.api.ShopRepository) local;
    }

    /**
     * Static so that SwitchingProvider can call it with the outer instance. It joins the orders
     * remote source with the local DAO into one repository that every OrdersFragmentViewModel
     * shares.
     */
    static OrdersRepository ordersRepository(AppComponent appComponent) {
        Object local = appComponent.ordersRepository;
        if (local instanceof dagger.internal.MemoizedSentinel) {
            synchronized (local) {
                local = appComponent.ordersRepository;
                if (local instanceof dagger.internal.MemoizedSentinel) {
                    // Both inputs are themselves cached, so this repository, splashRepository and
                    // any later caller see the same remote source, the same UserService and the
                    // same DAO.
                    OrdersRemoteSource remoteDataSource = appComponent.userRemoteSource();
                    AppDao db = appComponent.appDao();
                    OrdersRepositoryImpl repository = new OrdersRepositoryImpl(remoteDataSource, db);
                    dagger.internal.DoubleCheck.reentrantCheck(appComponent.ordersRepository, repository);
                    appComponent.ordersRepository = repository;
                    local = repository;
                }
            }
        }
        return (OrdersRepository) local;
    }

    /**
     * Backs SplashFragmentViewModel. Its data source needs both the general requests service and
     * UserService, which come from one Moshi-based Retrofit.
     */
    static SplashRepository splashRepository(AppComponent appComponent) {
        Object local = appComponent.splashRepository;
        if (local instanceof dagger.internal.MemoizedSentinel) {
            synchronized (local) {
                local = appComponent.splashRepository;
                if (local instanceof dagger.internal.MemoizedSentinel) {
                    GeneralRemoteDataSource remoteDataSource = appComponent.generalRemoteDataSource();
                    SplashRepositoryImpl repository = new SplashRepositoryImpl(remoteDataSource);
                    dagger.internal.DoubleCheck.reentrantCheck(appComponent.splashRepository, repository);
                    appComponent.splashRepository = repository;
                    local = repository;
                }
            }
        }
        return (SplashRepository) local;
    }

    /**
     * Only appDao() reads this field, so the database is built on the first request for the DAO,
     * that is, when the orders repository is first created.
     */
    private AppDatabase appDatabase() {
        Object local = appDatabase;
        if (local instanceof dagger.internal.MemoizedSentinel) {
            synchronized (local) {
                local = appDatabase;
                if (local instanceof dagger.internal.MemoizedSentinel) {
                    // The database file name is "app_database". Changing the string makes Room use
                    // a different file, so data stored under the old name would no longer be seen.
                    local = androidx.room.Room.databaseBuilder(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(applicationModule), AppDatabase.class, "app_database").build();
                    dagger.internal.DoubleCheck.reentrantCheck(appDatabase, local);
                    appDatabase = local;
                }
            }
        }
        return (AppDatabase) local;
    }

    /**
     * Created from serviceRetrofit, so it shares the Moshi converter, the 15 s client and the base
     * URL with UserService.
     */
    private GeneralRequestsService generalRequestsService() {
        Object local = generalRequestsService;
        if (local instanceof dagger.internal.MemoizedSentinel) {
            synchronized (local) {
                local = generalRequestsService;
                if (local instanceof dagger.internal.MemoizedSentinel) {
                    Retrofit retrofit = serviceRetrofit();
                    local = retrofit.create(GeneralRequestsService.class);
                    // The null check gives a clear NullPointerException message at the point of
                    // creation rather than a failure later wherever the service is used. The same
                    // pattern repeats in the other builders below.
                    Objects.requireNonNull(local, "Cannot return null from a non-@Nullable @Provides method");
                    dagger.internal.DoubleCheck.reentrantCheck(generalRequestsService, local);
                    generalRequestsService = local;
                }
            }
        }
        return (GeneralRequestsService) local;
    }

    /**
     * Gson converter used by getRetrofit, getRetrofitSecondary and getRetrofitTertiary.
     * registerTypeAdapter binds each deserializer to exactly Date and DotNetDate2, not to their
     * subclasses.
     */
    private GsonConverterFactory gsonConverterFactory() {
        Object local = gsonConverterFactory;
        if (local instanceof dagger.internal.MemoizedSentinel) {
            synchronized (local) {
                local = gsonConverterFactory;
                if (local instanceof dagger.internal.MemoizedSentinel) {
                    local = GsonConverterFactory.create(new GsonBuilder()
                            .registerTypeAdapter(Date.class, new DateDeserializer())
                            .registerTypeAdapter(DotNetDate2.class, new DotNetDateDeserializer())
                            .create());
                    Objects.requireNonNull(local, "Cannot return null from a non-@Nullable @Provides method");
                    dagger.internal.DoubleCheck.reentrantCheck(gsonConverterFactory, local);
                    gsonConverterFactory = local;
                }
            }
        }
        return (GsonConverterFactory) local;
    }

    /**
     * This interceptor is first in the shared builder, so every client made here holds this same
     * instance.
     */
    private HttpLoggingInterceptor loggingInterceptor() {
        Object local = loggingInterceptor;
        if (local instanceof dagger.internal.MemoizedSentinel) {
            synchronized (local) {
                local = loggingInterceptor;
                if (local instanceof dagger.internal.MemoizedSentinel) {
                    HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
                    local = interceptor;
                    // With level NONE it writes nothing. Raising the level would log the traffic
                    // of all three clients at once, because they share this object.
                    interceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
                    dagger.internal.DoubleCheck.reentrantCheck(loggingInterceptor, local);
                    loggingInterceptor = local;
                }
            }
        }
        return (HttpLoggingInterceptor) local;
    }

    /**
     * Moshi converter used only by serviceRetrofit, and so by UserService and
     * GeneralRequestsService.
     */
    private MoshiConverterFactory moshiConverterFactory() {
        Object local = moshiConverterFactory;
        if (local instanceof dagger.internal.MemoizedSentinel) {
            synchronized (local) {
                local = moshiConverterFactory;
                if (local instanceof dagger.internal.MemoizedSentinel) {
                    Moshi.Builder moshiBuilder = new Moshi.Builder();
                    // Moshi asks adapters in the order they were added. The two date adapters
                    // therefore take precedence over KotlinJsonAdapterFactory for the types they
                    // handle, and the reflective Kotlin factory serves the other classes.
                    moshiBuilder.add(new MoshiDateAdapter());
                    moshiBuilder.add(new MoshiDotNetDateAdapter());
                    moshiBuilder.add(new KotlinJsonAdapterFactory());
                    local = MoshiConverterFactory.create(moshiBuilder.build());
                    Objects.requireNonNull(local, "Cannot return null from a non-@Nullable @Provides method");
                    dagger.internal.DoubleCheck.reentrantCheck(moshiConverterFactory, local);
                    moshiConverterFactory = local;
                }
            }
        }
        return (MoshiConverterFactory) local;
    }

    /**
     * The 15 s client, used only by serviceRetrofit.
     */
    private OkHttpClient okHttpClient() {
        Object local = okHttpClient;
        if (local instanceof dagger.internal.MemoizedSentinel) {
            synchronized (local) {
                local = okHttpClient;
                if (local instanceof dagger.internal.MemoizedSentinel) {
                    // builder() returns one shared builder, not a fresh one, so each client takes
                    // its own copy of it before changing anything. build() copies the builder's
                    // current settings into the new client.
                    OkHttpClient.Builder builder = builder().build().newBuilder();
                    TimeUnit unit = TimeUnit.SECONDS;
                    // Connect and read timeouts are both set to 15 seconds on the copy. The shared
                    // builder keeps its own settings, so the other clients are not affected.
                    builder.connectTimeout(15L, unit);
                    builder.readTimeout(15L, unit);
                    local = builder.build();
                    Objects.requireNonNull(local, "Cannot return null from a non-@Nullable @Provides method");
                    dagger.internal.DoubleCheck.reentrantCheck(okHttpClient, local);
                    okHttpClient = local;
                }
            }
        }
        return (OkHttpClient) local;
    }

    /**
     * Same 15 s timeouts as okHttpClient, plus a ConnectTimeoutInterceptor added after the four
     * shared interceptors. This client backs getRetrofitTertiary only.
     */
    private OkHttpClient okHttpClientWithTimeout() {
        Object local = timeoutOkHttpClient;
        if (local instanceof dagger.internal.MemoizedSentinel) {
            synchronized (local) {
                local = timeoutOkHttpClient;
                if (local instanceof dagger.internal.MemoizedSentinel) {
                    OkHttpClient.Builder builder = builder().build().newBuilder();
                    Object interceptor = timeoutInterceptor;
                    // The interceptor is cached in its own field with its own sentinel lock. It is
                    // taken while the timeoutOkHttpClient lock is already held, so the two locks
                    // are always acquired in that order.
                    if (interceptor instanceof dagger.internal.MemoizedSentinel) {
                        synchronized (interceptor) {
                            interceptor = timeoutInterceptor;
                            if (interceptor instanceof dagger.internal.MemoizedSentinel) {
                                interceptor = new ConnectTimeoutInterceptor();
                                dagger.internal.DoubleCheck.reentrantCheck(timeoutInterceptor, interceptor);
                                timeoutInterceptor = interceptor;
                            }
                        }
                    }
                    ConnectTimeoutInterceptor connectTimeoutInterceptor = (ConnectTimeoutInterceptor) interceptor;
                    TimeUnit unit = TimeUnit.SECONDS;
                    builder.connectTimeout(15L, unit);
                    builder.readTimeout(15L, unit);
                    // Added to the copied builder, so only this client gets it. Being added last,
                    // it runs after the logging, headers, response logging and unauthorized
                    // interceptors on the way out.
                    builder.addInterceptor(connectTimeoutInterceptor);
                    local = builder.build();
                    Objects.requireNonNull(local, "Cannot return null from a non-@Nullable @Provides method");
                    dagger.internal.DoubleCheck.reentrantCheck(timeoutOkHttpClient, local);
                    timeoutOkHttpClient = local;
                }
            }
        }
        return (OkHttpClient) local;
    }

    /**
     * Client with 30 s connect and read timeouts, used by getRetrofit and getRetrofitSecondary. It
     * has the same interceptors, authenticator and cookie jar as the others.
     */
    private OkHttpClient okHttpClientLongTimeout() {
        Object local = okHttpClientLongTimeout;
        if (local instanceof dagger.internal.MemoizedSentinel) {
            synchronized (local) {
                local = okHttpClientLongTimeout;
                if (local instanceof dagger.internal.MemoizedSentinel) {
                    OkHttpClient.Builder builder = builder().build().newBuilder();
                    TimeUnit unit = TimeUnit.SECONDS;
                    builder.connectTimeout(30L, unit);
                    builder.readTimeout(30L, unit);
                    local = builder.build();
                    Objects.requireNonNull(local, "Cannot return null from a non-@Nullable @Provides method");
                    dagger.internal.DoubleCheck.reentrantCheck(okHttpClientLongTimeout, local);
                    okHttpClientLongTimeout = local;
                }
            }
        }
        return (OkHttpClient) local;
    }

    /**
     * Read through the application context, so the value follows the app's resources and is fixed
     * for the life of the component once read. A malformed value is not checked here; it surfaces
     * when a Retrofit.Builder first receives it.
     */
    private String baseUrl() {
        Object local = baseUrl;
        if (local instanceof dagger.internal.MemoizedSentinel) {
            synchronized (local) {
                local = baseUrl;
                if (local instanceof dagger.internal.MemoizedSentinel) {
                    Context context = dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(applicationModule);
                    local = context.getString(R.string.service_url_middleware);
                    dagger.internal.DoubleCheck.reentrantCheck(baseUrl, local);
                    baseUrl = local;
                }
            }
        }
        return (String) local;
    }

    /**
     * Builds the single builder that all three clients copy. Each interceptor it uses is cached in
     * its own field and created inside nested locks, while the okHttpBuilder lock is held.
     */
    private OkHttpClient.Builder builder() {
        Object local = okHttpBuilder;
        if (local instanceof dagger.internal.MemoizedSentinel) {
            synchronized (local) {
                local = okHttpBuilder;
                if (local instanceof dagger.internal.MemoizedSentinel) {
                    HttpLoggingInterceptor interceptor = loggingInterceptor();
                    Object headers = headersInterceptor;
                    if (headers instanceof dagger.internal.MemoizedSentinel) {
                        synchronized (headers) {
                            headers = headersInterceptor;
                            if (headers instanceof dagger.internal.MemoizedSentinel) {
                                headers = new HeadersInterceptor();
                                dagger.internal.DoubleCheck.reentrantCheck(headersInterceptor, headers);
                                headersInterceptor = headers;
                            }
                        }
                    }
                    HeadersInterceptor headersInterceptorInstance = (HeadersInterceptor) headers;
                    Object responseLogging = responseLoggingInterceptor;
                    if (responseLogging instanceof dagger.internal.MemoizedSentinel) {
                        synchronized (responseLogging) {
                            responseLogging = responseLoggingInterceptor;
                            if (responseLogging instanceof dagger.internal.MemoizedSentinel) {
                                responseLogging = new ResponseLoggingInterceptor();
                                dagger.internal.DoubleCheck.reentrantCheck(responseLoggingInterceptor, responseLogging);
                                responseLoggingInterceptor = responseLogging;
                            }
                        }
                    }
                    ResponseLoggingInterceptor responseLoggingInstance = (ResponseLoggingInterceptor) responseLogging;
                    Object unauthorized = unauthorizedInterceptor;
                    if (unauthorized instanceof dagger.internal.MemoizedSentinel) {
                        synchronized (unauthorized) {
                            unauthorized = unauthorizedInterceptor;
                            if (unauthorized instanceof dagger.internal.MemoizedSentinel) {
                                unauthorized = new UnauthorizedInterceptor();
                                dagger.internal.DoubleCheck.reentrantCheck(unauthorizedInterceptor, unauthorized);
                                unauthorizedInterceptor = unauthorized;
                            }
                        }
                    }
                    // Application interceptors run in the order added on the way out and in
                    // reverse on the way back. So the logging interceptor sees each request before
                    // HeadersInterceptor changes it, and UnauthorizedInterceptor sits closest to
                    // the network. OkHttp calls the authenticator when a response asks for
                    // authentication, and the cookie jar supplies and stores cookies for every
                    // request.
                    local = new OkHttpClient.Builder().addInterceptor(interceptor).addInterceptor(headersInterceptorInstance).addInterceptor(responseLoggingInstance)
                            .addInterceptor((UnauthorizedInterceptor) unauthorized).authenticator(authAuthenticator()).cookieJar(webViewCookieJar());
                    dagger.internal.DoubleCheck.reentrantCheck(okHttpBuilder, local);
                    okHttpBuilder = local;
                }
            }
        }
        return (OkHttpClient.Builder) local;
    }

    /**
     * Asks the database for its DAO once and caches it. The first call also builds the database
     * through appDatabase().
     */
    private AppDao appDao() {
        Object local = appDao;
        if (local instanceof dagger.internal.MemoizedSentinel) {
            synchronized (local) {
                local = appDao;
                if (local instanceof dagger.internal.MemoizedSentinel) {
                    AppDatabase database = appDatabase();
                    local = database.appDao();
                    Objects.requireNonNull(local, "Cannot return null from a non-@Nullable @Provides method");
                    dagger.internal.DoubleCheck.reentrantCheck(appDao, local);
                    appDao = local;
                }
            }
        }
        return (AppDao) local;
    }

    /**
     * Wraps the shared UserService. It is cached, so the orders repository and any later user of
     * this method share it.
     */
    private OrdersRemoteSource userRemoteSource() {
        Object local = userRemoteSource;
        if (local instanceof dagger.internal.MemoizedSentinel) {
            synchronized (local) {
                local = userRemoteSource;
                if (local instanceof dagger.internal.MemoizedSentinel) {
                    UserService service = getUserService();
                    OrdersRemoteSource remoteSource = new OrdersRemoteSource(service);
                    dagger.internal.DoubleCheck.reentrantCheck(userRemoteSource, remoteSource);
                    userRemoteSource = remoteSource;
                    local = remoteSource;
                }
            }
        }
        return (OrdersRemoteSource) local;
    }

    /**
     * Retrofit on the middleware base URL with the Moshi converter and the 15 s client. Both
     * UserService and GeneralRequestsService are created from this one instance.
     */
    private Retrofit serviceRetrofit() {
        Object local = serviceRetrofit;
        if (local instanceof dagger.internal.MemoizedSentinel) {
            synchronized (local) {
                local = serviceRetrofit;
                if (local instanceof dagger.internal.MemoizedSentinel) {
                    local = new Retrofit.Builder().baseUrl(baseUrl()).addConverterFactory(moshiConverterFactory()).client(okHttpClient()).build();
                    dagger.internal.DoubleCheck.reentrantCheck(serviceRetrofit, local);
                    serviceRetrofit = local;
                }
            }
        }
        return (Retrofit) local;
    }

    /**
     * Combines the general requests service and UserService. Both come from serviceRetrofit, so
     * they share one client and its cookies.
     */
    private GeneralRemoteDataSource generalRemoteDataSource() {
        Object local = generalRemoteDataSource;
        if (local instanceof dagger.internal.MemoizedSentinel) {
            synchronized (local) {
                local = generalRemoteDataSource;
                if (local instanceof dagger.internal.MemoizedSentinel) {
                    GeneralRequestsService service = generalRequestsService();
                    UserService service1 = getUserService();
                    GeneralRemoteDataSource dataSource = new GeneralRemoteDataSource(service, service1);
                    dagger.internal.DoubleCheck.reentrantCheck(generalRemoteDataSource, dataSource);
                    generalRemoteDataSource = dataSource;
                    local = dataSource;
                }
            }
        }
        return (GeneralRemoteDataSource) local;
    }

    /**
     * Given the application context rather than an activity, so the one authenticator shared by
     * all clients does not hold on to any screen.
     */
    private AuthAuthenticator authAuthenticator() {
        Object local = authAuthenticator;
        if (local instanceof dagger.internal.MemoizedSentinel) {
            synchronized (local) {
                local = authAuthenticator;
                if (local instanceof dagger.internal.MemoizedSentinel) {
                    Context context = dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(applicationModule);
                    AuthAuthenticator authenticator = new AuthAuthenticator(context);
                    dagger.internal.DoubleCheck.reentrantCheck(authAuthenticator, authenticator);
                    authAuthenticator = authenticator;
                    local = authenticator;
                }
            }
        }
        return (AuthAuthenticator) local;
    }

    /**
     * Exposed through UtilityInjector and also used by shopRepository, userRemoteSource and
     * generalRemoteDataSource. All of them get the same instance.
     */
    @Override
    public UserService getUserService() {
        Object local = userService;
        if (local instanceof dagger.internal.MemoizedSentinel) {
            synchronized (local) {
                local = userService;
                if (local instanceof dagger.internal.MemoizedSentinel) {
                    Retrofit retrofit = serviceRetrofit();
                    local = retrofit.create(UserService.class);
                    Objects.requireNonNull(local, "Cannot return null from a non-@Nullable @Provides method");
                    dagger.internal.DoubleCheck.reentrantCheck(userService, local);
                    userService = local;
                }
            }
        }
        return (UserService) local;
    }

    /**
     * Returns a new builder on each call. Hilt then passes the Service and calls build(), which
     * creates a new ServiceInjector for it.
     */
    @Override
    public dagger.hilt.android.internal.builders.ServiceComponentBuilder serviceComponentBuilder() {
        return new ServiceComponentBuilder();
    }

    /**
     * Gson-based Retrofit on the middleware URL with the 30 s client. It differs from
     * serviceRetrofit in both converter and timeouts, so the same endpoint may parse differently
     * depending on which Retrofit created the interface.
     */
    @Override
    public Retrofit getRetrofit() {
        Object local = retrofit;
        if (local instanceof dagger.internal.MemoizedSentinel) {
            synchronized (local) {
                local = retrofit;
                if (local instanceof dagger.internal.MemoizedSentinel) {
                    String url = baseUrl();
                    OkHttpClient client = okHttpClientLongTimeout();
                    GsonConverterFactory factory = gsonConverterFactory();
                    local = new Retrofit.Builder().baseUrl(url).addConverterFactory(factory).client(client).build();
                    Objects.requireNonNull(local, "Cannot return null from a non-@Nullable @Provides method");
                    dagger.internal.DoubleCheck.reentrantCheck(retrofit, local);
                    retrofit = local;
                }
            }
        }
        return (Retrofit) local;
    }

    /**
     * Same converter and client as getRetrofit, but with the autocomplete host's own base URL (the
     * string resource autocomplete_url). Retrofit rejects a base URL that does not end in '/'.
     */
    @Override
    public Retrofit getRetrofitSecondary() {
        Object local = retrofitWidgets;
        if (local instanceof dagger.internal.MemoizedSentinel) {
            synchronized (local) {
                local = retrofitWidgets;
                if (local instanceof dagger.internal.MemoizedSentinel) {
                    OkHttpClient client = okHttpClientLongTimeout();
                    GsonConverterFactory factory = gsonConverterFactory();
                    Context context = dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(applicationModule);
                    local = new Retrofit.Builder().baseUrl(context.getString(R.string.autocomplete_url))
                            .addConverterFactory(factory).client(client).build();
                    Objects.requireNonNull(local, "Cannot return null from a non-@Nullable @Provides method");
                    dagger.internal.DoubleCheck.reentrantCheck(retrofitWidgets, local);
                    retrofitWidgets = local;
                }
            }
        }
        return (Retrofit) local;
    }

    /**
     * Gson-based Retrofit on the middleware URL using the 15 s client that carries the
     * ConnectTimeoutInterceptor.
     */
    @Override
    public Retrofit getRetrofitTertiary() {
        Object local = retrofitTimeout;
        if (local instanceof dagger.internal.MemoizedSentinel) {
            synchronized (local) {
                local = retrofitTimeout;
                if (local instanceof dagger.internal.MemoizedSentinel) {
                    String url = baseUrl();
                    OkHttpClient client = okHttpClientWithTimeout();
                    GsonConverterFactory factory = gsonConverterFactory();
                    local = new Retrofit.Builder().baseUrl(url).addConverterFactory(factory).client(client).build();
                    Objects.requireNonNull(local, "Cannot return null from a non-@Nullable @Provides method");
                    dagger.internal.DoubleCheck.reentrantCheck(retrofitTimeout, local);
                    retrofitTimeout = local;
                }
            }
        }
        return (Retrofit) local;
    }

    /**
     * Each build() on the returned builder makes a new ApplicationComponentImpl, which has its own
     * retained lifecycle and activity builder.
     */
    @Override
    public dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder retainedComponentBuilder() {
        return new ApplicationComponentBuilder();
    }

    /**
     * One LocalStorage wraps the "user" preferences file. Every activity, fragment and service
     * field filled from here therefore shares the same object, whatever the field is named.
     */
    @Override
    public LocalStorage getSharedPrefsHelper() {
        Object local = sharedPrefsHelper;
        if (local instanceof dagger.internal.MemoizedSentinel) {
            synchronized (local) {
                local = sharedPrefsHelper;
                if (local instanceof dagger.internal.MemoizedSentinel) {
                    Context context = dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(applicationModule);
                    // Mode 0 is Context.MODE_PRIVATE. Android returns the same SharedPreferences
                    // object for a given name within the process.
                    SharedPreferences sharedPreferences = context.getSharedPreferences("user", 0);
                    Objects.requireNonNull(sharedPreferences,
                            "Cannot return null from a non-@Nullable @Provides method");
                    LocalStorage storage = new LocalStorage(sharedPreferences);
                    dagger.internal.DoubleCheck.reentrantCheck(sharedPrefsHelper, storage);
                    sharedPrefsHelper = storage;
                    local = storage;
                }
            }
        }
        return (LocalStorage) local;
    }

    @Override
    public void inject(MorhipoApp app) {
    }

    /**
     * The Service passed to the constructor is not kept. Both widget services receive only the
     * shared LocalStorage in their repository field.
     */
    private final class ServiceInjector extends WidgetInjector {
        private ServiceInjector(Service service) {
        }

        @Override
        public void injectWidgetUpdateService(WidgetUpdateService service) {
            service.repository = AppComponent.this.getSharedPrefsHelper();
        }

        @Override
        public void injectMorhipoWidgetService(MorhipoWidgetService service) {
            service.repository = AppComponent.this.getSharedPrefsHelper();
        }
    }

    /**
     * Collects the Service that Hilt supplies before build(). A null service is rejected at once
     * by requireNonNull.
     */
    private final class ServiceComponentBuilder implements dagger.hilt.android.internal.builders.ServiceComponentBuilder {
        private Service service;

        private ServiceComponentBuilder() {
        }

        @Override
        public dagger.hilt.android.internal.builders.ServiceComponentBuilder service(Service service) {
            Objects.requireNonNull(service);
            this.service = service;
            return this;
        }

        @Override
        public dagger.hilt.android.components.ServiceComponent build() {
            // Throws IllegalStateException if build() is called before service(), so a
            // ServiceInjector is never made without its owner.
            dagger.internal.Preconditions.checkBuilderRequirement(service, Service.class);
            return new ServiceInjector(service);
        }
    }

    /**
     * Component kept across an activity's configuration changes. It holds one lifecycle object and
     * makes activity components through activityComponentBuilder().
     */
    private final class ApplicationComponentImpl extends FragmentInjector {
        private volatile Object applicationInjector = new dagger.internal.MemoizedSentinel();

        private ApplicationComponentImpl() {
        }

        @Override
        public dagger.hilt.android.ActivityRetainedLifecycle getActivityRetainedLifecycle() {
            // Same lazy, locked creation as the outer fields, but per ApplicationComponentImpl.
            // Each retained component therefore has exactly one lifecycle object.
            Object local = applicationInjector;
            if (local instanceof dagger.internal.MemoizedSentinel) {
                synchronized (local) {
                    local = applicationInjector;
                    if (local instanceof dagger.internal.MemoizedSentinel) {
                        local = dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory.newInstance();
                        dagger.internal.DoubleCheck.reentrantCheck(applicationInjector, local);
                        applicationInjector = local;
                    }
                }
            }
            return (dagger.hilt.android.ActivityRetainedLifecycle) local;
        }

        @Override
        public dagger.hilt.android.internal.builders.ActivityComponentBuilder activityComponentBuilder() {
            // A new builder for each activity. Hilt sets the activity and builds an
            // ActivityComponentImpl from it.
            return new ActivityComponentBuilder();
        }

        /**
         * A fresh instance is built for each ViewModel creation request. The SavedStateHandle is
         * required by its builder but not stored, and the cached providers live only as long as
         * this instance.
         */
        private final class ViewModelComponentImpl extends ComponentInjector {
            private volatile javax.inject.Provider<AddressBottomFragmentViewModel> addressBottomProvider;

            private volatile javax.inject.Provider<MarketFragmentViewModel> marketProvider;

            private volatile javax.inject.Provider<MarketHomeFragmentViewModel> marketHomeProvider;

            private volatile javax.inject.Provider<MarketProductDetailFragmentViewModel> productDetailProvider;

            private volatile javax.inject.Provider<MarketProductListFragmentViewModel> productListProvider;

            private volatile javax.inject.Provider<OrdersFragmentViewModel> ordersProvider;

            private volatile javax.inject.Provider<SplashFragmentViewModel> splashProvider;

            private ViewModelComponentImpl(SavedStateHandle lifecycleOwner) {
            }

            /**
             * Maps each ViewModel's fully qualified class name to a provider. The keys must match
             * the names listed in getHiltInternalFactoryFactory letter for letter, since
             * ViewModels are looked up by that string.
             */
            @Override
            public Map<String, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
                // The capacity of 7 matches the seven entries put below.
                dagger.internal.MapBuilder builder = dagger.internal.MapBuilder.newMapBuilder(7);
                javax.inject.Provider addressBottom = addressBottomProvider;
                // Providers are kept in fields, so repeated calls on one component reuse them,
                // although a new map is built on each call. Each provider holds only its id, which
                // selects the ViewModel in SwitchingProvider.get().
                if (addressBottom == null) {
                    addressBottom = new SwitchingProvider<>(0);
                    addressBottomProvider = addressBottom;
                }
                builder.put("com.telnedex.morhipo.ui.market.address.AddressBottomFragmentViewModel", addressBottom);
                javax.inject.Provider market = marketProvider;
                if (market == null) {
                    market = new SwitchingProvider<>(1);
                    marketProvider = market;
                }
                builder.put("com.telnedex.morhipo.ui.market.MarketFragmentViewModel", market);
                javax.inject.Provider marketHome = marketHomeProvider;
                if (marketHome == null) {
                    marketHome = new SwitchingProvider<>(2);
                    marketHomeProvider = marketHome;
                }
                builder.put("com.telnedex.morhipo.ui.market.home.MarketHomeFragmentViewModel", marketHome);
                javax.inject.Provider productDetail = productDetailProvider;
                if (productDetail == null) {
                    productDetail = new SwitchingProvider<>(3);
                    productDetailProvider = productDetail;
                }
                builder.put("com.telnedex.morhipo.ui.market.productdetail.MarketProductDetailFragmentViewModel", productDetail);
                javax.inject.Provider productList = productListProvider;
                if (productList == null) {
                    productList = new SwitchingProvider<>(4);
                    productListProvider = productList;
                }
                builder.put("com.telnedex.morhipo.ui.market.list.MarketProductListFragmentViewModel", productList);
                javax.inject.Provider orders = ordersProvider;
                if (orders == null) {
                    orders = new SwitchingProvider<>(5);
                    ordersProvider = orders;
                }
                builder.put("com.telnedex.morhipo.ui.user.orders.OrdersFragmentViewModel", orders);
                javax.inject.Provider splash = splashProvider;
                if (splash == null) {
                    splash = new SwitchingProvider<>(6);
                    splashProvider = splash;
                }
                builder.put("com.telnedex.morhipo.ui.splash.SplashFragmentViewModel", splash);
                return builder.build();
            }

            /**
             * One provider class serves all seven ViewModels, and its id picks which one to build.
             * For example, id 5 builds OrdersFragmentViewModel through ordersRepository(), which
             * on its first call creates the remote source, the DAO and the Room database.
             */
            private final class SwitchingProvider<T> implements javax.inject.Provider<T> {
                private final int id;

                private SwitchingProvider(int id) {
                    this.id = id;
                }

                @Override
                @SuppressWarnings("unchecked")
                public T get() {
                    // Every get() builds a new ViewModel. Only the repositories passed in are
                    // shared across calls and across ViewModels.
                    switch (id) {
                        case 0: {
                            // Ids 0 to 4 all receive the same ShopRepository. Whichever of them is
                            // created first runs the market SDK setup inside shopRepository().
                            return (T) new AddressBottomFragmentViewModel(shopRepository(AppComponent.this));
                        }

                        case 1: {
                            return (T) new MarketFragmentViewModel(shopRepository(AppComponent.this));
                        }

                        case 2: {
                            return (T) new MarketHomeFragmentViewModel(shopRepository(AppComponent.this));
                        }

                        case 3: {
                            return (T) new MarketProductDetailFragmentViewModel(shopRepository(AppComponent.this));
                        }

                        case 4: {
                            return (T) new MarketProductListFragmentViewModel(shopRepository(AppComponent.this));
                        }

                        case 5: {
                            return (T) new OrdersFragmentViewModel(ordersRepository(AppComponent.this));
                        }

                        case 6: {
                            return (T) new SplashFragmentViewModel(splashRepository(AppComponent.this));
                        }

                        // Only ids 0 to 6 are assigned, in getHiltViewModelMap, so any other value
                        // means the map and this switch have drifted apart.
                        default: throw new AssertionError(id);
                    }
                }
            }
        }

        /**
         * Collects the SavedStateHandle for one ViewModel. Despite its name, the lifecycleOwner
         * field holds that handle.
         */
        private final class ViewModelComponentBuilder implements dagger.hilt.android.internal.builders.ViewModelComponentBuilder {
            private SavedStateHandle lifecycleOwner;

            private ViewModelComponentBuilder() {
            }

            @Override
            public dagger.hilt.android.internal.builders.ViewModelComponentBuilder savedStateHandle(SavedStateHandle lifecycleOwner) {
                Objects.requireNonNull(lifecycleOwner);
                this.lifecycleOwner = lifecycleOwner;
                return this;
            }

            @Override
            public dagger.hilt.android.components.ViewModelComponent build() {
                // Throws IllegalStateException when no handle was set. A null handle is already
                // rejected in savedStateHandle().
                dagger.internal.Preconditions.checkBuilderRequirement(lifecycleOwner, SavedStateHandle.class);
                return new ViewModelComponentImpl(lifecycleOwner);
            }
        }

        /**
         * Built for each activity. The Activity argument is not kept, and injections draw only on
         * the outer component's shared objects.
         */
        private final class ActivityComponentImpl extends ActivitiesInjector {
            private ActivityComponentImpl(Activity activity) {
            }

            /**
             * Builds a new factory on every call from the Application, the set of Hilt-created
             * ViewModel names and a fresh ViewModelComponentBuilder. A name present here but
             * missing from getHiltViewModelMap, or the reverse, breaks creation of that ViewModel.
             */
            @Override
            public dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
                Application application = dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory.provideApplication(AppComponent.this.applicationModule);
                // The capacity of 7 matches the seven names added.
                dagger.internal.SetBuilder keys = dagger.internal.SetBuilder.newSetBuilder(7);
                keys.add("com.telnedex.morhipo.ui.market.address.AddressBottomFragmentViewModel");
                keys.add("com.telnedex.morhipo.ui.market.MarketFragmentViewModel");
                keys.add("com.telnedex.morhipo.ui.market.home.MarketHomeFragmentViewModel");
                keys.add("com.telnedex.morhipo.ui.market.productdetail.MarketProductDetailFragmentViewModel");
                keys.add("com.telnedex.morhipo.ui.market.list.MarketProductListFragmentViewModel");
                keys.add("com.telnedex.morhipo.ui.user.orders.OrdersFragmentViewModel");
                keys.add("com.telnedex.morhipo.ui.splash.SplashFragmentViewModel");
                return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(application, keys.build(), new ViewModelComponentBuilder(),
                        Collections.emptySet(), Collections.emptySet());
            }

            @Override
            public dagger.hilt.android.internal.builders.FragmentComponentBuilder fragmentComponentBuilder() {
                return new FragmentComponentBuilder();
            }

            @Override
            public void injectMainActivity(MainActivity activity) {
                // Sets the shared LocalStorage through MainActivity's own members-injector helper,
                // not by writing a field directly.
                MainActivity_MembersInjector.injectSharedPrefsHelper(activity, AppComponent.this.getSharedPrefsHelper());
            }

            @Override
            public void injectFeedbackActivity(FeedbackActivity activity) {
            }

            /**
             * Built for each fragment. The Fragment argument is not kept; each inject method
             * writes the application context and, for some fragments, shared objects.
             */
            private final class FragmentComponentImpl extends FragmentsInjector {
                private FragmentComponentImpl(Fragment fragment) {
                }

                @Override
                public dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
                    // Fragments use the same factory setup, and so the same set of ViewModel
                    // names, as their activity.
                    return ActivityComponentImpl.this.getHiltInternalFactoryFactory();
                }

                @Override
                public void injectProductDetailFragment2(ProductDetailFragment2 fragment) {
                    // appContext always receives the application context, never the activity, so
                    // holding it does not keep a finished screen in memory.
                    fragment.appContext = dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(AppComponent.this.applicationModule);
                }

                @Override
                public void injectPSFragment(PSFragment fragment) {
                    fragment.appContext = dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(AppComponent.this.applicationModule);
                    // campaignStore is the same LocalStorage given to every other field filled
                    // from getSharedPrefsHelper.
                    fragment.campaignStore = AppComponent.this.getSharedPrefsHelper();
                }

                @Override
                public void injectMarketFragment(MarketFragment fragment) {
                    fragment.appContext = dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(AppComponent.this.applicationModule);
                }

                @Override
                public void injectLastProductsFragment(LastProductsFragment fragment) {
                    fragment.appContext = dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(AppComponent.this.applicationModule);
                    // The same LocalStorage instance as in MainActivity and the other fragments.
                    fragment.sharedPrefsHelper = AppComponent.this.getSharedPrefsHelper();
                }

                @Override
                public void injectSearchFragment(SearchFragment fragment) {
                    fragment.appContext = dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(AppComponent.this.applicationModule);
                    // Here the shared LocalStorage goes into a field named localStorage; it is
                    // still the one instance.
                    fragment.localStorage = AppComponent.this.getSharedPrefsHelper();
                }

                @Override
                public void injectNewSeasonCategoriesFragment(NewSeasonCategoriesFragment fragment) {
                    fragment.appContext = dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(AppComponent.this.applicationModule);
                    fragment.sharedPrefsHelper = AppComponent.this.getSharedPrefsHelper();
                }

                @Override
                public void injectProductListFragment(MarketProductListFragment fragment) {
                    fragment.appContext = dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(AppComponent.this.applicationModule);
                }

                @Override
                public void injectProductDetailFragment(ProductDetailFragment fragment) {
                    fragment.appContext = dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(AppComponent.this.applicationModule);
                    // Like MainActivity, this fragment gets its LocalStorage through its own
                    // members-injector helper.
                    ProductDetailFragment_MembersInjector.injectSharedPrefsHelper(fragment,
                            AppComponent.this.getSharedPrefsHelper());
                }

                @Override
                public void injectOrdersFragment(OrdersFragment fragment) {
                    fragment.appContext = dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(AppComponent.this.applicationModule);
                }

                @Override
                public void injectSplashFragment(SplashFragment fragment) {
                    fragment.appContext = dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(AppComponent.this.applicationModule);
                    // The splash fragment gets the same LocalStorage, while its ViewModel gets the
                    // splash repository through SwitchingProvider.
                    fragment.sharedPrefsHelper = AppComponent.this.getSharedPrefsHelper();
                }

                @Override
                public void injectMarketHomeFragment(MarketHomeFragment fragment) {
                    fragment.appContext = dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(AppComponent.this.applicationModule);
                }

                @Override
                public void injectCartFragment(CartFragment fragment) {
                    fragment.appContext = dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(AppComponent.this.applicationModule);
                    // If CartFragment is the first to ask for the repository, injecting it runs
                    // the market SDK setup, and possibly the whole Retrofit chain, on the calling
                    // thread.
                    fragment.shopRepository = shopRepository(AppComponent.this);
                    fragment.localStorage = AppComponent.this.getSharedPrefsHelper();
                }

                @Override
                public void injectBaseFragment(BaseFragment fragment) {
                    fragment.appContext = dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(AppComponent.this.applicationModule);
                }

                @Override
                public void injectSelectAddressFragment(SelectAddressFragment fragment) {
                    fragment.appContext = dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(AppComponent.this.applicationModule);
                    // marketSlotRepository receives the same ShopRepository object as CartFragment
                    // and the market ViewModels.
                    fragment.marketSlotRepository = shopRepository(AppComponent.this);
                }

                @Override
                public void injectAddressBottomSheetFragment(AddressBottomSheetFragment fragment) {
                }
            }

            /**
             * Collects the fragment Hilt supplies. A null fragment is rejected by requireNonNull,
             * and build() without one throws IllegalStateException.
             */
            private final class FragmentComponentBuilder implements dagger.hilt.android.internal.builders.FragmentComponentBuilder {
                private Fragment fragment;

                private FragmentComponentBuilder() {
                }

                @Override
                public dagger.hilt.android.internal.builders.FragmentComponentBuilder fragment(Fragment fragment) {
                    Objects.requireNonNull(fragment);
                    this.fragment = fragment;
                    return this;
                }

                @Override
                public dagger.hilt.android.components.FragmentComponent build() {
                    dagger.internal.Preconditions.checkBuilderRequirement(fragment, Fragment.class);
                    return new FragmentComponentImpl(fragment);
                }
            }
        }

        /**
         * Collects the activity Hilt supplies. build() throws IllegalStateException if activity()
         * was never called.
         */
        private final class ActivityComponentBuilder implements dagger.hilt.android.internal.builders.ActivityComponentBuilder {
            private Activity activity;

            private ActivityComponentBuilder() {
            }

            @Override
            public dagger.hilt.android.internal.builders.ActivityComponentBuilder activity(Activity activity) {
                Objects.requireNonNull(activity);
                this.activity = activity;
                return this;
            }

            @Override
            public dagger.hilt.android.components.ActivityComponent build() {
                dagger.internal.Preconditions.checkBuilderRequirement(activity, Activity.class);
                return new ActivityComponentImpl(activity);
            }
        }
    }

    /**
     * Needs no inputs. Each build() makes a new retained component with its own lifecycle.
     */
    private final class ApplicationComponentBuilder implements dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder {
        private ApplicationComponentBuilder() {
        }

        @Override
        public dagger.hilt.android.components.ActivityRetainedComponent build() {
            return new ApplicationComponentImpl();
        }
    }

    /**
     * Entry point for creating the root component. Its constructor is package-private, so it is
     * created from within this package.
     */
    public static final class AppComponentBuilder {
        private dagger.hilt.android.internal.modules.ApplicationContextModule applicationModule;

        AppComponentBuilder() {
        }

        /**
         * A null argument is accepted here. The requirement is only checked when build() is
         * called.
         */
        public AppComponentBuilder applicationModule(dagger.hilt.android.internal.modules.ApplicationContextModule applicationModule) {
            this.applicationModule = applicationModule;
            return this;
        }

        /**
         * Throws IllegalStateException when no ApplicationContextModule was set. Otherwise it
         * returns a new AppComponent whose shared objects are all still unbuilt.
         */
        public UtilityInjector build() {
            dagger.internal.Preconditions.checkBuilderRequirement(applicationModule, dagger.hilt.android.internal.modules.ApplicationContextModule.class);
            return new AppComponent(applicationModule);
        }
    }
}
