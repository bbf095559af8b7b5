/*
 * Block response whose Blocked flag is null until set, distinct from an explicit true or false.
 */
package com.pm.model.profile;

import com.pm.model.core.Response;

public class BlockMemberResponse extends Response {
	private Boolean Blocked = null;
	public Boolean getBlocked() {
		return Blocked;
	}

	public void setBlocked(Boolean value) {
		Blocked = value;
	}
}
