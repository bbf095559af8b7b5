/*
 * A request carrying an event name, profile id and event type; its response is typed to
 * EmptyResponse.
 */
package com.pm.data.request

import com.pm.data.DataRequest
import com.pm.data.EmptyResponse

/**
 * Sends a data collection event
 */
class DataCollectionEventRequest(val eventName: String, val profileId: String, val eventType: Int) : DataRequest<EmptyResponse>() {

    override fun getDataType(): Class<EmptyResponse> {
        return EmptyResponse::class.java
    }
}
