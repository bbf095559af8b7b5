/*
 * Icon choices that the HUD builder maps to an image or wheel.
 */
package com.jw.android.huddroid;

public enum  IconType {
    None,
    Success,
    Failure,
    Progress_Indeterminant,
    Progress,
    Custom
}
