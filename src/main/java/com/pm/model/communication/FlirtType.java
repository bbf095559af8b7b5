/*
 * Gives flirt kinds fixed, non-contiguous codes from 7 to 100 and registers each in a HashMap, so
 * forValue can turn a code back into its constant.
 */
package com.pm.model.communication;

import java.util.HashMap;

public enum FlirtType {
	MissingPicture(7), ImInterested(8), Chat(10), Bookmark(26), ImInterestedNew(46), BirthdayFeature(100);

	private static HashMap<Integer, FlirtType> mappings;

	// Lazily created because enum constants register themselves before static initializers run.
	private static HashMap<Integer, FlirtType> getMappings() {
		if (mappings == null) {
			synchronized (FlirtType.class) {
				if (mappings == null) {
					mappings = new HashMap<Integer, FlirtType>();
				}
			}
		}

		return mappings;
	}

	private int intValue;

	private FlirtType(int value) {
		intValue = value;
		FlirtType.getMappings().put(value, this);
	}

	public int getValue() {
		return intValue;
	}

	/**
	 * Only the six listed codes resolve: 26 gives Bookmark, while gaps such as 9 or 27 return
	 * null.
	 */
	public static FlirtType forValue(int value) {
		return getMappings().get(Integer.valueOf(value));
	}
}
