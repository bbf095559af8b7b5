/*
 * Carries the result of authorization: the AuthContext to use, an app store URL, and whether an
 * update is required. All three are fixed at construction.
 */
package com.pm.android.networklib.core.auth;

public class AuthorizationResponse {

    private AuthContext authContext;
    private String appStoreUrl;
    private boolean updateRequired;

    public AuthorizationResponse(AuthContext authContext, String appStoreUrl, boolean updateRequired){
        this.authContext = authContext;
        this.appStoreUrl = appStoreUrl;
        this.updateRequired = updateRequired;
    }

    public AuthContext getAuthContext() {
        return authContext;
    }

    public String getAppStoreUrl(){
        return appStoreUrl;
    }

    public boolean isUpdateRequired(){
        return updateRequired;
    }
}
