/*
 * Serves DataSource fetches in two steps: first it gets an auth context, then it runs the request
 * through a handler looked up by the request's class. fetch chains fetchAuthContext into
 * executeWithToken. The context comes from the AuthContextManager cache or, when none is cached,
 * from a blocking authorize call whose result is then cached; failures there become EMPTY_CONTEXT
 * rather than an error. executeWithToken turns an empty context, a missing token for a
 * PublicItemRequest, or an unregistered request class into a DataResult carrying a ServiceError. A
 * handler's AuthException and a forced app update are emitted through onError instead.
 */
package com.pm.android.networklib.core;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.pm.android.PeopleMediaApplication;
import com.pm.android.networklib.UpdateRequiredException;
import com.pm.android.networklib.core.handlers.RequestHandler;
import com.pm.android.networklib.core.auth.AuthContext;
import com.pm.android.networklib.core.auth.AuthContextManager;
import com.pm.android.networklib.core.auth.AuthException;
import com.pm.android.networklib.core.auth.AuthToken;
import com.pm.android.networklib.core.auth.AuthTokenManager;
import com.pm.android.networklib.core.auth.AuthorizationRequest;
import com.pm.android.networklib.core.auth.AuthorizationResponse;
import com.pm.data.DataRequest;
import com.pm.data.DataResult;
import com.pm.data.DataSource;
import com.pm.data.PublicItemRequest;
import com.pm.data.ServiceError;
import com.pm.model.core.PublicItem;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class AuthorizedRepository implements DataSource {

    private static final String TAG = AuthorizedRepository.class.getSimpleName();

    static String getTag(){
        return TAG;
    }

    /**
     * Sentinel compared by reference in executeWithToken, so an AuthContext built elsewhere with
     * the same values would not count as empty; fetchAuthContext must emit this exact instance
     * when it has no context.
     */
    public static final AuthContext EMPTY_CONTEXT = new AuthContext(0, "", 0, "", "", 0);

    public AuthorizedRepository() {

        // Runs on every construction, so each new repository calls registerHandlers again on the
        // shared registry.
        RequestHandlerRegistry.getInstance().registerHandlers();
    }

    @Override
    public <T extends PublicItem> Observable<DataResult<T>> fetch(final DataRequest<T> request) {

        return fetchAuthContext().flatMap(authContext -> {

            // Read from the cache only after the context has resolved, and may be null;
            // executeWithToken decides whether a null token is acceptable for the request type.
            AuthToken authToken = AuthTokenManager.retrieveCachedAuthToken();
            return executeWithToken(authContext, authToken, request);
        });
    }

    private <T extends PublicItem> Observable<DataResult<T>> executeWithToken(final AuthContext authContext, final AuthToken token, final DataRequest request) {

        return Observable.create(new ObservableOnSubscribe<DataResult<T>>() {

            @Override
            public void subscribe(ObservableEmitter<DataResult<T>> subscriber) {

                // This failure reaches subscribers as a normal onNext result, not onError, so they
                // must inspect the DataResult for a ServiceError.
                if (authContext == EMPTY_CONTEXT) {
                    ServiceError error = new ServiceError("Unable to complete request. Please check your network connection and try again.");
                    subscriber.onNext(new DataResult<T>(request, error));
                } else if (token == null && (request instanceof PublicItemRequest)) {
                    ServiceError error = new ServiceError("AuthToken unavailable. ");
                    subscriber.onNext(new DataResult<T>(request, error));
                } else {
                    // The lookup key is the request's runtime class.
                    RequestHandler handler = RequestHandlerRegistry.getInstance().getHandler(request.getClass());
                    if (handler == null) {
                        subscriber.onNext(new DataResult<T>(request, new ServiceError("No handler for " + request.getClass().getSimpleName())));
                        return;
                    }

                    try {
                        subscriber.onNext((DataResult<T>) handler.execute(authContext, token, request));
                    } catch (AuthException e) {
                        android.util.Log.v(TAG, "AuthException", e);
                        // The caught exception is logged here, and a new AuthException is emitted
                        // in its place.
                        subscriber.onError(new AuthException());
                    }
                }
            }
        });
    }

    private Observable<AuthContext> fetchAuthContext() {

        return Observable.create(new ObservableOnSubscribe<AuthContext>() {

            @Override
            public void subscribe(ObservableEmitter<AuthContext> subscriber) {

                // A cache hit skips the authorization call entirely.
                AuthContext authContext =
                        AuthContextManager.retrieveCachedAuthContext();

                if (authContext == null) {

                    try {
                        NetworkConfig config = MatchClient.getInstance().getConfig();

                        // Stays null when the advertising ID lookup throws, and the authorization
                        // request is then built with a null ID.
                        String advertisingId = null;
                        try {
                            advertisingId = AdvertisingIdClient.getAdvertisingIdInfo(PeopleMediaApplication.getInstance()).getId();
                        } catch (Exception e) {

                        }
                        AuthorizationRequest authRequest = new AuthorizationRequest(config.getSiteId(),
                                config.getProductId(), config.getClientToken(), config.getApiKey(), advertisingId);

                        // Synchronous Retrofit call on the subscribing thread; Retrofit's body()
                        // is null for a non-2xx response.
                        AuthorizationResponse authResponse =
                                MatchClient.getAuthorizationApi().authorize(authRequest).execute().body();

                        // On a forced update, both cached auth context and token are cleared
                        // before the error is emitted, and nothing is cached or emitted after it.
                        if(authResponse != null && authResponse.isUpdateRequired()){
                            AuthContextManager.clear();
                            AuthTokenManager.clear();
                            subscriber.onError(new UpdateRequiredException("App update required", authResponse.getAppStoreUrl()));
                            return;
                        }

                        authContext = authResponse.getAuthContext();

                        // Cached before the emission below, so later fetches take the cache path
                        // and skip authorization.
                        AuthContextManager.cacheAuthContext(authContext);
                    } catch (Exception ex) {
                        // Any exception in this block, including from the network call, is only
                        // logged; the emission below then falls back to EMPTY_CONTEXT.
                        android.util.Log.e(getTag(), "EXCEPTION", ex);
                    }
                }

                // Reached after a cache hit, after a successful authorization and after a caught
                // exception; a null context becomes the sentinel so executeWithToken can report a
                // network error.
                subscriber.onNext(authContext != null ? authContext : EMPTY_CONTEXT);

            }
        });
    }
}
