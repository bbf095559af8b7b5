/*
 * Keeps at most one HUD dialog on screen through a single shared instance. Each show method first
 * dismisses the current dialog, builds a new one from a layout, and returns a Builder that edits
 * that dialog before show() displays it. The Builder is an inner class, so its setters act on
 * whatever dialog, progress wheel and duration the outer instance holds at call time. Dismissing
 * clears all three fields. A timed show posts a delayed dismiss that first checks it still owns
 * the dialog.
 */
package com.jw.android.huddroid;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Shows progress, success, failure and toast HUD dialogs.
 */

public class ProgressHud {

    /**
     * Created lazily by getInstance and shared by every caller, so a new HUD replaces the old one.
     */
    private static ProgressHud instance;

    public static ProgressHud getInstance() {
        if(instance == null) {
            instance = new ProgressHud();
        }
        return instance;
    }

    private ProgressHud() {}

    /**
     * Current dialog, or null after dismiss; every Builder method reads it and assumes it is set.
     */
    private Dialog dialog;
    private ProgressWheel progressWheel;
    /**
     * Auto-dismiss delay for the next show(); null means the dialog stays until dismissed.
     */
    private Duration duration;

    /**
     * Creates a spinning progress indicator within a background.
     * @param ctx The context the dialog is created with.
     */
    public Builder showProgress(Context ctx) {
        // Closes any earlier HUD first, so two dialogs never stack.
        dismiss();
        dialog = createProgressDialog(ctx);
        return new Builder().applyIcon(IconType.Progress_Indeterminant);
    }

    /**
     * Creates a toast-style dialog at the bottom of the screen containing a message.
     */
    public Builder showToast(Context ctx, String message) {
        dismiss();
        dialog = createToastDialog(ctx);
        // The toast path sets only a message; no icon is applied.
        return new Builder().setMessage(message);
    }

    /**
     * Creates a progress dialog with a failure icon.
     */
    public Builder showFailure(Context ctx) {
        // Takes no message, so the message view keeps the layout's own content unless setMessage
        // is called on the returned Builder.
        return showProgress(ctx).applyIcon(IconType.Failure);
    }

    /**
     * Creates a progress dialog with a success icon.
     */
    public Builder showSuccess(Context ctx, String message) {
        return showProgress(ctx).applyIcon(IconType.Success).setMessage(message);
    }

    /**
     * Creates a progress dialog with a failure icon and a message.
     */
    public Builder showError(Context ctx, String message) {
        return showProgress(ctx).applyIcon(IconType.Failure).setMessage(message);
    }

    private Dialog createProgressDialog(Context ctx) {
        Dialog progressDialog = new Dialog(ctx, R.style.ProgressHUD);
        progressDialog.setTitle("");
        progressDialog.setContentView(R.layout.progress_hud);
        WindowManager.LayoutParams layoutParams = progressDialog.getWindow().getAttributes();
        // Centres the HUD on screen; the toast variant uses BOTTOM instead.
        layoutParams.gravity = Gravity.CENTER;
        return progressDialog;
    }

    private static Dialog createToastDialog(Context ctx) {
        Dialog progressDialog = new Dialog(ctx, R.style.ProgressHUD);
        progressDialog.setTitle("");
        progressDialog.setContentView(R.layout.toast_hud);
        WindowManager.LayoutParams layoutParams = progressDialog.getWindow().getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        return progressDialog;
    }

    public void dismiss() {
        // The fields are cleared also when the dialog was closed some other way, such as by the
        // back key.
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
            if (progressWheel != null) {
                // Setting 0 also stops a spin, because setProgress clears the wheel's spinning
                // flag.
                progressWheel.setProgress(0);
            }
            progressWheel = null;
            // Cleared so that a later show without setDuration is not auto-dismissed.
            duration = null;
        }
    }

    public class Builder {

        /**
         * Private, so Builders come only from the show methods, after a dialog exists.
         */
        private Builder() {}

        public Builder setMessage(String message) {
            // Null or empty hides the message view with GONE, so it takes no space in the layout.
            if(message == null || message.length() == 0) {
                dialog.findViewById(R.id.message).setVisibility(View.GONE);
            } else {
                ((TextView)(dialog.findViewById(R.id.message))).setText(message);
            }
            return this;
        }

        public Builder setMask(MaskType maskType) {
            // Only Black dims the window behind, to 0.7; None and Clear both give 0.
            float dim = maskType == MaskType.Black ? 0.7f : 0.0f;
            WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
            layoutParams.dimAmount = dim;
            // The changed attributes are written back so the window applies the new dim amount.
            dialog.getWindow().setAttributes(layoutParams);
            return this;
        }

        public Builder setDuration(Duration duration) {
            // Stored on the outer instance and read by show(); dismiss resets it.
            ProgressHud.this.duration = duration;
            return this;
        }

        private Builder applyIcon(IconType iconType) {
            return applyIconSource(iconType, -1, null);
        }

        /**
         * An id of -1 and a null drawable mean no custom source; for Custom, the resource id wins
         * over the drawable when both are given.
         */
        private Builder applyIconSource(IconType iconType, int id, Drawable drawable) {
            ImageView image = (ImageView)(dialog.findViewById(R.id.spinnerImageView));
            progressWheel = (ProgressWheel) dialog.findViewById(R.id.progressWheel);
            // Starts with the image shown and the wheel hidden; the switch flips this only for the
            // two progress types.
            image.setVisibility(View.VISIBLE);
            progressWheel.setVisibility(View.GONE);
            // Ends a spin that an earlier icon started, so a hidden wheel does not keep ticking.
            progressWheel.setProgress(0);

            switch (iconType) {
                case Success:
                    image.setImageResource(R.drawable.ic_successstatus);
                    break;
                case Failure:
                    image.setImageResource(R.drawable.ic_errorstatus);
                    break;
                // Falls through with no break: the indeterminate type starts the spin, then shares
                // the Progress branch that shows the wheel and hides the image.
                case Progress_Indeterminant:
                    progressWheel.spin();
                case Progress:
                    progressWheel.setVisibility(View.VISIBLE);
                    image.setVisibility(View.GONE);
                    break;
                case Custom:
                    // With neither source given, the image keeps its current content.
                    if (id != -1) {
                        image.setImageResource(id);
                    } else if (drawable != null) {
                        image.setImageDrawable(drawable);
                    }
                    break;
            }
            return this;
        }

        public Dialog show() {
            dialog.show();
            if (duration != null) {
                // The Handler binds to the calling thread's looper, so show() must run on a thread
                // that has one, normally the main thread.
                Handler handler = new Handler();
                // Captured so the delayed task can tell whether this dialog is still the current
                // one.
                final Dialog shown = dialog;
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Dismisses this HUD only, not a later one that replaced it.
                        if (dialog == shown) {
                            dismiss();
                        }
                    }
                }, duration.delay);
            }
            return dialog;
        }
    }
}
