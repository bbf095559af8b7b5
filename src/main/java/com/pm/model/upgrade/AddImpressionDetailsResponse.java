package com.pm.model.upgrade;

import com.pm.model.core.Response;

/**
 * Carries only the base Response fields.
 */
public class AddImpressionDetailsResponse extends Response
{
	// no response items specified.
}
