package com.pm.model.core;

/**
 * Base class for client-contract items.
 */
public class ContractBase extends PublicItem {
}
