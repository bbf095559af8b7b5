/*
 * Shows progress and message HUDs for one activity through the ProgressHud singleton, and a
 * fragment-based message dialog. Each HUD method checks canShow, then posts its work through the
 * private runOnUiThread. The busy flag is the shared state: showModal and showNetworkUnavailable
 * set it, which blocks every later canShow-gated call until hideProgress clears it. The timed
 * messages never set it.
 */
package com.pm.android.ui.helpers;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.jw.android.huddroid.Duration;
import com.jw.android.huddroid.MaskType;
import com.jw.android.huddroid.ProgressHud;
import com.peoplemedia.delightful.R;
import com.pm.android.PeopleMediaActivity;
import com.pm.android.fragments.GenericMessageDialog;

public class DialogHelper
{
    private static final String TAG = DialogHelper.class.getSimpleName();

    /**
     * Used without null checks by canShow and hideProgress, so it must be non-null.
     */
    private AppCompatActivity activity;
    private boolean loading;
    private boolean busy;

    public enum DialogStyle
    {
        ActionBar,
        Modal
    }

    private DialogStyle defaultStyle = DialogStyle.ActionBar;
    private DialogStyle currentStyle = DialogStyle.ActionBar;

    public DialogHelper(AppCompatActivity activity)
    {
        this.activity = activity;
        this.defaultStyle = this.currentStyle = DialogStyle.ActionBar;
        loading = false;
        busy = false;
    }

    /**
     * For example, after showModal, showShortMessage does nothing until hideProgress runs.
     */
    public boolean canShow()
    {
        return !busy && !this.activity.isFinishing();
    }

    public void showModal(final String message)
    {
        if (canShow()) {
            currentStyle = DialogStyle.Modal;
            // Set on the calling thread before the post, so a second call made before the runnable
            // runs is already refused.
            busy = true;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ProgressHud.getInstance().showProgress(activity)
                            .setMessage(message)
                            .show();
                }
            });
        }
    }

    public void showLongMessage(String message) {
        showBlackMask(message, 1500);
    }

    private void runOnUiThread(Runnable runnable)
    {
        try {
            PeopleMediaActivity pmActivity = (this.activity instanceof PeopleMediaActivity) ? (PeopleMediaActivity) this.activity : null;
            // A PeopleMediaActivity that isn't paused uses its own runOnUi. Otherwise the standard
            // runOnUiThread is used unless the activity is finishing, in which case the work is
            // dropped with a warning. Exceptions are logged, never thrown.
            if (pmActivity != null && !pmActivity.isPaused())
            {
                pmActivity.runOnUi(runnable);
            } else if (this.activity != null && !this.activity.isFinishing()) {
                try {
                    activity.runOnUiThread(runnable);
                }
                catch (Exception ex) {
                    Log.e(TAG, "Exception", ex);
                }
            } else {
                Log.w(TAG, "Attempted to modify activity that did not have focus or was null.");
            }
        } catch (Exception ex) {
            Log.e(TAG, "Exception", ex);
        }
    }

    public void showBlackMask(final String message, final int duration)
    {
        if (canShow()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ProgressHud.getInstance().showError(activity, message).setMask(MaskType.Black)
                            .setDuration(Duration.of(duration))
                            .show();
                }
            });
        }
    }

    public void showClearMask(final String message, final int duration)
    {
        if (canShow())
        {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ProgressHud.getInstance().showSuccess(activity, message).setMask(MaskType.Clear)
                            .setDuration(Duration.of(duration))
                            .show();
                }
            });
        }
    }

    /**
     * Uses the toast style, unlike the error style of showLongMessage, and passes 500 to
     * Duration.of instead of 1500.
     */
    public void showShortMessage(String message)
    {
        showBlackMaskBrief(message, 500);
    }

    public void showBlackMaskBrief(final String message, final int duration)
    {
        if (canShow())
        {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ProgressHud.getInstance().showToast(activity, message).setMask(MaskType.Black)
                            .setDuration(Duration.of(duration))
                            .show();
                }
            });
        }
    }

    public void hideProgress()
    {
        if (loading || busy) {
            // On a finishing activity only the flags are cleared; no UI work is posted.
            if (activity.isFinishing())
            {
                loading = false;
                busy = false;
            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        activity.setProgressBarIndeterminateVisibility(false);
                        ProgressHud.getInstance().dismiss();
                    }
                });

                // Cleared right after posting, so canShow can turn true before the runnable has
                // dismissed the HUD.
                loading = false;
                busy = false;
            }
        }
    }

    public void dismissIndicator()
    {
        // Dismisses on the calling thread and leaves busy set, so after a modal canShow stays
        // false until hideProgress runs.
        ProgressHud.getInstance().dismiss();
    }

    public void setDefaultStyle(DialogStyle style)
    {
        this.defaultStyle = style;
    }

    /**
     * Not gated by canShow, so it also appears while a HUD is busy.
     */
    public void showMessageDialog(String title, String message) {
        GenericMessageDialog dialog = GenericMessageDialog.newInstance(title, message);
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();

        dialog.setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Holo_Dialog);
        dialog.show(transaction, "Message");
    }

    public void showNetworkUnavailable() {
        if (canShow()) {
            String message = activity.getString(R.string.message_network_unavailable);
            // Sets busy like showModal. No duration is set on this HUD, so hideProgress must run
            // before any other gated HUD can show.
            busy = true;
            currentStyle = DialogStyle.Modal;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ProgressHud.getInstance().showError(activity, message).setMask(MaskType.Black)
                            .show();
                }
            });
        }
    }
}
