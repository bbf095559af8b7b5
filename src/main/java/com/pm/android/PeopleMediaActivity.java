/*
 * Gives every screen shared lifecycle services. A DialogHelper is created in onCreate, a
 * CompositeDisposable of Rx subscriptions is disposed in onDestroy, and a paused flag is set
 * between onResume and onPause. onCreate also checks the RequiresUserLevel annotation and may
 * start another screen and finish this one, so subclass code after super.onCreate can find the
 * screen already finishing. The navigation level comes from the NavLevel annotation.
 */
package com.pm.android;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;

import com.pm.android.core.data.DevOverride;
import com.pm.android.core.nav.NavLevel;
import com.pm.android.core.nav.RequiresUserLevel;
import com.pm.android.login.LoginActivity;
import com.pm.android.networklib.core.MatchClient;
import com.pm.android.session.DataCollectionInfo;
import com.pm.android.ui.helpers.DialogHelper;
import com.pm.android.upgrade.UpgradeActivity;
import com.pm.model.member.MemberStatusExtensions;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Base of the app's screens: dialogs and progress, subscriptions disposed with the screen, the
 * navigation level, and the member level that {@link RequiresUserLevel} asks of the screen.
 */
public class PeopleMediaActivity extends BaseActivity implements DisposableTarget {

    private DialogHelper dialogHelper;
    private CompositeDisposable disposables = new CompositeDisposable();
    private boolean paused;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before the redirect check, so the helper exists even on a screen that finishes
        // at once.
        dialogHelper = new DialogHelper(this);
        redirectIfNotAllowed();
    }

    /**
     * A screen that needs a signed-in member sends a guest to LoginActivity, which opens this
     * screen again after login; one that needs a subscriber sends a free member to upgrade.
     */
    private void redirectIfNotAllowed() {
        RequiresUserLevel required = getClass().getAnnotation(RequiresUserLevel.class);
        // A screen without the annotation, or one marked Open, gets no checks.
        if (required == null || required.level() == RequiresUserLevel.Level.Open) {
            return;
        }
        // An invalid token sends the member to log in whatever level was asked; the Subscribed
        // check runs only when the token is valid. The original extras, and the screen's class
        // name under OriginalActivity, go along to LoginActivity.
        if (MatchClient.isTokenInvalid()) {
            Intent login = new Intent(this, LoginActivity.class);
            if (getIntent().getExtras() != null) {
                login.putExtras(getIntent().getExtras());
            }
            login.putExtra("OriginalActivity", getClass().getName());
            startActivity(login);
            finish();
        } else if (required.level() == RequiresUserLevel.Level.Subscribed
                && !MemberStatusExtensions.IsPaidMember(DataCollectionInfo.getInstance().getMemberStatus())) {
            startActivity(new Intent(this, UpgradeActivity.class));
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
    }

    @Override
    protected void onPause() {
        paused = true;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        disposables.dispose();
        super.onDestroy();
    }

    @Override
    public void addDisposable(Disposable disposable) {
        // A disposed CompositeDisposable disposes anything added to it at once, so a subscription
        // added after onDestroy gets a fresh container instead.
        if (disposables.isDisposed()) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }

    public DialogHelper getDialogHelper() {
        return dialogHelper;
    }

    /**
     * Returns the same DialogHelper as getDialogHelper; dialogs and progress share one helper.
     */
    public DialogHelper getProgressHelper() {
        return dialogHelper;
    }

    public FragmentManager getDialogFragmentManager() {
        return getSupportFragmentManager();
    }

    public boolean isPaused() {
        return paused;
    }

    public void runOnUi(Runnable runnable) {
        runOnUiThread(runnable);
    }

    public NavLevel.Level getNavLevel() {
        NavLevel level = getClass().getAnnotation(NavLevel.class);
        // A screen without NavLevel counts as Descendant.
        return level != null ? level.level() : NavLevel.Level.Descendant;
    }

    public NavLevel.Level getNavigationLevel() {
        return getNavLevel();
    }

    /**
     * Lets a developer point the app at one of the {@link DevOverride} definitions.
     */
    public void openDeveloperSettings(boolean cancelable) {
        // The dialog rows follow the enum's declaration order, so the tapped index which picks the
        // same definition back out of this array.
        final DevOverride.DevOverrideDefinitions[] definitions = DevOverride.DevOverrideDefinitions.values();
        String[] names = new String[definitions.length];
        for (int i = 0; i < definitions.length; i++) {
            names[i] = definitions[i].name();
        }
        new AlertDialog.Builder(this)
                .setTitle("Developer settings")
                .setCancelable(cancelable)
                .setItems(names, (dialog, which) ->
                        DevOverride.apply(DevOverride.forDefinition(this, definitions[which])))
                .show();
    }
}
