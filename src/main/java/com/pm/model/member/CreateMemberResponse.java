/*
 * Response for a created member: success flag, message, member and site ids, and a token whose
 * value and expiry are read through the response itself.
 */
package com.pm.model.member;

import com.pm.model.core.Response;

public class CreateMemberResponse extends Response {
	private boolean Success;

	public final boolean getSuccess() {
		return Success;
	}

	public final void setSuccess(boolean value) {
		Success = value;
	}

	private String Message;

	public final String getMessage() {
		return Message;
	}

	public final void setMessage(String value) {
		Message = value;
	}

	private int MemberId;

	public final int getMemberId() {
		return MemberId;
	}

	public final void setMemberId(int value) {
		MemberId = value;
	}

	private int SiteId;

	public final int getSiteId() {
		return SiteId;
	}

	public final void setSiteId(int value) {
		SiteId = value;
	}

	private Token token;

	public Token getToken() {
		return token;
	}

	public void setToken(Token value) {
		token = value;
	}

	/**
	 * Requires setToken first; with no token this dereference throws NullPointerException, and so
	 * does getTokenExpiration.
	 */
	public String getTokenValue() {
		return token.Value;
	}

	public long getTokenExpiration() {
		return token.TokenExpiration;
	}

	/**
	 * Inner, not static, so a Token can only be built from an existing response, as response.new
	 * Token(value, expiration).
	 */
	public class Token {
		private String Value;
		private long TokenExpiration;

		public Token(String value, long tokenExpiration) {
			Value = value;
			TokenExpiration = tokenExpiration;
		}
	}
	
	
}
