/*
 * Fetches the active test cohorts through the data repository, caches them in a map keyed by test
 * name, and answers lookups by name. fetchTests skips the request when the store returns a timer
 * value and the map is non-empty; otherwise it runs the request on an io thread, delivers on the
 * main thread, and handleTestsResponse refills the map and writes a new timer. One shared instance
 * holds the map, so every caller sees the same cache, and getTest returns null until a successful
 * fetch has filled it.
 */
package com.pm.android.abtesting;

import android.util.Log;

import com.pm.android.core.e.PersistentStore;
import com.pm.android.di.ServiceLocator;
import com.pm.data.DataRepository;
import com.pm.data.DataResult;
import com.pm.data.request.AbTestRequest;
import com.pm.model.test.AbTest;
import com.pm.model.test.AbTestResponse;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Fetches the active ab tests and keeps the response in memory.
 */

public class AbTestManager {

    private static final String TAG = AbTestManager.class.getSimpleName();
    private Map<String, AbTest> cachedTests;

    private AbTestManager(){
        cachedTests = new HashMap<>();
    }

    /**
     * The JVM initializes this holder once, on the first getInstance call, so the instance is
     * created lazily.
     */
    private static class SingletonHolder {
        private static final AbTestManager instance = new AbTestManager();
    }

    public static AbTestManager getInstance() {
        return SingletonHolder.instance;
    }

    public Observable<Boolean> fetchTests(){

        Log.v(TAG, "Current tests: " + cachedTests.size());
        Observable<Boolean> e;

        if(isCacheExpired()){

            e = DataRepository
                    .getInstance()
                    .fetch(new AbTestRequest(false))
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .flatMap(result -> handleTestsResponse(result));
        } else {
            // The cache still counts as valid, so emit true without making a request.
            e = Observable.just(true);
        }

        return e;
    }

    private Observable<Boolean> handleTestsResponse( DataResult<AbTestResponse> abTestsRetrieved ) {

        Log.v(TAG, "abTestsRetrieved " + abTestsRetrieved);

        if (abTestsRetrieved != null && abTestsRetrieved.isSuccess()) {
            List<AbTest> abTestsList = abTestsRetrieved.getItem().getActiveCohorts();
            Map<String, AbTest> tests = null;
            if(abTestsList != null && abTestsList.size() > 0){

                Log.v(TAG, "Retrieved " + abTestsList.size() + " tests");
                tests = new HashMap<>();

                for(AbTest temp : abTestsList){
                    // A repeated test name keeps the last entry in the list.
                    tests.put(temp.getTestName(), temp);
                }
            }

            // A successful response with no cohorts still empties the map but writes no new timer;
            // a failed or null result skips this block and keeps the old map.
            cachedTests.clear();

            if(tests != null){
                saveCacheTimer();
                cachedTests.putAll(tests);
            }
        }

        if( cachedTests != null && cachedTests.size() == 0){

        }

        return Observable.just((abTestsRetrieved != null && abTestsRetrieved.isSuccess()));
    }

    private void saveCacheTimer(){
        PersistentStore store = ServiceLocator.getInstance().get(PersistentStore.class);

        // 30 minutes in milliseconds is 30 * 60 * 1000 = 1,800,000; the stored value is the expiry
        // moment, now plus this span.
        int cacheTime = 30 * 60 * 1000;

        store.write("keyCachedTest", "cacheTimer", System.currentTimeMillis() + cacheTime);
    }

    private boolean isCacheExpired(){

        PersistentStore store = ServiceLocator.getInstance().get(PersistentStore.class);

        String timer = store.readOrDefault("keyCachedTest", String.class, null);

        if(timer != null && cachedTests != null && cachedTests.size() > 0){
            return false;
        }

        return true;
    }

    public AbTest getTest(String testName){

        if(cachedTests != null && cachedTests.size() > 0){
            return cachedTests.get(testName);
        }

        return null;
    }
}
