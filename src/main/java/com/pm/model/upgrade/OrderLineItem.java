/*
 * One priced product line of an order, as listed by OrderDetails.
 */
package com.pm.model.upgrade;

import java.math.BigDecimal;

/**
 * Line items for the premium upgrade experience.
 */
public class OrderLineItem {

    /**
     * The fields are public as well as having accessors, so code may set them without the setters;
     * all three start null.
     */
    public Integer ProductId;
    public String Description;
    public BigDecimal Price;

    public Integer getProductId() {
        return ProductId;
    }
    public void setProductId(Integer value) {
        ProductId = value;
    }

    public String getDescription() {
        return Description;
    }
    public void setDescription(String value) {
        Description = value;
    }

    public BigDecimal getPrice() {
        return Price;
    }
    public void setPrice(BigDecimal value) {
        Price = value;
    }
}
