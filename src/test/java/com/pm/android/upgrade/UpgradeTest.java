/*
 * Two Robolectric tests of paying for an upgrade by card, each reaching UpgradeActivity by
 * clicking a home banner. The first, as kira, is declined, switches billing to accept through
 * askStandIn and pays again. It then checks the receipt, the member status in the self profile,
 * the analytics purchase events and that the discount banner is gone. The second, as anna, goes
 * through errors shown on fields before sending, refusals shown as dialogs, the security code's
 * length limit and card type detection. The private helpers fill the form, read field errors, wait
 * for dialog messages and build the token body that askStandIn sends.
 */
package com.pm.android.upgrade;

import static com.pm.android.AppDriver.askStandIn;
import static com.pm.android.AppDriver.logged;
import static com.pm.android.AppDriver.openHome;
import static com.pm.android.AppDriver.shownTexts;
import static com.pm.android.AppDriver.waitForBanner;
import static com.pm.android.AppDriver.waitUntil;
import static com.pm.android.AppDriver.watchAnalyticsServices;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.peoplemedia.delightful.R;
import com.pm.android.StandInTest;
import com.pm.android.home.HomeActivity;
import com.pm.android.networklib.core.auth.AuthTokenManager;
import com.pm.model.upgrade.CreditCardType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * The upgrade flow, from the home banner, against the API stand-in, whose billing declines every
 * payment unless the test itself tells it to accept one.
 */
@RunWith(RobolectricTestRunner.class)
public class UpgradeTest extends StandInTest {

    @Test
    public void aPaymentIsDeclinedUntilBillingAcceptsThenTheMemberIsPaid() {
        // Set up before the flow starts, so that logged can find the purchase events at the end.
        watchAnalyticsServices();
        // kira's banner carries the 30% offer, which the upgrade screen then says is applied.
        UpgradeActivity upgrade = openFromBanner("kira", "compass5", "Save 30% when you upgrade today");
        ViewGroup packages = (ViewGroup) upgrade.findViewById(R.id.upgrade_packages);
        // Packages arrive after the screen opens, so the test waits for all three before reading
        // any.
        waitUntil(() -> packages.getChildCount() == 3);
        List<String> shown = shownTexts(packages);
        assertEquals("1 month: $20.99", shown.get(0));
        assertTrue(shownTexts(upgrade.findViewById(android.R.id.content)).contains("Your 30% discount is applied."));

        packages.getChildAt(0).performClick();
        // The values go to the six fields in pay's fixed order: number, holder, month, year,
        // security code, postal code. This card passes the form checks, so the decline is
        // billing's default refusal.
        pay(upgrade, "4111111111111111", "Kira Lund", "12", "2031", "123", "78705");
        waitForMessage("Your payment was declined by the card issuer.");
        // The status in the self profile is still 2 after the decline. It reads 5 only after the
        // accepted payment below.
        assertTrue(selfProfile().contains("\"MemberStatus\":2"));

        // The accept switch is called with kira's cached session token, so it applies to kira's
        // next payment.
        askStandIn("test/billing/accept", token());
        // The form still holds the values from the declined attempt, so one click resends them.
        upgrade.findViewById(R.id.upgrade_pay).performClick();
        TextView receipt = (TextView) upgrade.findViewById(R.id.upgrade_receipt_text);
        waitUntil(receipt::isShown);
        // The order number varies, so the pattern matches it as any run of digits.
        assertTrue(receipt.getText().toString(), receipt.getText().toString().matches("Thank you! Order \\d+: 1 month, \\$20.99."));
        assertTrue(selfProfile().contains("\"MemberStatus\":5"));
        // The purchase, with its price, goes to AppsFlyer and Facebook.
        waitUntil(() -> logged("AppsFlyer", "sendTrackingWithEvent: af_purchase"));
        assertTrue(logged("FacebookSDK.AppEvents", "\"_valueToSum\":20.99"));

        // Signing in again loads a fresh home, whose banner strip no longer offers the discount
        // now that kira has paid.
        HomeActivity home = openHome("kira", "compass5");
        ViewGroup strip = (ViewGroup) home.findViewById(R.id.banner_ad);
        // Waiting for some banner text first keeps the absence check below from passing on an
        // empty strip.
        waitUntil(() -> !shownTexts(strip).isEmpty());
        assertFalse(shownTexts(strip).contains("Save 30% when you upgrade today"));
    }

    @Test
    public void aCardNumberNoCardHasAMissingFieldABadMonthAndCardsTheBillingRefuses() {
        UpgradeActivity upgrade = openFromBanner("anna", "sunrise42", "Upgrade now");
        ViewGroup packages = (ViewGroup) upgrade.findViewById(R.id.upgrade_packages);
        waitUntil(() -> packages.getChildCount() == 3);
        packages.getChildAt(0).performClick();

        // "1234" is caught in the form: its error is read at once from the card number field, with
        // no dialog to wait for.
        pay(upgrade, "1234", "Anna Berg", "12", "2031", "123", "78701");
        assertEquals("Please enter a valid card number.", error(upgrade, R.id.upgrade_card_number));
        pay(upgrade, "4111111111111111", "", "12", "2031", "123", "78701");
        assertEquals("Please fill in this field.", error(upgrade, R.id.upgrade_card_holder));
        // This number is well formed but fails the check digit. That refusal comes back as a
        // dialog message, not as a field error.
        pay(upgrade, "4111111111111112", "Anna Berg", "12", "2031", "123", "78701");
        waitForMessage("The card number is not valid.");
        // An expiry in the past passes the form and is refused after sending.
        pay(upgrade, "5555555555554444", "Anna Berg", "01", "2020", "123", "78701");
        waitForMessage("The card has expired.");
        // Month 13 is caught on the month field before anything is sent.
        pay(upgrade, "5555555555554444", "Anna Berg", "13", "2031", "123", "78701");
        assertEquals("Please enter a month from 1 to 12.", error(upgrade, R.id.upgrade_exp_month));
        // A security code takes four digits at most; the fifth is never typed.
        pay(upgrade, "5555555555554444", "Anna Berg", "12", "2031", "40000", "78701");
        assertEquals("4000", ((EditText) upgrade.findViewById(R.id.upgrade_cvn)).getText().toString());
        // With a valid card, expiry and four-digit code, only billing's default decline remains.
        waitForMessage("Your payment was declined by the card issuer.");

        // cardTypeOf is static, so card types are checked without a screen, using well-known test
        // numbers for each card network.
        assertEquals(CreditCardType.MC, UpgradeActivity.cardTypeOf("5555555555554444"));
        assertEquals(CreditCardType.AMEX, UpgradeActivity.cardTypeOf("378282246310005"));
        assertEquals(CreditCardType.DISC, UpgradeActivity.cardTypeOf("6011111111111117"));
    }

    private static UpgradeActivity openFromBanner(String username, String password, String title) {
        HomeActivity home = openHome(username, password);
        waitForBanner(home, title).performClick();
        // Robolectric records the intent the banner started instead of launching it, so the
        // activity is built from that intent and set up here.
        return Robolectric.buildActivity(UpgradeActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    private static void pay(UpgradeActivity upgrade, String... values) {
        int[] fields = {R.id.upgrade_card_number, R.id.upgrade_card_holder, R.id.upgrade_exp_month,
                R.id.upgrade_exp_year, R.id.upgrade_cvn, R.id.upgrade_postal_code};
        // Each field's old error is cleared before its text is set, so error reads only what this
        // attempt produced. values needs at least six entries, in the order of fields.
        for (int i = 0; i < fields.length; i++) {
            ((EditText) upgrade.findViewById(fields[i])).setError(null);
            ((EditText) upgrade.findViewById(fields[i])).setText(values[i]);
        }
        upgrade.findViewById(R.id.upgrade_pay).performClick();
    }

    private static String error(UpgradeActivity upgrade, int field) {
        // getError is null on a field without an error, so this helper is only called where an
        // error is expected.
        return ((EditText) upgrade.findViewById(field)).getError().toString();
    }

    private static void waitForMessage(String message) {
        waitUntil(() -> {
            Dialog shown = ShadowDialog.getLatestDialog();
            // Matches the newest dialog only while it is showing and contains the message.
            return shown != null && shown.isShowing() && shownTexts(shown.getWindow().getDecorView()).contains(message);
        });
        // Forgetting the dialog afterwards keeps the next wait from matching this one.
        ShadowDialog.reset();
    }

    private static String token() {
        // This is the body askStandIn sends; it carries the session token cached at sign-in.
        return "{\"Token\":{\"Value\":\"" + AuthTokenManager.retrieveCachedAuthToken().getValue() + "\"}}";
    }

    private static String selfProfile() {
        // The profile is taken as text from the second element askStandIn returns, and callers
        // search it for fields.
        return askStandIn("api/selfprofiledetail", token())[1];
    }
}
