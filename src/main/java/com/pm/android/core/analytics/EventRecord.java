/*
 * Pairs an EventType with a millisecond timestamp and maps the pair to one row of the Intelligence
 * table. It provides the table name, the SQL that creates the table and the column values used for
 * insertion.
 */
package com.pm.android.core.analytics;

import android.content.ContentValues;

import com.pm.android.analytics.eventTracking.EventType;
import com.pm.android.storage.db.DatabaseRecord;

/**
 * Wrapper class for event types and timestamps to store in database
 *
 */
public class EventRecord implements DatabaseRecord {

    private EventType eventType;
    private long timestamp;

    public EventRecord(final EventType eventType, final long timestamp) {
        this.eventType = eventType;
        this.timestamp = timestamp;
    }

    public EventType getEventType() {
        return eventType;
    }

    public long getTimestamp() {
        return timestamp;
    }

    @Override
    public String getTableName() {
        return "Intelligence";
    }

    @Override
    public String getCreateTableSql() {
        // _id is an auto-assigned integer key; toContentValues fills only the timestamp and event
        // columns.
        return "CREATE TABLE Intelligence (_id INTEGER PRIMARY KEY,timestamp INTEGER,event TEXT)";
    }

    @Override
    public ContentValues toContentValues() {
        ContentValues contentValues = new ContentValues();
        contentValues.put("timestamp", getTimestamp());
        // The enum constant's name is stored as text, and EventStore queries compare against
        // name(). Renaming a constant therefore stops rows already stored from matching.
        contentValues.put("event", getEventType().name());

        return contentValues;
    }
}
