package com.pm.data.request;

import com.pm.data.DataRequest;
import com.pm.model.upgrade.GetPromotionsResponse;

/**
 * Has no parameters; its only content is its result type, GetPromotionsResponse.
 */
public class GetPromotionsRequest extends DataRequest<GetPromotionsResponse> {

    @Override
    public Class<GetPromotionsResponse> getDataType() {
        return GetPromotionsResponse.class;
    }

}
