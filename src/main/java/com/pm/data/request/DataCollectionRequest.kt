package com.pm.data.request

import com.pm.data.DataRequest
import com.pm.model.datacollection.DataCollectionResponse

/**
 * Gets relevant information to be used in data collection
 */
class DataCollectionRequest(val stateCode: String?, val zipCode: String?) : DataRequest<DataCollectionResponse>() {

    /**
     * stateCode and zipCode may both be null. The reply is parsed as DataCollectionResponse.
     */
    override fun getDataType(): Class<DataCollectionResponse> {
        return DataCollectionResponse::class.java
    }
}
