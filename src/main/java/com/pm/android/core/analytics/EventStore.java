/*
 * Lazily created singleton that records analytics events in the Intelligence table and answers
 * per-type counts and oldest or newest timestamps. recordEvent inserts on the RxJava io scheduler
 * and may then purge old rows. The query methods return deferred Observables, so their SQL runs
 * only when subscribed and on whatever scheduler the subscriber picks. Purging depends on a
 * last-purge time kept in BaseSettings from the ServiceLocator and on the size of the PM.db file.
 */
package com.pm.android.core.analytics;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.pm.android.PeopleMediaApplication;
import com.pm.android.analytics.eventTracking.EventType;
import com.pm.android.core.e.BaseSettings;
import com.pm.android.di.ServiceLocator;
import com.pm.android.storage.db.DatabaseHelper;

import io.reactivex.Observable;

import java.io.File;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.Callable;

public class EventStore {
    private static final String TAG = EventStore.class.getSimpleName();

    private DatabaseHelper database;

    /**
     * The constructor is private, so only the holder below can create an instance. That happens on
     * the first getInstance call, and JVM class initialization makes the creation lazy and
     * thread-safe.
     */
    private EventStore() {
        database = DatabaseHelper.getInstance(PeopleMediaApplication.getInstance());
    }

    public static EventStore getInstance() {
        return EventStoreHolder.INSTANCE;
    }

    private static class EventStoreHolder {
        private static final EventStore INSTANCE = new EventStore();
    }

    public void recordEvent(EventType type) {
        final EventRecord record = new EventRecord(type, new Date().getTime());
        // defer postpones the insert until subscription, so it runs on the io thread chosen by
        // subscribeOn rather than on the caller's thread.
        Observable.defer(new Callable<Observable<Long>>() {
            @Override
            public Observable<Long> call() {
                return Observable.just(database.insert(record));
            }
        })
        .doOnNext(result -> {
            // The purge check follows each insert on the same background thread, so it sees the
            // row just written.
            purgeOldEvents();
        })
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(io.reactivex.schedulers.Schedulers.io())
        .subscribe(result -> Log.v(TAG, "Inserted " + result + " rows"));
    }

    /**
     * Counts from the current date-time moved into 2015.
     */
    public Observable<Integer> countAllTime(final EventType eventType) {
        Calendar cal = Calendar.getInstance();
        // Only the year field changes, and month, day and clock time stay at the current moment.
        // Events from earlier in that year than today's calendar position therefore fall outside
        // the count.
        cal.set(Calendar.YEAR, 2015);

        return countSince(eventType, cal.getTimeInMillis());
    }

    public Observable<Integer> countSince(final EventType eventType, final long startTime) {
        // The end bound is fixed when countSince is called, not when the returned Observable is
        // subscribed.
        long endTime = new Date().getTime();

        return countBetween(eventType, startTime, endTime);
    }

    public Observable<Integer> countBetween(final EventType eventType, final long startTime,
                                           final long endTime) {
        // Both bounds are exclusive, so an event stamped exactly at startTime or at endTime is not
        // counted.
        String query = "SELECT COUNT(*) FROM Intelligence WHERE event = '" + eventType.name() + "'"
                + " AND timestamp > " + startTime + " AND timestamp < " + endTime;

        // The query string is built eagerly, but it runs against the database only when
        // subscribed.
        return Observable.defer(new Callable<Observable<Integer>>() {
            @Override
            public Observable<Integer> call() {
                return Observable.just(queryCount(query));
            }
        });
    }

    private int queryCount(final String query) {
        SQLiteDatabase db = database.getReadableDatabase();
        int count = 0;
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(query, null);
            // An empty result leaves count at 0.
            if (cursor.moveToFirst()) {
                count = cursor.getInt(0);
            }
        } catch (Exception e) {
            Log.e(TAG, "Error retrieving count", e);
        } finally {
            if (cursor != null) cursor.close();
        }
        return count;
    }

    public Observable<Long> getOldestTimestamp(final EventType eventType) {
        return Observable.defer(new Callable<Observable<Long>>() {
            @Override
            public Observable<Long> call() {
                return Observable.just(queryTimestamp(eventType, "ASC"));
            }
        });
    }

    public Observable<Long> getNewestTimestamp(final EventType eventType) {
        return Observable.defer(new Callable<Observable<Long>>() {
            @Override
            public Observable<Long> call() {
                return Observable.just(queryTimestamp(eventType, "DESC"));
            }
        });
    }

    /**
     * order is placed directly after ORDER BY timestamp; callers pass ASC for the oldest row and
     * DESC for the newest.
     */
    private long queryTimestamp(final EventType eventType, String order) {
        SQLiteDatabase db = database.getReadableDatabase();
        Cursor cursor = null;
        long timestamp = 0;
        String query = "SELECT * FROM Intelligence WHERE event = '" + eventType.name() + "'"
                + " ORDER BY timestamp " + order + " LIMIT 1;";

        try {
            cursor = db.rawQuery(query, null);
            // When no row exists for the type, the result is 0. Unlike queryCount, exceptions here
            // are not caught, and defer passes them to the subscriber as errors.
            if (cursor.moveToFirst()) {
                timestamp = cursor.getLong(cursor.getColumnIndex("timestamp"));
            }
        } finally {
            if (cursor != null) cursor.close();
        }
        return timestamp;
    }

    private void purgeOldEvents() {

        long currentTimeMS = new Date().getTime();
        BaseSettings storage = ServiceLocator.getInstance().get(BaseSettings.class);
        // A missing entry reads as 0, which lets the purge go ahead. Any other stored value makes
        // the method return at once.
        long lastPurgeMS = storage.getLong("lastPurgeKey", 0L);

        if (lastPurgeMS != 0) {
            return;
        }

        File file = PeopleMediaApplication.getInstance().getDatabasePath("PM.db");
        long dbSize = file.length();
        // 10485760 bytes is 10 × 1024 × 1024, so rows are deleted only once the file exceeds 10
        // MiB.
        long maxDbSize = 10485760;

        if (dbSize > maxDbSize) {
            // Delete everything older than 90 days
            String[] params = {String.valueOf(currentTimeMS - (90L * 24 * 60 * 60 * 1000))};
            // The cutoff is the current time minus 90 × 86,400,000 = 7,776,000,000 ms; rows with
            // an older timestamp are deleted.
            database.delete("Intelligence", "timestamp < ?", params, true);
        }

        // Store the purge time; the entry expires one day from now
        storage.putLong("lastPurgeKey", currentTimeMS, currentTimeMS + (24 * 60 * 60 * 1000));
    }
}
