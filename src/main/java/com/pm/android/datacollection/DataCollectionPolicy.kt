/*
 * Fetches a data-collection policy for a state and zip code and turns it into enabling or
 * disabling Facebook SDK collection and AppsFlyer tracking. Both the success and error consumers
 * end in applyOptions and then updateCollectionState. The first call switches both SDKs; later
 * calls do so only when the allow value changes. State is kept in three flags on this singleton,
 * updated from main-thread callbacks. Each SDK switch logs an APP_DATA_COLLECTION analytics event
 * carrying a tag string.
 */
package com.pm.android.datacollection

import android.annotation.SuppressLint
import android.app.Application
import android.util.Log
import com.appsflyer.AppsFlyerLib
import com.facebook.appevents.AppEventsLogger
import com.facebook.FacebookSdk
import com.peoplemedia.delightful.R
import com.pm.android.PeopleMediaApplication
import com.pm.android.analytics.Analytics
import com.pm.android.analytics.eventTracking.EventBuilder
import com.pm.android.analytics.eventTracking.EventType
import com.pm.data.DataRepository
import com.pm.data.DataRequest
import com.pm.data.DataResult
import com.pm.data.request.DataCollectionRequest
import com.pm.model.datacollection.DataCollectionOptions
import com.pm.model.datacollection.DataCollectionResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

/**
 * Class for managing data collection policy.
 * Data collection is enabled when the policy is ALLOW or NONE,
 * otherwise data collection will be disabled.
 */
object DataCollectionPolicy {
    private const val FACEBOOK_ENABLED_TAG = "FacebookEnabled"
    private const val FACEBOOK_DISABLED_TAG = "FacebookDisabled"
    private const val APPS_FLYER_ENABLED_TAG = "AppsFlyerEnabled"
    private const val APPS_FLYER_DISABLED_TAG = "AppsFlyerDisabled"
    private const val FACEBOOK_ENABLED_BY_USER_TAG = "FacebookEnabledByUser"
    
    /**
     * Set only by setAppsFlyerEnabled; decides whether disabling actually calls stopTracking.
     */
    private var appsFlyerTracking = false
    /**
     * Holds the last allow value applied to both SDKs, not just Facebook; updateCollectionState
     * compares against it and onFacebookEnabledByUser reads it.
     */
    private var facebookTracking = true
    
    /**
     * False until the first policy is applied, so that first call switches both SDKs even when the
     * value equals the default of facebookTracking.
     */
    private var initialized = false
    
    /**
     * The Disposable is discarded, so the request cannot be cancelled once started. A non-success
     * result and any stream error both end up applying DENY.
     */
    @SuppressLint("CheckResult")
    fun sendDataCollectionRequest(stateCode: String?, zipCode: String?) {
        val dataCollectionRequest = DataCollectionRequest(stateCode, zipCode)
        val dataProviderManager = DataRepository.getInstance()
        dataProviderManager.fetch(dataCollectionRequest)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(DataCollectionPolicy.PolicyResponseConsumer, DataCollectionPolicy.PolicyErrorConsumer)
    }
    
    
    private fun applyOptions(options: DataCollectionOptions) {
        val allowCollection = (options == DataCollectionOptions.ALLOW
                || options == DataCollectionOptions.NONE)
        updateCollectionState(allowCollection)
    }
    
    /**
     * Example: after a first ALLOW, a second ALLOW finds facebookTracking already true and makes
     * no SDK calls; a later DENY differs, so both SDKs are switched off.
     */
    private fun updateCollectionState(allowCollection: Boolean) {
        if (!initialized) {
            setFacebookEnabled(allowCollection)
            setAppsFlyerEnabled(allowCollection)
        } else if (facebookTracking != allowCollection) {
            setFacebookEnabled(allowCollection)
            setAppsFlyerEnabled(allowCollection)
        }
        facebookTracking = allowCollection
        initialized = true
    }
    
    /**
     * Both branches log a policy event, so every switch of Facebook collection is recorded.
     */
    private fun setFacebookEnabled(enabled: Boolean) {
        if (enabled) {
            // Enable Facebook SDK collection and app event logging
            FacebookSdk.setAutoLogAppEventsEnabled(true)
            FacebookSdk.setAdvertiserIDCollectionEnabled(true)
            FacebookSdk.fullyInitialize()
            
            FacebookSdk.setAutoInitEnabled(true)
            AppEventsLogger.activateApp(
                    PeopleMediaApplication.getInstance() as Application
            )
            trackPolicyEvent(DataCollectionPolicy.FACEBOOK_ENABLED_TAG)
        } else {
            // Disable Facebook SDK collection
            FacebookSdk.setAutoLogAppEventsEnabled(false)
            FacebookSdk.setAdvertiserIDCollectionEnabled(false)
            FacebookSdk.setAutoInitEnabled(false)
            trackPolicyEvent(DataCollectionPolicy.FACEBOOK_DISABLED_TAG)
        }
    }
    
    /**
     * Enabling lifts an earlier stop and calls startTracking every time it runs. Disabling calls
     * stopTracking only if tracking was started, but the disabled event is logged in both cases.
     */
    fun setAppsFlyerEnabled(enabled: Boolean) {
        if (enabled) {
            // start tracking
            val appsFlyerKey = PeopleMediaApplication
                .getInstance().applicationContext.getString(R.string.apps_flyer_id)
            AppsFlyerLib.getInstance().stopTracking(false, PeopleMediaApplication.getInstance().applicationContext)
            AppsFlyerLib.getInstance()
                .startTracking(PeopleMediaApplication.getInstance() as Application, appsFlyerKey)
            appsFlyerTracking = true
            trackPolicyEvent(DataCollectionPolicy.APPS_FLYER_ENABLED_TAG)
        } else {
            if(appsFlyerTracking) {
                // stop tracking
                AppsFlyerLib.getInstance().stopTracking(
                    true,
                    PeopleMediaApplication.getInstance().applicationContext
                )
                appsFlyerTracking = false
                trackPolicyEvent(DataCollectionPolicy.APPS_FLYER_DISABLED_TAG)
            } else {
                trackPolicyEvent(DataCollectionPolicy.APPS_FLYER_DISABLED_TAG)
            }
        }
    }
    
    /**
     * Called when a user enables Facebook collection explicitly.
     * Does nothing if already tracking.
     */
    fun onFacebookEnabledByUser() {
        if(!facebookTracking) {
            FacebookSdk.fullyInitialize()
            FacebookSdk.setAutoLogAppEventsEnabled(false)
            FacebookSdk.setAdvertiserIDCollectionEnabled(false)
            FacebookSdk.setAutoInitEnabled(false)
            trackPolicyEvent(DataCollectionPolicy.FACEBOOK_ENABLED_BY_USER_TAG)
        }
    }
    
    /**
     * Any exception from building or sending the event is caught and logged, so analytics failures
     * never interrupt a policy change. The tag travels in the member id field of the event.
     */
    private fun trackPolicyEvent(tag: String) {
        try {
            if (Analytics.getInstance() != null) {
                val policyEvent = EventBuilder()
                    .setEventType(EventType.APP_DATA_COLLECTION)
                    .setMemberId(tag).build()
                Analytics.getInstance().trackEvent(policyEvent)
            }
        } catch (ex: Exception) {
            Log.e(
                "analytics",
                "Error occurred when sending data analytics tag for data collection policy."
                        + ex.localizedMessage
            )
        }
    }
    
    private object PolicyResponseConsumer : Consumer<DataResult<DataCollectionResponse>> {
        @Throws(Exception::class)
        override fun accept(dataResponse: DataResult<DataCollectionResponse>) {
            handlePolicyResponse(dataResponse)
        }
        
        /**
         * The server string is upper-cased before valueOf, so "allow" becomes ALLOW; valueOf
         * accepts only an exact constant name.
         */
        private fun handlePolicyResponse(dataResponse: DataResult<DataCollectionResponse>) {
            val options: DataCollectionOptions
            if (dataResponse.isSuccess) {
                val policy = dataResponse.item!!.defaultPolicy.toUpperCase()
    
                options = DataCollectionOptions.valueOf(policy)
            } else {
                options = DataCollectionOptions.DENY
            }
            DataCollectionPolicy.applyOptions(options)
        }
    }
    
    private object PolicyErrorConsumer : Consumer<Throwable> {
        @Throws(Exception::class)
        override fun accept(throwable: Throwable) {
            handleError(throwable)
        }
        
        /**
         * The throwable is not inspected; any failure is treated as DENY.
         */
        private fun handleError(throwable: Throwable) {
            DataCollectionPolicy.applyOptions(DataCollectionOptions.DENY)
        }
    }
    
    
}
