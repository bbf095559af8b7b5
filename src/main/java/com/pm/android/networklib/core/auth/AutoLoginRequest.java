/*
 * Autologin request with an autologin string and an optional fingerprint, written under the
 * Autologin and Fingerprint keys. getDataType tells the data layer to read the reply as a
 * LoginResult.
 */
package com.pm.android.networklib.core.auth;

import com.google.gson.annotations.SerializedName;
import com.pm.data.DataRequest;
import com.pm.model.LoginResult;

public class AutoLoginRequest extends DataRequest<LoginResult>{

    @SerializedName("Autologin")
    private String autologin;

    @SerializedName("Fingerprint")
    private String fingerprint;

    /**
     * The fingerprint stays null unless setFingerprint is called.
     */
    public AutoLoginRequest(String autologin){
        this.autologin = autologin;
    }

    public String getAutologin() {
        return autologin;
    }

    public void setAutologin(String autologin) {
        this.autologin = autologin;
    }

    public String getFingerprint() {
        return fingerprint;
    }

    public void setFingerprint(String fingerprint) {
        this.fingerprint = fingerprint;
    }

    @Override
    public Class<LoginResult> getDataType() {
        return LoginResult.class;
    }
}
