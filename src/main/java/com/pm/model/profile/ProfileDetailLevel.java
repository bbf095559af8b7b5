/*
 * Detail levels, whose wire number is the ordinal in declaration order.
 */
package com.pm.model.profile;

public enum ProfileDetailLevel {

	Everything,
	Basics,
	Minimal,
	/**
	 * Just the status
	 */
	StatusOnly;

	public int getValue() {
		return this.ordinal();
	}

	public static ProfileDetailLevel forValue(int value) {
		// Out-of-range values throw ArrayIndexOutOfBoundsException; forValue(1) gives Basics.
		return values()[value];
	}
}
