/*
 * Drives photo selection: it launches the gallery picker, the camera or a Facebook import activity
 * with fixed request codes, then builds the current Photo through PhotoService from the result and
 * uploads it. The single photo field is shared state: scanCapturedPhoto, loadFromGallery or
 * loadCloudPhoto must set it before getPhotoBitmap or uploadPhoto, which read it without a null
 * check. Camera capture writes to a temp file whose path is kept in a static field that outlives
 * this instance.
 */
package com.pm.android.core.photoupload;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.util.Log;

import com.pm.android.PeopleMediaActivity;
import com.pm.android.datacollection.DataCollectionPolicy;
import com.pm.android.facebook.FacebookImportActivity;
import com.pm.android.registration.RegistrationRequestCodes;
import com.pm.android.ui.helpers.MediaUtils;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class PhotoUploader {

    /**
     * Delegates to the owned PhotoService, whose flag spans the upload-URL request and the
     * media-server request.
     */
    public boolean isUploading() { return service.isUploading(); }

    public interface UploadCallback {
        void onSuccess(int mediaId);
        void onFailure();
    }

    private final static String TAG = PhotoUploader.class.getSimpleName();

    /**
     * Produces a prefix such as myPhoto_<millis>. createTempFile appends a random part and .jpg,
     * so two calls in the same millisecond still get distinct files.
     */
    public String buildFileName() {
        return String.format("myPhoto_%s", System.currentTimeMillis());
    }

    /**
     * captureWithCamera overwrites this name on each capture; only the accessors here read it.
     */
    public void setPhotoName(String photoName) {
        this.photoName = photoName;
    }

    public String getPhotoName() {
        return  photoName;
    }
    private String photoName;

    /**
     * The activity passed to the constructor; both camera paths use it, and not the fragment's
     * context, to create the temp file.
     */
    private Context context;

    /**
     * One service per uploader, so isUploading reflects only uploads started through this
     * instance.
     */
    private final PhotoService service = new PhotoService();

    /**
     * FileProvider content URI handed to the camera app. It stays null until a capture starts, and
     * it is null when temp-file creation failed.
     */
    private Uri outputUri;

    /**
     * Static and volatile so that the path set by createImageUri survives a new PhotoUploader
     * instance and is visible across threads; it holds only the most recent capture.
     */
    private static volatile String lastFilePath;
    /**
     * Replaced by each load; uploadPhoto and getPhotoBitmap use whichever photo was set last.
     */
    private Photo photo;

    public PhotoUploader(PeopleMediaActivity context) {
        this.context = context;
    }

    /**
     * The fragment variants do nothing when the fragment is not added, because starting an
     * activity for a result from a detached fragment throws IllegalStateException.
     */
    public void pickFromGallery(Fragment fragment) {
        if (fragment.isAdded()) {
            fragment.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
                    RegistrationRequestCodes.PhotoUploadFromGallery.getRequestCode());
        }
    }

    public void captureWithCamera(Fragment fragment) {
        if (fragment.isAdded()) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // A fresh name and temp file are made on every capture, and lastFilePath is updated
            // along with them.
            photoName = buildFileName();
            outputUri = createImageUri(context, photoName);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
            fragment.startActivityForResult(intent,
                    RegistrationRequestCodes.PhotoUploadFromCamera.getRequestCode());
        }
    }

    public void importFromFacebook(Fragment fragment) {
        if (fragment.isAdded()) {
            // Records that the user enabled Facebook before the import activity starts.
            DataCollectionPolicy.INSTANCE.onFacebookEnabledByUser();
            fragment.startActivityForResult(new Intent(fragment.getContext(), FacebookImportActivity.class),
                    RegistrationRequestCodes.PhotoUploadFromFacebook.getRequestCode());
        }
    }

    /**
     * The activity variants perform no attachment check.
     */
    public void pickFromGallery(Activity activity) {
        activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
                RegistrationRequestCodes.PhotoUploadFromGallery.getRequestCode());
    }

    public void captureWithCamera(Activity activity) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        photoName = buildFileName();
        outputUri = createImageUri(context, photoName);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
        activity.startActivityForResult(intent,
                RegistrationRequestCodes.PhotoUploadFromCamera.getRequestCode());
    }

    public void importFromFacebook(Activity activity) {
        DataCollectionPolicy.INSTANCE.onFacebookEnabledByUser();
        activity.startActivityForResult(new Intent(activity, FacebookImportActivity.class),
                RegistrationRequestCodes.PhotoUploadFromFacebook.getRequestCode());
    }

    /**
     * Requires an earlier capture in this process, because new File on a null lastFilePath throws
     * NullPointerException. The file that createPhoto derives from a FileProvider URI path is not
     * the real file, so it is always replaced with lastFilePath. The media-scanner broadcast asks
     * the system to index the new picture.
     */
    public void scanCapturedPhoto(Context context) {
        // The URI is lost if this object was recreated while the camera ran; the camera then wrote
        // to the last temp file made.
        if (outputUri == null) outputUri = Uri.fromFile(new File(lastFilePath));
        photo = service.createPhoto(outputUri, PhotoType.Camera);
        photo.file = new File(lastFilePath);
        Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        scanIntent.setData(Uri.fromFile(photo.file));
        context.sendBroadcast(scanIntent);
    }

    /**
     * A null URI leaves photo null, and the log prints that.
     */
    public void loadFromGallery(Uri uri) {
        photo = service.createPhoto(uri, PhotoType.Gallery);
        Log.v(TAG, "Photo:"+photo);
    }

    /**
     * Stores the downloaded photo as current before forwarding, so an uploadPhoto call made from
     * the caller's onLoaded uses it; on error, the previous photo stays.
     */
    public void loadCloudPhoto(Context context, String url, final PhotoService.LoadCallback callback) {
        service.downloadPhoto(context, url, new PhotoService.LoadCallback() {
            @Override
            public void onLoaded(Photo newPhoto) {
                photo = newPhoto;
                callback.onLoaded(newPhoto);
            }

            @Override
            public void onError() {
                callback.onError();
            }
        });
    }

    /**
     * True when at least one installed activity resolves ACTION_IMAGE_CAPTURE under default
     * matching.
     */
    public boolean isCameraAvailable(Context context) {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> activities = packageManager.queryIntentActivities(takePictureIntent, PackageManager.MATCH_DEFAULT_ONLY);
        return activities != null && activities.size() > 0;
    }

    /**
     * photo must already be set, because PhotoService reads its file or URI synchronously before
     * making any request.
     */
    public void uploadPhoto(Context context, final UploadCallback callback, boolean makePrimary) {
        service.uploadPhoto(context, photo, callback, makePrimary);
    }

    /**
     * Decodes at sample size 8, so 4000x3000 becomes 500x375, a smaller preview than the upload's
     * sample size of 4. Returns null when the photo has neither a file nor a URI whose path can be
     * resolved.
     */
    public Bitmap getPhotoBitmap(Context context) {
        Bitmap bitmap = null;
        String photoFilePath = null;
        if (photo.file != null) photoFilePath = photo.file.getAbsolutePath();
        if (photoFilePath == null && photo.uri != null) {
            photoFilePath = MediaUtils.getPathFromUri(photo.uri, context);
        }
        if (photoFilePath != null) {
            bitmap = service.decodeBitmap(context, photo, 8);
            bitmap = MediaUtils.rotateImageByExif(bitmap, photoFilePath);
        }

        return bitmap;
    }

    /**
     * Creates an empty temp .jpg in the app's external Pictures directory, records its absolute
     * path in lastFilePath, and returns a FileProvider URI whose authority must match a provider
     * declared in the manifest. On IOException it logs and returns null, and lastFilePath keeps
     * its previous value.
     */
    private static Uri createImageUri(Context context, String photoName) {
        Uri photoURI = null;
        try {
            File photoFile = File.createTempFile(photoName, ".jpg",
                context.getExternalFilesDir(Environment.DIRECTORY_PICTURES));
                lastFilePath = photoFile.getAbsolutePath();
                photoURI = FileProvider.getUriForFile(context,
                    "com.peoplemedia.delightful.provider", photoFile);
        } catch (IOException ex) {
            Log.e(TAG, ex.getMessage());
        }

        return photoURI;
    }
}
