/*
 * Declares no members of its own; everything comes from Request.
 */
package com.pm.model.authorize;

import com.pm.model.core.Request;

public class AuthorizeRequest extends Request {
}
