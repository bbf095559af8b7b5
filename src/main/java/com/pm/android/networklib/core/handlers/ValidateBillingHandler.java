/*
 * Asks the upgrade API to validate billing, sending only the request's site info.
 * JsonRequestHandler adds auth parameters, makes the call and maps the reply into a DataResult.
 */
package com.pm.android.networklib.core.handlers;

import retrofit2.Call;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.pm.android.networklib.core.MatchClient;
import com.pm.data.request.ValidateBillingRequest;
import com.pm.model.upgrade.ValidateBillingResponse;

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

		// TextUtils.isEmpty treats null and "" alike, so the key is left out rather than sent
		// empty, and the body then holds only auth parameters.
		if (!TextUtils.isEmpty(request.getSiteInfo())) {
			json.addProperty("SiteInfo", request.getSiteInfo());
		}
		return json;
	}

	@Override
	public Call<ValidateBillingResponse> send(ValidateBillingRequest request, JsonObject body) {
		return MatchClient.getInstance().getUpgradeApi().validateBilling(body);
	}
}
