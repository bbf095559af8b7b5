/*
 * Builds LoginActivity on a plain Robolectric start with no server. It checks that the username
 * and password fields exist, that the username hint reads Username, and that the application
 * reports itself bootstrapped.
 */
package com.pm.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.peoplemedia.delightful.R;
import com.pm.android.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void startShowsTheLoginFields() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();

        EditText username = (EditText) activity.findViewById(R.id.login_text_username);
        assertNotNull(username);
        assertNotNull(activity.findViewById(R.id.login_text_password));
        // getHint returns a CharSequence, so it is turned into a String before comparing.
        assertEquals("Username", username.getHint().toString());
        assertTrue(PeopleMediaApplication.getInstance().isBootstrapped());
    }
}
