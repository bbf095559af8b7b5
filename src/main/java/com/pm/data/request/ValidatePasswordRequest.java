/*
 * Request with a username and a password that are both null until their setters run, since no
 * constructor takes them. It reports MemberValidationResponse, the same response class the other
 * validation requests use.
 */
package com.pm.data.request;

import com.pm.data.DataRequest;
import com.pm.model.profile.MemberValidationResponse;

public class ValidatePasswordRequest extends DataRequest<MemberValidationResponse> {


    private String Username;
    public final String getUsername() {
        return Username;
    }
    public final void setUsername(String value){
        Username = value;
    }

    private String Password;
    public final String getPassword() {
        return Password;
    }
    public final void setPassword(String value) {
        Password = value;
    }


    @Override
    public Class<MemberValidationResponse> getDataType() {
        return MemberValidationResponse.class;
    }
}
