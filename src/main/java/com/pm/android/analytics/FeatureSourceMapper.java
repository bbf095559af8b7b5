/*
 * Maps a fragment's simple class name to a FeatureSource by exact, case-sensitive string match;
 * any other name, e.g. "ChatFragment", yields Unknown, while a null name throws
 * NullPointerException from the switch.
 */
package com.pm.android.analytics;

import com.pm.data.request.FeatureSource;

public class FeatureSourceMapper {

	public static FeatureSource fromFragmentName(String fragmentName) {
		FeatureSource source;
		switch (fragmentName) {
			case "HomeFragment":
				source = FeatureSource.Home;
				break;
			case "ImInterestedFragment":
				source = FeatureSource.AreYouInterested;
				break;
			case "ProfileFragment":
				source = FeatureSource.Profile;
				break;
			case "SearchFragment":
				source = FeatureSource.Search;
				break;
			default:
				source = FeatureSource.Unknown;
				break;
		}
		return source;
	}
}
