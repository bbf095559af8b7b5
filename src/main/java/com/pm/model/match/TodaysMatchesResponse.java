/*
 * Response holding the suggested matches list, kept by reference as passed to setMatches and null
 * until then.
 */
package com.pm.model.match;

import com.pm.model.core.Response;
import com.pm.model.profile.SuggestedMatch;

public class TodaysMatchesResponse extends Response {

	private java.util.ArrayList<SuggestedMatch> Matches;

	public java.util.ArrayList<SuggestedMatch> getMatches() {
		return Matches;
	}

	public void setMatches(java.util.ArrayList<SuggestedMatch> value) {
		Matches = value;
	}
}
