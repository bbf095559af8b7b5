/*
 * Pairs each communication kind with a fixed code from 0 through 9 and registers it in a HashMap
 * at construction, so forValue can turn a code back into its constant.
 */
package com.pm.model.communication;

import java.util.HashMap;

public enum CommunicationType {
	None(0), Flirt(1), Message(2), PhotoLike(3), PhotoComment(4), BookMark(5), Favorite(6), Chat(7), YesToTodaysMatch(8), YesToImInterested(
			9);

	private static HashMap<Integer, CommunicationType> mappings;

	// Lazily created because enum constants register themselves before static initializers run.
	private static HashMap<Integer, CommunicationType> getMappings() {
		if (mappings == null) {
			synchronized (CommunicationType.class) {
				if (mappings == null) {
					mappings = new HashMap<Integer, CommunicationType>();
				}
			}
		}

		return mappings;
	}

	private int intValue;

	private CommunicationType(int value) {
		intValue = value;
		CommunicationType.getMappings().put(value, this);
	}

	public int getValue() {
		return intValue;
	}

	/**
	 * Codes outside 0 to 9, for example -1 or 10, have no entry and return null.
	 */
	public static CommunicationType forValue(int value) {
		return getMappings().get(Integer.valueOf(value));
	}
}
