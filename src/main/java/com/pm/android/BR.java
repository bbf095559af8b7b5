package com.pm.android;

/**
 * Ids of the data-binding variables, in the form the data-binding compiler generates them; the
 * banner layouts hard-code banner and bannerItem.
 */
public class BR {
    /**
     * convertBrIdToString in DataBinderMapper lists each of these ids by name.
     */
    public static final int _all = 0;
    public static final int banner = 2;
    public static final int bannerItem = 7;
    public static final int navigator = 9;
    public static final int viewModel = 10;
}
