/*
 * Requests upgrade packages from the upgrade API, sending only the filters the request actually
 * sets. buildBody adds each optional field when present. send returns the unexecuted
 * getUpgradePackages call for the resulting body, ignoring its request argument.
 */
package com.pm.android.networklib.core.handlers;

import retrofit2.Call;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.pm.android.networklib.core.MatchClient;
import com.pm.data.request.GetUpgradePackagesRequest;
import com.pm.model.upgrade.GetUpgradePackagesResponse;

public class GetUpgradePackagesCall extends JsonRequestHandler<GetUpgradePackagesRequest, GetUpgradePackagesResponse> {

    private static final String TAG = GetUpgradePackagesCall.class.getSimpleName();

    @Override
    public RequestHandler<GetUpgradePackagesRequest, GetUpgradePackagesResponse> newInstance() {
        return new GetUpgradePackagesCall();
    }

    @Override
    public JsonObject buildBody(GetUpgradePackagesRequest request) {
        JsonObject params = new JsonObject();

        // PackageType and PromotionGuid are sent as their toString() forms and omitted when null.
        if (request.getPackageType() != null) {
            params.addProperty("PackageType", request.getPackageType().toString());
        }

        // The two booleans are sent only when true; false is expressed by leaving the key out.
        if(request.isAddOn()) {
            params.addProperty("IsAddOn", true);
        }

        if(request.isExistingOrder()) {
            params.addProperty("IsExistingOrder", true);
        }

        if (request.getPromotionGuid() != null) {
            params.addProperty("PromotionGuid", request.getPromotionGuid().toString());
        }

        // TextUtils.isEmpty treats null and zero-length strings alike, so either form of SiteInfo
        // or Promocode is omitted rather than sent.
        if (!TextUtils.isEmpty(request.getSiteInfo())) {
            params.addProperty("SiteInfo", request.getSiteInfo());
        }

        if (!TextUtils.isEmpty(request.getPromocode())) {
            params.addProperty("Promocode", request.getPromocode());
        }

        return params;
    }

    @Override
    public Call<GetUpgradePackagesResponse> send(GetUpgradePackagesRequest request, JsonObject params) {
        return MatchClient.getInstance().getUpgradeApi().getUpgradePackages(params);
    }
}
