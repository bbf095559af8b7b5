/*
 * Holds one client session's identity and authorization values: source id and version, visitor id,
 * machine id, and an authorization hash with its expiration. The constructor sets every field and
 * nothing but getters follows, so an instance does not change once built.
 */
package com.pm.android.networklib.core.auth;

public class AuthContext {
    /**
     * AuthContextManager caches this class with Gson, which reads and writes these private fields
     * by name, so renaming one changes the stored JSON and stops older cached entries from filling
     * it.
     */
    private int sourceId;
    private String sourceVersion;
    private long visitorId;
    private String machineId;
    private String authorizationHash;
    private long authorizationExpiration;

    public AuthContext(int sourceId, String sourceVersion, long visitorId, String machineId, String authorizationHash, long authorizationExpiration) {
        this.sourceId = sourceId;
        this.sourceVersion = sourceVersion;
        this.visitorId = visitorId;
        this.machineId = machineId;
        this.authorizationHash = authorizationHash;
        this.authorizationExpiration = authorizationExpiration;
    }

    public int getSourceId() {
        return sourceId;
    }

    public String getSourceVersion() {
        return sourceVersion;
    }

    public long getVisitorId() {
        return visitorId;
    }

    public String getMachineId() {
        return machineId;
    }

    public String getAuthorizationHash() {
        return authorizationHash;
    }

    public long getAuthorizationExpiration() {
        return authorizationExpiration;
    }
}
