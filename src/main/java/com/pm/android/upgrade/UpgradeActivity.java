/*
 * Runs the purchase screen as the UpgradeManager. It loads a promotion and the package list, shows
 * each package at its discounted price, takes a package and payment details, validates billing,
 * upgrades the member and then shows the receipt. All state lives in the activity's fields: the
 * chosen package, the one-click flag, the last payment, the card fields read from the form, the
 * receipt and the impression id. showFragments leads to showPackages. A package tap sets the
 * package and calls submitOneClick, which either pays at once through upgradeOneClick or shows the
 * form; the form's pay button runs readPaymentForm and then upgrade, and a granted upgrade ends in
 * upgradeFinished. Several interface methods here only pass through to others.
 */
package com.pm.android.upgrade;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.peoplemedia.delightful.R;
import com.pm.android.PeopleMediaActivity;
import com.pm.android.analytics.Analytics;
import com.pm.android.analytics.eventTracking.EventBuilder;
import com.pm.android.analytics.eventTracking.EventType;
import com.pm.android.core.nav.RequiresUserLevel;
import com.pm.android.session.DataCollectionInfo;
import com.pm.android.ui.helpers.ActivityTitleHelper;
import com.pm.data.DataRepository;
import com.pm.data.request.GetPromotionsRequest;
import com.pm.data.request.GetUpgradePackagesRequest;
import com.pm.data.request.LogUpgradeImpressionRequest;
import com.pm.data.request.SelfProfileDetailRequest;
import com.pm.data.request.SendMessageRequest;
import com.pm.data.request.SetOrderForImpressionRequest;
import com.pm.data.request.UpgradeMemberRequest;
import com.pm.data.request.ValidateBillingRequest;
import com.pm.model.Upn;
import com.pm.model.profile.ProfileDetailLevel;
import com.pm.model.upgrade.CreditCardType;
import com.pm.model.upgrade.OrderDetails;
import com.pm.model.upgrade.PaymentDetails;
import com.pm.model.upgrade.PaymentType;
import com.pm.model.upgrade.Promotion;
import com.pm.model.upgrade.UpgradeContext;
import com.pm.model.upgrade.UpgradeManager;
import com.pm.model.upgrade.UpgradeMemberResponse;
import com.pm.model.upgrade.UpgradePackage;
import com.pm.model.upgrade.UpgradePackageType;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The upgrade flow: packages with the preferred type first and the promotion's discount, the
 * payment form, the billing check and the upgrade, then the receipt. The extras "UPN",
 * "PreferedPackageType" and "Promotion" come from the banner, notification or drawer that opened it.
 */
@RequiresUserLevel(level = RequiresUserLevel.Level.Authenticated)
public class UpgradeActivity extends PeopleMediaActivity implements UpgradeManager {

    /**
     * Holds the UPN from the intent; upgrade sends its value with the order.
     */
    private final UpgradeContext upgradeContext = new UpgradeContext();
    /**
     * Comes from the "Promotion" extra or from the promotions fetch. A new Promotion is used when
     * that fetch fails or offers none.
     */
    private Promotion promotion;
    private UpgradePackage selectedPackage;
    /**
     * Set true by upgradeOneClick and reset to false by setPackageOnly, which every package tap
     * runs.
     */
    private boolean oneClick;
    private boolean chargeServiceFee;
    /**
     * Taken from the packages answer. When it is not null the member has paid before, and
     * submitOneClick skips the form.
     */
    private PaymentDetails lastPayment;
    private String cardNumber;
    private String cardHolderName;
    private short expirationMonth;
    private short expirationYear;
    private short cvn;
    private String billingZipcode;
    private OrderDetails receipt;
    /**
     * Stays 0 until the impression log answers, and stays 0 if that log fails; upgradeFinished
     * sends it with the order number.
     */
    private long impressionId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isFinishing()) {
            return;
        }
        setContentView(R.layout.activity_upgrade);
        new ActivityTitleHelper(this).setTitle(getString(R.string.nav_upgrade));
        String upn = getIntent().getStringExtra("UPN");
        // A missing extra leaves the UPN null, and the order then sends none.
        upgradeContext.setUpn(upn != null ? Upn.valueOf(upn) : null);
        promotion = (Promotion) getIntent().getSerializableExtra("Promotion");
        // The pay button runs upgrade only when every form check passes, so the card fields
        // upgrade reads are set together from one valid form.
        findViewById(R.id.upgrade_pay).setOnClickListener(view -> {
            if (readPaymentForm()) {
                upgrade();
            }
        });
        showFragments();
    }

    /** The packages, after the promotion when none was passed in. */
    @Override
    public void showFragments() {
        // take(1) ends each fetch after its first answer, so flatMap yields one packages answer. A
        // failed or empty promotions answer becomes a new Promotion rather than an error.
        Observable<Promotion> promotions = promotion != null ? Observable.just(promotion)
                : DataRepository.getInstance().fetch(new GetPromotionsRequest(), true).take(1)
                .map(result -> result.isSuccess() && result.getItem().getPromotion() != null
                        ? result.getItem().getPromotion() : new Promotion());
        GetUpgradePackagesRequest request = new GetUpgradePackagesRequest();
        // The preferred type goes to the server and also decides the row order in showPackages.
        request.setPackageType(getPreferredPackageType());
        addDisposable(promotions.flatMap(found -> {
                    // Stored before the packages arrive, so showPackages and priceOf use the same
                    // promotion the rows are priced with.
                    promotion = found;
                    return DataRepository.getInstance().fetch(request, true).take(1);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result.isSuccess()) {
                        lastPayment = result.getItem().getLastPayment();
                        showPackages(result.getItem().getUpgradePackages());
                    } else {
                        // Any failure to load packages closes the screen with a message.
                        escapeUpgradeDueToError();
                    }
                }, error -> escapeUpgradeDueToError()));
    }

    private void showPackages(List<UpgradePackage> packages) {
        // Copied so that sorting leaves the answer's own list unchanged.
        List<UpgradePackage> ordered = new ArrayList<>(packages);
        // A stable sort: packages of the preferred type come first, each group in its order.
        String preferred = getPreferredPackageType().name();
        // The comparator maps a match with the preferred name to false, and false sorts first.
        // With PrimaryPackage preferred, A(Other), B(PrimaryPackage), C(PrimaryPackage) becomes B,
        // C, A.
        Collections.sort(ordered, (a, b) -> Boolean.compare(!preferred.equals(a.getPackageTypeDescription()),
                !preferred.equals(b.getPackageTypeDescription())));
        LinearLayout list = (LinearLayout) findViewById(R.id.upgrade_packages);
        // Cleared first because restartUpgradeFlow runs showFragments again, and the rows would
        // otherwise appear twice.
        list.removeAllViews();
        for (UpgradePackage upgradePackage : ordered) {
            Button row = new Button(this);
            row.setText(getString(R.string.upgrade_package, upgradePackage.getBaseTitle(), priceOf(upgradePackage)));
            // Each tap picks the package with one click off, keeps the last payment from the
            // answer, and leaves the choice of payment way to submitOneClick.
            row.setOnClickListener(view -> {
                setPackage(upgradePackage, false, false, lastPayment);
                submitOneClick();
            });
            list.addView(row);
        }
        TextView discount = (TextView) findViewById(R.id.upgrade_promotion);
        // promotion is set by now, either from the extra or in the flatMap.
        discount.setText(getString(R.string.upgrade_promotion, promotion.getDiscountPercent()));
        // A discount of 0 or less hides the line.
        discount.setVisibility(promotion.getDiscountPercent() > 0 ? View.VISIBLE : View.GONE);
        // The impression of the rate card shown, so that an order can be tied to it.
        addDisposable(DataRepository.getInstance().fetch(new LogUpgradeImpressionRequest(0, ordered, new HashMap<>()), true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> impressionId = result.isSuccess() ? result.getItem().getImpressionId() : 0, error -> { }));
    }

    /** The package's first total less the promotion's discount. */
    private BigDecimal priceOf(UpgradePackage upgradePackage) {
        // With no promotion held, the price is the full first total.
        int discount = promotion != null ? promotion.getDiscountPercent() : 0;
        // The total is multiplied by 100 minus the percent, then divided by 100 to two places,
        // rounding half up. A 19.99 total with 25% off gives 19.99 × 75 = 1499.25, then 14.9925,
        // which rounds to 14.99.
        return upgradePackage.getBillTotalInitial().multiply(BigDecimal.valueOf(100 - discount))
                .divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP);
    }

    @Override
    public void upgrade() {
        UpgradeMemberRequest request = new UpgradeMemberRequest();
        request.setPackageId(getPackageId());
        request.setCreditCardNumber(cardNumber);
        request.setCardholderName(cardHolderName);
        request.setExpirationMonth((int) expirationMonth);
        request.setExpirationYear((int) expirationYear);
        request.setCvnCode(String.valueOf(cvn));
        request.setZipPostalCode(billingZipcode);
        // The payment type goes as the enum's ordinal, so the order of PaymentType's constants is
        // part of what is sent.
        request.setPaymentType(PaymentType.CreditCard.ordinal());
        // The expected total is the discounted price from priceOf, the same figure the rows and
        // the form show.
        request.setPaymentTotalExpected(getPackageTotal());
        // True only after upgradeOneClick. A package tap resets it, so a payment from the form
        // sends false.
        request.setAttemptOneClickPurchase(oneClick);
        request.setUpn(upgradeContext.getUpn() != null ? upgradeContext.getUpn().getValue() : null);
        request.setUpnEncodedMemberId(getEncodedMemberId());
        // The modal stays up until one of the handlers below calls hideProgress.
        getDialogHelper().showModal(getString(R.string.upgrade_paying));
        // Billing is validated first. A failed check becomes an error carrying its message, so the
        // upgrade request is never sent and the error handler shows the network message.
        addDisposable(DataRepository.getInstance().fetch(new ValidateBillingRequest(), true).take(1)
                .flatMap(billing -> billing.isSuccess() ? DataRepository.getInstance().fetch(request, true).take(1)
                        : Observable.error(new IllegalStateException(billing.getErrorMessage())))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    getDialogHelper().hideProgress();
                    UpgradeMemberResponse answer = result.getItem();
                    // The call must succeed and Upgraded must be true. A null Upgraded counts as
                    // not upgraded.
                    if (result.isSuccess() && Boolean.TRUE.equals(answer.getUpgraded())) {
                        receipt = answer.getReceiptDetails();
                        upgradeFinished();
                    } else {
                        // A decline shows the server's decline text, and a failed call its error
                        // text, for 3000 ms. The member stays on the screen.
                        getDialogHelper().showBlackMask(result.isSuccess() ? answer.getDeclineMessage() : result.getErrorMessage(), 3000);
                    }
                }, error -> {
                    getDialogHelper().hideProgress();
                    getDialogHelper().showNetworkUnavailable();
                }));
    }

    /** One click pays with the last payment the member made. */
    @Override
    public void upgradeOneClick() {
        // Set before upgrade copies it into the request.
        oneClick = true;
        upgrade();
    }

    /** The receipt; the order goes to the impression, the member's profile is read again and any pending message is sent. */
    @Override
    public void upgradeFinished() {
        // Both the form and the package list are hidden, so only the receipt shows.
        findViewById(R.id.upgrade_payment).setVisibility(View.GONE);
        findViewById(R.id.upgrade_packages).setVisibility(View.GONE);
        findViewById(R.id.upgrade_receipt).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.upgrade_receipt_text)).setText(getString(R.string.upgrade_receipt,
                receipt.getOrderNumber(), receipt.getDescription(), receipt.getOrderTotal()));
        // The purchase trackers read the price from the member id field.
        Analytics.getInstance().trackEvent(new EventBuilder().setEventType(EventType.UPGRADE_COMPLETE)
                .setMemberId(String.valueOf(receipt.getOrderTotal())).build());
        // Results and errors are dropped. impressionId is 0 if the impression log failed.
        addDisposable(DataRepository.getInstance().fetch(new SetOrderForImpressionRequest(impressionId, receipt.getOrderNumber()), true)
                .subscribeOn(Schedulers.io()).subscribe(result -> { }, error -> { }));
        // The updated profile goes into the shared DataCollectionInfo, so later readers get the
        // profile as it stands after the purchase. A failed read leaves the old profile in place.
        addDisposable(DataRepository.getInstance().fetch(new SelfProfileDetailRequest(ProfileDetailLevel.Everything), true).take(1)
                .filter(result -> result.isSuccess())
                .subscribeOn(Schedulers.io())
                .subscribe(result -> DataCollectionInfo.getInstance().setProfile(result.getItem().getProfile()), error -> { }));
        // With no "PendingMessage" extra this stream is empty and nothing is sent. A parse failure
        // ends it as an error, which is dropped.
        addDisposable(parsePendingMessageJson()
                .flatMap(message -> DataRepository.getInstance().fetch(message, true).take(1))
                .subscribeOn(Schedulers.io()).subscribe(result -> { }, error -> { }));
    }

    /**
     * Reached when the packages answer fails and when showFragments ends in an error.
     */
    @Override
    public void escapeUpgradeDueToError() {
        getDialogHelper().showBlackMask(getString(R.string.message_network_unavailable), 3000);
        finish();
    }

    @Override
    public void restartUpgradeFlow() {
        // This goes back to the package list. promotion is already set by now, so showFragments
        // reuses it and fetches only the packages.
        findViewById(R.id.upgrade_payment).setVisibility(View.GONE);
        findViewById(R.id.upgrade_packages).setVisibility(View.VISIBLE);
        showFragments();
    }

    @Override
    public void showPaymentInformation() {
        showRegularPaymentInformation();
    }

    @Override
    public void showRegularPaymentInformation() {
        // Needs selectedPackage, which a package tap sets before submitOneClick calls this. The
        // title shows the discounted price.
        findViewById(R.id.upgrade_packages).setVisibility(View.GONE);
        findViewById(R.id.upgrade_payment).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.upgrade_selected)).setText(
                getString(R.string.upgrade_package, selectedPackage.getBaseTitle(), getPackageTotal()));
    }

    /** One click when the member has paid before, else the payment form. */
    @Override
    public void submitOneClick() {
        // lastPayment reaches this point through the tap's setPackage call, which passes on the
        // one from the packages answer.
        if (lastPayment != null) {
            upgradeOneClick();
        } else {
            showRegularPaymentInformation();
        }
    }

    @Override
    public void setPackage(UpgradePackage upgradePackage, boolean isOneClick, boolean chargeServiceFee, PaymentDetails lastPayment) {
        // Does the same as setPackageOnly.
        setPackageOnly(upgradePackage, isOneClick, chargeServiceFee, lastPayment);
    }

    @Override
    public void setPackageOnly(UpgradePackage upgradePackage, boolean isOneClick, boolean chargeServiceFee, PaymentDetails lastPayment) {
        this.selectedPackage = upgradePackage;
        this.oneClick = isOneClick;
        this.chargeServiceFee = chargeServiceFee;
        this.lastPayment = lastPayment;
    }

    /**
     * Every field is needed, the card number must be a known card's and the month a month; a field
     * in error says why. The fields take only the digits that fit.
     */
    private boolean readPaymentForm() {
        // Fields are checked in this order and the check stops at the first empty one, so only one
        // error shows at a time. Text is trimmed, so a field of only spaces counts as empty.
        int[] fields = {R.id.upgrade_card_number, R.id.upgrade_card_holder, R.id.upgrade_exp_month,
                R.id.upgrade_exp_year, R.id.upgrade_cvn, R.id.upgrade_postal_code};
        for (int field : fields) {
            if (TextUtils.isEmpty(text(field))) {
                ((EditText) findViewById(field)).setError(getString(R.string.upgrade_field_required));
                return false;
            }
        }
        // A number with spaces or dashes fails here too, because cardTypeOf needs 13 to 19 digits
        // only.
        if (cardTypeOf(text(R.id.upgrade_card_number)) == CreditCardType.NONE) {
            ((EditText) findViewById(R.id.upgrade_card_number)).setError(getString(R.string.upgrade_card_number_invalid));
            return false;
        }
        short month = Short.parseShort(text(R.id.upgrade_exp_month));
        // A month of 0 or 13 fails here; "07" parses as 7 and passes.
        if (month < 1 || month > 12) {
            ((EditText) findViewById(R.id.upgrade_exp_month)).setError(getString(R.string.upgrade_exp_month_invalid));
            return false;
        }
        // Only a form that passes every check reaches the fields that upgrade reads.
        setPaymentInformation(text(R.id.upgrade_card_number), text(R.id.upgrade_card_holder),
                month, Short.parseShort(text(R.id.upgrade_exp_year)),
                Short.parseShort(text(R.id.upgrade_cvn)), text(R.id.upgrade_postal_code));
        return true;
    }

    private String text(int id) {
        return ((EditText) findViewById(id)).getText().toString().trim();
    }

    /** The card's type from its number's first digits; NONE for a number no card has. */
    static CreditCardType cardTypeOf(String number) {
        // The length check comes first, so the 4-digit "4111" is NONE before its prefix is looked
        // at. A 16-digit number starting 4 is VISA, 51 to 55 is MC, 6011 or 65 is DISC, and 34 or
        // 37 is AMEX. Any other prefix, such as 36, falls through to NONE.
        if (!number.matches("\\d{13,19}")) {
            return CreditCardType.NONE;
        } else if (number.startsWith("4")) {
            return CreditCardType.VISA;
        } else if (number.matches("5[1-5].*")) {
            return CreditCardType.MC;
        } else if (number.matches("(6011|65).*")) {
            return CreditCardType.DISC;
        } else if (number.matches("3[47].*")) {
            return CreditCardType.AMEX;
        }
        return CreditCardType.NONE;
    }

    @Override
    public UpgradePackage getSelectedUpgradePackage() {
        return selectedPackage;
    }

    @Override
    public void setPaymentInformation(String cardNumber, String cardHolderName, short expMonth, short expYear, short cvn, String postalCode) {
        this.cardNumber = cardNumber;
        this.cardHolderName = cardHolderName;
        this.expirationMonth = expMonth;
        this.expirationYear = expYear;
        this.cvn = cvn;
        this.billingZipcode = postalCode;
    }

    @Override
    public String getCardNumber() {
        return cardNumber;
    }

    @Override
    public String getCardHolderName() {
        return cardHolderName;
    }

    @Override
    public short getExpirationMonth() {
        return expirationMonth;
    }

    @Override
    public short getExpirationYear() {
        return expirationYear;
    }

    @Override
    public short getCvn() {
        return cvn;
    }

    @Override
    public String getBillingZipcode() {
        return billingZipcode;
    }

    @Override
    public CreditCardType getCardType() {
        // Worked out again from the stored number on each call.
        return cardTypeOf(cardNumber);
    }

    @Override
    public OrderDetails getReceiptDetails() {
        return receipt;
    }

    @Override
    public BigDecimal getPackageTotal() {
        // Needs a package chosen. The price follows the current promotion, so it matches what the
        // rows showed.
        return priceOf(selectedPackage);
    }

    @Override
    public int getPackageId() {
        return selectedPackage.getPackageId();
    }

    @Override
    public boolean getChargeServiceFee() {
        return chargeServiceFee;
    }

    @Override
    public PaymentDetails getLastPayment() {
        return lastPayment;
    }

    @Override
    public String getEncodedMemberId() {
        // Null when no profile is held.
        return DataCollectionInfo.getInstance().getMemberId();
    }

    @Override
    public UpgradePackageType getPreferredPackageType() {
        String preferred = getIntent().getStringExtra("PreferedPackageType");
        // Without the extra, PrimaryPackage is preferred. valueOf throws when the string names no
        // constant.
        return preferred != null ? UpgradePackageType.valueOf(preferred) : UpgradePackageType.PrimaryPackage;
    }

    @Override
    public UpgradeContext getUpgradeContext() {
        return upgradeContext;
    }

    /** A message the member wrote before upgrading, as JSON in the extra "PendingMessage". */
    @Override
    public String getPendingMessageToSend() {
        return getIntent().getStringExtra("PendingMessage");
    }

    @Override
    public Observable<SendMessageRequest> parsePendingMessageJson() {
        String json = getPendingMessageToSend();
        // fromCallable waits to parse until subscription, which runs on the io thread, and turns a
        // parse failure into an error on the stream rather than a throw here.
        return json == null ? Observable.empty() : Observable.fromCallable(() -> new Gson().fromJson(json, SendMessageRequest.class));
    }

    @Override
    public void setPromotion(Promotion promotion) {
        // Setting this before showFragments runs skips the promotions fetch.
        this.promotion = promotion;
    }

    @Override
    public Promotion getPromotion() {
        return promotion;
    }
}
