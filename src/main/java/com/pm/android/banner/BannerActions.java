/*
 * Callbacks for home banner taps. The cross-sell and message-highlight click hooks default to
 * opening their targets, so an implementer can override just the click handling.
 */
package com.pm.android.banner;

/**
 * What a tap on each home banner does.
 */
public interface BannerActions {

    void openUpgrade();

    void openMyPhotos();

    void openMrcUpgrade();

    void openMessageHighlight();

    void openProfileHighlight();

    void openCrossSellLink();

    default void onCrossSellClicked() {
        openCrossSellLink();
    }

    default void onMessageHighlightClicked() {
        openMessageHighlight();
    }
}
