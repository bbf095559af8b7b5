package com.pm.android.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Prepares intents that are started from outside an activity.
 */
public class IntentHelper {

    /**
     * An activity started from a context that is not an activity needs a task of its own.
     */
    public static Intent wrapIntent(Context context, Intent intent) {
        // Outside an activity, startActivity needs FLAG_ACTIVITY_NEW_TASK; the intent is changed
        // in place and returned.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }
}
