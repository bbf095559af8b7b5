package com.pm.model.datacollection;

/**
 * Policies the server gives for data collection.
 */
public enum DataCollectionOptions {
	/**
	 * DataCollectionResponse gives the policy as a string naming one of these.
	 */
	NONE,
	ALLOW,
	DENY
}
