/*
 * Turns a sort direction into an SQL keyword; null yields an empty string.
 */
package com.pm.model.core;

public final class SortDirectionExt {
    public static String toSqlString( SortDirection sortDirection) {
        if (sortDirection == SortDirection.Ascending)
            return "ASC";
        return (sortDirection == SortDirection.Descending) ? "DESC" : "";
    }
}
