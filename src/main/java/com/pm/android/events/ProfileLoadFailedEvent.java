package com.pm.android.events;

/**
 * Posted on the event bus when the signed-in member's profile could not be loaded.
 */
public class ProfileLoadFailedEvent {
}
