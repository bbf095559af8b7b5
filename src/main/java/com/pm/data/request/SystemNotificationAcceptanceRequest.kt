/*
 * A request naming a system notification version and the pending notification being accepted. Its
 * response is typed to EmptyResponse.
 */
package com.pm.data.request

import com.pm.data.DataRequest
import com.pm.data.EmptyResponse

/**
 * Sends your acceptance of a system notification
 */
class SystemNotificationAcceptanceRequest(val systemNotificationVersionId: String, val pendingSystemNotificationId: String) : DataRequest<EmptyResponse>() {
    override fun getDataType(): Class<EmptyResponse> {
        return EmptyResponse::class.java
    }
}
