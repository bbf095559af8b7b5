/*
 * Holds a photo group's name, label, description, count and caption, set once in the constructor
 * with no setters. The count is turned into display text, and description has no getter.
 */
package com.pm.android.core.model;

public class PhotoItem {

    private String name;
    private String label;
    private String description;
    private int photoCount;
    private String caption;

    public PhotoItem(final String name, final String label, final String description, final int photoCount, final String caption) {
        this.name = name;
        this.label = label;
        this.description = description;
        this.photoCount = photoCount;
        this.caption = caption;
    }

    public String getName() {
        return name;
    }

    public String getLabel() {
        return label;
    }

    public String getCaption() {
        return caption;
    }

    public String getPhotoCountText() {
        // Only exactly 1 uses the singular form. Every other count uses the plural, so 3 gives "3
        // Photos", 0 gives "0 Photos" and -1 gives "-1 Photos".
        if (photoCount == 1) {
            return "1 Photo";
        } else {
            return String.format("%s Photos", photoCount);
        }
    }
}
