/*
 * Retrofit interface for the upgrade, promotion and billing calls. Each method POSTs a
 * caller-built JsonObject as JSON to its own endpoint and returns a Call typed to that endpoint's
 * response model. MatchClient creates it on the Retrofit instance that carries the caller-supplied
 * Gson, so responses are parsed with that Gson. The paths begin with a slash, so Retrofit resolves
 * them against the host root of the base URL.
 */
package com.pm.android.networklib.endpoints;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.Call;

import com.google.gson.JsonObject;
import com.pm.model.upgrade.GetPromotionsResponse;
import com.pm.model.upgrade.GetUpgradePackagesResponse;
import com.pm.model.upgrade.LogUpgradeImpressionResponse;
import com.pm.model.upgrade.SetOrderForImpressionResponse;
import com.pm.model.upgrade.UpgradeMemberResponse;
import com.pm.model.upgrade.ValidateBillingResponse;

public interface UpgradeApi {

    @Headers("Content-Type: application/json")
    @POST("/api/UpgradeMember")
    Call<UpgradeMemberResponse> upgradeMember(@Body JsonObject upgradeMemRequest);

    @Headers("Content-Type: application/json")
    @POST("/api/ValidateBilling")
    Call<ValidateBillingResponse> validateBilling(@Body JsonObject validateBillingRequest);

    @Headers("Content-Type: application/json")
    @POST("/api/UpgradePackages")
    Call<GetUpgradePackagesResponse> getUpgradePackages(@Body JsonObject getUpgradesRequest);

    @Headers("Content-Type: application/json")
    @POST("/api/promotions")
    Call<GetPromotionsResponse> getPromotions(@Body JsonObject getPromotionsRequest);

    @Headers("Content-Type: application/json")
    @POST("/api/logupgradeimpression")
    Call<LogUpgradeImpressionResponse> logUpgradeImpression(@Body JsonObject logUpgradeImpressionRequest);

    @Headers("Content-Type: application/json")
    @POST("/api/setorderformemberupgradeimpression")
    Call<SetOrderForImpressionResponse> setOrderForImpression(@Body JsonObject setOrderForImpressionRequest);
}
