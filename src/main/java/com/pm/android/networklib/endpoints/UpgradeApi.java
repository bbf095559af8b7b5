package com.pm.android.networklib.endpoints;

import a.b.o;
import a.b_2;

import com.google.gson.m;
import com.pm.model.upgrade.GetPromotionsResponse;
import com.pm.model.upgrade.GetUpgradePackagesResponse;
import com.pm.model.upgrade.LogUpgradeImpressionResponse;
import com.pm.model.upgrade.SetOrderForImpressionResponse;
import com.pm.model.upgrade.UpgradeMemberResponse;
import com.pm.model.upgrade.ValidateBillingResponse;

/**
 * Every method posts a JSON request body and declares the JSON content type explicitly. The
 * relative paths resolve against the base URL that MatchClient builds.
 */
public interface UpgradeApi {

    @a.b.k(a = "Content-Type: application/json")
    @o(a = "/api/UpgradeMember")
    b_2<UpgradeMemberResponse> upgradeMember(@a.b.a_2 m upgradeMemRequest);

    @a.b.k(a = "Content-Type: application/json")
    @o(a = "/api/ValidateBilling")
    b_2<ValidateBillingResponse> validateBilling(@a.b.a_2 m validateBillingRequest);

    @a.b.k(a = "Content-Type: application/json")
    @o(a = "/api/UpgradePackages")
    b_2<GetUpgradePackagesResponse> getUpgradePackages(@a.b.a_2 m getUpgradesRequest);

    @a.b.k(a = "Content-Type: application/json")
    @o(a = "/api/promotions")
    b_2<GetPromotionsResponse> getPromotions(@a.b.a_2 m getPromotionsRequest);

    @a.b.k(a = "Content-Type: application/json")
    @o(a = "/api/logupgradeimpression")
    b_2<LogUpgradeImpressionResponse> logUpgradeImpression(@a.b.a_2 m logUpgradeImpressionRequest);

    @a.b.k(a = "Content-Type: application/json")
    @o(a = "/api/setorderformemberupgradeimpression")
    b_2<SetOrderForImpressionResponse> setOrderForImpression(@a.b.a_2 m setOrderForImpressionRequest);
}
