/*
 * Request holding a birthday Date given to the constructor, with no setter. It reports
 * MemberValidationResponse as its response class.
 */
package com.pm.data.request;

import com.pm.data.DataRequest;
import com.pm.model.profile.MemberValidationResponse;

import java.util.Date;

public class ValidateBirthdayRequest extends DataRequest<MemberValidationResponse> {
    private Date birthday;

    public ValidateBirthdayRequest(Date birthday) {
        // The Date reference is stored as is, so mutating that Date later changes this request.
        this.birthday = birthday;
    }


    public Date getBirthday() {
        return birthday;
    }

    @Override
    public Class<MemberValidationResponse> getDataType() {
        return MemberValidationResponse.class;
    }


}
