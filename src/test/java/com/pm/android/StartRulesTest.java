/*
 * Checks the wiring and storage rules that the app's start relies on, with no server running. It
 * covers which implementation the ServiceLocator hands out for each key and which keys share one
 * object. It also checks that a members-only screen sends a guest to login, how PersistentStore
 * treats expiry times, and that CacheStore answers only the request object it was given.
 */
package com.pm.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.pm.android.core.AppSettings;
import com.pm.android.core.LaunchCounter;
import com.pm.android.core.LaunchTracker;
import com.pm.android.core.NetworkStatus;
import com.pm.android.core.cache.ApplicationCache;
import com.pm.android.core.e.AppInfo;
import com.pm.android.core.e.BaseSettings;
import com.pm.android.core.e.Checkable;
import com.pm.android.core.e.Controller;
import com.pm.android.core.e.ErrorReporter;
import com.pm.android.core.e.Paging;
import com.pm.android.core.e.PersistentStore;
import com.pm.android.core.e.ProfileTracker;
import com.pm.android.core.e.SearchState;
import com.pm.android.di.ServiceLocator;
import com.pm.android.home.HomeActivity;
import com.pm.android.login.LoginActivity;
import com.pm.android.networklib.core.auth.AuthTokenManager;
import com.pm.android.storage.cache.CacheStore;
import com.pm.android.utils.ErrorLogger;
import com.pm.android.utils.GoogleAnalyticsTracker;
import com.pm.android.utils.PreferenceCache;
import com.pm.data.request.MemberCountsRequest;
import com.pm.model.member.MemberCountsResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The rules the start rests on: the service locator's keys, the member level a screen asks for,
 * the persistent store's expiry and the request cache.
 */
@RunWith(RobolectricTestRunner.class)
public class StartRulesTest {

    /**
     * Fetched once per test instance, so each test reads the registrations through this same
     * object.
     */
    private final ServiceLocator locator = ServiceLocator.getInstance();

    @Test
    public void everyKeyTheCodeAsksForIsRegisteredToItsImplementer() {
        assertTrue(locator.get(ErrorReporter.class) instanceof ErrorLogger);
        assertTrue(locator.get(SearchState.class) instanceof AppSettings);
        // SearchState and ApplicationCache resolve to one object, so state written through either
        // key is seen through the other.
        assertSame(locator.get(SearchState.class), locator.get(ApplicationCache.class));
        assertTrue(locator.get(BaseSettings.class) instanceof PreferenceCache);
        // Likewise BaseSettings and PreferenceCache are one instance, not two copies.
        assertSame(locator.get(BaseSettings.class), locator.get(PreferenceCache.class));
        assertTrue(locator.get(Paging.class) instanceof LaunchCounter);
        assertTrue(locator.get(Controller.class) instanceof LaunchTracker);
        assertTrue(locator.get(ProfileTracker.class) instanceof GoogleAnalyticsTracker);
        assertTrue(locator.get(Checkable.class) instanceof NetworkStatus);
        assertTrue(locator.get(Gson.class) instanceof Gson);
        assertTrue(locator.get(Context.class) instanceof PeopleMediaApplication);
        // AppInfo is checked by exact value, so this assertion fails as soon as the build's
        // version name differs from this string.
        assertEquals("1.9.9b328", locator.get(AppInfo.class).getVersionName());
        // get and resolve must hand back the same PersistentStore, so code using either path
        // shares one store.
        assertSame(locator.get(PersistentStore.class), locator.resolve(PersistentStore.class));
        // A key that was never registered yields null rather than throwing.
        assertNull(locator.get(String.class));
    }

    @Test
    public void aScreenForMembersSendsAGuestToLoginAndBack() {
        // Clearing the cached token makes the visitor a guest before HomeActivity is built.
        AuthTokenManager.clear();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();

        Intent login = shadowOf(home).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The login intent names the screen to come back to under the OriginalActivity extra, and
        // home finishes itself instead of staying on the back stack.
        assertEquals(HomeActivity.class.getName(), login.getStringExtra("OriginalActivity"));
        assertTrue(home.isFinishing());
    }

    @Test
    public void persistentStoreKeepsValuesUntilTheirExpiry() {
        PersistentStore store = locator.get(PersistentStore.class);
        long now = System.currentTimeMillis();
        // An expiry of 0 keeps the value for good; the other two expire one minute after the clock
        // reading above and one millisecond before it.
        store.write("forGood", "kept", 0L);
        store.write("later", "kept", now + 60_000L);
        store.write("past", "gone", now - 1L);

        assertEquals("kept", store.read("forGood", String.class));
        assertEquals("kept", store.read("later", String.class));
        assertNull(store.read("past", String.class));
        // readOrDefault treats an expired key as missing, just as read gives null for it.
        assertEquals("default", store.readOrDefault("past", String.class, "default"));

        store.remove("later");
        assertNull(store.read("later", String.class));
        // clear drops even the entry that never expires.
        store.clear();
        assertNull(store.read("forGood", String.class));
    }

    @Test
    public void cacheStoreAnswersOnlyTheRequestItWasGiven() {
        CacheStore cache = new CacheStore();
        MemberCountsRequest request = new MemberCountsRequest();
        MemberCountsResponse counts = new MemberCountsResponse();
        cache.putCached(request, counts);

        assertSame(counts, cache.getCached(request));
        // A second request built the same way misses, so the cache matches only the exact object
        // passed to putCached.
        assertNull(cache.getCached(new MemberCountsRequest()));
    }
}
