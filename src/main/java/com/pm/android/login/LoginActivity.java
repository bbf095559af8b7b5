/*
 * Presents the sign-in screen, fills in saved credentials, and drives a chain of asynchronous
 * calls: a login request, then a full self-profile fetch whose member status decides whether the
 * user moves on to the home screen or another requested screen, or is logged out again. Every
 * network call runs on the io scheduler, delivers its result on the main thread, and is registered
 * through addDisposable. Logout starts either from a "Logout" boolean extra on the launching
 * intent, acted on in onResume, or from a failed authorization after login, and both paths end in
 * clearSessionData. The preferences field is set in onResume and read later by handleLoginResult.
 */
package com.pm.android.login;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.peoplemedia.delightful.R;
import com.pm.android.PeopleMediaActivity;
import com.pm.android.analytics.Analytics;
import com.pm.android.analytics.eventTracking.Event;
import com.pm.android.analytics.eventTracking.EventBuilder;
import com.pm.android.analytics.eventTracking.EventType;
import com.pm.android.core.StringResources;
import com.pm.android.core.e.Checkable;
import com.pm.android.core.e.Controller;
import com.pm.android.core.e.PersistentStore;
import com.pm.android.core.e.SearchState;
import com.pm.android.core.data.DevOverride;
import com.pm.android.core.nav.NavLevel;
import com.pm.android.core.nav.RequiresUserLevel;
import com.pm.android.session.DataCollectionInfo;
import com.pm.android.events.LogoutEvent;
import com.pm.android.home.HomeActivity;
import com.pm.android.notifications.PeopleMediaNotificationManager;
import com.pm.android.registration.RegistrationActivity;
import com.pm.android.di.ServiceLocator;
import com.pm.android.ui.helpers.DialogHelper;
import com.pm.android.utils.PreferenceCache;
import com.pm.android.utils.apprating.RateTheAppManager;
import com.pm.data.DataRepository;
import com.pm.data.DataResult;
import com.pm.data.request.LoginRequest;
import com.pm.data.request.LogoutRequest;
import com.pm.data.request.SelfProfileDetailRequest;
import com.pm.model.LoginResult;
import com.pm.model.profile.MemberProfile;
import com.pm.model.profile.ProfileDetailLevel;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

@NavLevel(level = NavLevel.Level.Root)
@RequiresUserLevel(level = RequiresUserLevel.Level.Open)
public class LoginActivity extends PeopleMediaActivity {
    /**
     * Keys for the username and password in the PersistentStore; onResume reads both, and a
     * successful login writes the username and overwrites the password with an empty string.
     */
    public static String USERNAME_KEY = "login_username";
    public static String PASSWORD_KEY = "login_password";

    private static final String LOG_TAG = LoginActivity.class.getSimpleName();
    private PersistentStore preferences;
    /**
     * Copied from the launching intent in onCreate and cleared in performLogout, so the logout
     * runs only once even though onResume can run many times.
     */
    private boolean logoutRequested = false;
    private EditText usernameField;
    private EditText passwordField;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        getDialogHelper().setDefaultStyle(DialogHelper.DialogStyle.Modal);

        logoutRequested = getIntent().getBooleanExtra("Logout", false);

        usernameField = ((EditText) findViewById(R.id.login_text_username));
        passwordField = ((EditText) findViewById(R.id.login_text_password));

        findViewById(R.id.login_button_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                attemptLogin();
            }
        });
        findViewById(R.id.login_button_join).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openRegistration();
            }
        });
        findViewById(R.id.login_button_forgotpassword).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openForgotPassword();
            }
        });
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Called here and again in onResume, so a progress indicator still showing is cleared when
        // the screen first appears and on every return to it.
        getProgressHelper().hideProgress();
    }

    @Override
    protected void onResume() {
        super.onResume();
        getProgressHelper().hideProgress();
        // Fetched again on each resume and null-checked both here and in handleLoginResult; if the
        // store is absent, the fields are not prefilled and nothing is saved after login.
        preferences = ServiceLocator.getInstance().get(PersistentStore.class);
        if (preferences != null) {
            String savedUsername = preferences.read(USERNAME_KEY, String.class);
            // Only non-empty saved values overwrite the fields, so after a successful login, which
            // saves an empty password, the password field keeps whatever it holds.
            if (!TextUtils.isEmpty(savedUsername)) {
                usernameField.setText(savedUsername);
            }
            String savedPassword = preferences.read(PASSWORD_KEY, String.class);
            if (!TextUtils.isEmpty(savedPassword)) {
                passwordField.setText(savedPassword);
            }
        }
        // Runs after the prefill step, so the fields may already show the saved username while the
        // logout request is in flight.
        if (logoutRequested) {
            performLogout();
        }
        // The listener is set again on each resume and replaces the previous one. The Go key
        // starts a login only when the password has more than 4 characters: "abcde" qualifies,
        // "abcd" does not. Returning false leaves the action unconsumed.
        passwordField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_GO &&
                        !TextUtils.isEmpty(passwordField.getText()) &&
                        passwordField.getText().length() > 4) {
                    attemptLogin();
                }
                return false;
            }
        });
        // Marks the shared controller active on every resume; fetchSelfProfile calls start on the
        // same locator-provided controller once the user is authorized.
        Controller controller = ServiceLocator.getInstance().get(Controller.class);
        controller.setActive(true);
    }

    /**
     * Resets the rate-the-app counts at once, then sends a logout request carrying the GCM token.
     * Success and failure both call clearSessionData, so the local session is wiped whatever the
     * server answers; only success records a LOGOUT analytics event. The flag is cleared
     * synchronously, before the request completes.
     */
    private void performLogout() {
        String gcmToken = PeopleMediaNotificationManager.getInstance().getGcmToken();
        RateTheAppManager.getInstance().resetCounts();
        addDisposable(DataRepository.getInstance().fetch(new LogoutRequest(gcmToken))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    Log.v(LOG_TAG, "Logout complete");
                    Event event = new EventBuilder().setEventType(EventType.LOGOUT).build();
                    Analytics.getInstance().trackEvent(event);

                    clearSessionData();
                }, error -> {
                    Log.v(LOG_TAG, "Logout failed", error);
                    clearSessionData();
                }));
        logoutRequested = false;
    }
    /**
     * CLEAR_TOP reuses an existing RegistrationActivity in the task and finishes any activities
     * above it.
     */
    public final void openRegistration() {
        Intent intent = new Intent(this, RegistrationActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Branches are checked in order. An empty field shows a message. A username shorter than 4
     * characters with a password longer than 3 goes to a local hash check and never reaches the
     * server. Without network, a message is shown. Otherwise the login request is sent. Example:
     * "abc"/"abcd" takes the hash branch, while "abc"/"abc" falls through to the network check and
     * login.
     */
    public final void attemptLogin() {
        if (TextUtils.isEmpty(usernameField.getText()) || TextUtils.isEmpty(passwordField.getText())) {
            getDialogHelper().showBlackMask(getString(R.string.message_username_password_required), 3000);
        } else if (usernameField.getText().length() < 4 && passwordField.getText().length() > 3) {
            // Short credentials are checked against fixed MD5 hashes instead of being sent to the server
            try {
                // Both digests are Base64-encoded with DEFAULT flags, which append a trailing
                // newline; that is why the constants compared below end in "\n".
                MessageDigest m = MessageDigest.getInstance("MD5");
                m.update(passwordField.getText().toString().getBytes("UTF-8"));
                String p = Base64.encodeToString(m.digest(), Base64.DEFAULT);
                m.reset();
                m.update(usernameField.getText().toString().getBytes("UTF-8"));
                String u = Base64.encodeToString(m.digest(), Base64.DEFAULT);
                // When either digest differs, the method returns without any message, and no
                // server login is attempted for these short credentials.
                if ("9fl8kq451JpPqH2X6z2J/w==\n".equals(p) && "53mJ7SF1jngzGyDkd/xVgg==\n".equals(u)) {
                    openDeveloperSettings(false);
                }
            } catch (NoSuchAlgorithmException e) {
                Log.e(LOG_TAG, "Could not hash credentials", e);
            } catch (UnsupportedEncodingException e) {
                Log.e(LOG_TAG, "Could not hash credentials", e);
            }
        } else if (!ServiceLocator.getInstance().get(Checkable.class).isAvailable()) {
            showNetworkUnavailable();
        } else {
            String username = usernameField.getText().toString();
            String password = passwordField.getText().toString();

            LoginRequest request = new LoginRequest(username, password);
            // A thrown error is always reported as network unavailable. A failure returned by the
            // server arrives as a DataResult and is handled by handleLoginResult.
            addDisposable(DataRepository.getInstance().fetch(request)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(dataResult -> {
                        handleLoginResult(dataResult);
                    }, throwable -> showNetworkUnavailable()));
        }
    }

    private void showNetworkUnavailable() {
        getDialogHelper().showBlackMask(getString(R.string.message_network_unavailable), 3000);
    }

    public final void openForgotPassword() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(
                StringResources.getAppString(this, R.string.url_forgot_password)));
        startActivity(intent);
    }

    /**
     * Targets HomeActivity unless the launching intent names a class under "OriginalActivity". In
     * that case it targets that class, loaded without running its static initializers, and copies
     * every extra except that marker. If the class can't be found, the intent still targets
     * HomeActivity but keeps the copied extras.
     */
    private Intent buildHomeIntent() {
        Intent intent = new Intent(this, HomeActivity.class);
        if (!TextUtils.isEmpty(getIntent().getStringExtra("OriginalActivity"))) {
            String originalActivityName = getIntent().getStringExtra("OriginalActivity");
            try {
                intent = new Intent(this, Class.forName(originalActivityName, false, getClassLoader()));
            } catch (ClassNotFoundException e) {
                Log.e(LOG_TAG, "Could not retrieve class name", e);
            }
            intent.putExtras(getIntent());
            intent.removeExtra("OriginalActivity");
        }
        return intent;
    }

    /**
     * On failure, an error message equal to "RSO" (case-insensitive) opens RsoDialogFragment, any
     * other non-empty message is shown as is, and a null result or one without a message gets the
     * generic invalid-credentials text. On success, it saves the username, blanks the saved
     * password and tracks a LOGIN event with the username. It then calls fetchSelfProfile, and
     * navigation waits for that call.
     */
    private void handleLoginResult(DataResult<LoginResult> result) {
        if (result == null || !result.isSuccess()) {
            if (result != null && !TextUtils.isEmpty(result.getErrorMessage())) {
                String message = result.getErrorMessage();
                if ("RSO".equalsIgnoreCase(message)) {
                    RsoDialogFragment.newInstance().show(getDialogFragmentManager(), "RSO");
                } else {
                    getDialogHelper().showBlackMask(message, 3000);
                }
            } else {
                getDialogHelper().showBlackMask(getString(R.string.message_invalid_username_password), 3000);
            }
        } else {
            Log.v(LOG_TAG, "Login Complete: " + result);
            if (preferences != null) {
                preferences.write(USERNAME_KEY, usernameField.getText().toString(), 0L);
                preferences.write(PASSWORD_KEY, "", 0L);
            }
            Map<String, String> extras = new HashMap<String, String>();
            extras.put("username", usernameField.getText().toString());
            Event event = new EventBuilder().setEventType(EventType.LOGIN).setExtras(extras).build();
            Analytics.getInstance().trackEvent(event);

            fetchSelfProfile();
        }
    }

    /**
     * Only the Free, PaidNoRenewal and PaidRenewal statuses authorize the user; they also hand the
     * profile to DataCollectionInfo. CancelledTerminated and Hidden show a reactivation message
     * built from the domain string. Any other status, a missing profile or status, or an
     * unsuccessful response shows the invalid-credentials text.
     */
    private void fetchSelfProfile() {
        SelfProfileDetailRequest selfProfileDetailRequest = new SelfProfileDetailRequest(ProfileDetailLevel.Everything);
        addDisposable(DataRepository.getInstance().fetch(selfProfileDetailRequest, true)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    boolean authorized = false;
                    if (response.isSuccess() && response.getItem() != null) {
                        MemberProfile profile = response.getItem().getProfile();
                        if (profile != null && profile.getMemberStatus() != null) {
                            switch (profile.getMemberStatus()) {
                                case Free:
                                case PaidNoRenewal:
                                case PaidRenewal:
                                    authorized = true;
                                    DataCollectionInfo.getInstance().setProfile(profile);
                                    break;
                                case CancelledTerminated:
                                    getDialogHelper().showBlackMask("Please log in to our web site at www." + getString(R.string.domain) + " to reactivate your profile.", 3000);
                                    break;
                                case Hidden:
                                    getDialogHelper().showBlackMask("Please log in to our web site at www." + getString(R.string.domain) + " to reactivate your profile.", 3000);
                                    break;
                                default:
                                    getDialogHelper().showBlackMask(getString(R.string.message_invalid_username_password), 3000);
                            }
                        } else {
                            getDialogHelper().showBlackMask(getString(R.string.message_invalid_username_password), 3000);
                        }
                    } else {
                        getDialogHelper().showBlackMask(getString(R.string.message_invalid_username_password), 3000);
                    }

                    // An unauthorized result logs out again and clears the session the login just
                    // created. NEW_TASK with CLEAR_TASK replaces the whole task, so Back does not
                    // return here. A transport error only shows the network message, with no
                    // logout.
                    if (!authorized) {
                        performLogout();
                    } else {
                        Controller controller = ServiceLocator.getInstance().get(Controller.class);
                        controller.start();
                        Intent intent = buildHomeIntent();
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        finish();
                    }
                }, throwable -> showNetworkUnavailable()));
    }

    /**
     * Posts a LogoutEvent on the default EventBus and marks the push token as unregistered. It
     * then clears the whole PersistentStore but keeps the DevOverride: the override is read before
     * clear and applied again afterwards, so moving the read below clear would lose it. It also
     * resets the search state and the preference cache and removes the Facebook SDK's current
     * access token.
     */
    private void clearSessionData() {
        org.greenrobot.eventbus.EventBus.getDefault().post(new LogoutEvent());
        PeopleMediaNotificationManager.getInstance().setTokenRegisteredWithApi(false);
        DevOverride devOverride = ServiceLocator.getInstance().get(PersistentStore.class).read(DevOverride.TAG, DevOverride.class);
        ServiceLocator.getInstance().get(PersistentStore.class).clear();
        ServiceLocator.getInstance().get(SearchState.class).reset();
        ServiceLocator.getInstance().get(PreferenceCache.class).clearAll();
        DevOverride.apply(devOverride);
        com.facebook.AccessToken.setCurrentAccessToken(null);
    }
}
