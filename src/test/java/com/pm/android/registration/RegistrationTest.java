package com.pm.android.registration;

import static com.pm.android.AppDriver.logIn;
import static com.pm.android.AppDriver.logged;
import static com.pm.android.AppDriver.openLogin;
import static com.pm.android.AppDriver.waitForStartedActivity;
import static com.pm.android.AppDriver.waitUntil;
import static com.pm.android.AppDriver.watchAnalyticsServices;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;

import com.peoplemedia.delightful.R;
import com.pm.android.StandInTest;
import com.pm.android.activities.MyPhotosActivity;
import com.pm.android.home.HomeActivity;
import com.pm.android.login.LoginActivity;
import com.pm.android.networklib.core.auth.AuthTokenManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Joining from the login screen, against the API stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class RegistrationTest extends StandInTest {

    @Test
    public void aNewMemberJoinsReachesHomeAndLogsInAgain() {
        // Started before the join, so the registration events that follow can be checked with
        // logged.
        watchAnalyticsServices();
        RegistrationActivity join = openJoin();
        assertEquals("Join now", join.getSupportActionBar().getTitle().toString());
        ((Spinner) join.findViewById(R.id.registration_gender)).setSelection(1);
        // Values follow fill's field order: birth date, postal code, email, username, password.
        fill(join, "03/07/1990", "78704", "nora@mail.example", "nora", "bluebird9");
        join.findViewById(R.id.registration_submit).performClick();
        // Home, with the photo step over it.
        Set<String> started = new HashSet<>(Arrays.asList(waitForStartedActivity(join).getComponent().getClassName(),
                shadowOf(join).getNextStartedActivity().getComponent().getClassName()));
        assertEquals(new HashSet<>(Arrays.asList(HomeActivity.class.getName(), MyPhotosActivity.class.getName())), started);
        // AppsFlyer and Facebook hear of the new member.
        waitUntil(() -> logged("AppsFlyer", "sendTrackingWithEvent: af_complete_registration"));
        assertTrue(logged("FacebookSDK.AppEvents", "fb_mobile_complete_registration"));

        openLogin(new Intent().putExtra("Logout", true));
        waitUntil(() -> AuthTokenManager.retrieveCachedAuthToken() == null);
        LoginActivity again = logIn(openLogin(new Intent()), "nora", "bluebird9");
        assertEquals(HomeActivity.class.getName(), waitForStartedActivity(again).getComponent().getClassName());
    }

    @Test
    public void eachFieldShowsTheServersMessageAndNothingIsCreated() {
        RegistrationActivity join = openJoin();
        EditText username = (EditText) join.findViewById(R.id.registration_username);
        username.setText("anna");
        username.getOnFocusChangeListener().onFocusChange(username, false);
        waitUntil(() -> username.getError() != null);
        assertEquals("That username is already taken.", username.getError().toString());

        // Every value but the username is invalid; the username is free, unlike the first one.
        fill(join, "01/01/2015", "99999", "kim@mail", "kimberly", "abc12");
        join.findViewById(R.id.registration_submit).performClick();
        // The password error is awaited, and the other fields are then read at once, so all errors
        // are expected to arrive from one answer.
        waitUntil(() -> error(join, R.id.registration_password) != null);
        assertEquals("You must be 18 or older to join.", error(join, R.id.registration_birthdate));
        assertEquals("Invalid Postal Code.", error(join, R.id.registration_postal_code));
        assertEquals("Please enter a valid email address.", error(join, R.id.registration_email));
        // The earlier "taken" error is gone, because the new username is free.
        assertNull(error(join, R.id.registration_username));
        assertEquals("Your password must be at least 6 characters.", error(join, R.id.registration_password));
        // No screen was started, so nothing moved on past the join screen.
        assertNull(shadowOf(join).getNextStartedActivity());
    }

    private static RegistrationActivity openJoin() {
        LoginActivity login = openLogin(new Intent());
        login.findViewById(R.id.login_button_join).performClick();
        return Robolectric.buildActivity(RegistrationActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
    }

    private static void fill(RegistrationActivity join, String... values) {
        // The order of this array sets the order of fill's values.
        int[] fields = {R.id.registration_birthdate, R.id.registration_postal_code, R.id.registration_email,
                R.id.registration_username, R.id.registration_password};
        for (int i = 0; i < fields.length; i++) {
            ((EditText) join.findViewById(fields[i])).setText(values[i]);
        }
    }

    private static String error(RegistrationActivity join, int field) {
        CharSequence error = ((EditText) join.findViewById(field)).getError();
        // getError is null when the field has no error, so the conversion is skipped.
        return error == null ? null : error.toString();
    }
}
