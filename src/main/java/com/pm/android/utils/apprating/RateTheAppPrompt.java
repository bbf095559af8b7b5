package com.pm.android.utils.apprating;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;

import com.peoplemedia.delightful.R;

/**
 * The rate-the-app prompt: rate opens the app's page in the store and records the rating; later
 * closes it. Either way the prompt is recorded as shown.
 */
public final class RateTheAppPrompt {

    private RateTheAppPrompt() {
    }

    public static void show(Activity activity, RateTheAppManager.RateTheAppPromptDisplayPath path) {
        RateTheAppManager manager = RateTheAppManager.getInstance();
        // Recorded before the dialog shows, so a dismissed prompt still counts as shown.
        manager.recordPromptDisplayed(path);
        new AlertDialog.Builder(activity)
                .setTitle(R.string.rate_title)
                .setMessage(R.string.rate_message)
                .setPositiveButton(R.string.rate_now, (dialog, which) -> {
                    // The rating is recorded before the store opens, whether or not the member
                    // rates there.
                    manager.recordRated();
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.url_store))));
                })
                .setNegativeButton(R.string.rate_later, null)
                .show();
    }
}
