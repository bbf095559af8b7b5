package com.pm.model.notifications;

import com.pm.model.core.Response;

/**
 * Pending system notifications of the member.
 */
public class SystemNotificationsResponse extends Response {
}
