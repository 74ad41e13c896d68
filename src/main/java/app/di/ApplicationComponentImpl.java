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
import app.coroutine.ext.c0_2;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Root of the graph, owning one provider per shared object. Providers are created in initialize
 * and resolve their dependencies only when get is called.
 */
public final class ApplicationComponentImpl extends BaseViewModelComponents {
  public final ApplicationComponentImpl selfComponent = this;

  public final ic.a_2 applicationModule;

  public td.a_2<Gson> gsonProvider;

  public td.a_2<SharedPrefs> sharedPrefProvider;

  public td.a_2<FirebaseCrashlytics> crashlyticsProvider;

  public td.a_2<FirebaseAnalytics> firebaseAnalyticsProvider;

  public td.a_2<gf.a_2> gsonConverterProvider;

  public td.a_2<c0_2.b_2> retrofitBuilderProvider;

  public td.a_2<te.u_2> okHttpClientProvider;

  public td.a_2<AuthApi> accountApiProvider;

  public td.a_2<MiscApi> coreApiProvider;

  public td.a_2<AccountRepo> accountRepositoryProvider;

  public td.a_2<LocalData> preferencesRepositoryProvider;

  public td.a_2<SessionRepo> sessionRepositoryProvider;

  public td.a_2<CoreRepo> coreRepositoryProvider;

  public td.a_2<BillingApi> billingApiProvider;

  public td.a_2<BillingRepo> billingRepositoryProvider;

  public td.a_2<CampaignApi> campaignApiProvider;

  public td.a_2<CampaignRepo> campaignRepositoryProvider;

  public td.a_2<SupportApi> supportApiProvider;

  public td.a_2<SupportRepo> supportRepositoryProvider;

  public ApplicationComponentImpl(ic.a_2 applicationModuleParam) {
    this.applicationModule = applicationModuleParam;
    initialize(applicationModuleParam);
  }

  /**
   * Every provider field must be assigned before any get call, because a SwitchingProvider reads
   * other appComponent fields when it runs. Since lookups are deferred, assignment order here does
   * not matter. For example, id 4 needs the providers with ids 5 and 9, which are assigned in
   * lines nearby.
   */
  private void initialize(final ic.a_2 applicationModuleParam) {
    this.gsonProvider = lc.a_2.a(new SwitchingProvider<Gson>(selfComponent, 0));
    this.sharedPrefProvider = lc.a_2.a(new SwitchingProvider<SharedPrefs>(selfComponent, 1));
    this.crashlyticsProvider = lc.a_2.a(new SwitchingProvider<FirebaseCrashlytics>(selfComponent, 2));
    this.firebaseAnalyticsProvider = lc.a_2.a(new SwitchingProvider<FirebaseAnalytics>(selfComponent, 3));
    this.gsonConverterProvider = lc.a_2.a(new SwitchingProvider<gf.a_2>(selfComponent, 7));
    this.retrofitBuilderProvider = lc.a_2.a(new SwitchingProvider<c0_2.b_2>(selfComponent, 6));
    this.okHttpClientProvider = lc.a_2.a(new SwitchingProvider<te.u_2>(selfComponent, 8));
    this.accountApiProvider = lc.a_2.a(new SwitchingProvider<AuthApi>(selfComponent, 5));
    this.coreApiProvider = lc.a_2.a(new SwitchingProvider<MiscApi>(selfComponent, 9));
    this.accountRepositoryProvider = lc.a_2.a(new SwitchingProvider<AccountRepo>(selfComponent, 4));
    this.preferencesRepositoryProvider = lc.a_2.a(new SwitchingProvider<LocalData>(selfComponent, 10));
    this.sessionRepositoryProvider = lc.a_2.a(new SwitchingProvider<SessionRepo>(selfComponent, 11));
    this.coreRepositoryProvider = lc.a_2.a(new SwitchingProvider<CoreRepo>(selfComponent, 12));
    this.billingApiProvider = lc.a_2.a(new SwitchingProvider<BillingApi>(selfComponent, 14));
    this.billingRepositoryProvider = lc.a_2.a(new SwitchingProvider<BillingRepo>(selfComponent, 13));
    this.campaignApiProvider = lc.a_2.a(new SwitchingProvider<CampaignApi>(selfComponent, 16));
    this.campaignRepositoryProvider = lc.a_2.a(new SwitchingProvider<CampaignRepo>(selfComponent, 15));
    this.supportApiProvider = lc.a_2.a(new SwitchingProvider<SupportApi>(selfComponent, 18));
    this.supportRepositoryProvider = lc.a_2.a(new SwitchingProvider<SupportRepo>(selfComponent, 17));
  }

  @Override
  public final u6.i_2 getScope() {
    return u6.i_2.z;
  }

  @Override
  public final ServiceHolder getServiceComponent() {
    return new ServiceHolder(selfComponent);
  }

  @Override
  public final void inject() {
  }

  /**
   * Converts whatever context the module holds to the application context, so long-lived objects
   * never keep an activity alive. A null from the module throws NullPointerException instead of
   * being returned.
   */
  public final Context getAppContext() {
    Context context = p4.a_2.x(applicationModule);
    if (context == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    Context applicationContext = context.getApplicationContext();
    return applicationContext;
  }

  @Override
  public final ApplicationHolder getApplicationHolder() {
    return new ApplicationHolder(selfComponent);
  }

  /**
   * Resolves one binding per id, 0 to 18. Most cases build a new object on each get, while case 3
   * hands back a process-wide instance.
   */
  public static final class SwitchingProvider<T> implements td.a_2<T> {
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
          // Uses the module's stored context as it is, unlike getAppContext, which converts it to
          // the application context.
          Context context = appComponent.applicationModule.a;
          if (context == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
          }
          return (T) new SharedPrefs(context);
        }

        case 2: { // com.google.firebase.crashlytics.FirebaseCrashlytics
          // Throws instead of returning null, so a missing Crashlytics registration fails at
          // injection time rather than at first use.
          FirebaseCrashlytics crashlytics = a7.d_2.c().b(FirebaseCrashlytics.class);
          if (crashlytics == null) {
            throw new NullPointerException("FirebaseCrashlytics component is not present.");
          }
          return (T) crashlytics;
        }

        case 3: { // com.google.firebase.analytics.FirebaseAnalytics
          // lazily created shared instance, guarded by double-checked locking
          if (g7.a_2.a == null) {
            synchronized (g7.a_2.b) {
              if (g7.a_2.a == null) {
                a7.d_2 firebaseApp = a7.d_2.c();
                firebaseApp.a();
                g7.a_2.a = FirebaseAnalytics.getInstance(firebaseApp.a);
              }
            }
          }
          // Read after the lock, so a thread that found the instance already set skips
          // synchronization.
          FirebaseAnalytics analytics = g7.a_2.a;
          return (T) analytics;
        }

        case 4: { // app.domain.AccountRepo
          AuthApi accountApi = appComponent.accountApiProvider.get();
          MiscApi coreApi = appComponent.coreApiProvider.get();
          return (T) new AccountRepoImpl(accountApi);
        }

        case 5: { // api.AuthApi
          // The client must be set on the builder before a() runs, since the API is made from
          // whatever client the builder holds at that moment. Every API case does the same.
          c0_2.b_2 retrofitBuilder = appComponent.retrofitBuilderProvider.get();
          te.u_2 okHttpClient = appComponent.okHttpClientProvider.get();
          retrofitBuilder.b = okHttpClient;
          Object api = retrofitBuilder.a().b(AuthApi.class);
          return (T) api;
        }

        case 6: { // retrofit builder
          gf.a_2 gsonConverter = appComponent.gsonConverterProvider.get();
          c0_2.b_2 retrofitBuilder = new c0_2.b_2();
          te.q_2.a_2 urlBuilder = new te.q_2.a_2();
          urlBuilder.b(null, "https://backend.example/api/");
          te.q_2 baseUrl = urlBuilder.a();
          List<String> pathSegments = baseUrl.f;
          // A base path ending in '/' leaves an empty last segment. For example, "/api/" splits
          // into "api" and "", while "/api" gives only "api" and throws here.
          if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
            throw new IllegalArgumentException("baseUrl must end in /: " + baseUrl);
          }
          retrofitBuilder.c = baseUrl;
          retrofitBuilder.d.add(gsonConverter);
          return (T) retrofitBuilder;
        }

        case 7: { // gson converter
          // Builds its own Gson instead of using gsonProvider, so the converter never uses the
          // instance injected elsewhere.
          Gson gson = new Gson();
          return (T) new gf.a_2(gson);
        }

        case 8: { // okHttp client
          AuthHeaderInterceptor authHeaderInterceptor = new AuthHeaderInterceptor(appComponent.getAppContext(), appComponent.sharedPrefProvider.get());
          ConnectivityInterceptor connectivityInterceptor = new ConnectivityInterceptor(appComponent.getAppContext());
          te.u_2.b_2 clientBuilder = new te.u_2.b_2();
          TimeUnit unit = TimeUnit.SECONDS;
          clientBuilder.s = ue.c_2.b(unit);
          clientBuilder.t = ue.c_2.b(unit);
          clientBuilder.d.add(authHeaderInterceptor);
          clientBuilder.d.add(connectivityInterceptor);
          return (T) new te.u_2(clientBuilder);
        }

        case 9: { // api.MiscApi
          c0_2.b_2 retrofitBuilder = appComponent.retrofitBuilderProvider.get();
          te.u_2 okHttpClient = appComponent.okHttpClientProvider.get();
          retrofitBuilder.b = okHttpClient;
          Object api = retrofitBuilder.a().b(MiscApi.class);
          return (T) api;
        }

        case 10: // app.domain.LocalData
        return (T) new LocalDataImpl(appComponent.gsonProvider.get(), appComponent.sharedPrefProvider.get());

        case 11: // app.domain.SessionRepo
        return (T) new SessionRepoImpl();

        case 12: // app.domain.CoreRepo
        return (T) new CoreRepoImpl(appComponent.coreApiProvider.get());

        case 13: // app.domain.BillingRepo
        return (T) new BillingRepoImpl(appComponent.billingApiProvider.get());

        case 14: { // api.BillingApi
          c0_2.b_2 retrofitBuilder = appComponent.retrofitBuilderProvider.get();
          te.u_2 okHttpClient = appComponent.okHttpClientProvider.get();
          retrofitBuilder.b = okHttpClient;
          Object api = retrofitBuilder.a().b(BillingApi.class);
          return (T) api;
        }

        case 15: // app.domain.CampaignRepo
        return (T) new CampaignRepoImpl(appComponent.campaignApiProvider.get());

        case 16: { // api.CampaignApi
          c0_2.b_2 retrofitBuilder = appComponent.retrofitBuilderProvider.get();
          te.u_2 okHttpClient = appComponent.okHttpClientProvider.get();
          retrofitBuilder.b = okHttpClient;
          Object api = retrofitBuilder.a().b(CampaignApi.class);
          return (T) api;
        }

        case 17: // app.domain.SupportRepo
        return (T) new SupportRepoImpl(appComponent.supportApiProvider.get(), appComponent.sharedPrefProvider.get());

        case 18: { // api.SupportApi
          c0_2.b_2 retrofitBuilder = appComponent.retrofitBuilderProvider.get();
          te.u_2 okHttpClient = appComponent.okHttpClientProvider.get();
          retrofitBuilder.b = okHttpClient;
          Object api = retrofitBuilder.a().b(SupportApi.class);
          return (T) api;
        }

        // Reached only by an id outside 0 to 18; every provider created in initialize uses one of
        // those.
        default: throw new AssertionError(id);
      }
    }
  }
}
