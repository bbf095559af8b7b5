package com.pm.android.list

/**
 * How a list of members is laid out.
 */
enum class ListType {
    LIST,
    /**
     * GRID lays members out two to a row, with the banner spanning both columns.
     */
    GRID
}
