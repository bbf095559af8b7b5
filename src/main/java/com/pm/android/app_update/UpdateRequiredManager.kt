/*
 * Stores a store URL together with a marker value for each site, and compares that marker with the
 * constant 328 to decide whether the saved update state is current. Every method opens the same
 * shared preferences file, named from the tag plus the config's site id, so each site id reads and
 * writes a separate file.
 */
package com.pm.android.app_update

import android.content.Context
import android.util.Log
import com.pm.android.PeopleMediaApplication
import com.pm.android.core.config.ConfigRegistry

class UpdateRequiredManager {

    fun saveStoreUrl(storeUrl: String?) {
        val context = PeopleMediaApplication.getInstance()
        val config  = ConfigRegistry.getInstance().manager.config

        val prefs = context.getSharedPreferences("$TAG${config.siteId}", Context.MODE_MULTI_PROCESS)

        prefs.edit().apply {
            putInt(KEY_UPDATE_REQUIRED, 328)
            putString(KEY_STORE_URL, storeUrl)
            commit()
        }
    }

    /**
     * Example: with nothing saved the entry reads 0, and 328 > 0, so it returns false and clears
     * both keys; after saveStoreUrl has written 328, 328 > 328 fails, so it returns true and keeps
     * the URL.
     */
    fun isUpdateCurrent() : Boolean {
        var isCurrent = true
        val context = PeopleMediaApplication.getInstance()
        val config  = ConfigRegistry.getInstance().manager.config
        val prefs   = context.getSharedPreferences("$TAG${config.siteId}", Context.MODE_MULTI_PROCESS)

        val entry   = prefs.getInt(KEY_UPDATE_REQUIRED, 0)
        val current = 328

        Log.v(TAG, "entry : $entry current: 328")
        if(current > entry) {
            isCurrent = false
            Log.v(TAG, "clear")
            prefs.edit().apply{
                remove(KEY_UPDATE_REQUIRED)
                remove(KEY_STORE_URL)
                commit()
            }
        }

        return isCurrent
    }

    fun getStoreUrl(): String? {
        val context = PeopleMediaApplication.getInstance()
        val config  = ConfigRegistry.getInstance().manager.config
        val prefs   = context.getSharedPreferences("$TAG${config.siteId}", Context.MODE_MULTI_PROCESS)
        // Null when nothing was saved, or after isUpdateCurrent has cleared the keys.
        return prefs.getString(KEY_STORE_URL, null)
    }

    private object SingletonHolder {
        val instance = UpdateRequiredManager()
    }

    companion object {
        val instance: UpdateRequiredManager by lazy{ SingletonHolder.instance }

        private const val KEY_UPDATE_REQUIRED = "keyUpdateRequired"
        private const val KEY_STORE_URL       = "keyUpdateUrl"
        private const val TAG                 = "UpdateRequiredManager"
    }
}
