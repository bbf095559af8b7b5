/*
 * Response subtype adding no fields beyond those Response defines.
 */
package com.pm.model.interaction;

import com.pm.model.core.Response;

public class DeleteMessageResponse extends Response
{
}
