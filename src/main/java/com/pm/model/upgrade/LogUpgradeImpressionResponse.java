/*
 * Response returning the id assigned to a logged upgrade impression, read by Gson from the
 * MemberUpgradeImpressionId key into a long.
 */
package com.pm.model.upgrade;

import com.google.gson.annotations.SerializedName;
import com.pm.model.core.Response;

public class LogUpgradeImpressionResponse extends Response {

    @SerializedName("MemberUpgradeImpressionId")
    private long impressionId;

    public LogUpgradeImpressionResponse(long impressionId){
        this.impressionId = impressionId;
    }

    public long getImpressionId() {
        return impressionId;
    }
    public void setImpressionId (long impressionId) {
        this.impressionId = impressionId;
    }

}
