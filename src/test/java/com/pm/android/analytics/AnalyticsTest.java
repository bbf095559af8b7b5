package com.pm.android.analytics;

import static com.pm.android.AppDriver.eventsReported;
import static com.pm.android.AppDriver.openHome;
import static com.pm.android.AppDriver.waitUntil;
import static org.junit.Assert.assertTrue;

import com.pm.android.StandInTest;
import com.pm.android.analytics.eventTracking.EventType;
import com.pm.android.core.analytics.EventStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Analytics: an event goes to each tracker that takes its type, here the event store and the
 * server's events.
 */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest extends StandInTest {

    @Test
    public void aCardShownOnHomeIsStoredAsAProfileViewAndReportedToTheServer() {
        openHome("gavin", "orchard3");
        waitUntil(() -> eventsReported().contains("\"EventType\":\"AddProfileView\""));

        assertTrue(EventStore.getInstance().countAllTime(EventType.PROFILE_VIEWED).blockingFirst() >= 1);
        assertTrue(EventStore.getInstance().countAllTime(EventType.LOGIN).blockingFirst() >= 1);
    }
}
