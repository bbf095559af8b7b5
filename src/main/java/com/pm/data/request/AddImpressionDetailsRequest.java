/*
 * Holds an impression id and its list of details, both of which can be replaced after
 * construction, and ties the request to AddImpressionDetailsResponse.
 */
package com.pm.data.request;

import com.pm.data.DataRequest;
import com.pm.model.upgrade.AddImpressionDetailsResponse;

import java.util.List;

/**
 * Request that sends impression details
 */
public class AddImpressionDetailsRequest extends DataRequest<AddImpressionDetailsResponse> {

    private long impressionId;
    private List<ImpressionDetails> impressionDetails;

    /**
     * @param impressionId ImpressionId
     * @param details List of ImpressionDetails
     */
    public AddImpressionDetailsRequest(long impressionId, List<ImpressionDetails> details) {
        this.impressionId = impressionId;
        // The list is stored as given, not copied, so later changes by the caller appear in the
        // request.
        this.impressionDetails = details;
    }

    public long getImpressionId() {
        return impressionId;
    }

    public void setImpressionId(long impressionId) {
        this.impressionId = impressionId;
    }

    public List<ImpressionDetails> getImpressionDetails() {
        // Returns the same list instance, so edits made through it change the request.
        return impressionDetails;
    }

    public void setImpressionDetails(List<ImpressionDetails> impressionDetails) {
        this.impressionDetails = impressionDetails;
    }

    @Override
    public Class<AddImpressionDetailsResponse> getDataType() {
        return AddImpressionDetailsResponse.class;
    }
}
