/*
 * Holds the process-wide networking setup. init builds a single instance from a NetworkConfig and
 * a Gson; that instance builds an OkHttp client and two Retrofit instances and stores the endpoint
 * proxies in static fields, which static getters return. Every API except AuthApi uses the
 * caller's Gson; AuthApi gets its own Gson with auth deserializers and a fixed date format.
 * overrideConfig swaps the config, keeping one previous value for a later restore, and rebuilds
 * everything, so proxies fetched before an override stay bound to the old base URL. The static
 * getters return null until init has run.
 */
package com.pm.android.networklib.core;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.pm.android.networklib.endpoints.AbTestApi;
import com.pm.android.networklib.endpoints.AuthApi;
import com.pm.android.networklib.endpoints.DataCollectionApi;
import com.pm.android.networklib.endpoints.EventApi;
import com.pm.android.networklib.endpoints.InteractionApi;
import com.pm.android.networklib.endpoints.LocationApi;
import com.pm.android.networklib.endpoints.MatchApi;
import com.pm.android.networklib.endpoints.MemberApi;
import com.pm.android.networklib.endpoints.NotificationApi;
import com.pm.android.networklib.endpoints.SearchApi;
import com.pm.android.networklib.endpoints.UpgradeApi;
import com.pm.android.networklib.endpoints.ValidationApi;
import com.pm.android.networklib.core.auth.AuthContext;
import com.pm.android.networklib.core.auth.AuthContextManager;
import com.pm.android.networklib.core.auth.AuthToken;
import com.pm.android.networklib.core.auth.AuthTokenManager;
import com.pm.android.networklib.core.auth.AuthorizationResponse;
import com.pm.android.networklib.core.auth.deserializer.AuthContextDeserializer;
import com.pm.android.networklib.core.auth.deserializer.AuthTokenDeserializer;
import com.pm.android.networklib.core.auth.deserializer.AuthorizationResponseDeserializer;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.ConnectionSpec;
import okhttp3.OkHttpClient;
import okhttp3.TlsVersion;
import okhttp3.logging.HttpLoggingInterceptor;

public final class MatchClient {

    private static final String TAG = MatchClient.class.getSimpleName();

    private final Context context;
    /**
     * Set once by init; getInstance returns null before that.
     */
    private static MatchClient instance;
    private boolean loggingEnabled;

    private static String httpPrefix = "http://";
    private static String httpsPrefix = "https://";

    private Gson gson;
    private static AbTestApi abTestApi;
    private static AuthApi authorizationApi;
    private static MemberApi memberApi;
    private static SearchApi searchApi;
    private static InteractionApi interactionApi;
    private static LocationApi locationApi;
    private static ValidationApi validationApi;
    private static MatchApi matchApi;

    private static NotificationApi notificationApi;
    private static DataCollectionApi dataCollectionApi;
    private static EventApi eventApi;
    private static UpgradeApi upgradeApi;

    private NetworkConfig config;
    /**
     * Holds one level of history for overrideConfig to restore.
     */
    private NetworkConfig previousConfig;

    public static MatchClient getInstance() {
        return instance;
    }

    /**
     * Later calls return the existing instance and ignore all arguments, including a different
     * config or logging flag.
     */
    public static MatchClient init(Context context, NetworkConfig config, Gson gson, boolean loggingEnabled) {

        if (instance == null) {
            instance = new MatchClient(context, config, gson, loggingEnabled);
        }
        return instance;
    }

    private MatchClient(Context context, NetworkConfig config, Gson gson, boolean loggingEnabled) {

        this.context = context;
        this.loggingEnabled = loggingEnabled;

        this.config = config;
        // Checked before setupClient because getBaseUrl and the TLS branch both read the config.
        if (this.config == null)
            throw new RuntimeException("MatchClient requires a NetworkConfig.");

        this.gson = gson;

        // Setup failures are only logged, so any API field not yet created when the failure
        // happens stays unset.
        try {
            setupClient();
        } catch (Exception e) {
            android.util.Log.v(TAG, "ApiClient Retrofit setup failed", e);
            e.printStackTrace();
        }
    }

    /**
     * A null argument restores the saved previous config if there is one; otherwise the current
     * config stays. In every case the client is rebuilt.
     */
    public void overrideConfig(NetworkConfig config) {

        if(config != null){
            // Each non-null override replaces previousConfig. Example: start with A, override B
            // (previous A), override C (previous B), override null (config B, previous cleared),
            // override null again (config stays B).
            if(this.config != null)
                this.previousConfig = this.config;
            this.config = config;
        }

        else if(previousConfig != null){
            this.config = previousConfig;
            previousConfig = null;
        }

        try{
            setupClient();
        } catch (Exception e){
            android.util.Log.v(TAG, "ApiClient Override setup failed", e);
        }
    }

    public static AbTestApi getAbTestApi() {
        return abTestApi;
    }

    public static AuthApi getAuthorizationApi() {
        return authorizationApi;
    }

    public static MemberApi getMemberApi() {
        return memberApi;
    }

    public static SearchApi getSearchApi() {
        return searchApi;
    }

    public static MatchApi getMatchApi() { return matchApi; }

    public static InteractionApi getInteractionApi() { return interactionApi; }

    public static ValidationApi getValidationApi() { return validationApi; }

    public static NotificationApi getNotificationApi() { return notificationApi; }

    public static LocationApi getLocationApi() { return locationApi; }

    public static DataCollectionApi getDataCollectionApi() { return dataCollectionApi; }

    public static EventApi getEventApi() { return eventApi; }

    /**
     * Creates every endpoint interface except AuthApi, on the Retrofit instance that carries the
     * caller-supplied Gson.
     */
    private void initApis(retrofit2.Retrofit retrofit) {

        if (retrofit == null)
            return;

        abTestApi = retrofit.create(AbTestApi.class);
        interactionApi = retrofit.create(InteractionApi.class);
        searchApi = retrofit.create(SearchApi.class);
        memberApi = retrofit.create(MemberApi.class);
        locationApi = retrofit.create(LocationApi.class);
        validationApi = retrofit.create(ValidationApi.class);
        matchApi = retrofit.create(MatchApi.class);
        notificationApi = retrofit.create(NotificationApi.class);
        dataCollectionApi = retrofit.create(DataCollectionApi.class);
        eventApi = retrofit.create(EventApi.class);
        upgradeApi = retrofit.create(UpgradeApi.class);
    }

    private void initAuthorizationApi(retrofit2.Retrofit retrofit) {

        if (retrofit == null)
            return;

        authorizationApi = retrofit.create(AuthApi.class);
    }

    private void setupClient() {

        // OkHttp Client w/ Logging
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();

        // BODY logs full request and response bodies, auth calls included.
        if (loggingEnabled)
            interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        else
            interceptor.setLevel(HttpLoggingInterceptor.Level.NONE);

        // Fixed 10 s connect and 30 s read timeouts.
        OkHttpClient.Builder okBuilder = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(interceptor);

        // Pre-Lollipop devices get TLS 1.2 enabled explicitly. On Lollipop and later, skipWww
        // selects the dev trust manager instead, so the two branches never combine.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP) {
            enableTls(okBuilder);
        } else if(getConfig().isSkipWww()){
            enableDevTrustOverride(okBuilder);
        }

        OkHttpClient okClient = okBuilder.build();

        // Retrofit Instance
        retrofit2.converter.gson.GsonConverterFactory converterFactory = createConverterFactory();

        // The two Retrofit instances share one OkHttp client and base URL and differ only in their
        // Gson converter.
        retrofit2.Retrofit.Builder retrofitBuilder = new retrofit2.Retrofit.Builder()
                .client(okClient)
                .baseUrl(getBaseUrl())
                .addConverterFactory(converterFactory);

        initApis(retrofitBuilder.build());

        // Retrofit for Non-Auth Calls
        retrofitBuilder = new retrofit2.Retrofit.Builder()
                .client(okClient)
                .baseUrl(getBaseUrl())
                .addConverterFactory(createGson());

        initAuthorizationApi(retrofitBuilder.build());
    }

    private void enableTls(OkHttpClient.Builder client) {
        // SDK 20 passes the caller's pre-Lollipop check but is skipped here, so only KitKat and
        // below are changed.
        if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.KITKAT) {

            TrustManagerFactory trustManagerFactory = null;
            X509TrustManager trustManager = null;

            try {
                trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                // A null KeyStore makes the factory use the platform's default trusted
                // certificates.
                trustManagerFactory.init((KeyStore) null);
                TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
                if (trustManagers.length > 0 || trustManagers[0] instanceof X509TrustManager) {
                    trustManager = (X509TrustManager) trustManagers[0];
                }

                client.sslSocketFactory(new Tls12SocketFactory(trustManagers), trustManager);

                ConnectionSpec cs = new ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
                        .tlsVersions(TlsVersion.TLS_1_2)
                        .build();

                List<ConnectionSpec> specs = new ArrayList<>();
                specs.add(cs);
                specs.add(ConnectionSpec.COMPATIBLE_TLS);
                specs.add(ConnectionSpec.CLEARTEXT);
                client.connectionSpecs(specs);

            } catch (Exception e) {
                android.util.Log.e(MatchClient.class.getSimpleName(), "Could not enable TLS", e);
            }
        }
    }

    /////// DEV
    final X509TrustManager devTrustManager = new X509TrustManager() {
        @Override
        public void checkClientTrusted(X509Certificate[] x509Certificates, String s) throws CertificateException {
            // Each check looks up the platform trust manager anew, so results follow the default
            // trust store.
            platformTrustManager().checkClientTrusted(x509Certificates, s);
        }

        @Override
        public void checkServerTrusted(X509Certificate[] x509Certificates, String s) throws CertificateException {
            platformTrustManager().checkServerTrusted(x509Certificates, s);
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            try {
                return platformTrustManager().getAcceptedIssuers();
            } catch (CertificateException e) {
                return new X509Certificate[0];
            }
        }
    };

    /**
     * Returns the first X509TrustManager from the default factory; factory errors are wrapped so
     * callers handle only CertificateException.
     */
    private static X509TrustManager platformTrustManager() throws CertificateException {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            for (TrustManager tm : factory.getTrustManagers()) {
                if (tm instanceof X509TrustManager)
                    return (X509TrustManager) tm;
            }
        } catch (GeneralSecurityException e) {
            throw new CertificateException(e);
        }
        throw new CertificateException("No X509TrustManager available");
    }

    /**
     * Field initializers run in textual order, so devTrustManager is already built when this array
     * is created.
     */
    final TrustManager[] trustManagers = new TrustManager[]{devTrustManager};

    private void enableDevTrustOverride(OkHttpClient.Builder client)
    {
        try
        {
            SSLContext sslContext = SSLContext.getInstance("TLS");

            sslContext.init(null, trustManagers, null);

            // The socket factory and the trust manager given to OkHttp come from the same
            // devTrustManager.
            client.sslSocketFactory(sslContext.getSocketFactory(), devTrustManager);
        }
        catch(Exception e)
        {
            android.util.Log.e(MatchClient.class.getSimpleName(), "Could not enable Dev Override TrustManager", e);
        }
    }

    private retrofit2.converter.gson.GsonConverterFactory createConverterFactory() {

        return retrofit2.converter.gson.GsonConverterFactory.create(gson);
    }

    public static boolean isTokenInvalid() {
        return !AuthTokenManager.isTokenValid();
    }

    public static Long getVisitorId() {

        // Null when no auth context is cached, for example before the first successful
        // authorization.
        AuthContext authContext = AuthContextManager.retrieveCachedAuthContext();
        if (authContext != null)
            return authContext.getVisitorId();
        else
            return null;
    }

    public String getBaseUrl() {

        String prefix = httpsPrefix;

        return (getConfig().isSkipWww()) ? prefix + getConfig().getHost() + "/"
                : prefix + "www." + getConfig().getHost() + "/";
    }

    public NetworkConfig getConfig() {
        return config;
    }

    public Context getContext() {
        return context;
    }

    /**
     * An instance method, unlike the other API getters, though it reads the same static field.
     */
    public UpgradeApi getUpgradeApi() { return upgradeApi; }

    private retrofit2.Converter.Factory createGson() {

        // The date pattern carries no zone, so Gson parses auth dates in the device's default time
        // zone.
        return retrofit2.converter.gson.GsonConverterFactory.create(new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss")
                .registerTypeAdapter(AuthorizationResponse.class, new AuthorizationResponseDeserializer())
                .registerTypeAdapter(AuthContext.class, new AuthContextDeserializer())
                .registerTypeAdapter(AuthToken.class, new AuthTokenDeserializer()).create());
    }
}
