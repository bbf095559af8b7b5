/*
 * Choices the photo options dialog records on the photos activity.
 */
package com.pm.android.ui.helpers;

public enum PhotoOptionsSelectedAction {
    AddCaption,
    EditCaption,
    DeleteCaption,
    DeletePhoto,
    MakePrimary
}
