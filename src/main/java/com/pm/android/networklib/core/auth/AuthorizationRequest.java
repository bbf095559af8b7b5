/*
 * Holds the body of an authorization request. Gson writes it as one "Context" object holding
 * SiteId, SourceId, SourceVersion, UserAgent and MachineId. The outer getters read straight from
 * that nested object, which the constructor creates, so the constructor arguments come back
 * unchanged.
 */
package com.pm.android.networklib.core.auth;

import com.google.gson.annotations.SerializedName;

public class AuthorizationRequest {

    @SerializedName("Context")
    private Context mContext;

    public AuthorizationRequest(int siteId, int sourceId, String sourceVersion, String userAgent, String machineId){
        mContext = new Context(siteId, sourceId, sourceVersion, userAgent, machineId);
    }

    public int getSiteId() {
        return mContext.siteId;
    }

    public int getSourceId() {
        return mContext.sourceId;
    }

    public String getSourceVersion() {
        return mContext.sourceVersion;
    }

    public String getUserAgent() {
        return mContext.userAgent;
    }

    public String getMachineId() {
        return mContext.machineId;
    }

    /**
     * The SerializedName keys on this inner class fix the JSON the server receives, so renaming a
     * key changes the request format.
     */
    private class Context {
        @SerializedName("SiteId")
        private int siteId;

        @SerializedName("SourceId")
        private int sourceId;

        @SerializedName("SourceVersion")
        private String sourceVersion;

        @SerializedName("UserAgent")
        private String userAgent;

        @SerializedName("MachineId")
        private String machineId;

        public Context(int siteId, int sourceId, String sourceVersion, String userAgent, String machineId){
            this.siteId = siteId;
            this.sourceId = sourceId;
            this.sourceVersion = sourceVersion;
            this.userAgent = userAgent;
            this.machineId = machineId;
        }
    }
}
