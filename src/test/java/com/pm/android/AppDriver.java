package com.pm.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.appsflyer.AppsFlyerLib;
import com.facebook.FacebookSdk;
import com.facebook.LoggingBehavior;
import com.peoplemedia.delightful.R;
import com.pm.android.home.HomeActivity;
import com.pm.android.login.LoginActivity;
import com.pm.android.networklib.core.MatchClient;
import com.pm.android.networklib.core.auth.AuthContextManager;
import com.pm.android.networklib.core.auth.AuthTokenManager;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.net.ssl.HttpsURLConnection;

/**
 * Drives the app as a user does: the login screen, waiting for answers, the texts a screen shows;
 * and asks the API stand-in directly what it now holds.
 */
public final class AppDriver {

    /**
     * Only static steps; there is nothing to make an instance of.
     */
    private AppDriver() {
    }

    /** Points the app at the stand-in, as on a first start with nobody signed in. */
    public static void freshStart() {
        // The token and the authorization context are both cleared, so no sign-in from an earlier
        // test carries into this one.
        ApiStandIn.pointAppAtIt(PeopleMediaApplication.getInstance());
        AuthTokenManager.clear();
        AuthContextManager.clear();
    }

    public static LoginActivity openLogin(Intent intent) {
        // setup() runs create, start and resume, so the login fields exist when the caller looks
        // them up.
        return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    public static LoginActivity logIn(LoginActivity activity, String username, String password) {
        ((EditText) activity.findViewById(R.id.login_text_username)).setText(username);
        ((EditText) activity.findViewById(R.id.login_text_password)).setText(password);
        // The sign-in runs on after the click returns; callers wait on its outcome rather than
        // read it here.
        activity.findViewById(R.id.login_button_login).performClick();
        return activity;
    }

    /** Logs the member in from the login screen and opens the home screen that login starts. */
    public static HomeActivity openHome(String username, String password) {
        // Home is built from the very intent login started, so its extras reach it as they would
        // on a device.
        Intent intent = waitForStartedActivity(logIn(openLogin(new Intent()), username, password));
        return Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
    }

    /** Picks the screen in the drawer and opens the screen that it starts. */
    public static <T extends Activity> T openFromDrawer(Activity screen, int itemId, Class<T> type) {
        ((NavigationView) screen.findViewById(R.id.drawer_navigation)).getMenu().performIdentifierAction(itemId, 0);
        // Takes the next started intent without waiting, so the drawer item must start its screen
        // within performIdentifierAction.
        return Robolectric.buildActivity(type, shadowOf(screen).getNextStartedActivity()).setup().get();
    }

    public static Intent waitForStartedActivity(Activity activity) {
        // A one-slot array lets the lambda hand out the intent it polled; getNextStartedActivity
        // takes the intent off the list, so the first non-null read has to be kept.
        Intent[] started = new Intent[1];
        waitUntil(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }

    /** Lets the main looper and its clock run until the condition holds, for 15 s at most. */
    public static void waitUntil(BooleanSupplier condition) {
        // The deadline is real time, not the looper's clock, so a test still fails after 15 s even
        // while the looper clock runs ahead.
        long end = System.currentTimeMillis() + 15_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // Each pass runs what is due on the main looper and moves its clock on by 50 ms, so
            // posted delays elapse; the sleep gives background threads, such as network calls,
            // time to answer.
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The texts of the view's shown text views, in layout order. */
    public static List<String> shownTexts(View view) {
        List<String> texts = new ArrayList<>();
        // isShown checks every ancestor, so text inside a hidden parent is left out. EditText and
        // Button extend TextView and are counted too.
        if (view.isShown() && view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        // Parent before children, depth first, so the order follows the layout tree.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(shownTexts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** The shown banner whose title is the given text. */
    public static View waitForBanner(HomeActivity home, String title) {
        ViewGroup strip = (ViewGroup) home.findViewById(R.id.banner_ad);
        View[] banner = new View[1];
        waitUntil(() -> {
            // The whole strip is searched on each poll; if two banners carry the title, the later
            // one is returned.
            for (int i = 0; i < strip.getChildCount(); i++) {
                if (shownTexts(strip.getChildAt(i)).contains(title)) {
                    banner[0] = strip.getChildAt(i);
                }
            }
            return banner[0] != null;
        });
        return banner[0];
    }

    /** The message that a sign-in shows, once it has gone. */
    public static String messageAfterLogIn(String username, String password) {
        // Cleared first, so a dialog from an earlier sign-in cannot end the wait below.
        ShadowDialog.reset();
        logIn(openLogin(new Intent()), username, password);
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        String message = ((TextView) dialog.findViewById(R.id.message)).getText().toString();
        // As a user would: the message goes and any logout that follows it ends before the next try.
        waitUntil(() -> !dialog.isShowing() && AuthTokenManager.retrieveCachedAuthToken() == null);
        return message;
    }

    /** The member's counts as the stand-in now gives them, asked with the token of a fresh login. */
    public static String countsOf(String username, String password) {
        freshStart();
        waitForStartedActivity(logIn(openLogin(new Intent()), username, password));
        // The token must be cached once login has started its next screen, or this throws. Only
        // the body is returned; an error status is not checked.
        return askStandIn("api/membercounts", "{\"Token\":{\"Value\":\""
                + AuthTokenManager.retrieveCachedAuthToken().getValue() + "\"}}")[1];
    }

    /** What the stand-in has heard from the app's analytics for the member signed in now. */
    public static String eventsReported() {
        return askStandIn("test/events", "{\"Token\":{\"Value\":\""
                + AuthTokenManager.retrieveCachedAuthToken().getValue() + "\"}}")[1];
    }

    /**
     * Starts the Facebook SDK with the app, as facebook-core's init provider does on a device;
     * Robolectric starts no provider.
     */
    public static void startFacebookSdk() {
        // The id is set before sdkInitialize, which reads it.
        FacebookSdk.setApplicationId(PeopleMediaApplication.getInstance().getString(R.string.facebook_app_id));
        FacebookSdk.sdkInitialize(PeopleMediaApplication.getInstance());
    }

    /**
     * Starts the Facebook SDK, with AppsFlyer running as on a first start, and has both log what
     * they hand to their servers, which cannot be reached from here.
     */
    public static void watchAnalyticsServices() {
        startFacebookSdk();
        FacebookSdk.setIsDebugEnabled(true);
        FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS);
        // false means tracking is not stopped, as on a first start.
        AppsFlyerLib.getInstance().stopTracking(false, PeopleMediaApplication.getInstance());
        AppsFlyerLib.getInstance().setDebugLog(true);
    }

    /** Whether a log line under a tag that begins so holds the text. */
    public static boolean logged(String tag, String text) {
        // The tag is matched by prefix, the message by substring.
        return ShadowLog.getLogs().stream().anyMatch(item -> item.tag.startsWith(tag) && item.msg.contains(text));
    }

    /** Posts a request to the stand-in the way the app does; gives the status and the body. */
    public static String[] askStandIn(String path, String json) {
        try {
            // The path is appended as it is, so the base URL has to end with a slash.
            URL url = new URL(MatchClient.getInstance().getBaseUrl() + path);
            // The base URL has to be https, or the cast fails and the test fails with it.
            HttpsURLConnection connection = (HttpsURLConnection) url.openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
            int status = connection.getResponseCode();
            // From 400 up getInputStream throws, so the error stream carries the body.
            try (InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream()) {
                return new String[]{String.valueOf(status), new String(in.readAllBytes(), StandardCharsets.UTF_8)};
            }
        } catch (Exception e) {
            // Any failure, a refused connection included, fails the test.
            throw new AssertionError(e);
        }
    }
}
