/*
 * Covers the login screen's account tasks. A good login starts home, and each kind of failed login
 * shows its own message. Timed message dialogs and the progress HUD end as they should, logout
 * expires the token on the server, forgot password opens its address, and the developer setting
 * changes the base URL. Logins go through AppDriver helpers, and messageAfterLogIn returns the
 * message an attempt leaves on screen. One test stops ApiStandIn to cause a network failure and
 * starts it again in a finally block, so later tests still have a server.
 */
package com.pm.android.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.pm.android.AppDriver.askStandIn;
import static com.pm.android.AppDriver.logIn;
import static com.pm.android.AppDriver.messageAfterLogIn;
import static com.pm.android.AppDriver.openLogin;
import static com.pm.android.AppDriver.waitForStartedActivity;
import static com.pm.android.AppDriver.waitUntil;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.ListView;

import com.jw.android.huddroid.ProgressHud;
import com.peoplemedia.delightful.R;
import com.pm.android.ApiStandIn;
import com.pm.android.StandInTest;
import com.pm.android.home.HomeActivity;
import com.pm.android.networklib.core.MatchClient;
import com.pm.android.networklib.core.auth.AuthContextManager;
import com.pm.android.networklib.core.auth.AuthTokenManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * The account jobs of the login screen, against the API stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends StandInTest {

    @Test
    public void memberLogsInAndHomeStarts() {
        LoginActivity activity = logIn(openLogin(new Intent()), "anna", "sunrise42");

        // The home intent is only recorded, not built. A cached token shows that the login
        // succeeded.
        Intent started = waitForStartedActivity(activity);
        assertEquals(HomeActivity.class.getName(), started.getComponent().getClassName());
        assertNotNull(AuthTokenManager.retrieveCachedAuthToken());
    }

    @Test
    public void eachFailedLoginShowsItsMessage() throws Exception {
        // An empty password and a wrong password each get their own message, while two other
        // accounts both get the reactivate message.
        assertEquals("Please enter your username and password.", messageAfterLogIn("anna", ""));
        assertEquals("Invalid username or password.", messageAfterLogIn("anna", "wrong-password"));
        String reactivate = "Please log in to our web site at www.dating.example to reactivate your profile.";
        assertEquals(reactivate, messageAfterLogIn("carla", "meadow55"));
        assertEquals(reactivate, messageAfterLogIn("dario", "canyon31"));

        // This account's login leads to a fragment tagged RSO rather than home.
        LoginActivity rso = logIn(openLogin(new Intent()), "elmer", "quarry19");
        waitUntil(() -> rso.getSupportFragmentManager().findFragmentByTag("RSO") != null);

        // With the server stopped and no cached context, the login fails on the network and shows
        // the connection message.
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
    public void aMessageEndsOnItsOwnTimeAndALaterHudStays() {
        LoginActivity activity = openLogin(new Intent());
        // Two 3000 ms messages are shown two seconds apart. At four seconds the first one's time
        // is over, but the second, shown at two seconds, runs until five and must still be
        // showing.
        activity.getDialogHelper().showBlackMask("Please enter your username and password.", 3000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        activity.getDialogHelper().showBlackMask("Invalid username or password.", 3000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // The member closes a message with the back key; a HUD shown next takes none of its time.
        ShadowDialog.getLatestDialog().cancel();
        // After the cancel, the HUD is shown and four more seconds pass. That goes beyond the
        // point where the cancelled message's 3000 ms would have ended, so that timer must not
        // close the HUD.
        ProgressHud.getInstance().showFailure(activity).show();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void logoutExpiresTheTokenAndKeepsTheUsername() throws Exception {
        waitForStartedActivity(logIn(openLogin(new Intent()), "anna", "sunrise42"));
        String token = AuthTokenManager.retrieveCachedAuthToken().getValue();

        // Opening login with the Logout extra logs out. The cached token is cleared, and the
        // server then rejects the old token with 401 in element 0 of askStandIn's result.
        LoginActivity activity = openLogin(new Intent().putExtra("Logout", true));
        waitUntil(() -> AuthTokenManager.retrieveCachedAuthToken() == null);
        waitUntil(() -> "401".equals(askStandIn("api/selfprofiledetail", "{\"Token\":{\"Value\":\"" + token + "\"}}")[0]));
        // The username field stays filled after logout.
        assertEquals("anna", ((EditText) activity.findViewById(R.id.login_text_username)).getText().toString());
    }

    @Test
    public void forgotPasswordOpensItsAddress() {
        LoginActivity activity = openLogin(new Intent());
        activity.findViewById(R.id.login_button_forgotpassword).performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        // Forgot password only fires a VIEW intent whose data is the url_forgot_password string.
        assertEquals(activity.getString(R.string.url_forgot_password), started.getDataString());
    }

    @Test
    public void developerSettingsChooseAnAddressAndDefaultGivesTheStartOneBack() {
        LoginActivity activity = openLogin(new Intent());
        // Choosing row 2 switches the base URL, and row 0 brings back the one the screen started
        // with.
        assertEquals("https://10.230.8.155/", baseUrlAfterChoosing(activity, 2));
        assertEquals("https://www.dating.example/", baseUrlAfterChoosing(activity, 0));
    }

    /**
     * Opens the developer settings list, clicks the row at the given position and reads back
     * MatchClient's base URL. The position is also passed as the row id.
     */
    private static String baseUrlAfterChoosing(LoginActivity activity, int definition) {
        activity.openDeveloperSettings(true); // as the hidden check does; the check itself is not passed
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // The main looper is idled so the dialog's list has laid out its rows. Without rows,
        // getChildAt would return null.
        shadowOf(Looper.getMainLooper()).idle();
        list.performItemClick(list.getChildAt(definition), definition, definition);
        return MatchClient.getInstance().getBaseUrl();
    }

}
