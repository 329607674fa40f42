package com.telnedex.morhipo;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.B;
import androidx.lifecycle.z;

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

import d.h.a.D;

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
 * Holds one instance of each shared dependency for the lifetime of the component. Every getter
 * follows the same steps. It reads the volatile field, and while the field still holds its
 * placeholder it locks on that placeholder object, reads again, builds the object, then publishes
 * it by assigning the field. The second read inside the lock stops two threads that both saw the
 * placeholder from building twice. Each field has its own placeholder instance, so each lock
 * guards one object only. A getter may therefore take its dependencies' locks while holding its
 * own. If building throws, the field keeps its placeholder and the next call tries again.
 */
public final class AppComponent extends UtilityInjector {
    // Lazily created singletons; a sentinel value marks an instance that is not built yet.
    private volatile Object sharedPrefsHelper = new e.c.c_2();
    private volatile Object baseUrl = new e.c.c_2();
    private volatile Object loggingInterceptor = new e.c.c_2();
    private volatile Object headersInterceptor = new e.c.c_2();
    private volatile Object responseLoggingInterceptor = new e.c.c_2();
    private volatile Object unauthorizedInterceptor = new e.c.c_2();
    private volatile Object authAuthenticator = new e.c.c_2();
    private volatile Object cookieJar = new e.c.c_2();
    private volatile Object okHttpBuilder = new e.c.c_2();
    private volatile Object okHttpClient = new e.c.c_2();
    private volatile Object moshiConverterFactory = new e.c.c_2();
    private volatile Object serviceRetrofit = new e.c.c_2();
    private volatile Object userService = new e.c.c_2();
    private volatile Object timeoutInterceptor = new e.c.c_2();
    private volatile Object timeoutOkHttpClient = new e.c.c_2();
    private volatile Object gsonConverterFactory = new e.c.c_2();
    private volatile Object retrofitTimeout = new e.c.c_2();
    private volatile Object okHttpClientLongTimeout = new e.c.c_2();
    private volatile Object retrofit = new e.c.c_2();
    private volatile Object retrofitWidgets = new e.c.c_2();
    private volatile Object shopRepository = new e.c.c_2();
    private volatile Object userRemoteSource = new e.c.c_2();
    private volatile Object appDatabase = new e.c.c_2();
    private volatile Object appDao = new e.c.c_2();
    private volatile Object ordersRepository = new e.c.c_2();
    private volatile Object generalRequestsService = new e.c.c_2();
    private volatile Object generalRemoteDataSource = new e.c.c_2();
    private volatile Object splashRepository = new e.c.c_2();
    private final e.b.b.c.e.a applicationModule;

    /**
     * Created only through AppComponentBuilder. The module passed in is the source of the Context
     * used by every context-dependent object below.
     */
    private AppComponent(e.b.b.c.e.a applicationModule) {
        this.applicationModule = applicationModule;
    }

    /**
     * One cookie jar, shared by every client built from builder().
     */
    private WebViewCookieJar webViewCookieJar() {
        Object local = cookieJar;
        if (local instanceof e.c.c_2) {
            synchronized (local) {
                local = cookieJar;
                if (local instanceof e.c.c_2) {
                    WebViewCookieJar jar = new WebViewCookieJar();
                    local = jar;
                    // init() runs before the field is assigned. The volatile write publishes the
                    // jar only afterwards, so no other thread can obtain one that has not been
                    // initialised.
                    jar.init();
                    e.c.a.a(cookieJar, local);
                    cookieJar = local;
                }
            }
        }
        return (WebViewCookieJar) local;
    }

    // Sets up the market SDK and hands out its shared instance.
    static d.b.a.a shopRepository(AppComponent appComponent) {
        // The setup below runs only while the field holds its placeholder, so the market SDK is
        // set up at most once per component. It uses the application context and the shared
        // UserService.
        Object local = appComponent.shopRepository;
        if (local instanceof e.c.c_2) {
            synchronized (local) {
                local = appComponent.shopRepository;
                if (local instanceof e.c.c_2) {
                    MarketSdkSetup.init(e.b.b.c.e.b_2.b(appComponent.applicationModule), appComponent.userService());
                    // This static value is read only after setup has run. The same value is then
                    // handed to every caller, including the five market ViewModels and two payment
                    // fragments.
                    local = d.b.a.a.b;
                    e.c.a.a(appComponent.shopRepository, local);
                    appComponent.shopRepository = local;
                }
            }
        }
        return (d.b.a.a) local;
    }

    /**
     * One OrdersRepository per component, combining the network source and the local DAO. The
     * first call also builds the database through appDao().
     */
    static OrdersRepository ordersRepository(AppComponent appComponent) {
        Object local = appComponent.ordersRepository;
        if (local instanceof e.c.c_2) {
            synchronized (local) {
                local = appComponent.ordersRepository;
                if (local instanceof e.c.c_2) {
                    OrdersRemoteSource remoteDataSource = appComponent.userRemoteSource();
                    AppDao db = appComponent.appDao();
                    OrdersRepositoryImpl repository = new OrdersRepositoryImpl(remoteDataSource, db);
                    e.c.a.a(appComponent.ordersRepository, repository);
                    appComponent.ordersRepository = repository;
                    local = repository;
                }
            }
        }
        return (OrdersRepository) local;
    }

    /**
     * One SplashRepository per component. Building it also builds both the general and the user
     * services, which share serviceRetrofit.
     */
    static SplashRepository splashRepository(AppComponent appComponent) {
        Object local = appComponent.splashRepository;
        if (local instanceof e.c.c_2) {
            synchronized (local) {
                local = appComponent.splashRepository;
                if (local instanceof e.c.c_2) {
                    GeneralRemoteDataSource remoteDataSource = appComponent.generalRemoteDataSource();
                    SplashRepositoryImpl repository = new SplashRepositoryImpl(remoteDataSource);
                    e.c.a.a(appComponent.splashRepository, repository);
                    appComponent.splashRepository = repository;
                    local = repository;
                }
            }
        }
        return (SplashRepository) local;
    }

    /**
     * Built once from the application context rather than an activity, so it outlives any screen.
     */
    private AppDatabase appDatabase() {
        Object local = appDatabase;
        if (local instanceof e.c.c_2) {
            synchronized (local) {
                local = appDatabase;
                if (local instanceof e.c.c_2) {
                    local = com.like.d.a.e(e.b.b.c.e.b_2.b(applicationModule));
                    e.c.a.a(appDatabase, local);
                    appDatabase = local;
                }
            }
        }
        return (AppDatabase) local;
    }

    private GeneralRequestsService generalRequestsService() {
        Object local = generalRequestsService;
        if (local instanceof e.c.c_2) {
            synchronized (local) {
                local = generalRequestsService;
                if (local instanceof e.c.c_2) {
                    Retrofit retrofit = serviceRetrofit();
                    local = (GeneralRequestsService) retrofit.create(GeneralRequestsService.class);
                    // A null must not be stored. Null is not a placeholder, so it would be
                    // returned on every later call with no further attempt. Failing here leaves
                    // the field unset.
                    Objects.requireNonNull(local, "Cannot return null from a non-@Nullable @Provides method");
                    e.c.a.a(generalRequestsService, local);
                    generalRequestsService = local;
                }
            }
        }
        return (GeneralRequestsService) local;
    }

    private GsonConverterFactory gsonConverterFactory() {
        Object local = gsonConverterFactory;
        if (local instanceof e.c.c_2) {
            synchronized (local) {
                local = gsonConverterFactory;
                if (local instanceof e.c.c_2) {
                    // Date fields go through DateDeserializer and DotNetDate2 fields through their
                    // own deserializer. Every response parsed by the Gson-based Retrofit instances
                    // depends on both registrations.
                    local = GsonConverterFactory.create(new GsonBuilder()
                            .registerTypeAdapter(Date.class, new DateDeserializer())
                            .registerTypeAdapter(DotNetDate2.class, new DotNetDateDeserializer())
                            .create());
                    Objects.requireNonNull(local, "Cannot return null from a non-@Nullable @Provides method");
                    e.c.a.a(gsonConverterFactory, local);
                    gsonConverterFactory = local;
                }
            }
        }
        return (GsonConverterFactory) local;
    }

    private HttpLoggingInterceptor loggingInterceptor() {
        Object local = loggingInterceptor;
        if (local instanceof e.c.c_2) {
            synchronized (local) {
                local = loggingInterceptor;
                if (local instanceof e.c.c_2) {
                    HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
                    local = interceptor;
                    // Level.NONE makes this interceptor log nothing, although it is still attached
                    // to the shared builder.
                    interceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
                    e.c.a.a(loggingInterceptor, local);
                    loggingInterceptor = local;
                }
            }
        }
        return (HttpLoggingInterceptor) local;
    }

    private MoshiConverterFactory moshiConverterFactory() {
        Object local = moshiConverterFactory;
        if (local instanceof e.c.c_2) {
            synchronized (local) {
                local = moshiConverterFactory;
                if (local instanceof e.c.c_2) {
                    // The same two date types are registered here for the Moshi-based service
                    // Retrofit. The other Retrofit instances parse with the Gson factory instead.
                    D.a moshiBuilder = new D.a();
                    moshiBuilder.a(new MoshiDateAdapter());
                    moshiBuilder.a(new MoshiDotNetDateAdapter());
                    local = MoshiConverterFactory.create(moshiBuilder.b());
                    Objects.requireNonNull(local, "Cannot return null from a non-@Nullable @Provides method");
                    e.c.a.a(moshiConverterFactory, local);
                    moshiConverterFactory = local;
                }
            }
        }
        return (MoshiConverterFactory) local;
    }

    private OkHttpClient okHttpClient() {
        Object local = okHttpClient;
        if (local instanceof e.c.c_2) {
            synchronized (local) {
                local = okHttpClient;
                if (local instanceof e.c.c_2) {
                    // builder() returns one shared builder, not a fresh one. Each client sets both
                    // timeouts itself so that values left by another client's setup do not carry
                    // over. build() copies the builder's current settings into the new client.
                    OkHttpClient.Builder builder = builder();
                    TimeUnit unit = TimeUnit.SECONDS;
                    // 15 seconds to connect and 15 seconds for each socket read.
                    builder.connectTimeout(15L, unit);
                    builder.readTimeout(15L, unit);
                    local = builder.build();
                    Objects.requireNonNull(local, "Cannot return null from a non-@Nullable @Provides method");
                    e.c.a.a(okHttpClient, local);
                    okHttpClient = local;
                }
            }
        }
        return (OkHttpClient) local;
    }

    private OkHttpClient okHttpClientWithTimeout() {
        Object local = timeoutOkHttpClient;
        if (local instanceof e.c.c_2) {
            synchronized (local) {
                local = timeoutOkHttpClient;
                if (local instanceof e.c.c_2) {
                    OkHttpClient.Builder builder = builder();
                    // The connect-timeout interceptor is a singleton of its own. It is built
                    // inline under its own lock while this client's lock is held.
                    Object interceptor = timeoutInterceptor;
                    if (interceptor instanceof e.c.c_2) {
                        synchronized (interceptor) {
                            interceptor = timeoutInterceptor;
                            if (interceptor instanceof e.c.c_2) {
                                interceptor = new ConnectTimeoutInterceptor();
                                e.c.a.a(timeoutInterceptor, interceptor);
                                timeoutInterceptor = interceptor;
                            }
                        }
                    }
                    ConnectTimeoutInterceptor connectTimeoutInterceptor = (ConnectTimeoutInterceptor) interceptor;
                    TimeUnit unit = TimeUnit.SECONDS;
                    builder.connectTimeout(15L, unit);
                    builder.readTimeout(15L, unit);
                    // Added after both timeouts are set on the builder, just before build().
                    builder.addInterceptor(connectTimeoutInterceptor);
                    local = builder.build();
                    Objects.requireNonNull(local, "Cannot return null from a non-@Nullable @Provides method");
                    e.c.a.a(timeoutOkHttpClient, local);
                    timeoutOkHttpClient = local;
                }
            }
        }
        return (OkHttpClient) local;
    }

    private OkHttpClient okHttpClientLongTimeout() {
        Object local = okHttpClientLongTimeout;
        if (local instanceof e.c.c_2) {
            synchronized (local) {
                local = okHttpClientLongTimeout;
                if (local instanceof e.c.c_2) {
                    OkHttpClient.Builder builder = builder();
                    TimeUnit unit = TimeUnit.SECONDS;
                    // 30 seconds for connect and read, double the 15 used by the other two
                    // clients. Both getRetrofit and getRetrofitSecondary use this client.
                    builder.connectTimeout(30L, unit);
                    builder.readTimeout(30L, unit);
                    local = builder.build();
                    Objects.requireNonNull(local, "Cannot return null from a non-@Nullable @Provides method");
                    e.c.a.a(okHttpClientLongTimeout, local);
                    okHttpClientLongTimeout = local;
                }
            }
        }
        return (OkHttpClient) local;
    }

    private String baseUrl() {
        Object local = baseUrl;
        if (local instanceof e.c.c_2) {
            synchronized (local) {
                local = baseUrl;
                if (local instanceof e.c.c_2) {
                    Context context = e.b.b.c.e.b_2.b(applicationModule);
                    // Resolved once from the string resource and then cached. The same base URL
                    // serves serviceRetrofit, getRetrofit and getRetrofitTertiary.
                    local = context.getString(R.string.service_url_middleware);
                    e.c.a.a(baseUrl, local);
                    baseUrl = local;
                }
            }
        }
        return (String) local;
    }

    /**
     * A single OkHttpClient.Builder shared by all three clients. It carries the logging, headers,
     * response logging and unauthorized interceptors, plus the authenticator and the cookie jar.
     */
    private OkHttpClient.Builder builder() {
        Object local = okHttpBuilder;
        if (local instanceof e.c.c_2) {
            synchronized (local) {
                local = okHttpBuilder;
                if (local instanceof e.c.c_2) {
                    HttpLoggingInterceptor interceptor = loggingInterceptor();
                    // The headers, response logging and unauthorized interceptors have no getters
                    // of their own. Each is built here exactly once, under its own lock, while the
                    // builder's lock is held.
                    Object headers = headersInterceptor;
                    if (headers instanceof e.c.c_2) {
                        synchronized (headers) {
                            headers = headersInterceptor;
                            if (headers instanceof e.c.c_2) {
                                headers = new HeadersInterceptor();
                                e.c.a.a(headersInterceptor, headers);
                                headersInterceptor = headers;
                            }
                        }
                    }
                    HeadersInterceptor headersInterceptorInstance = (HeadersInterceptor) headers;
                    Object responseLogging = responseLoggingInterceptor;
                    if (responseLogging instanceof e.c.c_2) {
                        synchronized (responseLogging) {
                            responseLogging = responseLoggingInterceptor;
                            if (responseLogging instanceof e.c.c_2) {
                                responseLogging = new ResponseLoggingInterceptor();
                                e.c.a.a(responseLoggingInterceptor, responseLogging);
                                responseLoggingInterceptor = responseLogging;
                            }
                        }
                    }
                    ResponseLoggingInterceptor responseLoggingInstance = (ResponseLoggingInterceptor) responseLogging;
                    Object unauthorized = unauthorizedInterceptor;
                    if (unauthorized instanceof e.c.c_2) {
                        synchronized (unauthorized) {
                            unauthorized = unauthorizedInterceptor;
                            if (unauthorized instanceof e.c.c_2) {
                                unauthorized = new UnauthorizedInterceptor();
                                e.c.a.a(unauthorizedInterceptor, unauthorized);
                                unauthorizedInterceptor = unauthorized;
                            }
                        }
                    }
                    local = com.like.d.a.f(interceptor, headersInterceptorInstance, responseLoggingInstance,
                            (UnauthorizedInterceptor) unauthorized, authAuthenticator(), webViewCookieJar());
                    e.c.a.a(okHttpBuilder, local);
                    okHttpBuilder = local;
                }
            }
        }
        return (OkHttpClient.Builder) local;
    }

    private AppDao appDao() {
        Object local = appDao;
        if (local instanceof e.c.c_2) {
            synchronized (local) {
                local = appDao;
                if (local instanceof e.c.c_2) {
                    AppDatabase database = appDatabase();
                    // The DAO comes from the cached database, so every caller shares one database
                    // instance.
                    local = database.appDao();
                    Objects.requireNonNull(local, "Cannot return null from a non-@Nullable @Provides method");
                    e.c.a.a(appDao, local);
                    appDao = local;
                }
            }
        }
        return (AppDao) local;
    }

    /**
     * Stored in the userRemoteSource field. It builds an OrdersRemoteSource over the shared
     * UserService.
     */
    private OrdersRemoteSource userRemoteSource() {
        Object local = userRemoteSource;
        if (local instanceof e.c.c_2) {
            synchronized (local) {
                local = userRemoteSource;
                if (local instanceof e.c.c_2) {
                    UserService service = userService();
                    OrdersRemoteSource remoteSource = new OrdersRemoteSource(service);
                    e.c.a.a(userRemoteSource, remoteSource);
                    userRemoteSource = remoteSource;
                    local = remoteSource;
                }
            }
        }
        return (OrdersRemoteSource) local;
    }

    /**
     * Moshi-based Retrofit over the 15-second client. UserService and GeneralRequestsService are
     * both created from it, so they share one client and one cookie jar.
     */
    private Retrofit serviceRetrofit() {
        Object local = serviceRetrofit;
        if (local instanceof e.c.c_2) {
            synchronized (local) {
                local = serviceRetrofit;
                if (local instanceof e.c.c_2) {
                    local = com.like.d.a.g(baseUrl(), okHttpClient(), moshiConverterFactory());
                    e.c.a.a(serviceRetrofit, local);
                    serviceRetrofit = local;
                }
            }
        }
        return (Retrofit) local;
    }

    private GeneralRemoteDataSource generalRemoteDataSource() {
        Object local = generalRemoteDataSource;
        if (local instanceof e.c.c_2) {
            synchronized (local) {
                local = generalRemoteDataSource;
                if (local instanceof e.c.c_2) {
                    GeneralRequestsService service = generalRequestsService();
                    UserService service1 = userService();
                    GeneralRemoteDataSource dataSource = new GeneralRemoteDataSource(service, service1);
                    e.c.a.a(generalRemoteDataSource, dataSource);
                    generalRemoteDataSource = dataSource;
                    local = dataSource;
                }
            }
        }
        return (GeneralRemoteDataSource) local;
    }

    /**
     * Built with the application context, not an activity's.
     */
    private AuthAuthenticator authAuthenticator() {
        Object local = authAuthenticator;
        if (local instanceof e.c.c_2) {
            synchronized (local) {
                local = authAuthenticator;
                if (local instanceof e.c.c_2) {
                    Context context = e.b.b.c.e.b_2.b(applicationModule);
                    AuthAuthenticator authenticator = new AuthAuthenticator(context);
                    e.c.a.a(authAuthenticator, authenticator);
                    authAuthenticator = authenticator;
                    local = authenticator;
                }
            }
        }
        return (AuthAuthenticator) local;
    }

    /**
     * Besides being public, this also feeds the market SDK setup and both remote data sources.
     */
    @Override
    public UserService userService() {
        Object local = userService;
        if (local instanceof e.c.c_2) {
            synchronized (local) {
                local = userService;
                if (local instanceof e.c.c_2) {
                    Retrofit retrofit = serviceRetrofit();
                    local = (UserService) retrofit.create(UserService.class);
                    Objects.requireNonNull(local, "Cannot return null from a non-@Nullable @Provides method");
                    e.c.a.a(userService, local);
                    userService = local;
                }
            }
        }
        return (UserService) local;
    }

    /**
     * Each call returns a new service builder; nothing is cached.
     */
    @Override
    public e.b.b.c.b.d_2 b() {
        return new ServiceComponentBuilder();
    }

    /**
     * Gson-based Retrofit on the resource base URL with the 30-second client.
     */
    @Override
    public Retrofit getRetrofit() {
        Object local = retrofit;
        if (local instanceof e.c.c_2) {
            synchronized (local) {
                local = retrofit;
                if (local instanceof e.c.c_2) {
                    String url = baseUrl();
                    OkHttpClient client = okHttpClientLongTimeout();
                    GsonConverterFactory factory = gsonConverterFactory();
                    local = new Retrofit.Builder().baseUrl(url).addConverterFactory(factory).client(client).build();
                    Objects.requireNonNull(local, "Cannot return null from a non-@Nullable @Provides method");
                    e.c.a.a(retrofit, local);
                    retrofit = local;
                }
            }
        }
        return (Retrofit) local;
    }

    /**
     * Same converter and client as getRetrofit, but with a fixed base URL instead of the string
     * resource. Retrofit rejects a base URL that does not end in '/', and this one does end in
     * one.
     */
    @Override
    public Retrofit getRetrofitSecondary() {
        Object local = retrofitWidgets;
        if (local instanceof e.c.c_2) {
            synchronized (local) {
                local = retrofitWidgets;
                if (local instanceof e.c.c_2) {
                    OkHttpClient client = okHttpClientLongTimeout();
                    GsonConverterFactory factory = gsonConverterFactory();
                    local = new Retrofit.Builder().baseUrl("https://api.tr.primewidgets.com/schemas/")
                            .addConverterFactory(factory).client(client).build();
                    Objects.requireNonNull(local, "Cannot return null from a non-@Nullable @Provides method");
                    e.c.a.a(retrofitWidgets, local);
                    retrofitWidgets = local;
                }
            }
        }
        return (Retrofit) local;
    }

    /**
     * Gson-based Retrofit on the resource base URL with the 15-second client that carries
     * ConnectTimeoutInterceptor.
     */
    @Override
    public Retrofit getRetrofitTertiary() {
        Object local = retrofitTimeout;
        if (local instanceof e.c.c_2) {
            synchronized (local) {
                local = retrofitTimeout;
                if (local instanceof e.c.c_2) {
                    String url = baseUrl();
                    OkHttpClient client = okHttpClientWithTimeout();
                    GsonConverterFactory factory = gsonConverterFactory();
                    local = new Retrofit.Builder().baseUrl(url).addConverterFactory(factory).client(client).build();
                    Objects.requireNonNull(local, "Cannot return null from a non-@Nullable @Provides method");
                    e.c.a.a(retrofitTimeout, local);
                    retrofitTimeout = local;
                }
            }
        }
        return (Retrofit) local;
    }

    @Override
    public e.b.b.c.b.b_2 g() {
        return new ApplicationComponentBuilder();
    }

    /**
     * Every injected LocalStorage field receives this one instance over the "user" preferences
     * file, whatever the field is called: sharedPrefsHelper, campaignStore, productHistory or
     * lastProductsStore.
     */
    @Override
    public LocalStorage getSharedPrefsHelper() {
        Object local = sharedPrefsHelper;
        if (local instanceof e.c.c_2) {
            synchronized (local) {
                local = sharedPrefsHelper;
                if (local instanceof e.c.c_2) {
                    Context context = e.b.b.c.e.b_2.b(applicationModule);
                    // Mode 0 is Context.MODE_PRIVATE.
                    SharedPreferences sharedPreferences = context.getSharedPreferences("user", 0);
                    Objects.requireNonNull(sharedPreferences,
                            "Cannot return null from a non-@Nullable @Provides method");
                    LocalStorage storage = new LocalStorage(sharedPreferences);
                    e.c.a.a(sharedPrefsHelper, storage);
                    sharedPrefsHelper = storage;
                    local = storage;
                }
            }
        }
        return (LocalStorage) local;
    }

    /**
     * The application has no injected members, so nothing is set here.
     */
    @Override
    public void inject(MorhipoApp app) {
    }

    /**
     * Both widget services receive the component-wide LocalStorage. The Service passed to the
     * constructor is not kept.
     */
    private final class ServiceInjector extends WidgetInjector {
        private ServiceInjector(Service service) {
        }

        @Override
        public void injectWidgetUpdateService(WidgetUpdateService service) {
            service.sharedPrefsHelper = AppComponent.this.getSharedPrefsHelper();
        }

        @Override
        public void injectMorhipoWidgetService(MorhipoWidgetService service) {
            service.sharedPrefsHelper = AppComponent.this.getSharedPrefsHelper();
        }
    }

    private final class ServiceComponentBuilder implements e.b.b.c.b.d_2 {
        private Service service;

        private ServiceComponentBuilder() {
        }

        @Override
        public e.b.b.c.b.d_2 a(Service service) {
            // A null Service fails here with NullPointerException, before build() is reached.
            Objects.requireNonNull(service);
            this.service = service;
            return this;
        }

        @Override
        public e.b.b.b.d_2 build() {
            com.visilabs.android.a.c(service, Service.class);
            return new ServiceInjector(service);
        }
    }

    /**
     * ApplicationComponentBuilder.build() creates a new instance each time. The cached value below
     * belongs to one instance and is not shared across instances.
     */
    private final class ApplicationComponentImpl extends FragmentInjector {
        private volatile Object applicationInjector = new e.c.c_2();

        private ApplicationComponentImpl() {
        }

        @Override
        public e.b.b.a a() {
            Object local = applicationInjector;
            if (local instanceof e.c.c_2) {
                synchronized (local) {
                    local = applicationInjector;
                    if (local instanceof e.c.c_2) {
                        // Built on first request and reused by this instance afterwards.
                        local = e.b.b.c.d.c_2.a();
                        e.c.a.a(applicationInjector, local);
                        applicationInjector = local;
                    }
                }
            }
            return (e.b.b.a) local;
        }

        @Override
        public e.b.b.c.b.a b() {
            return new ActivityComponentBuilder();
        }

        /**
         * The lifecycle owner passed in is not kept. The providers depend only on component-wide
         * repositories.
         */
        private final class ViewModelComponentImpl extends ViewModelInjector {
            private volatile f.a.a<AddressBottomFragmentViewModel> addressBottomProvider;

            private volatile f.a.a<MarketFragmentViewModel> marketProvider;

            private volatile f.a.a<MarketHomeFragmentViewModel> marketHomeProvider;

            private volatile f.a.a<MarketProductDetailFragmentViewModel> productDetailProvider;

            private volatile f.a.a<MarketProductListFragmentViewModel> productListProvider;

            private volatile f.a.a<OrdersFragmentViewModel> ordersProvider;

            private volatile f.a.a<SplashFragmentViewModel> splashProvider;

            private ViewModelComponentImpl(z lifecycleOwner) {
            }

            /**
             * Keys are fully qualified ViewModel class names and must match the seven names listed
             * in ActivityComponentImpl.a() exactly. Providers are cached per instance without a
             * lock. Under a race, two providers can be created for one id; both build the same
             * ViewModel type.
             */
            @Override
            public Map<String, f.a.a<B>> a() {
                e.c.b_2 builder = e.c.b_2.b(7);
                f.a.a addressBottom = addressBottomProvider;
                if (addressBottom == null) {
                    // Ids 0 to 6 select the cases in SwitchingProvider.get(). Each id and the key
                    // it is stored under must name the same class.
                    addressBottom = new SwitchingProvider<>(0);
                    addressBottomProvider = addressBottom;
                }
                builder.c("com.telnedex.morhipo.ui.market.address.AddressBottomFragmentViewModel", addressBottom);
                f.a.a market = marketProvider;
                if (market == null) {
                    market = new SwitchingProvider<>(1);
                    marketProvider = market;
                }
                builder.c("com.telnedex.morhipo.ui.market.MarketFragmentViewModel", market);
                f.a.a marketHome = marketHomeProvider;
                if (marketHome == null) {
                    marketHome = new SwitchingProvider<>(2);
                    marketHomeProvider = marketHome;
                }
                builder.c("com.telnedex.morhipo.ui.market.home.MarketHomeFragmentViewModel", marketHome);
                f.a.a productDetail = productDetailProvider;
                if (productDetail == null) {
                    productDetail = new SwitchingProvider<>(3);
                    productDetailProvider = productDetail;
                }
                builder.c("com.telnedex.morhipo.ui.market.productdetail.MarketProductDetailFragmentViewModel", productDetail);
                f.a.a productList = productListProvider;
                if (productList == null) {
                    productList = new SwitchingProvider<>(4);
                    productListProvider = productList;
                }
                builder.c("com.telnedex.morhipo.ui.market.list.MarketProductListFragmentViewModel", productList);
                f.a.a orders = ordersProvider;
                if (orders == null) {
                    orders = new SwitchingProvider<>(5);
                    ordersProvider = orders;
                }
                builder.c("com.telnedex.morhipo.ui.user.orders.OrdersFragmentViewModel", orders);
                f.a.a splash = splashProvider;
                if (splash == null) {
                    splash = new SwitchingProvider<>(6);
                    splashProvider = splash;
                }
                builder.c("com.telnedex.morhipo.ui.splash.SplashFragmentViewModel", splash);
                return builder.a();
            }

            private final class SwitchingProvider<T> implements f.a.a<T> {
                private final int id;

                private SwitchingProvider(int id) {
                    this.id = id;
                }

                /**
                 * Each call builds a new ViewModel; only the repositories passed in are shared.
                 * Ids 0 to 4 all receive the single value from shopRepository.
                 */
                @Override
                @SuppressWarnings("unchecked")
                public T get() {
                    switch (id) {
                        case 0: {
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

                        // Reached only by an id outside 0 to 6.
                        default: throw new AssertionError(id);
                    }
                }
            }
        }

        private final class ViewModelComponentBuilder implements e.b.b.c.b.e_2 {
            private z lifecycleOwner;

            private ViewModelComponentBuilder() {
            }

            @Override
            public e.b.b.c.b.e_2 a(z lifecycleOwner) {
                Objects.requireNonNull(lifecycleOwner);
                this.lifecycleOwner = lifecycleOwner;
                return this;
            }

            @Override
            public e.b.b.b.e_2 build() {
                com.visilabs.android.a.c(lifecycleOwner, z.class);
                return new ViewModelComponentImpl(lifecycleOwner);
            }
        }

        private final class ActivityComponentImpl extends ActivitiesInjector {
            private ActivityComponentImpl(Activity activity) {
            }

            /**
             * Builds a new factory on each call from the application, the seven ViewModel keys and
             * a fresh ViewModelComponentBuilder.
             */
            @Override
            public e.b.b.c.c.a.c_2 a() {
                Application application = e.b.b.c.e.b_2.a(AppComponent.this.applicationModule);
                // Seven keys, the same names as the map entries in ViewModelComponentImpl.a().
                // Adding a ViewModel means adding its name here and a provider there.
                e.c.d_2 keys = e.c.d_2.c(7);
                keys.a("com.telnedex.morhipo.ui.market.address.AddressBottomFragmentViewModel");
                keys.a("com.telnedex.morhipo.ui.market.MarketFragmentViewModel");
                keys.a("com.telnedex.morhipo.ui.market.home.MarketHomeFragmentViewModel");
                keys.a("com.telnedex.morhipo.ui.market.productdetail.MarketProductDetailFragmentViewModel");
                keys.a("com.telnedex.morhipo.ui.market.list.MarketProductListFragmentViewModel");
                keys.a("com.telnedex.morhipo.ui.user.orders.OrdersFragmentViewModel");
                keys.a("com.telnedex.morhipo.ui.splash.SplashFragmentViewModel");
                return e.b.b.c.c.a.c(application, keys.b(), new ViewModelComponentBuilder(),
                        Collections.emptySet(), Collections.emptySet());
            }

            @Override
            public e.b.b.c.b.c_2 b() {
                return new FragmentComponentBuilder();
            }

            @Override
            public void injectMainActivity(MainActivity activity) {
                MainActivity_MembersInjector.injectSharedPrefsHelper(activity, AppComponent.this.getSharedPrefsHelper());
            }

            /**
             * FeedbackActivity has no injected members.
             */
            @Override
            public void injectFeedbackActivity(FeedbackActivity activity) {
            }

            private final class FragmentComponentImpl extends FragmentsInjector {
                private FragmentComponentImpl(Fragment fragment) {
                }

                @Override
                public e.b.b.c.c.a.c_2 a() {
                    // Fragments reuse the activity's factory setup, so they see the same seven
                    // ViewModel keys.
                    return ActivityComponentImpl.this.a();
                }

                @Override
                public void injectProductDetailFragment2(ProductDetailFragment2 fragment) {
                    // Every fragment receives the application context, never the hosting activity.
                    fragment.appContext = e.b.b.c.e.b_2.b(AppComponent.this.applicationModule);
                }

                @Override
                public void injectPSFragment(PSFragment fragment) {
                    fragment.appContext = e.b.b.c.e.b_2.b(AppComponent.this.applicationModule);
                    fragment.campaignStore = AppComponent.this.getSharedPrefsHelper();
                }

                @Override
                public void injectMarketFragment(MarketFragment fragment) {
                    fragment.appContext = e.b.b.c.e.b_2.b(AppComponent.this.applicationModule);
                }

                @Override
                public void injectLastProductsFragment(LastProductsFragment fragment) {
                    fragment.appContext = e.b.b.c.e.b_2.b(AppComponent.this.applicationModule);
                    fragment.sharedPrefsHelper = AppComponent.this.getSharedPrefsHelper();
                }

                @Override
                public void injectSearchFragment(SearchFragment fragment) {
                    fragment.appContext = e.b.b.c.e.b_2.b(AppComponent.this.applicationModule);
                    fragment.productHistory = AppComponent.this.getSharedPrefsHelper();
                }

                @Override
                public void injectNewSeasonCategoriesFragment(NewSeasonCategoriesFragment fragment) {
                    fragment.appContext = e.b.b.c.e.b_2.b(AppComponent.this.applicationModule);
                    fragment.sharedPrefsHelper = AppComponent.this.getSharedPrefsHelper();
                }

                @Override
                public void injectProductListFragment(MarketProductListFragment fragment) {
                    fragment.appContext = e.b.b.c.e.b_2.b(AppComponent.this.applicationModule);
                }

                @Override
                public void injectProductDetailFragment(ProductDetailFragment fragment) {
                    fragment.appContext = e.b.b.c.e.b_2.b(AppComponent.this.applicationModule);
                    ProductDetailFragment_MembersInjector.injectSharedPrefsHelper(fragment,
                            AppComponent.this.getSharedPrefsHelper());
                }

                @Override
                public void injectOrdersFragment(OrdersFragment fragment) {
                    fragment.appContext = e.b.b.c.e.b_2.b(AppComponent.this.applicationModule);
                }

                @Override
                public void injectSplashFragment(SplashFragment fragment) {
                    fragment.appContext = e.b.b.c.e.b_2.b(AppComponent.this.applicationModule);
                    fragment.sharedPrefsHelper = AppComponent.this.getSharedPrefsHelper();
                }

                @Override
                public void injectMarketHomeFragment(MarketHomeFragment fragment) {
                    fragment.appContext = e.b.b.c.e.b_2.b(AppComponent.this.applicationModule);
                }

                @Override
                public void injectCartFragment(CartFragment fragment) {
                    fragment.appContext = e.b.b.c.e.b_2.b(AppComponent.this.applicationModule);
                    // The same shared value that the market ViewModels receive.
                    fragment.addressLoader = shopRepository(AppComponent.this);
                    fragment.lastProductsStore = AppComponent.this.getSharedPrefsHelper();
                }

                @Override
                public void injectBaseFragment(BaseFragment fragment) {
                    fragment.appContext = e.b.b.c.e.b_2.b(AppComponent.this.applicationModule);
                }

                @Override
                public void injectSelectAddressFragment(SelectAddressFragment fragment) {
                    fragment.appContext = e.b.b.c.e.b_2.b(AppComponent.this.applicationModule);
                    fragment.marketSlotRepository = shopRepository(AppComponent.this);
                }

                /**
                 * Nothing is injected into this fragment.
                 */
                @Override
                public void injectAddressBottomSheetFragment(AddressBottomSheetFragment fragment) {
                }
            }

            private final class FragmentComponentBuilder implements e.b.b.c.b.c_2 {
                private Fragment fragment;

                private FragmentComponentBuilder() {
                }

                @Override
                public e.b.b.c.b.c_2 a(Fragment fragment) {
                    Objects.requireNonNull(fragment);
                    this.fragment = fragment;
                    return this;
                }

                @Override
                public e.b.b.b.c_2 build() {
                    com.visilabs.android.a.c(fragment, Fragment.class);
                    return new FragmentComponentImpl(fragment);
                }
            }
        }

        private final class ActivityComponentBuilder implements e.b.b.c.b.a {
            private Activity activity;

            private ActivityComponentBuilder() {
            }

            @Override
            public e.b.b.c.b.a a(Activity activity) {
                Objects.requireNonNull(activity);
                this.activity = activity;
                return this;
            }

            @Override
            public e.b.b.b.a build() {
                com.visilabs.android.a.c(activity, Activity.class);
                return new ActivityComponentImpl(activity);
            }
        }
    }

    private final class ApplicationComponentBuilder implements e.b.b.c.b.b_2 {
        private ApplicationComponentBuilder() {
        }

        /**
         * Every build creates a new ApplicationComponentImpl, each with its own cached value.
         */
        @Override
        public e.b.b.b.b_2 build() {
            return new ApplicationComponentImpl();
        }
    }

    /**
     * build() does not reuse anything. Each call creates a separate AppComponent whose caches are
     * not shared with components built earlier.
     */
    public static final class AppComponentBuilder {
        private e.b.b.c.e.a applicationModule;

        AppComponentBuilder() {
        }

        /**
         * Must be called before build(), which passes this module on to every context-dependent
         * object.
         */
        public AppComponentBuilder applicationModule(e.b.b.c.e.a applicationModule) {
            this.applicationModule = applicationModule;
            return this;
        }

        public UtilityInjector build() {
            com.visilabs.android.a.c(applicationModule, e.b.b.c.e.a.class);
            return new AppComponent(applicationModule);
        }
    }
}
