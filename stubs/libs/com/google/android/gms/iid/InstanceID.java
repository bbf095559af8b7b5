// Stand-in for Play services' instance id of push messaging (Google Cloud Messaging), which is not
// served here: hands out a token made on the device, the same one each time.
package com.google.android.gms.iid;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.IOException;
import java.util.UUID;

public class InstanceID {

    private final SharedPreferences store;

    private InstanceID(Context context) {
        store = context.getSharedPreferences("instance_id_stand_in", Context.MODE_PRIVATE);
    }

    public static InstanceID getInstance(Context context) {
        return new InstanceID(context);
    }

    public String getToken(String authorizedEntity, String scope) throws IOException {
        String key = authorizedEntity + "/" + scope;
        if (!store.contains(key)) {
            // Made on the device here, unlike Play services, which gets it from its server.
            store.edit().putString(key, UUID.randomUUID().toString()).apply();
        }
        return store.getString(key, null);
    }
}
