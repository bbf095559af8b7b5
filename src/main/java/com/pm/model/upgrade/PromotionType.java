package com.pm.model.upgrade;

/**
 * Defines the type of promotion to show
 *
 */
public enum PromotionType {

    MONTHLY
}
