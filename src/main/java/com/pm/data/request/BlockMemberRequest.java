/*
 * Carries the profile of the member to block; no constructor sets it, so it stays null until
 * setMemberProfile is called.
 */
package com.pm.data.request;

import com.pm.data.DataRequest;
import com.pm.model.profile.BlockMemberResponse;
import com.pm.model.profile.MemberProfile;

// Blocks member
public class BlockMemberRequest extends DataRequest<BlockMemberResponse> {

    /**
     * The field is named like its type; inside setMemberProfile the bare name refers to this
     * field.
     */
    private MemberProfile MemberProfile;

    public MemberProfile getMemberProfile() {
        return MemberProfile;
    }

    public void setMemberProfile(MemberProfile memberProfile) {
        MemberProfile = memberProfile;
    }

    @Override
    public Class<BlockMemberResponse> getDataType() {
        return BlockMemberResponse.class;
    }
}
