/*
 * Resolves the user's location to a GetLocationResponse, trying device coordinates first and the
 * server's IP-based lookup second. execute reads the last fix cached by Android's LocationManager
 * and, when there is one, posts its latitude and longitude. If that yields nothing, it asks the
 * location API to locate the caller by IP, sending only auth parameters. A ServiceError is
 * returned only when both attempts leave the response null.
 */
package com.pm.android.networklib.core.handlers;

import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.util.Log;

import com.google.gson.JsonObject;
import com.pm.android.networklib.core.MatchClient;
import com.pm.android.networklib.core.RequestHandlerRegistry;
import com.pm.android.networklib.core.auth.AuthContext;
import com.pm.android.networklib.core.auth.AuthToken;
import com.pm.data.DataResult;
import com.pm.data.ServiceError;
import com.pm.data.request.LocationRequest;
import com.pm.model.geo.GetLocationResponse;

public class LocationCall
        extends RequestHandler<LocationRequest, GetLocationResponse> {
    private static final String TAG = LocationCall.class.getSimpleName();

    static {
        // Registration happens when the class is initialized, so the registry only knows this
        // handler once something has loaded LocationCall.
        RequestHandlerRegistry.getInstance().registerHandler(LocationRequest.class, new LocationCall());
    }

    @Override
    public RequestHandler<LocationRequest, GetLocationResponse> newInstance() {
        return new LocationCall();
    }

    @Override
    public DataResult<GetLocationResponse> execute(AuthContext context, AuthToken token, LocationRequest request) {
        GetLocationResponse response = null;

        Location location = findLastKnownLocation();
        // With no cached fix the coordinate request is skipped entirely and control drops straight
        // to the IP lookup.
        if (location != null) {

            JsonObject params = new JsonObject();
            params.addProperty("Lat", location.getLatitude());
            params.addProperty("Long", location.getLongitude());


            addAuthParams(params, context, token);
            try {
                response =
                        MatchClient.getInstance().getLocationApi().getLocationByCoordinates(params).execute().body();
            } catch (Exception ex) {
                // A failed coordinate call is only logged; response stays null, so the IP fallback
                // below runs.
                Log.e(TAG, "Unable to retrieve Location using Lat/Long", ex);
            }
        }
        //if location cant be retrieved, get it by IP addresss
        if (response == null) {

            // A fresh body is built so the IP request carries no Lat or Long. This branch also
            // runs when the coordinate call returned a null body, for example on a non-2xx status.
            JsonObject params = new JsonObject();

            addAuthParams(params, context, token);
            try {
                response =
                        MatchClient.getInstance().getLocationApi().getLocationByIp(params).execute().body();
            } catch (Exception ex) {
                Log.e(TAG, "Unable to retrieve Location using ip", ex);
            }
        }
        // Example: no cached fix and an IP lookup that throws leave response null, giving the
        // ServiceError "No results found.".
        return response == null ? new DataResult<GetLocationResponse>(request, new ServiceError("No results found.")) : new DataResult<GetLocationResponse>(request, response);
    }

    /**
     * Returns null when the location service is unavailable, when no enabled provider matches, or
     * when the chosen provider has no cached fix; it never requests a fresh fix.
     */
    private Location findLastKnownLocation() {

        LocationManager locationManager = (LocationManager)
                MatchClient.getInstance().getContext().getSystemService(Context.LOCATION_SERVICE);

        Criteria criteria = new Criteria();
        // Coarse accuracy and medium power loosen the criteria so less precise providers qualify;
        // passing true limits getBestProvider to enabled providers.
        criteria.setAccuracy(Criteria.ACCURACY_COARSE);
        criteria.setPowerRequirement(Criteria.POWER_MEDIUM);
        Location location = null;
        if (locationManager != null) {
            String provider = locationManager.getBestProvider(criteria, true);
            if (provider != null) {
                location = locationManager.getLastKnownLocation(provider);
            } else {
                Log.i(TAG, "LocationManager is not available. Does the device have location services enabled?");
            }
        }

        return location;
    }


}
