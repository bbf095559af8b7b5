package com.pm.model.core;

/**
 * Base Item for data transfer objects.
 */
public class PublicItem {
}
