/*
 * Keeps one shared instance that acts when the visitor id from MatchClient changes: it stores the
 * new id in settings and reports the device's Google advertising id to the server. cacheVisitorId
 * compares against the stored value and writes the new one. It then runs the lookup and request on
 * an io thread and logs only whether the result succeeded.
 */
package com.pm.android.analytics;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.pm.android.core.e.BaseSettings;
import com.pm.android.core.e.ErrorReporter;
import com.pm.android.di.ServiceLocator;
import com.pm.android.networklib.core.MatchClient;
import com.pm.data.DataRepository;
import com.pm.data.DataResult;
import com.pm.data.EmptyResponse;
import com.pm.data.request.DeviceTrackingRequest;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

public class VisitorIdTracker {
	private static final String TAG = VisitorIdTracker.class.getSimpleName();

	private VisitorIdTracker() {}

	public static VisitorIdTracker getInstance() {
		return VisitorIdHolder.INSTANCE;
	}

	public void cacheVisitorId(Context context) {
		Long currentVisitorId = MatchClient.getVisitorId();
		BaseSettings sharedPrefs = ServiceLocator.getInstance().get(BaseSettings.class);
		// A missing entry reads as 0, so on first run any non-null visitor id other than 0 counts
		// as new.
		long cachedVisitorId = sharedPrefs.getLong("cachedVisitorId", 0);

		Log.v(TAG, "currentVisitorId: " + currentVisitorId + " cachedVisitorId: " + cachedVisitorId);
		// The Long is unboxed for this comparison, so equal values match by number, not by object
		// identity.
		if (currentVisitorId == null || currentVisitorId == cachedVisitorId) {
			return;
		}

		Log.v(TAG, "caching new visitorId: " + currentVisitorId);
		// The id is stored before the request is sent, so a later call with the same id returns
		// early whatever the request's outcome.
		sharedPrefs.putLong("cachedVisitorId", currentVisitorId ,0);

		Observable.just("")
				.flatMap((s) -> fetchAdvertisingId(context))
				.filter((s) -> s != null)
				.map((gaid) -> new DeviceTrackingRequest(gaid))
				.flatMap((request)
						-> DataRepository.getInstance().fetch(request))
				.subscribeOn(Schedulers.io())
				.observeOn(Schedulers.io())
				.subscribe((result) -> {
					logResponse(result);
				});
	}

	private void logResponse(DataResult<EmptyResponse> result) {
		Log.v(TAG, "response: " + result.isSuccess());
	}

	/**
	 * @return empty string if google advertising id fails to load
	 */
	private Observable<String> fetchAdvertisingId(Context context) {
		try {
			AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
			return Observable.just(adInfo.getId());
		} catch (Exception e) {
			Log.e(TAG, "Could not retrieve Google Advertising ID", e);
			ServiceLocator.getInstance().get(ErrorReporter.class).logThrowable(e, null);
		}
		return Observable.just("");
	}

	private static class VisitorIdHolder {
		private static final VisitorIdTracker INSTANCE = new VisitorIdTracker();
	}
}
