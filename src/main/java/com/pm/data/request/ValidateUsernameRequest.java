/*
 * Request holding a username and a password, each null until its setter is called. It has the same
 * fields and MemberValidationResponse result type as ValidatePasswordRequest.
 */
package com.pm.data.request;

import com.pm.data.DataRequest;
import com.pm.model.profile.MemberValidationResponse;

public class ValidateUsernameRequest extends DataRequest<MemberValidationResponse> {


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
