/*
 * A request with no parameters. getDataType returns SystemNotificationsResponse, which matches the
 * generic parameter.
 */
package com.pm.data.request

import com.pm.data.DataRequest
import com.pm.model.notifications.SystemNotificationsResponse

/**
 * Request system notifications
 */
class SystemNotificationsRequest : DataRequest<SystemNotificationsResponse>() {
    override fun getDataType(): Class<SystemNotificationsResponse> {
        return SystemNotificationsResponse::class.java
    }
}
