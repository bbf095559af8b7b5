/*
 * Reads an AuthToken from JSON shaped as {"Token": {"Value": ...}}, unwrapping the nested object
 * to reach the token string.
 */
package com.pm.android.networklib.core.auth.deserializer;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pm.android.networklib.core.auth.AuthToken;

import java.lang.reflect.Type;

public class AuthTokenDeserializer implements JsonDeserializer<AuthToken> {

    private static final String KEY_TOKEN = "Token";
    private static final String KEY_VALUE = "Value";

    @Override
    public AuthToken deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        AuthToken authToken = null;

        // Non-object input returns null. An object input always produces an AuthToken, though its
        // value may be null.
        if (json instanceof JsonObject) {
            JsonObject jsonObject = (JsonObject) json;
            // A missing or non-object "Token" gives a null value.
            JsonElement innerObject = jsonObject.get(KEY_TOKEN);
            // A numeric Value is returned in its string form, because getAsString converts number
            // primitives.
            String tokenValue = innerObject instanceof JsonObject ? GsonUtil.optString((JsonObject) innerObject, KEY_VALUE) : null;
            authToken = new AuthToken(tokenValue);
        }

        return authToken;
    }

}
