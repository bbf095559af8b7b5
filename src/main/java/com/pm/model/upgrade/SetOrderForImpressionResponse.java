package com.pm.model.upgrade;

import com.pm.model.core.Response;

/**
 * Carries only the base Response fields.
 */
public class SetOrderForImpressionResponse extends Response {

    // no response items with this service.

}
