/*
 * Adds no members to Response; the event and tracking requests name it as their result type.
 */
package com.pm.data;

import com.pm.model.core.Response;

public class EmptyResponse extends Response {
}
