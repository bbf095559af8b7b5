/*
 * Builds an AuthorizationResponse from a JSON object holding an app-update flag, a store URL and a
 * nested Context object. The nested object is handed to AuthContextDeserializer, so the context
 * fields get the same lenient reading as everywhere else.
 */
package com.pm.android.networklib.core.auth.deserializer;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pm.android.networklib.core.auth.AuthContext;
import com.pm.android.networklib.core.auth.AuthorizationResponse;

import java.lang.reflect.Type;

public class AuthorizationResponseDeserializer implements JsonDeserializer<AuthorizationResponse> {

    private static final String KEY_CONTEXT = "Context";
    private static final String KEY_REQUIRES_UPDATE = "RequiresAppUpdate";
    private static final String KEY_STORE_URL = "UpdatedAppUrl";

    @Override
    public AuthorizationResponse deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        AuthorizationResponse authorizationResponse = null;

        if (json instanceof JsonObject) {
            JsonObject jsonObject = (JsonObject) json;

            String storeUrl = GsonUtil.optString(jsonObject, KEY_STORE_URL);
            // Anything that does not read as true, including a missing key, gives false. A string
            // such as "yes" is parsed with Boolean.parseBoolean, so it gives false.
            boolean updateRequired = GsonUtil.optBoolean(jsonObject, KEY_REQUIRES_UPDATE);
            // getAsJsonObject returns null when Context is absent, and AuthContextDeserializer
            // turns that into a null AuthContext. If Context is present but not an object, the
            // cast throws instead.
            JsonObject authContextObject = json.getAsJsonObject().getAsJsonObject(KEY_CONTEXT);
            // The deserializer is created directly rather than through the Gson context, so this
            // path does not depend on how Gson registers AuthContext.
            AuthContext authContext = new AuthContextDeserializer().deserialize(authContextObject, AuthContext.class, context);
            authorizationResponse = new AuthorizationResponse(authContext, storeUrl, updateRequired);
        }

        return authorizationResponse;
    }

}
