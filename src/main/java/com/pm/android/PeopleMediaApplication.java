/*
 * Sets up the app process at start: crash reporting, config, service locator, data repository,
 * network client and icon fonts. It then runs a bootstrap that loads fonts, counts launches,
 * refreshes push registration after a version change and runs queued startup tasks. onCreate fixes
 * the order, because the network client reads the config and bootstrap pulls its objects from
 * ServiceLocator. Other code reads the static instance and the bootstrapped flag through
 * getInstance and isBootstrapped. RxJava errors that reach the global handler are sorted in
 * handleError: update-required errors open an update screen, and auth errors go to subscribers of
 * subscribeAuthState.
 */
package com.pm.android;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.google.gson.Gson;
import com.joanzapata.iconify.fonts.FontAwesomeModule;
import com.joanzapata.iconify.fonts.MaterialCommunityModule;
import com.joanzapata.iconify.fonts.MaterialModule;
import com.joanzapata.iconify.fonts.SimpleLineIconsModule;
import com.peoplemedia.delightful.R;
import com.pm.android.analytics.Analytics;
import com.pm.android.analytics.eventTracking.EventBuilder;
import com.pm.android.analytics.eventTracking.EventType;
import com.pm.android.app_update.UpdateRequiredManager;
import com.pm.android.core.config.AppConfig;
import com.pm.android.core.config.ConfigManager;
import com.pm.android.core.config.ConfigRegistry;
import com.pm.android.core.data.DevOverride;
import com.pm.android.core.e.AppInfo;
import com.pm.android.core.e.BaseSettings;
import com.pm.android.core.e.Callback;
import com.pm.android.core.e.Controller;
import com.pm.android.core.e.ErrorReporter;
import com.pm.android.core.e.Paging;
import com.pm.android.core.e.Refreshable;
import com.pm.android.core.e.SearchState;
import com.pm.android.core.e.StringListener;
import com.pm.android.datacollection.DataCollectionPolicy;
import com.pm.android.di.ServiceLocator;
import com.pm.android.fonticonlib.FontIconSetup;
import com.pm.android.fonticonlib.match.MatchFontDescriptor;
import com.pm.android.fonticonlib.pm.PmFontDescriptor;
import com.pm.android.fonticonlib.pm_bold.PmBoldFontDescriptor;
import com.pm.android.networklib.UpdateRequiredException;
import com.pm.android.networklib.core.AuthorizedRepository;
import com.pm.android.networklib.core.MatchClient;
import com.pm.android.networklib.core.NetworkConfigBuilder;
import com.pm.android.networklib.core.auth.AuthException;
import com.pm.android.notifications.PeopleMediaNotificationManager;
import com.pm.android.notifications.gcm.GcmRegistrationService;
import com.pm.android.notifications.local.LocalNotificationAlarmReceiver;
import com.pm.android.session.DataCollectionInfo;
import com.pm.android.storage.cache.CacheStore;
import com.pm.android.ui.fonts.FontCache;
import com.pm.android.utils.CrashReportSetup;
import com.pm.android.utils.IntentHelper;
import com.pm.android.utils.LifecycleTracker;
import com.pm.data.DataRepository;
import com.pm.model.core.Location;

import io.fabric.sdk.android.Fabric;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class PeopleMediaApplication extends Application {

    /**
     * Set in onCreate before any init step runs, so code called during setup can already reach the
     * app through getInstance; it stays null if onCreate never ran.
     */
    private static PeopleMediaApplication instance;

    private static final String TAG = PeopleMediaApplication.class.getSimpleName();

    /**
     * Filled at the end of bootstrap from a Calendar in the UTC zone.
     */
    private Date bootstrapTime; // UTC

    private FontCache fontCache;
    /**
     * Becomes true only near the end of bootstrap; handleDevOverride ignores changes until then.
     */
    private boolean bootstrapped;
    /**
     * Taken from ServiceLocator in bootstrap and may be null, so every use checks it first.
     */
    private ErrorReporter logger;
    private Controller controller;

    /**
     * Emits TRUE each time handleError meets an AuthException; as a PublishSubject it replays
     * nothing, so a subscriber sees only failures that happen after it subscribes.
     */
    private final io.reactivex.subjects.PublishSubject<Boolean> authStateSubject = io.reactivex.subjects.PublishSubject.create();

    private LifecycleTracker lifecycleTracker;
    private DevOverrideListener devOverrideListener = new DevOverrideListener(this);
    private AuthCallback authCallback = new AuthCallback(this);
    /**
     * Filled through addStartupTask; bootstrap refreshes each task once, in insertion order, and a
     * task added after bootstrap is only stored.
     */
    private List<Refreshable> startupTasks = new ArrayList<>();

    private Thread.UncaughtExceptionHandler globalErrorHandler = new Thread.UncaughtExceptionHandler() {

        @Override
        public void uncaughtException(Thread thread, Throwable ex) {
            Crashlytics.logException(ex);
            Log.e(TAG, "=========Acme Global error handler caught : ", ex);
        }
    };

    /**
     * Forwards authentication callbacks to the application without holding a strong reference to it.
     */
    public static class AuthCallback implements Callback {
        private WeakReference<PeopleMediaApplication> appRef;

        public AuthCallback(PeopleMediaApplication app) {
            this.appRef = new WeakReference<>(app);
        }

        @Override
        public void onComplete() {
            // get() returns null once the application has been collected, and the callback then
            // does nothing.
            PeopleMediaApplication app = appRef.get();
            if (app != null) {
                app.onMemberAuthenticated();
            }
        }
    }

    /**
     * Forwards property changes to the application without holding a strong reference to it.
     */
    public static class DevOverrideListener implements StringListener {
        private WeakReference<PeopleMediaApplication> appRef;

        public DevOverrideListener(PeopleMediaApplication app) {
            this.appRef = new WeakReference<>(app);
        }

        @Override
        public void onValueChanged(String key) {
            PeopleMediaApplication app = appRef.get();
            if (app != null) {
                app.handleDevOverride(key);
            }
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        // Order matters: the Rx handler is set before later init can emit errors, initConfig must
        // precede initNetworkClient, which reads the config from ConfigRegistry, and initServices
        // must precede initNetworkClient, bootstrap and trackInitialLaunch, which all pull objects
        // from ServiceLocator.
        super.onCreate();
        if (shouldSkipSetup()) {
            return;
        }
        //run crash reporting before the rest of the setup
        Fabric.with(this, new Crashlytics());
        instance = this;
        lifecycleTracker = new LifecycleTracker();
        lifecycleTracker.setNotificationManager(PeopleMediaNotificationManager.getInstance());
        registerActivityLifecycleCallbacks(lifecycleTracker);
        initRxErrorHandler();
        initConfig();
        initServices();
        initNetwork();
        initNetworkClient();
        FontIconSetup.register(new PmFontDescriptor());
        FontIconSetup.register(new PmBoldFontDescriptor());
        FontIconSetup.register(new MatchFontDescriptor());
        FontIconSetup.register(new MaterialCommunityModule());
        FontIconSetup.register(new MaterialModule());
        FontIconSetup.register(new FontAwesomeModule());
        FontIconSetup.register(new SimpleLineIconsModule());
        // In a new process the flag is still false here, because only bootstrap sets it, so
        // bootstrap runs.
        if (!isBootstrapped()) {
            bootstrap();
        }
        // Must follow bootstrap, whose Paging increment trackInitialLaunch reads.
        trackInitialLaunch();
        createNotificationChannel();
    }

    private boolean shouldSkipSetup() {
        return false;
    }

    private void trackInitialLaunch() {
        Analytics.getInstance();
        Paging paging = ServiceLocator.getInstance().get(Paging.class);
        // Paging may be null here and is then skipped; bootstrap has already added one to the
        // page, so page 1 means the stored count was 0 before this launch (0 to 1 fires
        // INITIAL_APP_LAUNCH, 1 to 2 does not).
        if (paging != null && paging.getPage() == 1) {
            // re-using Paging page number to track if this is the 1st launch of app or not
            Analytics.getInstance().trackEvent(new EventBuilder().setEventType(EventType.INITIAL_APP_LAUNCH).build());
        }
        // Every launch, the first included, counts for the home banners' rotation.
        Analytics.getInstance().trackEvent(new EventBuilder().setEventType(EventType.APP_LAUNCH).build());
    }

    protected void initConfig() {
        // The manager is set only here, so this must run before anything calls
        // ConfigRegistry.getInstance().getManager().
        ConfigManager configManager = new ConfigManager(this);
        ConfigRegistry.getInstance().setManager(configManager);
    }

    protected void initServices() {
        // Every later ServiceLocator.get call in this class depends on this init.
        ServiceLocator.getInstance().init(getApplicationContext());
    }

    protected void initNetwork() {
        DataRepository.getInstance().init(new AuthorizedRepository(), new CacheStore());
    }

    public void initNetworkClient() {
        MatchClient.getInstance();

        // Requires initConfig to have run; the config supplies the host and site id.
        AppConfig config = ConfigRegistry.getInstance().getManager().getConfig();
        String userAgent = buildUserAgent();
        // The timeout of 7,200,000 ms is two hours; Gson comes from ServiceLocator, so
        // initServices must run first.
        MatchClient.init(
                this,
                new NetworkConfigBuilder()
                        .setHost(config.getDomain())
                        .setSiteId(config.getSiteId())
                        .setProductId(300)
                        .setClientToken("20200129_104241")
                        .setTimeoutMs(7200000L)
                        .setApiKey(userAgent)
                        .build(),
                ServiceLocator.getInstance().get(Gson.class),
                false);
    }

    /**
     * @return String representing the user agent on all HTTP requests
     */
    private String buildUserAgent() {
        AppConfig config = ConfigRegistry.getInstance().getManager().getConfig();
        // If the http.agent property is unset, getProperty returns null and StringBuilder appends
        // the text "null".
        String androidBaseAgent = System.getProperty("http.agent");
        StringBuilder userAgentBuilder = new StringBuilder();
        // Builds "<base agent> <app name>/<build string>", e.g. a base agent "Dalvik/2.1.0 (Linux;
        // U; Android 9)" followed by " App/" and the build string.
        userAgentBuilder.append(androidBaseAgent)
                .append(" " + config.getAppName())
                .append("/")
                .append("1.9.9b328");
        return userAgentBuilder.toString();
    }

    public static PeopleMediaApplication getInstance() {
        return instance;
    }

    public void bootstrap() {

        // A new cache is created on each bootstrap and its fonts are preloaded, so later lookups
        // find them ready.
        setFontCache(new FontCache(getApplicationContext()));
        getFontCache().preloadFonts();
        ConfigRegistry.getInstance().getManager().getConfig();

        CrashReportSetup.init(this);

        logger = ServiceLocator.getInstance().get(ErrorReporter.class);

        SearchState searchState = ServiceLocator.getInstance().get(SearchState.class);
        // From here, search-state changes reach handleDevOverride through the weak-reference
        // listener.
        searchState.addListener(devOverrideListener);

        Paging paging = ServiceLocator.getInstance().get(Paging.class);
        // re-using Paging page number to track if this is the 1st launch of app or not
        paging.setPage(paging.getPage() + 1);

        // on app version changes, refresh the push registration and remember the new version
        boolean versionUpdated;
        BaseSettings settings = ServiceLocator.getInstance().get(BaseSettings.class);
        AppInfo appInfo = ServiceLocator.getInstance().get(AppInfo.class);
        // Example: a stored version 327 and an installed 328 differ, so registration is refreshed
        // and 328 stored; the next launch finds them equal and skips it. The version is stored
        // even when ensureGcmRegistered started nothing.
        versionUpdated = appInfo.getVersionCode() != settings.getVersion();
        if (versionUpdated) {
            ensureGcmRegistered(searchState);
            settings.setVersion(appInfo.getVersionCode());
        }

        // mark bootstrapping complete
        instance.setBootstrapTime(Calendar.getInstance(TimeZone.getTimeZone("UTC")).getTime());
        // Set before the startup tasks run, so a task that checks isBootstrapped sees true.
        instance.setBootstrapped(true);
        // invoke the delayed startup tasks
        for (Refreshable task: startupTasks) {
            // Each queued task is refreshed here; the list is not cleared afterwards.
            task.refresh();
        }

        // register with the controller so we can pick up when auth happens
        controller = ServiceLocator.getInstance().get(Controller.class);
        // From now on each completed authentication calls onMemberAuthenticated through the
        // weak-reference callback.
        controller.register(authCallback);

        LocalNotificationAlarmReceiver.initialize(this);

        if (logger != null) {
            logger.logMessage("PeopleMediaApplication Bootstrapping complete");
        }
    }

    private void initRxErrorHandler() {
        Log.v(TAG, "initRxGlobalErrorHandler");
        // Receives errors that RxJava cannot hand to any subscriber; without a handler RxJava
        // passes them to the thread's uncaught-exception handler, which crashes the app.
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler(error -> handleError(error));
    }

    private void createNotificationChannel() {
        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        CharSequence name = getString(R.string.general_notification_name);
        int importance = NotificationManager.IMPORTANCE_DEFAULT;
        // Channel id and name come from string resources; creating a channel with an existing id
        // makes no duplicate, so this can run on every launch.
        NotificationChannel channel = new NotificationChannel(getString(R.string.general_notification_channel_id), name, importance);
        // Register the channel with the system; you can't change the importance
        // or other notification behaviors after this
        NotificationManager notificationManager = getSystemService(NotificationManager.class);
        if(null != notificationManager) {
            notificationManager.createNotificationChannel(channel);
        }
    }

    public void handleError(Throwable throwable) {
        // Only the throwable and its direct cause are checked; an UpdateRequiredException wrapped
        // twice falls through to the logging branch.
        if (throwable instanceof UpdateRequiredException ||
                (throwable.getCause() != null && throwable.getCause() instanceof UpdateRequiredException)) {
            String updateUrl = null;
            if (throwable instanceof UpdateRequiredException) {
                updateUrl = ((UpdateRequiredException) throwable).getUpdateUrl();
            } else if (throwable.getCause() instanceof UpdateRequiredException) {
                updateUrl = ((UpdateRequiredException) throwable.getCause()).getUpdateUrl();
            }
            UpdateRequiredManager.Companion.getInstance().saveStoreUrl(updateUrl);
            // NEW_TASK is needed to start an activity from the application context, and CLEAR_TASK
            // removes the task's other activities, so the update screen stands alone.
            Intent errorIntent = new Intent("com.pm.app.update.required");
            errorIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 22, errorIntent, 0);
            try {
                // Sending the PendingIntent starts the activity; a cancelled intent is only
                // logged.
                pendingIntent.send();
            } catch (PendingIntent.CanceledException e) {
                Log.v(TAG, "Could not send intent", e);
            }
        } else if (throwable instanceof AuthException ||
                (throwable.getCause() != null && throwable.getCause() instanceof AuthException)) {
            // Subscribers of subscribeAuthState receive TRUE; e.g. an IOException whose cause is
            // an AuthException lands here.
            authStateSubject.onNext(Boolean.TRUE);
        } else {
            // Any other error is only logged at verbose level and not rethrown, so it does not
            // crash the app.
            Log.v(TAG, "Unhandled error", throwable);
        }
    }

    @Override
    public void startActivity(Intent intent, Bundle options) {
        // Each activity started through the application context first passes through
        // IntentHelper.wrapIntent.
        super.startActivity(IntentHelper.wrapIntent(this, intent), options);
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(IntentHelper.wrapIntent(this, intent));
    }

    private void ensureGcmRegistered(SearchState searchState) {
        MatchClient.getInstance();
        // The registration service starts only when the client does not report an invalid token.
        if (!MatchClient.isTokenInvalid()) {
            startGcmService();
        }
    }

    private void startGcmService() {
        Intent intent = new Intent(this, GcmRegistrationService.class);
        startService(intent);
    }

    public void addStartupTask(Refreshable task) {
        // Only tasks added before bootstrap runs get refreshed.
        startupTasks.add(task);
    }

    private void handleDevOverride(String key) {
        // Changes that arrive before bootstrap finishes are dropped, not queued.
        if (instance.isBootstrapped()) {
            SearchState searchState = ServiceLocator.getInstance().get(SearchState.class);
            if (searchState != null) {
                // Only this key matters; the current override is turned into JSON and attached to
                // crash reports as a custom value.
                if (key.equals("propertyDevOverrid")) {
                    DevOverride override = searchState.getDevOverride();
                    Crashlytics.setString("DevOverrideDetail", new Gson().toJson(override));
                }
            }
        }
    }

    private void onMemberAuthenticated() {
        Paging paging = ServiceLocator.getInstance().get(Paging.class);
        if (paging != null) {
            // reuse Paging pageSize as an increasing tally of how many times members have authenticated
            paging.setPageSize(paging.getPageSize() + 1);
        }
        if (logger != null) {
            logger.logMessage("Authenticated member");
        }
        // Unlike ensureGcmRegistered, this starts the registration service on every authentication
        // without checking the token.
        startGcmService();
        // The policy of the member's region decides whether AppsFlyer and Facebook collect data.
        Location location = DataCollectionInfo.getInstance().getMemberProfile() != null
                ? DataCollectionInfo.getInstance().getMemberProfile().getLocation() : null;
        // With no member profile or no location, both the state or province and the zip code are
        // sent as null.
        DataCollectionPolicy.INSTANCE.sendDataCollectionRequest(location != null ? location.getStateProvince() : null,
                location != null ? location.getZipCode() : null);
    }

    public void setBootstrapTime(Date bootstrapTime) {
        this.bootstrapTime = bootstrapTime;
    }

    public FontCache getFontCache() {
        return fontCache;
    }

    public void setFontCache(FontCache fontCache) {
        this.fontCache = fontCache;
    }

    public boolean isBootstrapped() {
        return bootstrapped;
    }

    public void setBootstrapped(boolean bootstrapped) {
        this.bootstrapped = bootstrapped;
    }

    public boolean isTrackingEnabled() {
        return LifecycleTracker.isEnabled();
    }

    public boolean isTrackingActive() {
        return LifecycleTracker.isActive();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (logger != null) {
            logger.logMessage("PeopleMediaApplication low memory event fired");
        }
    }

    @Override
    public void onTerminate() {
        if (logger != null) {
            logger.logMessage("PeopleMediaApplication terminated. We'll be back.");
        }
        // controller is assigned only in bootstrap, so this would throw if bootstrap never
        // ran.
        controller.unregister(authCallback);
        super.onTerminate();
    }

    public io.reactivex.disposables.Disposable subscribeAuthState(final io.reactivex.functions.Consumer<Boolean> onNext) {
        // The subject keeps each subscriber until its returned Disposable is disposed; the only
        // value it carries is TRUE, from handleError.
        return authStateSubject.subscribe(onNext);
    }
}
