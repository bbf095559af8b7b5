package com.pm.android.networklib.core.handlers;

import api.ApiCall;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.pm.android.networklib.core.ApiClient;
import com.pm.data.request.ValidateBillingRequest;
import com.pm.model.upgrade.ValidateBillingResponse;

/**
 * Builds a body carrying only SiteInfo, and leaves the key out entirely when it is null or empty.
 */
public class ValidateBillingHandler extends JsonRequestHandler<ValidateBillingRequest, ValidateBillingResponse> {
	private static final String TAG = ValidateBillingHandler.class.getSimpleName();

	public ValidateBillingHandler() {
	}

	@Override
	public RequestHandler<ValidateBillingRequest, ValidateBillingResponse> newInstance() {
		return new ValidateBillingHandler();
	}

	@Override
	public JsonObject buildBody(ValidateBillingRequest request) {
		JsonObject json = new JsonObject();

		if (!TextUtils.isEmpty(request.getSiteInfo())) {
			json.addProperty("SiteInfo", request.getSiteInfo());
		}
		return json;
	}

	@Override
	public ApiCall<ValidateBillingResponse> send(ValidateBillingRequest request, JsonObject body) {
		return ApiClient.getInstance().getUpgradeApi().validateBilling(body);
	}
}
