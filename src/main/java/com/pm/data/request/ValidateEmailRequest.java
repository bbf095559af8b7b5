/*
 * Request carrying one email string, set by the constructor and replaceable through setEmail. It
 * reports MemberValidationResponse as its response class.
 */
package com.pm.data.request;

import com.pm.data.DataRequest;
import com.pm.model.profile.MemberValidationResponse;

public class ValidateEmailRequest extends DataRequest<MemberValidationResponse> {
    public ValidateEmailRequest(String email) {
        Email = email;
    }

    private String Email;

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    @Override
    public Class<MemberValidationResponse> getDataType() {
        return MemberValidationResponse.class;
    }
}
