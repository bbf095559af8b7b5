package com.pm.android.app_update;

import static com.pm.android.AppDriver.messageAfterLogIn;
import static com.pm.android.AppDriver.openHome;
import static com.pm.android.AppDriver.shownTexts;
import static com.pm.android.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.peoplemedia.delightful.R;
import com.pm.android.ApiStandIn;
import com.pm.android.AppDriver;
import com.pm.android.home.HomeActivity;
import com.pm.android.networklib.core.auth.AuthContextManager;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

/**
 * Update required: the API stand-in's data file asks for a newer app, and the app sends the member
 * to the update screen, whose button opens the store.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateRequiredTest {

    private static final String STORE = "market://details?id=com.peoplemedia.delightful";
    private static Path data;

    @BeforeClass
    public static void startStandIn() throws Exception {
        data = Files.createTempFile("members", ".json");
        Files.copy(Paths.get("stubs/api-server/members.json"), data, StandardCopyOption.REPLACE_EXISTING);
        // Unlike StandInTest, start is given the path of the copy, so the server is started on the
        // file this test edits.
        ApiStandIn.start(data.toString());
    }

    @AfterClass
    public static void stopStandIn() throws Exception {
        ApiStandIn.stop();
        Files.delete(data);
    }

    @Test
    public void whenTheServerAsksForANewerAppTheUpdateScreenOpensTheStore() throws Exception {
        // Called directly because this class does not extend StandInTest.
        AppDriver.freshStart();
        HomeActivity home = openHome("anna", "sunrise42");

        // The data file's top level is parsed as one JSON object; addProperty adds or overwrites
        // the two update fields before the whole file is written back.
        JsonObject settings = JsonParser.parseString(Files.readString(data)).getAsJsonObject();
        settings.addProperty("RequiresAppUpdate", true);
        settings.addProperty("UpdatedAppUrl", STORE);
        Files.writeString(data, settings.toString());
        AuthContextManager.clear(); // as when the authorization runs out: the app authorizes again
        // Rebuilding home from its earlier intent is what triggers the new authorization after the
        // context was cleared.
        Robolectric.buildActivity(HomeActivity.class, home.getIntent()).setup();

        Intent[] update = new Intent[1];
        // The application's queue of started activities is polled, not home's, and each intent
        // with another action is consumed and passed over until the update-required one appears.
        waitUntil(() -> (update[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && "com.pm.app.update.required".equals(update[0].getAction()));
        AppUpdateActivity screen = Robolectric.buildActivity(AppUpdateActivity.class, update[0]).setup().get();
        // android.R.id.content is the screen's content root, so the whole layout is searched for
        // the message.
        assertTrue(shownTexts(screen.findViewById(android.R.id.content)).contains("A new version of Delightful is required."));
        screen.findViewById(R.id.updateButton).performClick();
        Intent store = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(STORE, store.getDataString());

        // The server grants no authorization with its request, so every sign-in asks again.
        assertEquals("The network is unavailable. Please try again later.", messageAfterLogIn("anna", "sunrise42"));
        assertEquals("The network is unavailable. Please try again later.", messageAfterLogIn("anna", "sunrise42"));
    }

    @Test
    public void aSavedUpdateHoldsForThisBuildAndNothingSavedIsNoUpdate() {
        UpdateRequiredManager manager = UpdateRequiredManager.Companion.getInstance();
        // With nothing saved, the update is not current and there is no store address.
        assertFalse(manager.isUpdateCurrent());
        assertNull(manager.getStoreUrl());
        // With no store address saved, the update button opens the app's store page.
        AppUpdateActivity screen = Robolectric.buildActivity(AppUpdateActivity.class, new Intent("com.pm.app.update.required")).setup().get();
        screen.findViewById(R.id.updateButton).performClick();
        // The fallback address is built from the running screen's package name.
        assertEquals("https://play.google.com/store/apps/details?id=" + screen.getPackageName(),
                shadowOf(screen).getNextStartedActivity().getDataString());
        manager.saveStoreUrl(STORE);
        // Saving an address is enough to mark the update current for this build.
        assertTrue(manager.isUpdateCurrent());
        assertEquals(STORE, manager.getStoreUrl());
    }
}
