/*
 * Logs to the upgrade API which upgrade packages were shown on the rate card. buildBody turns each
 * package into a detail entry with its display context and display position, plus the ids and
 * prices of its New-billing-type detail when one exists. It then adds one Platform name/value pair
 * from the client config. send returns the unexecuted logUpgradeImpression call for that body.
 */
package com.pm.android.networklib.core.handlers;

import retrofit2.Call;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.pm.android.networklib.core.MatchClient;
import com.pm.data.request.LogUpgradeImpressionRequest;
import com.pm.model.upgrade.LogUpgradeImpressionResponse;
import com.pm.model.upgrade.UpgradePackage;
import com.pm.model.upgrade.UpgradePackageDetail;
import com.pm.model.upgrade.UpgradePackageTermBillingType;

import java.util.List;

public class LogUpgradeImpressionCall extends JsonRequestHandler<LogUpgradeImpressionRequest, LogUpgradeImpressionResponse> {

    private static final String TAG = LogUpgradeImpressionCall.class.getSimpleName();

    @Override
    public RequestHandler<LogUpgradeImpressionRequest, LogUpgradeImpressionResponse> newInstance() {
        return new LogUpgradeImpressionCall();
    }

    @Override
    public JsonObject buildBody(LogUpgradeImpressionRequest request) {
        JsonObject params = new JsonObject();

        // getUpgradePackages() must be non-null; an empty list sends an empty Details array.
        List<UpgradePackage> upgradePackages = request.getUpgradePackages();
        JsonArray details = new JsonArray();
        // Displayed packages are numbered from 1 in list order, and hidden ones get 0 without
        // advancing the counter. For example, shown, hidden, shown gives positions 1, 0, 2.
        int position = 1;
        for (UpgradePackage up : upgradePackages) {

            details.add(buildPackageDetail(up, up.isShowInRateCard() ? position : 0));
            position = up.isShowInRateCard() ? position + 1 : position;
        }

        params.add("Details", details);
        JsonArray additionalInfo = new JsonArray();
        // AdditionalInfo is an array of Name/Value objects; here it holds exactly one, with the
        // platform string.
        additionalInfo.add(buildNameValue("Platform", MatchClient.getInstance().getConfig().getPlatform()));

        params.add("AdditionalInfo", additionalInfo);

        return params;
    }

    @Override
    public Call<LogUpgradeImpressionResponse> send(LogUpgradeImpressionRequest request, JsonObject params) {
        return MatchClient.getInstance().getUpgradeApi().logUpgradeImpression(params);
    }

    private JsonObject buildNameValue(String name, String value) {
        JsonObject params = new JsonObject();
        params.addProperty("Name", name);
        params.addProperty("Value", value);
        return params;
    }

    /**
     * The position argument is written as given; the caller supplies 0 for packages not shown on
     * the rate card.
     */
    private JsonObject buildPackageDetail(UpgradePackage up, int position) {
        JsonObject params = new JsonObject();
        // The context label follows isShowInRateCard, so it agrees with the position the caller
        // passed.
        params.addProperty("DisplayContext", up.isShowInRateCard() ? "Initial Display" : "Not Displayed");
        params.addProperty("DisplayPosition", position);
        UpgradePackageDetail detail = findBillingDetail(up);
        // Package ids and prices are omitted when no detail has the New billing type.
        if (detail != null) {
            params.addProperty("PackageId", detail.getPackageId());
            params.addProperty("PackagePriceId", detail.getPackagePriceId());

            params.addProperty("PacakgeTermPrice", detail.getPackageTermPrice());
            params.addProperty("PackageTermStep", detail.getPackageTermStep());

        }
        return params;
    }

    /**
     * Returns the first detail whose billing type is New, or null when there is none;
     * getPackageDetails() must be non-null to iterate.
     */
    private UpgradePackageDetail findBillingDetail(UpgradePackage up) {
        UpgradePackageDetail retVal = null;

        for (UpgradePackageDetail detail : up.getPackageDetails()) {
            if (detail.getPackageTermBillingType() == UpgradePackageTermBillingType.New) {
                retVal = detail;
                break;
            }
        }
        return retVal;
    }

}
