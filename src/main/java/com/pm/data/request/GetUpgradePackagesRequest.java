package com.pm.data.request;

import com.pm.data.DataRequest;
import com.pm.model.upgrade.GetUpgradePackagesResponse;
import com.pm.model.upgrade.UpgradePackageType;

import java.util.UUID;

/**
 * Query options for fetching upgrade packages: package type, promo code, site info, add-on and
 * existing-order flags, and a promotion id. Each is set through its own setter and starts as null
 * or false.
 */
public class GetUpgradePackagesRequest extends DataRequest<GetUpgradePackagesResponse> {

    private UpgradePackageType packageType;

    private String promocode;

    private String siteInfo;

    private boolean isAddOn;

    private boolean isExistingOrder;

    /**
     * Held as a UUID, unlike the promo code string; it stays null unless setPromotionGuid is
     * called.
     */
    private UUID promotionGuid;

    @Override
    public Class<GetUpgradePackagesResponse> getDataType() {
        return GetUpgradePackagesResponse.class;
    }

    public void setPackageType(UpgradePackageType packageType) {
        this.packageType = packageType;
    }

    public UpgradePackageType getPackageType() {
        return packageType;
    }

    public String getPromocode() {
        return promocode;
    }

    public void setPromocode(String promocode) {
        this.promocode = promocode;
    }

    public String getSiteInfo() {
        return siteInfo;
    }

    public void setSiteInfo(String siteInfo) {
        this.siteInfo = siteInfo;
    }

    public boolean isAddOn() {
        return isAddOn;
    }

    public void setAddOn(boolean isAddOn) {
        this.isAddOn = isAddOn;
    }

    public boolean isExistingOrder() {
        return isExistingOrder;
    }

    /**
     * No this prefix is needed because the parameter name existingOrder differs from the field
     * name isExistingOrder.
     */
    public void setExistingOrder(boolean existingOrder) {
        isExistingOrder = existingOrder;
    }

    public UUID getPromotionGuid() {
        return promotionGuid;
    }

    public void setPromotionGuid(UUID promotionGuid) {
        this.promotionGuid = promotionGuid;
    }
}
