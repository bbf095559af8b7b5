/*
 * A per-context cache of typefaces loaded from asset paths, with all access guarded by one lock.
 * preloadFonts fills it with a fixed list of fonts ahead of use.
 */
package com.pm.android.ui.fonts;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;

public class FontCache {

    private final Context context;
    private HashMap<String, Typeface> typefaceCache;

    public FontCache(Context context) {
	this.typefaceCache = new HashMap<String, Typeface>();
	this.context = context;
    }

    /**
     * All cache reads and writes synchronize on this monitor.
     */
    Object lock = new Object();

    /**
     * Prime the typeface cache with known fonts we want to load.
     */
    public void preloadFonts() {
	getTypeface("Fonts/PeopleMedia/peoplemediafont-regular-webfont.ttf");
	getTypeface("Fonts/Roboto/Roboto-Bold.ttf");
	getTypeface("Fonts/Roboto/Roboto-BoldItalic.ttf");
	getTypeface("Fonts/Roboto/Roboto-Italic.ttf");
	getTypeface("Fonts/Roboto/Roboto-Regular.ttf");
	getTypeface("Fonts/PTSans/PT_Sans-Web-Regular.ttf");
	getTypeface("Fonts/PTSans/PT_Sans-Web-Bold.ttf");
    }

    public Typeface getTypeface(String path) {
	synchronized (lock) {
	    // A failed load returns null without caching anything, so the same path is tried again on
	    // the next call.
	    if (typefaceCache.containsKey(path)) return typefaceCache.get(path);
	    Typeface tf = null;
	    try {
		tf = Typeface.createFromAsset(context.getAssets(), path);
		typefaceCache.put(path, tf);
	    } catch (Exception e) {
		return null;
	    }
	    return typefaceCache.get(path);
	}
    }
}
