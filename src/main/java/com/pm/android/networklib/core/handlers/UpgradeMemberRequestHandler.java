/*
 * Builds the purchase body for upgrading a member and posts it to the upgrade API of the
 * MatchClient singleton. buildBody copies the product, the card and payment fields, the one-click
 * flag, the Upn values and the promotion id into a flat JSON object. SiteInfo is the only field
 * added on a condition.
 */
package com.pm.android.networklib.core.handlers;

import retrofit2.Call;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.pm.android.networklib.core.MatchClient;
import com.pm.data.request.UpgradeMemberRequest;
import com.pm.model.upgrade.UpgradeMemberResponse;

public class UpgradeMemberRequestHandler extends JsonRequestHandler<UpgradeMemberRequest, UpgradeMemberResponse>
{
    private static final String TAG =UpgradeMemberRequestHandler.class.getSimpleName();

    @Override
    public JsonObject buildBody(UpgradeMemberRequest request)
    {
        JsonObject params = new JsonObject();

        // getPackageId must not be null, because it is sent in its toString form as Product.
        params.addProperty("Product", request.getPackageId().toString());
        // These values are copied as given, with no check. A null string is written as JSON null.
        params.addProperty("CreditCardNumber", request.getCreditCardNumber());
        params.addProperty("CardholderName", request.getCardholderName());
        params.addProperty("ExpirationMonth", request.getExpirationMonth());
        params.addProperty("ExpirationYear", request.getExpirationYear());
        params.addProperty("CvnCode", request.getCvnCode());
        params.addProperty("ZipPostalCode", request.getZipPostalCode());
        params.addProperty("PaymentType", request.getPaymentType());
        params.addProperty("AttemptOneClickPurchase", request.getAttemptOneClickPurchase());
        params.addProperty("Upn", request.getUpn());
        params.addProperty("UpnEncodedMemberId", request.getUpnEncodedMemberId());
        params.addProperty("PromoId", request.getPromotionId());

        // TextUtils.isEmpty treats null and "" alike, so an empty SiteInfo omits the key instead
        // of sending an empty value.
        if (!TextUtils.isEmpty(request.getSiteInfo())) {
            params.addProperty("SiteInfo", request.getSiteInfo());
        }
        return params;
    }

    @Override
    public RequestHandler<UpgradeMemberRequest, UpgradeMemberResponse> newInstance()
    {
        return new UpgradeMemberRequestHandler();
    }

    @Override
    public Call<UpgradeMemberResponse> send(UpgradeMemberRequest upgradeMemberRequest, JsonObject params) {
        return MatchClient.getInstance().getUpgradeApi().upgradeMember(params);
    }
}
