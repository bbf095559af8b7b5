// Stand-in for Fabric's Kit (crash reporting cannot be had here): a marker for what Fabric.with starts.
package io.fabric.sdk.android;

public abstract class Kit {
}
