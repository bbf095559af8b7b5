package com.pm.android.registration;

/**
 * Request codes of the screens that give back a photo: the gallery, the camera and the Facebook
 * import.
 */
public enum RegistrationRequestCodes {
    /**
     * Each code is matched against the requestCode of a returned result, so the three must stay
     * distinct.
     */
    PhotoUploadFromGallery(101),
    PhotoUploadFromCamera(102),
    PhotoUploadFromFacebook(103);

    private final int requestCode;

    RegistrationRequestCodes(int requestCode) {
        this.requestCode = requestCode;
    }

    public int getRequestCode() {
        return requestCode;
    }
}
