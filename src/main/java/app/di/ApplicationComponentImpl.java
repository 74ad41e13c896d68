/*
 * Holds the app-wide object graph: Gson, SharedPrefs, the Firebase instances, the OkHttp client, a
 * Retrofit builder, five Retrofit API interfaces and the repositories built on them. Each Provider
 * field wraps a SwitchingProvider in DoubleCheck, so nothing is built until its first get, and
 * every later get returns that same object. SwitchingProvider.get picks what to build from its
 * numeric id and pulls its inputs through the other provider fields. The component also hands out
 * builders for the retained and service levels and exposes the application context to them.
 */
package app.di;

import android.content.Context;
import app.banner.AuthHeaderInterceptor;
import app.banner.ConnectivityInterceptor;
import app.domain.AccountRepo;
import app.domain.BillingRepo;
import app.domain.CampaignRepo;
import app.domain.CoreRepo;
import app.domain.LocalData;
import app.domain.SessionRepo;
import app.domain.SupportRepo;
import app.prefs.SharedPrefs;
import app.repo.AccountRepoImpl;
import app.repo.BillingRepoImpl;
import app.repo.CampaignRepoImpl;
import app.repo.CoreRepoImpl;
import app.repo.LocalDataImpl;
import app.repo.SessionRepoImpl;
import app.repo.SupportRepoImpl;
import api.AuthApi;
import api.BillingApi;
import api.CampaignApi;
import api.MiscApi;
import api.SupportApi;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.ixmedor.get_sub.R;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import java.util.Collections;
import java.util.Set;
import javax.inject.Provider;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The other components reach the shared objects by reading these public provider fields directly.
 */
public final class ApplicationComponentImpl extends BaseViewModelComponents {
  public final ApplicationComponentImpl selfComponent = this;

  public final ApplicationContextModule applicationModule;

  /**
   * The provider fields are non-final and stay null until initialize runs from the constructor.
   */
  public Provider<Gson> gsonProvider;

  public Provider<SharedPrefs> sharedPrefProvider;

  public Provider<FirebaseCrashlytics> crashlyticsProvider;

  public Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  public Provider<GsonConverterFactory> gsonConverterProvider;

  public Provider<Retrofit.Builder> retrofitBuilderProvider;

  public Provider<OkHttpClient> okHttpClientProvider;

  public Provider<AuthApi> accountApiProvider;

  public Provider<MiscApi> coreApiProvider;

  public Provider<AccountRepo> accountRepositoryProvider;

  public Provider<LocalData> preferencesRepositoryProvider;

  public Provider<SessionRepo> sessionRepositoryProvider;

  public Provider<CoreRepo> coreRepositoryProvider;

  public Provider<BillingApi> billingApiProvider;

  public Provider<BillingRepo> billingRepositoryProvider;

  public Provider<CampaignApi> campaignApiProvider;

  public Provider<CampaignRepo> campaignRepositoryProvider;

  public Provider<SupportApi> supportApiProvider;

  public Provider<SupportRepo> supportRepositoryProvider;

  public ApplicationComponentImpl(ApplicationContextModule applicationModuleParam) {
    this.applicationModule = applicationModuleParam;
    initialize(applicationModuleParam);
  }

  /**
   * Assignment order is free, because DoubleCheck only wraps and no get runs here. A provider may
   * therefore depend on one assigned later, as id 5 (AuthApi) depends on ids 6 and 8. Each id must
   * match the type parameter beside it, since get casts without checking and a mismatch fails only
   * where the value is used.
   */
  private void initialize(final ApplicationContextModule applicationModuleParam) {
    this.gsonProvider = DoubleCheck.provider(new SwitchingProvider<Gson>(selfComponent, 0));
    this.sharedPrefProvider = DoubleCheck.provider(new SwitchingProvider<SharedPrefs>(selfComponent, 1));
    this.crashlyticsProvider = DoubleCheck.provider(new SwitchingProvider<FirebaseCrashlytics>(selfComponent, 2));
    this.firebaseAnalyticsProvider = DoubleCheck.provider(new SwitchingProvider<FirebaseAnalytics>(selfComponent, 3));
    this.gsonConverterProvider = DoubleCheck.provider(new SwitchingProvider<GsonConverterFactory>(selfComponent, 7));
    this.retrofitBuilderProvider = DoubleCheck.provider(new SwitchingProvider<Retrofit.Builder>(selfComponent, 6));
    this.okHttpClientProvider = DoubleCheck.provider(new SwitchingProvider<OkHttpClient>(selfComponent, 8));
    this.accountApiProvider = DoubleCheck.provider(new SwitchingProvider<AuthApi>(selfComponent, 5));
    this.coreApiProvider = DoubleCheck.provider(new SwitchingProvider<MiscApi>(selfComponent, 9));
    this.accountRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<AccountRepo>(selfComponent, 4));
    this.preferencesRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<LocalData>(selfComponent, 10));
    this.sessionRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<SessionRepo>(selfComponent, 11));
    this.coreRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<CoreRepo>(selfComponent, 12));
    this.billingApiProvider = DoubleCheck.provider(new SwitchingProvider<BillingApi>(selfComponent, 14));
    this.billingRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<BillingRepo>(selfComponent, 13));
    this.campaignApiProvider = DoubleCheck.provider(new SwitchingProvider<CampaignApi>(selfComponent, 16));
    this.campaignRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<CampaignRepo>(selfComponent, 15));
    this.supportApiProvider = DoubleCheck.provider(new SwitchingProvider<SupportApi>(selfComponent, 18));
    this.supportRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<SupportRepo>(selfComponent, 17));
  }

  @Override
  public final Set<Boolean> getDisableFragmentGetContextFix() {
    return Collections.emptySet();
  }

  @Override
  public final ServiceHolder serviceComponentBuilder() {
    return new ServiceHolder(selfComponent);
  }

  @Override
  public final void inject() {
  }

  /**
   * Takes the module's context and returns its getApplicationContext, so callers get the
   * application-level context. A null from the module is turned into a NullPointerException here
   * rather than surfacing later.
   */
  public final Context getAppContext() {
    Context context = ApplicationContextModule_ProvideContextFactory.provideContext(applicationModule);
    if (context == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    Context applicationContext = context.getApplicationContext();
    return applicationContext;
  }

  /** getAppContext under the name the view model factories call. */
  public final Context provideAppContext() {
    return getAppContext();
  }

  @Override
  public final ApplicationHolder retainedComponentBuilder() {
    return new ApplicationHolder(selfComponent);
  }

  /**
   * One class serves every binding. The id given in initialize selects the switch case, and each
   * case fetches its own inputs through appComponent's providers. Building an API can therefore
   * first trigger the Retrofit builder, the converter and the OkHttp client.
   */
  public static final class SwitchingProvider<T> implements Provider<T> {
    public final ApplicationComponentImpl appComponent;

    public final int id;

    public SwitchingProvider(ApplicationComponentImpl appComponent, int id) {
      this.appComponent = appComponent;
      this.id = id;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final T get() {
      switch (id) {
        case 0: // com.google.gson.Gson
        return (T) new Gson();

        case 1: { // app.prefs.SharedPrefs
          // SharedPrefs receives the module's context directly, unlike the cases that go through
          // getAppContext.
          Context context = ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationModule);
          if (context == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
          }
          return (T) new SharedPrefs(context);
        }

        case 2: { // com.google.firebase.crashlytics.FirebaseCrashlytics
          FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
          // A missing instance fails on the first get instead of on a later Crashlytics call.
          if (crashlytics == null) {
            throw new NullPointerException("FirebaseCrashlytics component is not present.");
          }
          return (T) crashlytics;
        }

        case 3: { // com.google.firebase.analytics.FirebaseAnalytics
          // the process-wide instance
          FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(appComponent.getAppContext());
          return (T) analytics;
        }

        case 4: { // app.domain.AccountRepo
          AuthApi accountApi = appComponent.accountApiProvider.get();
          MiscApi coreApi = appComponent.coreApiProvider.get();
          return (T) new AccountRepoImpl(accountApi);
        }

        case 5: { // api.AuthApi
          // The builder is the single shared instance from retrofitBuilderProvider. Each API case
          // (5, 9, 14, 16, 18) sets the client on it and then builds, so anything else set on that
          // builder reaches every API created afterwards.
          Retrofit.Builder retrofitBuilder = appComponent.retrofitBuilderProvider.get();
          OkHttpClient okHttpClient = appComponent.okHttpClientProvider.get();
          retrofitBuilder.client(okHttpClient);
          // create returns a proxy implementing the interface. DoubleCheck keeps the first one, so
          // each interface is created once.
          Object api = retrofitBuilder.build().create(AuthApi.class);
          return (T) api;
        }

        case 6: { // retrofit builder
          GsonConverterFactory gsonConverter = appComponent.gsonConverterProvider.get();
          // This builder is built once, then shared and mutated by every API case. That is why the
          // base URL and converter are set here, while the client is set by each caller.
          Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
          // The backend address is the setting backend_url (res/values/settings.xml).
          HttpUrl baseUrl = HttpUrl.get(appComponent.getAppContext().getString(R.string.backend_url));
          // Retrofit needs the base to end in a slash. A path of /v1/ splits into the segments v1
          // and an empty string and passes, while /v1 gives only v1 and throws. A URL that does
          // not parse already throws inside HttpUrl.get.
          List<String> pathSegments = baseUrl.pathSegments();
          if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
            throw new IllegalArgumentException("baseUrl must end in /: " + baseUrl);
          }
          retrofitBuilder.baseUrl(baseUrl);
          retrofitBuilder.addConverterFactory(gsonConverter);
          return (T) retrofitBuilder;
        }

        case 7: { // gson converter
          // The converter gets its own Gson, separate from the instance served by gsonProvider.
          Gson gson = new Gson();
          return (T) GsonConverterFactory.create(gson);
        }

        case 8: { // okHttp client
          // The auth interceptor takes the shared SharedPrefs, so building the client forces
          // sharedPrefProvider to build if it has not already.
          AuthHeaderInterceptor authHeaderInterceptor = new AuthHeaderInterceptor(appComponent.getAppContext(), appComponent.sharedPrefProvider.get());
          ConnectivityInterceptor connectivityInterceptor = new ConnectivityInterceptor(appComponent.getAppContext());
          OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
          TimeUnit unit = TimeUnit.SECONDS;
          // Connect and read each wait up to 60 seconds, while the other timeouts keep OkHttp's
          // defaults.
          clientBuilder.connectTimeout(60, unit);
          clientBuilder.readTimeout(60, unit);
          // Application interceptors run in the order added, so the auth header interceptor sees
          // each request before the connectivity interceptor does.
          clientBuilder.addInterceptor(authHeaderInterceptor);
          clientBuilder.addInterceptor(connectivityInterceptor);
          return (T) clientBuilder.build();
        }

        case 9: { // api.MiscApi
          Retrofit.Builder retrofitBuilder = appComponent.retrofitBuilderProvider.get();
          OkHttpClient okHttpClient = appComponent.okHttpClientProvider.get();
          retrofitBuilder.client(okHttpClient);
          Object api = retrofitBuilder.build().create(MiscApi.class);
          return (T) api;
        }

        case 10: // app.domain.LocalData
        // Receives the same Gson and SharedPrefs instances that activities and fragments are
        // injected with.
        return (T) new LocalDataImpl(appComponent.gsonProvider.get(), appComponent.sharedPrefProvider.get());

        case 11: // app.domain.SessionRepo
        // Takes no dependencies, yet DoubleCheck still makes it one shared instance.
        return (T) new SessionRepoImpl();

        case 12: // app.domain.CoreRepo
        // Each repository pulls its API from the matching provider, so repository ids depend on
        // API ids: 12 on 9, 13 on 14, 15 on 16, 17 on 18.
        return (T) new CoreRepoImpl(appComponent.coreApiProvider.get());

        case 13: // app.domain.BillingRepo
        return (T) new BillingRepoImpl(appComponent.billingApiProvider.get());

        case 14: { // api.BillingApi
          Retrofit.Builder retrofitBuilder = appComponent.retrofitBuilderProvider.get();
          OkHttpClient okHttpClient = appComponent.okHttpClientProvider.get();
          retrofitBuilder.client(okHttpClient);
          Object api = retrofitBuilder.build().create(BillingApi.class);
          return (T) api;
        }

        case 15: // app.domain.CampaignRepo
        // The oembed_url resource is read when the repository is first built, and DoubleCheck
        // keeps that first instance.
        return (T) new CampaignRepoImpl(appComponent.campaignApiProvider.get(), appComponent.getAppContext().getString(R.string.oembed_url));

        case 16: { // api.CampaignApi
          Retrofit.Builder retrofitBuilder = appComponent.retrofitBuilderProvider.get();
          OkHttpClient okHttpClient = appComponent.okHttpClientProvider.get();
          retrofitBuilder.client(okHttpClient);
          Object api = retrofitBuilder.build().create(CampaignApi.class);
          return (T) api;
        }

        case 17: // app.domain.SupportRepo
        return (T) new SupportRepoImpl(appComponent.supportApiProvider.get(), appComponent.sharedPrefProvider.get());

        case 18: { // api.SupportApi
          Retrofit.Builder retrofitBuilder = appComponent.retrofitBuilderProvider.get();
          OkHttpClient okHttpClient = appComponent.okHttpClientProvider.get();
          retrofitBuilder.client(okHttpClient);
          Object api = retrofitBuilder.build().create(SupportApi.class);
          return (T) api;
        }

        // Any id outside 0 to 18 ends here, throwing an AssertionError that carries the id.
        default: throw new AssertionError(id);
      }
    }
  }
}
