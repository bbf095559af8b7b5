/*
 * Result of reporting a concern, saying separately whether the member was blocked and whether the
 * report was filed.
 */
package com.pm.model.profile;

import com.pm.model.core.Response;

public class ReportConcernResponse extends Response {
    /**
     * Boxed, so null means the outcome was not given, distinct from false.
     */
    private Boolean Blocked = null;
    private Boolean Reported = null;

    public Boolean getBlocked() {
        return Blocked;
    }

    public void setBlocked(Boolean blocked) {
        Blocked = blocked;
    }

    public Boolean getReported() {
        return Reported;
    }

    public void setReported(Boolean reported) {
        Reported = reported;
    }
}
