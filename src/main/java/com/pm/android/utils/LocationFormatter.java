/*
 * Builds a display string from a location's city and state or province: City, State when both are
 * non-null, either one alone, or an empty string for a null location or when neither is set.
 */
package com.pm.android.utils;

import com.pm.model.core.Location;

public class LocationFormatter {
    public static String formatLocation(Location location){
        if(location == null){
            return "";
        }
        if(location.getCity() != null && location.getStateProvince() != null){
            return location.getCity() + ", " + location.getStateProvince();
        }else if(location.getCity() != null){
            return location.getCity();
        }else if(location.getStateProvince() != null){
            return location.getStateProvince();
        }else{
            return "";
        }
    }
}
