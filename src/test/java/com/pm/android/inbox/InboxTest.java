/*
 * Opens the inbox from a home count tile and covers listing, reading, replying to and deleting
 * messages, the flirts list, an empty reply, and a message deleted while the list still shows it.
 * openFromHomeCount picks the tile through a function over the home binding, clicks it once it is
 * shown, and builds InboxActivity from the intent that click started. waitForRows and
 * waitForDialog wait on the inbox list and the send_message dialog fragment. countsOf and
 * askStandIn check on the server what the app changed.
 */
package com.pm.android.inbox;

import static com.pm.android.AppDriver.askStandIn;
import static com.pm.android.AppDriver.countsOf;
import static com.pm.android.AppDriver.openHome;
import static com.pm.android.AppDriver.shownTexts;
import static com.pm.android.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.databinding.DataBindingUtil;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.peoplemedia.delightful.R;
import com.pm.android.StandInTest;
import com.pm.android.home.HomeActivity;
import com.pm.android.networklib.core.auth.AuthTokenManager;
import com.pm.core.databinding.FragmentHomeBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;
import java.util.function.Function;

/**
 * The inbox, from the home counts, against the API stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class InboxTest extends StandInTest {

    @Test
    public void messagesOpenReadReplyAndDelete() {
        InboxActivity inbox = openFromHomeCount("anna", "sunrise42", binding -> binding.inboxButton);
        // Waits for exactly three rows. The index checks then fix the order of the three senders.
        RecyclerView list = waitForRows(inbox, 3);
        List<String> rows = shownTexts(list);
        assertTrue(rows.toString(), rows.containsAll(Arrays.asList("felix", "Hello", "bruno", "Hiking?", "ivan", "Coffee")));
        assertTrue(rows.indexOf("felix") < rows.indexOf("bruno") && rows.indexOf("bruno") < rows.indexOf("ivan"));

        // Opening the first row must show the message and mark it read, which the counts at the
        // end confirm.
        list.getChildAt(0).performClick();
        View content = inbox.findViewById(R.id.inbox_container);
        waitUntil(() -> shownTexts(content).contains("felix: I liked your photo by the lake."));
        assertTrue(shownTexts(content).containsAll(Arrays.asList("Hello", "I liked your photo by the lake.")));

        inbox.findViewById(R.id.inbox_message_reply).performClick();
        // Replying opens the send_message dialog with the subject prefixed by "Re: ".
        View reply = waitForDialog(inbox);
        assertEquals("Re: Hello", ((EditText) reply.findViewById(R.id.dialog_sendmessage_subject)).getText().toString());
        ((EditText) reply.findViewById(R.id.dialog_sendmessage_text)).setText("Thank you!");
        reply.findViewById(R.id.dialog_sendmessage_button_send).performClick();
        // The dialog fragment is gone once the send has finished, so the delete below acts on the
        // open message.
        waitUntil(() -> inbox.getSupportFragmentManager().findFragmentByTag("send_message") == null);

        inbox.findViewById(R.id.inbox_message_delete).performClick();
        // Deleting must take the list from three rows to two, without the deleted sender.
        RecyclerView after = waitForRows(inbox, 2);
        assertTrue(!shownTexts(after).contains("felix"));

        // Felix's message was read, then deleted: bruno's stays new.
        String annasCounts = countsOf("anna", "sunrise42");
        // The reader's inbox holds two messages, one still new. The first sender's inbox holds the
        // one new reply.
        assertTrue(annasCounts, annasCounts.contains("{\"CountType\":\"Messages\",\"CountGroupType\":\"Inbox\",\"NewCount\":1,\"TotalCount\":2}"));
        String felixsCounts = countsOf("felix", "lantern8");
        assertTrue(felixsCounts, felixsCounts.contains("{\"CountType\":\"Messages\",\"CountGroupType\":\"Inbox\",\"NewCount\":1,\"TotalCount\":1}"));
    }

    @Test
    public void flirtsShowWhoFlirted() {
        InboxActivity inbox = openFromHomeCount("anna", "sunrise42", binding -> binding.flirtsButton);
        // The flirts tile opens the inbox with one row from the member who flirted, under the
        // Flirts title.
        RecyclerView list = waitForRows(inbox, 1);
        assertTrue(shownTexts(list).containsAll(Arrays.asList("gavin", "Flirted with you")));
        assertEquals("Flirts", inbox.getSupportActionBar().getTitle().toString());
    }

    @Test
    public void emptyReplyAndAMessageThatNoLongerExists() {
        InboxActivity inbox = openFromHomeCount("kira", "compass5", binding -> binding.inboxButton);
        RecyclerView list = waitForRows(inbox, 1);
        list.getChildAt(0).performClick();
        // The message view loads after the click, so the test waits for the reply button to be
        // shown.
        waitUntil(() -> inbox.findViewById(R.id.inbox_message_reply) != null && inbox.findViewById(R.id.inbox_message_reply).isShown());
        inbox.findViewById(R.id.inbox_message_reply).performClick();
        View reply = waitForDialog(inbox);
        // An empty body is refused in place: the error goes on the text field and nothing is sent.
        reply.findViewById(R.id.dialog_sendmessage_button_send).performClick();
        assertEquals("Please enter a message.", ((EditText) reply.findViewById(R.id.dialog_sendmessage_text)).getError().toString());
        ((DialogFragment) inbox.getSupportFragmentManager().findFragmentByTag("send_message")).dismiss();
        // Dismissing the dialog and popping the back stack returns to the list, which is waited on
        // again below.
        inbox.getSupportFragmentManager().popBackStack();

        // Hugo's message, the stand-in's tenth interaction, goes elsewhere while the list still shows it.
        RecyclerView again = waitForRows(inbox, 1);
        // Deletes message 10 on the server with the member's own token, so the row still on screen
        // now points at nothing.
        askStandIn("api/deletemessage", "{\"Token\":{\"Value\":\"" + AuthTokenManager.retrieveCachedAuthToken().getValue()
                + "\"},\"MessageIds\":[10],\"SourceFolder\":1}");
        again.getChildAt(0).performClick();
        // The app must show an error view with its text instead of the message.
        waitUntil(() -> inbox.findViewById(R.id.inbox_message_error) != null && inbox.findViewById(R.id.inbox_message_error).isShown());
        assertEquals("This message is no longer available.", ((TextView) inbox.findViewById(R.id.inbox_message_error)).getText().toString());
    }

    /**
     * Opens home for the account, takes one tile from the home binding through count, and builds
     * the inbox from the intent that tile's click started.
     */
    private static InboxActivity openFromHomeCount(String username, String password, Function<FragmentHomeBinding, View> count) {
        HomeActivity home = openHome(username, password);
        View button = count.apply(DataBindingUtil.getBinding(
                home.getSupportFragmentManager().findFragmentById(R.id.home_container).getView()));
        waitUntil(button::isShown);
        button.performClick();
        // setup creates, starts and resumes the activity before it is returned.
        return Robolectric.buildActivity(InboxActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    /**
     * Waits until the inbox list exists, is shown and has exactly the given number of laid-out
     * children, then returns it. A different child count does not end the wait.
     */
    private static RecyclerView waitForRows(InboxActivity inbox, int rows) {
        waitUntil(() -> inbox.findViewById(R.id.inbox_list) != null && inbox.findViewById(R.id.inbox_list).isShown()
                && ((RecyclerView) inbox.findViewById(R.id.inbox_list)).getChildCount() == rows);
        return (RecyclerView) inbox.findViewById(R.id.inbox_list);
    }

    /**
     * Waits until the send_message fragment exists and has created its dialog. It returns the
     * fragment's view, where the dialog's fields are found.
     */
    private static View waitForDialog(InboxActivity inbox) {
        waitUntil(() -> inbox.getSupportFragmentManager().findFragmentByTag("send_message") != null
                && ((DialogFragment) inbox.getSupportFragmentManager().findFragmentByTag("send_message")).getDialog() != null);
        return ((DialogFragment) inbox.getSupportFragmentManager().findFragmentByTag("send_message")).getView();
    }
}
