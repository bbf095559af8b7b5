/*
 * Callback that receives the name of a changed property, in the form SearchState sends it.
 */
package com.pm.android.core.e;

    public interface  StringListener {
        void onValueChanged(String propertyName);
    }
