/*
 * Response wrapping a list of Count entries; getCounts returns the list given to setCounts, or
 * null before that.
 */
package com.pm.model.member;

import com.pm.model.core.Response;
import com.pm.model.counts.Count;

public class MemberCountsResponse extends Response {

	private java.util.List<Count> Counts;
	public final java.util.List<Count> getCounts() {
		return Counts;
	}
	public final void setCounts(java.util.List<Count> value) {
		Counts = value;
	}
}
