package com.pm.android.events;

/**
 * Posted on the event bus when the member has logged out.
 */
public class LogoutEvent {
}
