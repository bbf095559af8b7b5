/*
 * Declares no members of its own; everything comes from PublicItem.
 */
package com.pm.model;

import com.pm.model.core.PublicItem;

public class LogoutResult extends PublicItem {
}
