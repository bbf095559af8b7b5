@file:JvmName("StringResources")

package com.pm.android.core

import android.content.Context
import com.pm.model.R

// The app name is always passed as the first format argument
fun getAppString(context: Context, stringId: Int, vararg extras: String): String {

    val appName = context.getString(R.string.app_name)
    // For example extras ("x") give format arguments (appName, "x"), so the string resource must
    // use %1$s for the app name and %2$s onward for extras.
    val resources = arrayOf(appName, *extras)

    return context.getString(stringId, *resources)
}
