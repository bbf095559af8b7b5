/*
 * Collects a new member's details. Each text field is checked by the server when it loses focus,
 * and the server's message is set as that field's error. Submit runs all five checks together and
 * creates the member only if none reports a problem. After creation, a full self-profile fetch
 * goes through a status gate before the profile is stored in the session and the task is rebuilt
 * as home with the photo screen on top.
 */
package com.pm.android.registration;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.peoplemedia.delightful.R;
import com.pm.android.PeopleMediaActivity;
import com.pm.android.activities.MyPhotosActivity;
import com.pm.android.analytics.Analytics;
import com.pm.android.analytics.eventTracking.EventBuilder;
import com.pm.android.analytics.eventTracking.EventType;
import com.pm.android.core.e.Controller;
import com.pm.android.di.ServiceLocator;
import com.pm.android.home.HomeActivity;
import com.pm.android.session.DataCollectionInfo;
import com.pm.android.ui.helpers.LegalTextProvider;
import com.pm.data.DataRepository;
import com.pm.data.DataRequest;
import com.pm.data.DataResult;
import com.pm.data.request.CreateMemberRequest;
import com.pm.data.request.SelfProfileDetailRequest;
import com.pm.data.request.ValidateBirthdayRequest;
import com.pm.data.request.ValidateEmailRequest;
import com.pm.data.request.ValidatePasswordRequest;
import com.pm.data.request.ValidatePostalCodeRequest;
import com.pm.data.request.ValidateUsernameRequest;
import com.pm.model.core.PublicItem;
import com.pm.model.geo.ValidatePostalCodeResponse;
import com.pm.model.member.MemberStatus;
import com.pm.model.profile.Gender;
import com.pm.model.profile.MemberProfile;
import com.pm.model.profile.MemberValidationResponse;
import com.pm.model.profile.ProfileDetailLevel;
import com.pm.model.profile.SelfProfileDetailResponse;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Join: the new member's details, each checked by the server as the member leaves its field and
 * again on submit, with the server's message beside the field; then the member is created and
 * signed in, and home opens with the photo step over it.
 */
public class RegistrationActivity extends PeopleMediaActivity {

    /**
     * The problem string for a field that passed: problemOf returns it, showProblem clears the
     * field's error for it, and submit counts a field as fine only when it gets this value.
     */
    private static final String NO_PROBLEM = "";

    /**
     * Insertion order is kept, so submit checks and reports the fields in the order the loop adds
     * them: birthdate, postal code, email, username, password.
     */
    private final Map<EditText, Runnable> checks = new LinkedHashMap<>();
    private Spinner gender;
    private Spinner seeking;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration);
        gender = (Spinner) findViewById(R.id.registration_gender);
        gender.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item,
                getResources().getStringArray(R.array.registration_genders)));
        seeking = (Spinner) findViewById(R.id.registration_seeking);
        seeking.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item,
                getResources().getStringArray(R.array.registration_seeking)));

        for (int id : new int[]{R.id.registration_birthdate, R.id.registration_postal_code, R.id.registration_email,
                R.id.registration_username, R.id.registration_password}) {
            EditText field = (EditText) findViewById(id);
            // A network error on a blur check is dropped, so the field keeps whatever error it
            // showed before; only submit reports a failed call.
            checks.put(field, () -> check(field).subscribe(problem -> showProblem(field, problem), error -> { }));
            field.setOnFocusChangeListener((view, hasFocus) -> {
                if (!hasFocus) {
                    checks.get(field).run();
                }
            });
        }
        findViewById(R.id.registration_submit).setOnClickListener(view -> submit());

        // LinkMovementMethod makes the links in the legal footer clickable; without it they show
        // as plain text.
        LegalTextProvider legal = new LegalTextProvider(this);
        TextView terms = (TextView) findViewById(R.id.registration_terms);
        terms.setText(legal.getFooterText());
        terms.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private String text(int id) {
        return ((EditText) findViewById(id)).getText().toString().trim();
    }

    private Date birthdate() {
        try {
            // Parsing is strict month/day/year: with lenient parsing off, a date such as
            // 02/30/1990 fails instead of rolling over to March 2, and any failure yields null.
            SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy");
            format.setLenient(false);
            return format.parse(text(R.id.registration_birthdate));
        } catch (ParseException e) {
            return null;
        }
    }

    /** The server's word on the field: empty when it is fine, else what is wrong. */
    private Observable<String> check(EditText field) {
        DataRequest<? extends PublicItem> request;
        switch (field.getId()) {
            case R.id.registration_birthdate:
                // A birthdate that doesn't parse is reported at once with the format message, and
                // no request is sent.
                if (birthdate() == null) {
                    return Observable.just(getString(R.string.registration_birthdate_format));
                }
                request = new ValidateBirthdayRequest(birthdate());
                break;
            case R.id.registration_postal_code:
                request = new ValidatePostalCodeRequest(text(R.id.registration_postal_code), null);
                break;
            case R.id.registration_email:
                request = new ValidateEmailRequest(text(R.id.registration_email));
                break;
            case R.id.registration_username:
                ValidateUsernameRequest username = new ValidateUsernameRequest();
                username.setUsername(text(R.id.registration_username));
                request = username;
                break;
            // The password case is the default, so any other field id also lands here; the
            // username is sent along with the password.
            default:
                ValidatePasswordRequest password = new ValidatePasswordRequest();
                password.setUsername(text(R.id.registration_username));
                password.setPassword(text(R.id.registration_password));
                request = password;
        }
        // Only the first result counts; the request runs on the io scheduler and the problem
        // string reaches the caller on the main thread.
        return DataRepository.getInstance().fetch(request, true).take(1)
                .map(RegistrationActivity::problemOf)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private static String problemOf(DataResult<? extends PublicItem> result) {
        if (!result.isSuccess()) {
            return result.getErrorMessage();
        }
        // A postal code passes only when isValid is TRUE, so a null flag counts as invalid; the
        // other checks fail only when isValid is FALSE, so a null flag passes.
        if (result.getItem() instanceof ValidatePostalCodeResponse) {
            return Boolean.TRUE.equals(((ValidatePostalCodeResponse) result.getItem()).getIsValid()) ? NO_PROBLEM : "Invalid Postal Code.";
        }
        MemberValidationResponse validation = (MemberValidationResponse) result.getItem();
        return Boolean.FALSE.equals(validation.getIsValid()) ? validation.getMessage() : NO_PROBLEM;
    }

    private void showProblem(EditText field, String problem) {
        // A null error clears the field's mark, so a field that now passes loses its old message.
        field.setError(NO_PROBLEM.equals(problem) ? null : problem);
    }

    /** Every field is checked again; only when all are fine is the member created. */
    private void submit() {
        // Field i here is problem i in the zipped array, since both come from this one list.
        List<EditText> fields = Arrays.asList(checks.keySet().toArray(new EditText[0]));
        Observable<String>[] all = new Observable[fields.size()];
        for (int i = 0; i < all.length; i++) {
            all[i] = check(fields.get(i));
        }
        // The zip waits for one string from every check; any failed call ends it at once and shows
        // the network dialog instead of marking fields.
        addDisposable(Observable.zipArray(problems -> problems, false, 1, all)
                .subscribe(problems -> {
                    boolean fine = true;
                    for (int i = 0; i < problems.length; i++) {
                        showProblem(fields.get(i), (String) problems[i]);
                        // Every field gets its mark before the decision, so all problems show
                        // together rather than only the first.
                        fine &= NO_PROBLEM.equals(problems[i]);
                    }
                    if (fine) {
                        createMember();
                    }
                }, error -> getDialogHelper().showNetworkUnavailable()));
    }

    private void createMember() {
        CreateMemberRequest request = new CreateMemberRequest();
        // Spinner position 0 means Male for the member and Female for the sought gender; any other
        // position gives the opposite.
        request.setGender(gender.getSelectedItemPosition() == 0 ? Gender.Male : Gender.Female);
        request.setGenderSeeking(seeking.getSelectedItemPosition() == 0 ? Gender.Female : Gender.Male);
        request.setBirthdate(birthdate());
        request.setZipCode(text(R.id.registration_postal_code));
        request.setCountryCode("US");
        request.setEmailAddress(text(R.id.registration_email));
        request.setUsername(text(R.id.registration_username));
        request.setPassword(text(R.id.registration_password));
        // Only a successful create goes on to fetch the full profile. A failed one is wrapped as a
        // result with no item and the create's error, so signIn shows that error the same way.
        addDisposable(DataRepository.getInstance().fetch(request, true).take(1)
                .flatMap(created -> created.isSuccess()
                        ? DataRepository.getInstance().fetch(new SelfProfileDetailRequest(ProfileDetailLevel.Everything), true).take(1)
                        : Observable.just(new DataResult<SelfProfileDetailResponse>(null, created.getError())))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::signIn, error -> getDialogHelper().showNetworkUnavailable()));
    }

    /** As login does: a member the status lets in is signed in and sees home. */
    private void signIn(DataResult<SelfProfileDetailResponse> result) {
        MemberProfile profile = result.isSuccess() ? result.getItem().getProfile() : null;
        // Only Free, PaidNoRenewal and PaidRenewal are let in. A successful fetch with any other
        // status, or with no profile, shows the invalid username or password message; a failed
        // fetch shows its own error.
        if (profile == null || !EnumSet.of(MemberStatus.Free, MemberStatus.PaidNoRenewal, MemberStatus.PaidRenewal).contains(profile.getMemberStatus())) {
            getDialogHelper().showBlackMask(result.isSuccess() ? getString(R.string.message_invalid_username_password)
                    : result.getErrorMessage(), 3000);
            return;
        }
        DataCollectionInfo.getInstance().setProfile(profile);
        Analytics.getInstance().trackEvent(new EventBuilder().setEventType(EventType.REGISTRATION_USER_CREATED).build());
        ServiceLocator.getInstance().get(Controller.class).start();
        // The photo step comes next, over home: the new member's first photo.
        startActivities(new Intent[]{
                new Intent(this, HomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK),
                new Intent(this, MyPhotosActivity.class)});
        // CLEAR_TASK on the home intent drops the old task, this form included, so back from the
        // photo screen returns to home; finish ends this activity as well.
        finish();
    }
}
