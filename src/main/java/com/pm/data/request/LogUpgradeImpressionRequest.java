/*
 * Builds a request typed to the impression logging response from a tracking id, a list of upgrade
 * packages and a string map of extra values. The list and map references are kept as passed rather
 * than copied, so later changes the caller makes to them also show up in this request.
 */
package com.pm.data.request;

import com.pm.data.DataRequest;
import com.pm.model.upgrade.LogUpgradeImpressionResponse;
import com.pm.model.upgrade.UpgradePackage;

import java.util.List;
import java.util.Map;

public class LogUpgradeImpressionRequest extends DataRequest<LogUpgradeImpressionResponse> {
	private int pageReferralTrackingId;
	private List<UpgradePackage> upgradePackages;
	/**
	 * Both keys and values are strings; a null map is stored as is because nothing checks it.
	 */
	private Map<String, String> additionalInfo;

	public LogUpgradeImpressionRequest(int pageReferralTrackingId, List<UpgradePackage> upgradePackages, Map<String, String> additionalInfo) {
		this.pageReferralTrackingId = pageReferralTrackingId;
		this.upgradePackages = upgradePackages;
		this.additionalInfo = additionalInfo;
	}

	public int getPageReferralTrackingId() {
		return pageReferralTrackingId;
	}

	public void setPageReferralTrackingId(int pageReferralTrackingId) {
		this.pageReferralTrackingId = pageReferralTrackingId;
	}

	public List<UpgradePackage> getUpgradePackages() {
		return upgradePackages;
	}

	public void setUpgradePackages(List<UpgradePackage> upgradePackages) {
		this.upgradePackages = upgradePackages;
	}

	public Map<String, String> getAdditionalInfo() {
		return additionalInfo;
	}

	public void setAdditionalInfo(Map<String, String> additionalInfo) {
		this.additionalInfo = additionalInfo;
	}

	@Override
	public Class<LogUpgradeImpressionResponse> getDataType() {
		return LogUpgradeImpressionResponse.class;
	}
}
