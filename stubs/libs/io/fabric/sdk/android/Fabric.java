// Stand-in for Fabric (crash reporting cannot be had here): keeps the kits it is given, sends nothing.
package io.fabric.sdk.android;

import android.content.Context;

import java.util.Arrays;
import java.util.List;

public final class Fabric {
    private static List<Kit> kits;

    private Fabric() {
    }

    /**
     * Ignores the context and starts no kit, unlike Fabric, which initializes each kit.
     */
    public static void with(Context context, Kit... started) {
        kits = Arrays.asList(started);
    }
}
