/*
 * Checks that the region's data-collection policy switches AppsFlyer tracking and Facebook
 * auto-logging on or off, and that each switch is reported. The first test goes through sign-in.
 * The second calls DataCollectionPolicy.INSTANCE directly. Its apply helper installs a DataSource
 * on the DataRepository singleton. That source answers the policy request with a DefaultPolicy
 * built from the given value, or with a ServiceError when the value is null, and records the name
 * of each DataCollectionEventRequest in reported. The policy object is a singleton, so what one
 * apply call leaves behind is still there for the next, and the last step depends on that.
 */
package com.pm.android.datacollection;

import static com.pm.android.AppDriver.eventsReported;
import static com.pm.android.AppDriver.freshStart;
import static com.pm.android.AppDriver.openHome;
import static com.pm.android.AppDriver.startFacebookSdk;
import static com.pm.android.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.appsflyer.AppsFlyerLib;
import com.facebook.FacebookSdk;
import com.google.gson.Gson;
import com.pm.android.StandInTest;
import com.pm.data.DataRepository;
import com.pm.data.DataResult;
import com.pm.data.DataSource;
import com.pm.data.ServiceError;
import com.pm.data.request.DataCollectionEventRequest;
import com.pm.model.datacollection.DataCollectionResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.Observable;

/**
 * The data-collection policy: once a member signs in, the policy of the member's region switches
 * AppsFlyer and Facebook collection, and each switch is reported to the server.
 */
@RunWith(RobolectricTestRunner.class)
public class DataCollectionPolicyTest extends StandInTest {

    /** The events the policy sent, as the repository was asked for them. */
    private final List<String> reported = Collections.synchronizedList(new ArrayList<>());

    /**
     * Runs before each test, so every test starts after AppDriver's startFacebookSdk step.
     */
    @Before
    public void startFacebook() {
        startFacebookSdk();
    }

    @Test
    public void theRegionsPolicySwitchesCollectionAtSignIn() {
        // anna's Texas takes the default policy, which allows collection.
        openHome("anna", "sunrise42");
        // This is a wait rather than an immediate assert, because both flags only show collection
        // allowed once the policy answer has been applied after home opens.
        waitUntil(() -> !AppsFlyerLib.getInstance().isTrackingStopped() && FacebookSdk.getAutoLogAppEventsEnabled());

        // bruno lives in Colorado, whose policy denies it.
        freshStart();
        // The second member signs in after freshStart, so this policy is applied from a new start
        // rather than on top of the first member's.
        openHome("bruno", "harbour7");
        // Reported events are matched as JSON fragments of CustomEventName. Only the AppsFlyer
        // event is waited for, so the Facebook event and both flags must already be in place once
        // it appears.
        waitUntil(() -> eventsReported().contains("\"CustomEventName\":\"AppsFlyerDisabled\""));
        assertTrue(eventsReported().contains("\"CustomEventName\":\"FacebookDisabled\""));
        assertTrue(AppsFlyerLib.getInstance().isTrackingStopped());
        assertFalse(FacebookSdk.getAutoLogAppEventsEnabled());
    }

    @Test
    public void noneAllowsAFailureDeniesAndAnUnchangedPolicyIsNotReappliedOrReported() throws Exception {
        // Starts from Allow so the policy state is known, then clears whatever that step reported
        // so the counts below start at zero.
        apply("Allow");
        reported.clear();

        // A null policy makes the source answer with a ServiceError. The failure must deny both
        // kinds of collection and report exactly two events.
        apply(null);
        waitUntil(() -> reported.size() == 2);
        assertTrue(AppsFlyerLib.getInstance().isTrackingStopped());
        assertFalse(FacebookSdk.getAutoLogAppEventsEnabled());

        // None counts as allowing here: both flags flip back, and two more events bring the total
        // to four.
        apply("None");
        waitUntil(() -> reported.size() == 4);
        assertFalse(AppsFlyerLib.getInstance().isTrackingStopped());
        assertTrue(FacebookSdk.getAutoLogAppEventsEnabled());

        // Allow after None leaves the effective policy the same, so nothing should be applied or
        // reported. There is no event to wait on, hence the fixed sleep before checking that the
        // count stays at four.
        apply("Allow");
        Thread.sleep(300);
        // The order within each pair is not fixed, so each pair is compared as a set: first the
        // two disabling events from the failure, then the two enabling ones from None.
        assertEquals(new HashSet<>(Arrays.asList("FacebookDisabled", "AppsFlyerDisabled")), new HashSet<>(reported.subList(0, 2)));
        assertEquals(new HashSet<>(Arrays.asList("FacebookEnabled", "AppsFlyerEnabled")), new HashSet<>(reported.subList(2, 4)));
        assertEquals(4, reported.size());
    }

    /**
     * Asks for the policy, answered with this one (a failure when null), and lets the main thread
     * apply the answer.
     */
    private void apply(String policy) {
        // Counts answers to the policy request, so apply can wait until its one answer has been
        // emitted.
        AtomicInteger answered = new AtomicInteger();
        DataSource source = new DataSource() {
            @Override
            @SuppressWarnings("unchecked")
            public <T extends com.pm.model.core.PublicItem> Observable<DataResult<T>> fetch(com.pm.data.DataRequest<T> request) {
                // Event reports are recorded by name and complete with no item, so they never
                // increment the answer count.
                if (request instanceof DataCollectionEventRequest) {
                    reported.add(((DataCollectionEventRequest) request).getEventName());
                    return Observable.empty();
                }
                // With policy None the answer is a DataCollectionResponse parsed from
                // {"DefaultPolicy":"None"}. doAfterNext increments the counter only after the
                // subscriber has received that item.
                return Observable.just(policy == null ? new DataResult<>(request, new ServiceError("unavailable"))
                        : new DataResult<>(request, (T) new Gson().fromJson("{\"DefaultPolicy\":\"" + policy + "\"}", DataCollectionResponse.class)))
                        .doAfterNext(answer -> answered.incrementAndGet());
            }
        };
        // Every request from here on, the event reports included, goes through this anonymous
        // source.
        DataRepository.getInstance().init(source, null);
        DataCollectionPolicy.INSTANCE.sendDataCollectionRequest("TX", "78701");
        waitUntil(() -> answered.get() == 1);
        // The wait above only ensures the answer was emitted. Idling the main looper runs the
        // tasks queued there, so the answer takes effect before the caller checks the flags.
        ShadowLooper.idleMainLooper();
    }
}
