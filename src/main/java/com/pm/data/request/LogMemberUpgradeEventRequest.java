/*
 * Bundles an upgrade event with an impression id and free-form detail text, as a request typed to
 * the upgrade event logging response. Values are stored as given, through the constructor or the
 * setters.
 */
package com.pm.data.request;

import com.pm.data.DataRequest;
import com.pm.model.upgrade.LogMemberUpgradeEventResponse;
import com.pm.model.upgrade.UpgradeEvent;

public class LogMemberUpgradeEventRequest extends DataRequest<LogMemberUpgradeEventResponse> {

	public LogMemberUpgradeEventRequest(UpgradeEvent upgradeEvent, long impressionId, String details) {
		this.upgradeEvent = upgradeEvent;
		this.impressionId = impressionId;
		this.details = details;
	}

	private UpgradeEvent upgradeEvent;
	/**
	 * A long, so ids beyond the int range fit; the only constructor requires a value, so no
	 * default applies.
	 */
	private long impressionId;
	private String details;

	public UpgradeEvent getUpgradeEvent() {
		return upgradeEvent;
	}

	public void setUpgradeEvent(UpgradeEvent upgradeEvent) {
		this.upgradeEvent = upgradeEvent;
	}

	public long getImpressionId() {
		return impressionId;
	}

	public void setImpressionId(long impressionId) {
		this.impressionId = impressionId;
	}

	public String getDetails() {
		return details;
	}

	public void setDetails(String details) {
		this.details = details;
	}

	@Override
	public Class<LogMemberUpgradeEventResponse> getDataType() {
		return LogMemberUpgradeEventResponse.class;
	}
}
