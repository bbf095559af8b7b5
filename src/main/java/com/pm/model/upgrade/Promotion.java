package com.pm.model.upgrade;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A promotion the member is eligible for: a discount in percent on upgrading.
 */
public class Promotion implements Serializable {

    /**
     * A whole percent, e.g. 25 for 25% off; 0 when absent.
     */
    @SerializedName("DiscountPercent")
    private int discountPercent;

    public int getDiscountPercent() {
        return discountPercent;
    }
}
