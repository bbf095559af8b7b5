/*
 * Turns a JSON object of authorization context fields into an AuthContext through Gson. Each field
 * is read leniently with GsonUtil, so a missing or mistyped field becomes 0 or null instead of an
 * error.
 */
package com.pm.android.networklib.core.auth.deserializer;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pm.android.networklib.core.auth.AuthContext;

import java.lang.reflect.Type;

public class AuthContextDeserializer implements JsonDeserializer<AuthContext> {

    /**
     * These are the member names read from the context object. They must match the incoming JSON
     * exactly, including case, because JsonObject lookups are case-sensitive.
     */
    private static final String KEY_AUTHORIZATION_EXPIRATION = "AuthExpiration";
    private static final String KEY_AUTHORIZATION_HASH = "Authorization";
    private static final String KEY_MACHINE_ID = "MachineId";
    private static final String KEY_SOURCE_ID = "SourceId";
    private static final String KEY_SOURCE_VERSION = "SourceVersion";
    private static final String KEY_VISITOR_ID = "VisitorId";

    @Override
    public AuthContext deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        AuthContext authContext = null;

        // Anything other than a JSON object yields null rather than an AuthContext, so callers
        // must check for null. This includes a null element, JsonNull or a primitive.
        if (json instanceof JsonObject) {
            JsonObject authContextJsonObject = (JsonObject) json;
            // Example: with {"SourceId": "abc"}, getAsInt fails, so sourceId falls back to 0 and
            // the remaining fields are still read.
            int sourceId = GsonUtil.optInt(authContextJsonObject, KEY_SOURCE_ID);
            String sourceVersion = GsonUtil.optString(authContextJsonObject, KEY_SOURCE_VERSION);
            long visitorId = GsonUtil.optLong(authContextJsonObject, KEY_VISITOR_ID);
            String machineId = GsonUtil.optString(authContextJsonObject, KEY_MACHINE_ID);
            String authorizationHash = GsonUtil.optString(authContextJsonObject, KEY_AUTHORIZATION_HASH);
            long authorizationExpiration = GsonUtil.optLong(authContextJsonObject, KEY_AUTHORIZATION_EXPIRATION);
            authContext = new AuthContext(sourceId, sourceVersion, visitorId, machineId, authorizationHash, authorizationExpiration);
        }
        return authContext;
    }

}
