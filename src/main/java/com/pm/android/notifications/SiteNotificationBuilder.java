/*
 * Defers the parsing into an Observable, so nothing is read until it is subscribed, and malformed
 * JSON reaches the subscriber as an error. Gson reads a nested payload object into a plain map, so
 * the value under the key "Promotion" is replaced in place with a typed Promotion.
 */
package com.pm.android.notifications;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.pm.model.upgrade.Promotion;

import java.util.Map;

import io.reactivex.Observable;

/**
 * Reads a push payload into a {@link SiteNotification}; a promotion in its payload becomes a
 * {@link Promotion}.
 */
public class SiteNotificationBuilder {

    private final Gson gson = new Gson();

    public Observable<SiteNotification> build(String message) {
        return Observable.fromCallable(() -> {
            SiteNotification notification = gson.fromJson(message, SiteNotification.class);
            Map<String, Object> payload = notification.getPayload();
            String key = Promotion.class.getSimpleName();
            if (payload != null && payload.get(key) != null) {
                // Turns the untyped map back into a JSON tree so Gson can read it as a Promotion.
                JsonElement promotion = gson.toJsonTree(payload.get(key));
                payload.put(key, gson.fromJson(promotion, Promotion.class));
            }
            return notification;
        });
    }
}
