package com.pm.model.geo;

import com.pm.model.core.Location;
import com.pm.model.core.Response;

/**
 * Geographic information
 */
public class GetLocationResponse extends Response {
    // <summary>
    // Location information
    // </summary>
    private Location Location;

    /**
     * Location information
     */
    public final Location getLocation() {
        return Location;
    }

    /**
     * Nothing here ties this to getLocationFound, so a Location may be present while the flag is
     * false or null.
     */
    public final void setLocation(Location value) {
        Location = value;
    }

    // <summary>
    // Location found status
    // </summary>
    private Boolean LocationFound = null;

    /**
     * Location found status
     */
    public final Boolean getLocationFound() {
        return LocationFound;
    }

    /**
     * A Boolean object that starts as null, so callers must tell "not set" apart from false before
     * unboxing.
     */
    public final void setLocationFound(Boolean value) {
        LocationFound = value;
    }
}
