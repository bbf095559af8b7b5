/*
 * Request carrying an impression id and an order number, both set by the constructor and
 * changeable through setters. getDataType returns SetOrderForImpressionResponse.class, matching
 * the type argument given to DataRequest.
 */
package com.pm.data.request;

import com.pm.data.DataRequest;
import com.pm.model.upgrade.SetOrderForImpressionResponse;

public class SetOrderForImpressionRequest extends DataRequest<SetOrderForImpressionResponse> {

    /**
     * Both values are long, so numbers beyond the int range are kept without truncation.
     */
    private long impressionId;
    private long orderNumber;

    public SetOrderForImpressionRequest(long impressionId, long orderNumber) {
        this.impressionId = impressionId;
        this.orderNumber = orderNumber;
    }

    public long getImpressionId() {
        return impressionId;
    }

    public void setImpressionId(long impressionId) {
        this.impressionId = impressionId;
    }

    public long getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(long orderNumber) {
        this.orderNumber = orderNumber;
    }

    @Override
    public Class<SetOrderForImpressionResponse> getDataType() {
        return SetOrderForImpressionResponse.class;
    }
}
