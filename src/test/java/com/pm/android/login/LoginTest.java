package com.pm.android.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.peoplemedia.delightful.R;
import com.pm.android.ApiStandIn;
import com.pm.android.PeopleMediaApplication;
import com.pm.android.home.HomeActivity;
import com.pm.android.networklib.core.auth.AuthContextManager;
import com.pm.android.networklib.core.auth.AuthTokenManager;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.function.BooleanSupplier;

import javax.net.ssl.HttpsURLConnection;

/**
 * The account jobs of the login screen, against the API stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @BeforeClass
    public static void startStandIn() throws Exception {
        ApiStandIn.start();
    }

    @AfterClass
    public static void stopStandIn() throws Exception {
        ApiStandIn.stop();
    }

    @Before
    public void pointAppAtStandIn() {
        ApiStandIn.pointAppAtIt(PeopleMediaApplication.getInstance());
        AuthTokenManager.clear();
        AuthContextManager.clear();
    }

    @Test
    public void memberLogsInAndHomeStarts() {
        LoginActivity activity = logIn(open(new Intent()), "anna", "sunrise42");

        Intent started = waitForStartedActivity(activity);
        assertEquals(HomeActivity.class.getName(), started.getComponent().getClassName());
        assertNotNull(AuthTokenManager.retrieveCachedAuthToken());
    }

    @Test
    public void eachFailedLoginShowsItsMessage() throws Exception {
        assertEquals("Please enter your username and password.", messageAfterLogIn("anna", ""));
        assertEquals("Invalid username or password.", messageAfterLogIn("anna", "wrong-password"));
        String reactivate = "Please log in to our web site at www.dating.example to reactivate your profile.";
        assertEquals(reactivate, messageAfterLogIn("carla", "meadow55"));
        assertEquals(reactivate, messageAfterLogIn("dario", "canyon31"));

        LoginActivity rso = logIn(open(new Intent()), "elmer", "quarry19");
        waitUntil(() -> rso.getSupportFragmentManager().findFragmentByTag("RSO") != null);

        ApiStandIn.stop();
        AuthContextManager.clear(); // as on a first start: the app must ask the server for a context
        try {
            assertEquals("Unable to complete request. Please check your network connection and try again.",
                    messageAfterLogIn("anna", "sunrise42"));
        } finally {
            ApiStandIn.start();
        }
    }

    @Test
    public void logoutExpiresTheTokenAndKeepsTheUsername() throws Exception {
        waitForStartedActivity(logIn(open(new Intent()), "anna", "sunrise42"));
        String token = AuthTokenManager.retrieveCachedAuthToken().getValue();

        LoginActivity activity = open(new Intent().putExtra("Logout", true));
        waitUntil(() -> AuthTokenManager.retrieveCachedAuthToken() == null);
        waitUntil(() -> selfProfileStatus(token) == 401);
        assertEquals("anna", ((EditText) activity.findViewById(R.id.login_text_username)).getText().toString());
    }

    @Test
    public void forgotPasswordOpensItsAddress() {
        LoginActivity activity = open(new Intent());
        activity.findViewById(R.id.login_button_forgotpassword).performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(activity.getString(R.string.url_forgot_password), started.getDataString());
    }

    private static LoginActivity open(Intent intent) {
        return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    private static LoginActivity logIn(LoginActivity activity, String username, String password) {
        ((EditText) activity.findViewById(R.id.login_text_username)).setText(username);
        ((EditText) activity.findViewById(R.id.login_text_password)).setText(password);
        activity.findViewById(R.id.login_button_login).performClick();
        return activity;
    }

    private static String messageAfterLogIn(String username, String password) {
        ShadowDialog.reset();
        logIn(open(new Intent()), username, password);
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(R.id.message)).getText().toString();
    }

    private static Intent waitForStartedActivity(LoginActivity activity) {
        Intent[] started = new Intent[1];
        waitUntil(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }

    private static int selfProfileStatus(String token) {
        try {
            URL url = new URL(MatchClientUrl.base() + "api/selfprofiledetail");
            HttpsURLConnection connection = (HttpsURLConnection) url.openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.getOutputStream().write(("{\"Token\":{\"Value\":\"" + token + "\"}}").getBytes("UTF-8"));
            return connection.getResponseCode();
        } catch (Exception e) {
            return HttpURLConnection.HTTP_UNAVAILABLE;
        }
    }

    static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The base address the app now calls. */
    private static final class MatchClientUrl {
        static String base() {
            return com.pm.android.networklib.core.MatchClient.getInstance().getBaseUrl();
        }
    }
}
