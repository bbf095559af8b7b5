/*
 * Checks two analytics paths. A login that lands on home should leave a profile-view event and a
 * device-tracking call in the server's event record, and login and profile-view counts in the
 * local EventStore. An install-referrer broadcast should reach the install trackers, which is seen
 * through the log.
 */
package com.pm.android.analytics;

import static com.pm.android.AppDriver.eventsReported;
import static com.pm.android.AppDriver.logged;
import static com.pm.android.AppDriver.openHome;
import static com.pm.android.AppDriver.waitUntil;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.pm.android.PeopleMediaApplication;
import com.pm.android.StandInTest;
import com.pm.android.analytics.eventTracking.EventType;
import com.pm.android.core.analytics.EventStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * Analytics: an event goes to each tracker that takes its type, here the event store and the
 * server's events; the visitor's device and the install referrer are tracked apart.
 */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest extends StandInTest {

    @Test
    public void aCardShownOnHomeIsStoredAsAProfileViewAndReportedToTheServerWithTheDevice() {
        openHome("gavin", "orchard3");
        // eventsReported is asked again on each poll, since the events reach the server some time
        // after home opens.
        waitUntil(() -> eventsReported().contains("\"EventType\":\"AddProfileView\"")
                && eventsReported().contains("\"Path\":\"/api/devicetracking\""));

        // Checked as at least one because countAllTime covers all stored events, not only those of
        // this test.
        assertTrue(EventStore.getInstance().countAllTime(EventType.PROFILE_VIEWED).blockingFirst() >= 1);
        assertTrue(EventStore.getInstance().countAllTime(EventType.LOGIN).blockingFirst() >= 1);
    }

    @Test
    public void theInstallReferrerReachesTheInstallTrackers() {
        PeopleMediaApplication app = PeopleMediaApplication.getInstance();
        app.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER").setPackage(app.getPackageName())
                .putExtra("referrer", "utm_source=newsletter"));
        // Idling the main looper delivers the broadcast before the log is searched.
        ShadowLooper.idleMainLooper();
        // logged matches the tag by prefix, so any tag beginning with InstallReceiver counts.
        assertTrue(logged("InstallReceiver", "notify tracker of install: NoOpInstallTracker"));
    }
}
