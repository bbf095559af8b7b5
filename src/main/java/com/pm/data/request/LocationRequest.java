/*
 * Wraps a latitude and longitude as a request typed to the location response, with a getter and
 * setter for each coordinate.
 */
package com.pm.data.request;

import com.pm.data.DataRequest;
import com.pm.model.geo.GetLocationResponse;

public class LocationRequest extends DataRequest<GetLocationResponse> {

	/**
	 * This no-argument form leaves both coordinates at 0.0 until the setters are called.
	 */
	public LocationRequest() {
	}

	public LocationRequest(double latitude, double longitude) {
		Latitude = latitude;
		Longitude = longitude;
	}

	private double Latitude;
	private double Longitude;

	public final double getLat() {
		return Latitude;
	}

	public final void setLat(double value) {
		Latitude = value;
	}

	public final double getLong() {
		return Longitude;
	}

	public final void setLong(double value) {
		Longitude = value;
	}

	@Override
	public Class<GetLocationResponse> getDataType() {
		return GetLocationResponse.class;
	}
}
