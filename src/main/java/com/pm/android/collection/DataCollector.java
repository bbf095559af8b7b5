/*
 * Builds a JSON string describing the device from Build: manufacturer, model, OS release and SDK
 * level, with the SDK level stored as a number. One shared instance serves every caller, and each
 * call reads Build afresh.
 */
package com.pm.android.collection;

import android.os.Build;

import com.google.gson.JsonObject;

/**
 * Describes the device for the data-collection events.
 */
public class DataCollector {

    private static final DataCollector instance = new DataCollector();

    public static DataCollector getInstance() {
        return instance;
    }

    public String getCollectedData() {
        JsonObject data = new JsonObject();
        data.addProperty("Manufacturer", Build.MANUFACTURER);
        data.addProperty("Model", Build.MODEL);
        data.addProperty("OsVersion", Build.VERSION.RELEASE);
        data.addProperty("SdkVersion", Build.VERSION.SDK_INT);
        return data.toString();
    }
}
