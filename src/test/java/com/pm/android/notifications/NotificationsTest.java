package com.pm.android.notifications;

import static com.pm.android.AppDriver.askStandIn;
import static com.pm.android.AppDriver.logIn;
import static com.pm.android.AppDriver.openLogin;
import static com.pm.android.AppDriver.waitForStartedActivity;
import static com.pm.android.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.Snackbar;
import android.widget.TextView;

import com.peoplemedia.delightful.R;
import com.pm.android.StandInTest;
import com.pm.android.core.e.Startable;
import com.pm.android.home.HomeActivity;
import com.pm.android.inbox.InboxActivity;
import com.pm.android.networklib.core.auth.AuthTokenManager;
import com.pm.android.notifications.gcm.GcmMessageListener;
import com.pm.android.notifications.gcm.GcmRegistrationService;
import com.pm.android.notifications.local.LocalNotificationAlarmReceiver;
import com.pm.android.utils.LifecycleTracker;
import com.pm.android.utils.NotificationSnackbars;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.Collectors;

/**
 * Push registration, incoming push messages and the local reminder, against the API stand-in; the
 * push service itself is its stand-in, so a test hands the message to the listener as it would.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationsTest extends StandInTest {

    @Before
    public void noPushTokenAndNoNotifications() {
        // The manager is reached through getInstance, so a token stored by an earlier test would
        // still be there. runRegistration's wait for a non-null token would then pass before
        // registration had run.
        PeopleMediaNotificationManager.getInstance().setGcmToken(null);
        // Every count check below compares the shadow manager's size with an exact number, so
        // notifications left by an earlier test would break them.
        notifications().cancelAll();
    }

    @Test
    public void afterLoginTheTokenIsRegisteredAndPendingSystemNotificationsShowOnce() {
        // Logging in is what makes the app ask for the registration service, which runRegistration
        // then picks out of the started services.
        Intent home = waitForStartedActivity(logIn(openLogin(new Intent()), "anna", "sunrise42"));
        runRegistration();
        // The device id sent with each heartbeat is the token that registration stored, so both
        // heartbeats ask about the same device.
        String device = PeopleMediaNotificationManager.getInstance().getGcmToken();
        waitUntil(() -> heartbeat(device).contains("\"Success\":true"));
        waitUntil(() -> shadowOf(notifications()).size() == 2);
        // The titles are sorted before comparing, so the order in which the two were posted does
        // not matter.
        assertEquals(Arrays.asList("Stay safe", "Video chat is here"), shadowOf(notifications()).getAllNotifications().stream()
                .map(shown -> shown.extras.getString(Notification.EXTRA_TITLE)).sorted().collect(Collectors.toList()));
        waitUntil(() -> "{\"Notifications\":[]}".equals(askStandIn("api/pendingNotifications", token())[1]));

        // The Logout extra signs the member out. The wait below lets the cached auth token be
        // dropped before the next login, so that login starts from no token.
        openLogin(new Intent().putExtra("Logout", true));
        waitUntil(() -> AuthTokenManager.retrieveCachedAuthToken() == null);
        waitForStartedActivity(logIn(openLogin(new Intent()), "anna", "sunrise42"));
        // Logging in again without running the registration service does not register the old
        // device token again, so its heartbeat is now expected to fail.
        assertTrue(heartbeat(device).contains("\"Success\":false"));
    }

    @Test
    public void aMessageOpensItsScreenFromTheNotificationOrShowsInTheAppInFront() {
        // setup drives the screen to resumed, so the lifecycle tracker counts the app as in front
        // for the first half of the test.
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class,
                waitForStartedActivity(logIn(openLogin(new Intent()), "anna", "sunrise42"))).setup();
        // The recipient is the member id that the rules test accepts for this login; a different
        // recipient would be held back before reaching either path.
        String message = "{\"Event\":\"NewMessage\",\"Type\":\"Message\",\"Text\":\"bruno sent you a message\","
                + "\"Recipient\":{\"EncodedMemberId\":\"M100001\"},\"Sender\":{\"Username\":\"bruno\",\"Gender\":\"Male\"}}";

        // In front, the message goes to the in-app queue, which starts its listeners (the screens'
        // snackbars); no notification is posted. The queue outlives the test, so it may start the
        // screens of earlier tests too, and one of those may take the message: a listener of the
        // test's own sees what was queued.
        InAppNotificationQueue.getInstance().clear();
        // An AtomicReference, because the listener lambda cannot assign a local variable.
        AtomicReference<SiteNotification> queued = new AtomicReference<>();
        // When the queue starts its listeners, this one reads what the queue holds at that moment.
        Startable listener = () -> queued.set(InAppNotificationQueue.getInstance().getNotification());
        InAppNotificationQueue.getInstance().addListener(listener);
        deliver(message);
        waitUntil(() -> queued.get() != null);
        // Removed at once, because the queue outlives the test and would otherwise keep starting
        // this listener in later tests.
        InAppNotificationQueue.getInstance().removeListener(listener);
        assertEquals("bruno sent you a message", queued.get().getText());
        // In front, the message goes only to the in-app queue; the notification manager stays
        // empty.
        assertEquals(0, shadowOf(notifications()).size());
        // Emptied again, so this message is not shown by a later step or a later test.
        InAppNotificationQueue.getInstance().clear();
        // A profile view without a sender, and a flirt from a sender of no known gender, show too.
        assertEquals("Viewed your profile", snackbarText(home.get(), "{\"Type\":\"ViewProfile\",\"Text\":\"Viewed your profile\"}"));
        assertEquals("Sent you a flirt", snackbarText(home.get(), "{\"Type\":\"Flirt\",\"Text\":\"Sent you a flirt\",\"Sender\":{\"Username\":\"bruno\"}}"));

        // The screen is paused and stopped, and any screens left by the login steps are stopped
        // too. The tracker then reports the app as away, so the same message now becomes a system
        // notification.
        home.pause().stop();
        toTheBackground();
        deliver(message);
        waitUntil(() -> shadowOf(notifications()).size() == 1);
        Notification shown = shadowOf(notifications()).getAllNotifications().get(0);
        // getSavedIntent reads the intent wrapped in the notification's PendingIntent; for a
        // message, tapping the notification opens the inbox screen.
        assertEquals(InboxActivity.class.getName(), shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void theRulesAndTheMembersPreferenceHoldANotificationBack() {
        waitForStartedActivity(logIn(openLogin(new Intent()), "anna", "sunrise42"));
        // Signed in and away, so only the rules and the member's preference are left to hold a
        // notification back.
        toTheBackground();
        // A notification for a recipient other than the signed-in member is refused.
        assertFalse(new DeviceNotificationRulesEngine().isNotificationAllowed(notification("Message", "M100002")));
        SiteNotification noEvent = notification("Message", "M100001");
        // The same notification but with no event is also refused.
        noEvent.Event = null;
        assertFalse(new DeviceNotificationRulesEngine().isNotificationAllowed(noEvent));
        // A type the engine does not know is refused even for the right recipient.
        assertFalse(new DeviceNotificationRulesEngine().isNotificationAllowed(notification("Unknown", "M100001")));

        Context app = RuntimeEnvironment.getApplication();
        // The preference file is named after the member id. commit writes synchronously, so the
        // broker sees notify_messages as false on the very next line.
        app.getSharedPreferences("settings_M100001", Context.MODE_PRIVATE).edit().putBoolean("notify_messages", false).commit();
        DeviceNotificationBroker.dispatch(app, notification("Message", "M100001"));
        assertEquals(0, shadowOf(notifications()).size());
        // Clearing the file restores the default, and the same notification is then posted, so the
        // default allows messages.
        app.getSharedPreferences("settings_M100001", Context.MODE_PRIVATE).edit().clear().commit();
        DeviceNotificationBroker.dispatch(app, notification("Message", "M100001"));
        assertEquals(1, shadowOf(notifications()).size());
    }

    @Test
    public void theDailyReminderIsForASignedInMemberWhoIsAway() {
        Context app = RuntimeEnvironment.getApplication();
        // No member is signed in yet, so the reminder posts nothing.
        new LocalNotificationAlarmReceiver().onReceive(app, new Intent());
        assertEquals(0, shadowOf(notifications()).size());

        waitForStartedActivity(logIn(openLogin(new Intent()), "anna", "sunrise42"));
        new LocalNotificationAlarmReceiver().onReceive(app, new Intent());
        // Signed in but in front: still nothing.
        assertEquals(0, shadowOf(notifications()).size());
        toTheBackground();
        new LocalNotificationAlarmReceiver().onReceive(app, new Intent());
        // Only a signed-in member who is away gets the reminder.
        assertEquals(1, shadowOf(notifications()).size());
    }

    /** The screens that earlier steps left started stop, as the system stops them when the app goes away. */
    private static void toTheBackground() {
        // Stop calls are fed to the tracker until it reports no active screen, so the number of
        // screens left started does not need to be known.
        while (LifecycleTracker.isActive()) {
            new LifecycleTracker().onActivityStopped(null);
        }
    }

    /** The registration the app asked for after login, run as the system runs a service. */
    private static void runRegistration() {
        Application app = RuntimeEnvironment.getApplication();
        Intent started;
        // Services started after login are read off the shadow queue in order. Any that are not
        // the registration service are consumed and skipped.
        do {
            started = shadowOf(app).getNextStartedService();
        } while (started != null && !GcmRegistrationService.class.getName().equals(started.getComponent().getClassName()));
        // Fails if login never asked for registration, since the queue would run out first.
        assertTrue(started != null);
        // create followed by startCommand, with flags 0 and start id 1, runs the service as the
        // system would.
        Robolectric.buildService(GcmRegistrationService.class, started).create().startCommand(0, 1);
        // The service stores the token in the shared manager; polled, since the token may be
        // stored after startCommand returns.
        waitUntil(() -> PeopleMediaNotificationManager.getInstance().getGcmToken() != null);
    }

    private static String snackbarText(HomeActivity home, String notification) {
        // The snackbar is built straight from the JSON, parsed by Gson into a SiteNotification,
        // and its text is read from the layout's notification text view.
        Snackbar bar = NotificationSnackbars.createSnackbar(home, home.findViewById(android.R.id.content),
                new com.google.gson.Gson().fromJson(notification, SiteNotification.class), null);
        return ((TextView) bar.getView().findViewById(R.id.sb_notification_text)).getText().toString();
    }

    /** The push service hands the message to the app's listener. */
    private static void deliver(String message) {
        // The payload travels in the "message" extra, and the service is created and started as
        // the system would start it.
        Robolectric.buildService(GcmMessageListener.class, new Intent().putExtra("message", message)).create().startCommand(0, 1);
    }

    private static SiteNotification notification(String type, String recipient) {
        // Only Event, Type and the recipient's id are set; every other field of the parsed
        // notification is left absent.
        return new com.google.gson.Gson().fromJson("{\"Event\":\"New\",\"Type\":\"" + type
                + "\",\"Recipient\":{\"EncodedMemberId\":\"" + recipient + "\"}}", SiteNotification.class);
    }

    private static NotificationManager notifications() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private static String token() {
        return "{\"Token\":{\"Value\":\"" + AuthTokenManager.retrieveCachedAuthToken().getValue() + "\"}}";
    }

    private static String heartbeat(String device) {
        // Index 1 of askStandIn's answer is the response text the tests search for "Success"; the
        // body pairs the auth token with the device id.
        return askStandIn("api/DeviceNotificationHeartbeat", "{\"Token\":{\"Value\":\""
                + AuthTokenManager.retrieveCachedAuthToken().getValue() + "\"},\"NotificationsId\":\"" + device + "\"}")[1];
    }
}
