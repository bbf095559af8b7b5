package com.pm.data.request;

/**
 * Names where a feature was reached from; toString returns text equal to the constant name, so
 * Search prints as Search.
 */
public enum FeatureSource {
    Home("Home"),
    Search("Search"),
    Profile("Profile"),
    AreYouInterested("AreYouInterested"),
    Unknown("Unknown");

    private final String text;

    FeatureSource(final String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return text;
    }
}
