/*
 * Adapts the Paging interface to two counters stored as strings in BaseSettings. The page value
 * holds a launch count under "LaunchCountKey", and the page size holds an authentication success
 * count under "AuthenticationSuccessCountKey". Each getter parses the stored string and falls back
 * to "0" when nothing is stored. Each setter writes only positive values.
 */
package com.pm.android.core;

import com.pm.android.core.e.BaseSettings;
import com.pm.android.core.e.Paging;

public class LaunchCounter implements Paging {
    private BaseSettings preferences;

    public LaunchCounter(BaseSettings preferenceStorage) {
        preferences = preferenceStorage;
    }

    @Override
    public int getPage() {
        String launchCountStr = preferences.getString("LaunchCountKey", "0");

        // A stored value that is not a whole number makes parseInt throw NumberFormatException.
        return Integer.parseInt(launchCountStr);
    }

    @Override
    public void setPage(int count) {
        // Zero and negative counts are ignored, so this setter can never bring a stored count back
        // to zero.
        if (count > 0) {
            String launchCountStr = String.valueOf(count);

            preferences.putString("LaunchCountKey", launchCountStr, 0L);
        }
    }

    @Override
    public int getPageSize() {
        String successCountStr = preferences.getString("AuthenticationSuccessCountKey", "0");

        return Integer.parseInt(successCountStr);
    }

    @Override
    public void setPageSize(int count) {
        // The same positive-only rule as setPage: setPageSize(0) leaves the previous success count
        // in place.
        if (count > 0) {
            String successCountStr = String.valueOf(count);
            preferences.putString("AuthenticationSuccessCountKey", successCountStr, 0L);
        }
    }
}
