package com.pm.android.ui.helpers;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.pm.android.PeopleMediaActivity;
import com.pm.android.core.nav.NavLevel;
import com.pm.android.ui.icons.AppIcons;

import java.util.List;

public class ActivityTitleHelper {
    protected AppCompatActivity activity;

    public ActivityTitleHelper(AppCompatActivity activity) {
        this.activity = activity;
    }

    /**
     * Starts the intent as a cleared-top new task and finishes this activity unless it is the only
     * way back; waitToUnload is not read.
     */
    public void startNewTask(Intent intent, String waitToUnload) {
        // If we have no previous navigation material to go back to, don't finish this activity when we navigate elsewhere
        boolean shouldFinish = true;

        ActivityManager manager = (ActivityManager)activity.getSystemService(Context.ACTIVITY_SERVICE);
        // See if there was only one activity on the stack AND this one is at the root navigation level
        List<ActivityManager.RunningTaskInfo> tasks = manager.getRunningTasks(10);

        // Casts to PeopleMediaActivity, so any other activity type throws ClassCastException here.
        if (tasks.get(0).numActivities == 1 && ((PeopleMediaActivity) activity).getNavLevel() == NavLevel.Level.Root)
        {
            shouldFinish = false;
        }
        // See if we only had the single activity from the startup sequence
        else if (tasks.get(0).numActivities == 2 && (tasks.get(0).baseActivity.getClassName().contains("StartupActivity")))
        {
            shouldFinish = false;
        }

        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK);
        // Fire off new intent
        activity.startActivity(intent);
        // Only close this activity if we had a previous activity on the stack
        if (shouldFinish) {
            activity.finish();
        }
    }

    public void resetTitle() {

    }

    public void setTitle(String title) {
        setTitleWithIcon(title, null);
    }

    /**
     * The icon, when given, is also enabled for display on the action bar; a null icon changes
     * only the title.
     */
    public void setTitleWithIcon(String title, Drawable icon) {
        this.activity.getSupportActionBar().setTitle(title);
        if (icon != null) {
            this.activity.getSupportActionBar().setIcon(icon);
            this.activity.getSupportActionBar().setDisplayShowHomeEnabled(true);
            this.activity.getSupportActionBar().setDisplayShowTitleEnabled(true);
        }
    }

    /**
     * Sets an empty title so only the app icon shows.
     */
    public void setDefaultTitle() {
        int iconResId = AppIcons.getActionBarIconResId();
        String title = "";
        setTitleWithIcon(title, this.activity.getResources().getDrawable(iconResId));
    }

    public static void hideKeyboard(Context context, View view){
        InputMethodManager im = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if(im != null){
            im.hideSoftInputFromWindow(view.getWindowToken(),0);
        }
    }
}
