// Stand-in for Play services' advertising id (not to be had here): a device without Play services has no id.
package com.google.android.gms.ads.identifier;

import android.content.Context;

import java.io.IOException;

public class AdvertisingIdClient {

    public static Info getAdvertisingIdInfo(Context context) throws IOException {
        throw new IOException("Google Play services are not available");
    }

    public static final class Info {
        public String getId() {
            // Always null here, unlike Play services.
            return null;
        }
    }
}
