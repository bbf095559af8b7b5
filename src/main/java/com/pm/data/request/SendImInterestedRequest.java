/*
 * Request whose constructor fixes the communication type to YesToImInterested and stores the given
 * source, which has no setter afterwards.
 */
package com.pm.data.request;

import com.pm.model.communication.CommunicationType;

public class SendImInterestedRequest extends SendCommunicationRequest {

    private FeatureSource source;


    public SendImInterestedRequest(FeatureSource source) {
        this.source = source;
        this.setCommunicationType(CommunicationType.YesToImInterested);
    }

    public FeatureSource getSource() {
        return this.source;
    }
}
