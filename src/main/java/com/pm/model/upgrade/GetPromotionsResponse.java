/*
 * Response carrying the promotion a member is eligible for and whether to show a notification;
 * Gson maps these fields from the ShowNotification and EligiblePromotion keys.
 */
package com.pm.model.upgrade;

import com.google.gson.annotations.SerializedName;
import com.pm.model.core.Response;

public class GetPromotionsResponse extends Response {

    @SerializedName("ShowNotification")
    private boolean showNotification;

    @SerializedName("EligiblePromotion")
    private com.pm.model.upgrade.Promotion promotion;

    /**
     * The only constructor takes the promotion, while showNotification starts false until it is
     * set.
     */
    public GetPromotionsResponse(com.pm.model.upgrade.Promotion promotion) {
        this.promotion = promotion;
    }

    public void setPromotion (com.pm.model.upgrade.Promotion promotion) {
        this.promotion = promotion;
    }

    public com.pm.model.upgrade.Promotion getPromotion () {
        return promotion;
    }

    public boolean showNotification() {
        return showNotification;
    }

    public void setShowNotification (boolean showNotification) {
        this.showNotification = showNotification;
    }
}
