/*
 * A Response subclass that adds no fields or methods of its own.
 */
package com.pm.model.upgrade;

import com.pm.model.core.Response;

public class ValidateBillingResponse extends Response {

}
