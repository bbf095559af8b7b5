/*
 * Two tests of RateTheAppManager. The first uses real launches: it opens home as bruno three
 * times, expecting no prompt on the first two and a "Rate now" dialog on the third, whose positive
 * button must open the app's store page. The second calls the manager directly. It sets the
 * profile status through DataCollectionInfo and shows three things: launches do not prompt at
 * status 2, two sent messages do at status 5, and a prompt already shown stops another.
 */
package com.pm.android.utils.apprating;

import static com.pm.android.AppDriver.openHome;
import static com.pm.android.AppDriver.shownTexts;
import static com.pm.android.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;

import com.google.gson.Gson;
import com.pm.android.StandInTest;
import com.pm.android.home.HomeActivity;
import com.pm.android.session.DataCollectionInfo;
import com.pm.model.profile.MemberProfile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Rate the app: the prompt a paying member gets on the third launch of a week, and the rules of
 * when it may show.
 */
@RunWith(RobolectricTestRunner.class)
public class RateTheAppTest extends StandInTest {

    @Test
    public void aPayingMembersThirdLaunchAsksForARatingAndRateOpensTheStore() {
        // The manager is a singleton whose counts carry over between tests, so they are cleared
        // before counting launches.
        RateTheAppManager.getInstance().resetCounts(); // as a logout leaves them
        for (int launch = 1; launch <= 2; launch++) {
            openHome("bruno", "harbour7");
            // This is checked right after each launch, without waiting.
            assertFalse(prompted());
        }
        HomeActivity third = openHome("bruno", "harbour7");
        waitUntil(RateTheAppTest::prompted);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent[] store = new Intent[1];
        // The one-element array lets the lambda keep the intent it read. Each poll takes the next
        // started activity, so activities that are not ACTION_VIEW are passed over until the store
        // intent comes.
        waitUntil(() -> (store[0] = shadowOf(third).getNextStartedActivity()) != null && Intent.ACTION_VIEW.equals(store[0].getAction()));
        // The market link names the app's own package.
        assertEquals("market://details?id=com.peoplemedia.delightful", store[0].getDataString());
    }

    @Test
    public void onlyPayingMembersAreAskedAndNotTwiceInADay() {
        RateTheAppManager manager = RateTheAppManager.getInstance();
        manager.resetCounts();
        // Gson builds a profile that holds only MemberStatus, which is all this check reads here.
        DataCollectionInfo.getInstance().setProfile(new Gson().fromJson("{\"MemberStatus\":2}", MemberProfile.class));
        for (int launch = 0; launch < 3; launch++) {
            manager.recordLaunch();
        }
        // Three launches, the number that prompts bruno in the first test, give no prompt at
        // status 2.
        assertFalse(manager.shouldPromptAfterLaunches());

        DataCollectionInfo.getInstance().setProfile(new Gson().fromJson("{\"MemberStatus\":5}", MemberProfile.class));
        manager.recordMessageSent();
        manager.recordMessageSent();
        // At status 5, two sent messages are enough to prompt.
        assertTrue(manager.shouldPromptAfterMessages());
        manager.recordPromptDisplayed(RateTheAppManager.RateTheAppPromptDisplayPath.MessageSend);
        // Once a prompt is recorded as shown from the message path, the same check answers false.
        assertFalse(manager.shouldPromptAfterMessages());
        // Cleared again so the singleton's counts do not leak into other tests.
        manager.resetCounts();
    }

    private static boolean prompted() {
        Dialog shown = ShadowDialog.getLatestDialog();
        // Finds the rating prompt by its "Rate now" text in whichever dialog was shown last.
        return shown != null && shown.isShowing() && shownTexts(shown.getWindow().getDecorView()).contains("Rate now");
    }
}
