/*
 * Getter and setter pairs for a page number and a page size.
 */
package com.pm.android.core.e;

public interface Paging {

    int getPage();

    void setPage(int page);

    int getPageSize();

    void setPageSize(int pageSize);

}
