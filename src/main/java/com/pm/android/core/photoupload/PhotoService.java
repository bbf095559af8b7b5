/*
 * Turns picked, captured or downloaded images into Photo objects, decodes them into bitmaps and
 * uploads them. uploadPhoto compresses the image to JPEG bytes, asks the data repository for an
 * upload URL, rewrites that URL's host from the developer override, and posts the bytes to the
 * media server. When asked, it then makes the result the primary photo and refreshes the cached
 * self profile. Upload requests run on RxJava's io scheduler and their results are handled on the
 * Android main thread; the uploading flag is raised before the first request and lowered on each
 * failure branch and once the media server answers. Downloads use an AsyncTask that writes the
 * fetched bytes into public Pictures storage.
 */
package com.pm.android.core.photoupload;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.pm.android.core.data.DevOverride;
import com.pm.android.core.e.ErrorReporter;
import com.pm.android.core.e.SearchState;
import com.pm.android.di.ServiceLocator;
import com.pm.android.session.DataCollectionInfo;
import com.pm.android.ui.helpers.MediaUtils;
import com.pm.data.DataRepository;
import com.pm.data.DataResult;
import com.pm.data.request.EditPhotoRequest;
import com.pm.data.request.SelfProfileDetailRequest;
import com.pm.data.request.UploadPhotoInformationRequest;
import com.pm.data.request.UploadToMediaServerRequest;
import com.pm.model.profile.ProfileDetailLevel;
import com.pm.model.profile.SelfProfileDetailResponse;
import com.pm.model.profile.UploadToMediaServerResponse;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public class PhotoService {

    public boolean isUploading() { return uploading; }

    /**
     * True from the start of uploadPhoto until a failure branch or the media-server response
     * clears it. The make-primary edit and the profile refresh that may follow run after it is
     * already false.
     */
    private boolean uploading;

    /**
     * Result of downloadPhoto: onLoaded receives the photo already written to disk, and onError
     * reports an empty URL (called synchronously) or a failed download (called from
     * onPostExecute).
     */
    public interface LoadCallback {
        void onLoaded(Photo photo);
        void onError();
    }

    /**
     * Returns null for a null URI. Other types get a File built from the URI path, for example a
     * path of /storage/x.jpg gives the File /storage/x.jpg. Gallery photos have their file cleared
     * because decodeBitmap reads them through the content resolver.
     */
    public Photo createPhoto(Uri uri, PhotoType type) {
        Photo photo = null;
        if (uri != null) {
            photo = new Photo();
            photo.type = type;
            photo.file = new File(uri.getPath());
            photo.uri = uri;
            if (type == PhotoType.Gallery) photo.file = null;
        }

        return photo;
    }

    /**
     * TextUtils.isEmpty also covers null, so a missing URL fails at once on the caller's thread;
     * anything else finishes asynchronously.
     */
    public void downloadPhoto(Context context, String url, LoadCallback callback) {
        if (TextUtils.isEmpty(url)) {
            callback.onError();
            return;
        }
        downloadFacebookPhoto(context, url, callback);
    }

    /**
     * An inSampleSize of N makes BitmapFactory keep about one pixel in N along each side, so 4
     * turns a 4000x3000 image into 1000x750; Cloud photos are always decoded at full size. Any
     * failure, including OutOfMemoryError, yields null, and so does a type other than Camera,
     * Cloud or Gallery.
     */
    public Bitmap decodeBitmap(Context context, Photo photo, int sampleSize)  {
        Bitmap bitmap = null;
        BitmapFactory.Options opts = new BitmapFactory.Options();
        try {
            opts.inSampleSize = photo.type == PhotoType.Cloud ? 1 : sampleSize;
            if (photo.type == PhotoType.Camera || photo.type == PhotoType.Cloud) {
                // Camera and Cloud photos need a non-null file. A null file throws
                // NullPointerException, which the generic catch turns into a null result.
                bitmap = BitmapFactory.decodeFile(photo.file.getAbsolutePath(), opts);
            }

            if (photo.type == PhotoType.Gallery) {
                bitmap = BitmapFactory.decodeStream(context.getContentResolver().openInputStream(photo.uri), null, opts);
            }
        } catch (FileNotFoundException e) {
        } catch (OutOfMemoryError e) {
        } catch (Exception e) {
        }

        return bitmap;
    }

    /**
     * Compression runs synchronously on the calling thread before any network call, so a large
     * image delays the caller. When makePrimary is set, onSuccess waits until the edit request
     * returns.
     */
    public void uploadPhoto(final Context context, Photo photo, final PhotoUploader.UploadCallback callback, final boolean makePrimary) {
        // Null bytes do not stop the upload-URL request; they are only checked after the URL
        // arrives.
        final byte[] photoBytes = compressPhoto(context, photo);
        uploading = true;
        if (ServiceLocator.api().get(SearchState.class).getDevOverride() == null) {
            DevOverride.forDefinition(context, DevOverride.DevOverrideDefinitions.DEFAULT);
        }
        String device = "Mobile Device";

        UploadPhotoInformationRequest request = new UploadPhotoInformationRequest(device, DataCollectionInfo.getInstance().getCollectedInfo());
        // The request is subscribed on the io scheduler and observed on the main thread, so the
        // callback and the uploading flag are touched on the main thread.
        DataRepository.getInstance().fetch(request, true)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(result -> {

                            // A failed or empty first response is a failure.
                            if (result == null || !result.isSuccess() || result.getItem().getUploadUrl() == null) {
                                // A successful result must carry a non-null item, or the
                                // getUploadUrl call in the condition throws.
                                uploading = false;
                                callback.onFailure();
                            } else {
                                String uploadUrl = result.getItem().getUploadUrl();

                                //for override
                                DevOverride devOverride = ServiceLocator.api().get(SearchState.class).getDevOverride();
                                // The override is read again at this point because the shared
                                // SearchState may have changed while the request ran; the default
                                // definition serves as the fallback.
                                if (devOverride == null)
                                    devOverride = DevOverride.forDefinition(context,DevOverride.DevOverrideDefinitions.DEFAULT);

                                // point the upload url at the override's upload host
                                if (devOverride != null  && !TextUtils.isEmpty(devOverride.getUploadUrl())) {
                                    uploadUrl = uploadUrl.replace("photo-upload.example", devOverride.getUploadUrl());
                                } else {
                                    // Without an upload host the upload stops here.
                                    uploading = false;
                                    callback.onFailure();
                                    return;
                                }
                                // call photo upload endpoint
                                if (photoBytes != null) {
                                    // The whole JPEG array is sent in one request to the rewritten
                                    // URL.
                                    UploadToMediaServerRequest uploadRequest = new UploadToMediaServerRequest(uploadUrl,photoBytes);
                                    DataRepository.getInstance().fetch(uploadRequest, true)
                                            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                                            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                                            .subscribe(uploadResult -> handleMediaServerResponse(uploadResult, makePrimary, callback));
                                } else {
                                    uploading = false;
                                    callback.onFailure();
                                }
                            }

                        }
                );
    }

    /**
     * Clears the uploading flag before any make-primary step, so isUploading already reports false
     * while the edit request is still running.
     */
    private void handleMediaServerResponse(DataResult<UploadToMediaServerResponse> response, boolean makePrimary, PhotoUploader.UploadCallback callback) {
        // A failed media-server response is a failure.
        if (response == null || !response.isSuccess()) {
            uploading = false;
            callback.onFailure();
        } else {
            uploading = false;
            // The media id arrives as a string and is parsed into the int that the callback and
            // the edit request use.
            String photoId = response.getItem().getMediaId();

            if (makePrimary) {
                int id = 0;
                try {
                    // A non-numeric id is logged and replaced by 0; for example, "abc" sends media
                    // id 0 to the edit request and to onSuccess.
                    id = Integer.parseInt(photoId);
                } catch (NumberFormatException e) {
                    Log.v(PhotoService.class.getSimpleName(), "Could not parse mediaId", e);
                }

                EditPhotoRequest editRequest = new EditPhotoRequest();
                editRequest.setMediaId(id);
                editRequest.setMakePrimaryPhoto(true);
                // Copied into an effectively final local so the lambda can capture it, because id
                // is reassigned inside the try.
                int finalId = id;

                // The edit's result is not inspected: notifyUploaded runs for any emitted result,
                // whether or not it succeeded.
                DataRepository.getInstance().fetch(editRequest, true)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(result -> notifyUploaded(callback, finalId));

            } else {
                callback.onSuccess(Integer.valueOf(photoId));
            }
        }
    }

    /**
     * Reports success first, then refreshes the cached self profile in the background. The filter
     * drops failed or null results, so only a successful response replaces the profile in
     * DataCollectionInfo. Both subscribeOn and observeOn use io, so setProfile runs off the main
     * thread.
     */
    private void notifyUploaded(PhotoUploader.UploadCallback callback, int id) {
        callback.onSuccess(id);

        DataRepository.getInstance().fetch(new SelfProfileDetailRequest(ProfileDetailLevel.Everything), true)
                .filter((DataResult<SelfProfileDetailResponse> result) -> result != null && result.isSuccess())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(result -> DataCollectionInfo.getInstance().setProfile(result.getItem().getProfile()));
    }

    /**
     * The file name embeds the current milliseconds, as in myFacebookPhoto_<millis>.jpg, so each
     * download gets its own file unless two start in the same millisecond. The Photo is built
     * before the download starts and is returned as the task's result.
     */
    private void downloadFacebookPhoto(Context context, String url, LoadCallback callback) {
        String photoName = String.format("myFacebookPhoto_%s.jpg", System.currentTimeMillis());
        File baseDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        Photo photo = new Photo();
        photo.type = PhotoType.Cloud;
        photo.url = url;
        photo.file = new File(baseDir + File.separator + photoName);
        photo.uri = Uri.fromFile(photo.file);

        // doInBackground runs on a worker thread and onPostExecute runs on the main thread; the
        // anonymous task captures context, photo and callback.
        new AsyncTask<String, String, Photo>() {
            @Override
            protected Photo doInBackground(String... params) {
                String imageUrl = params[0];
                Request request = new Request.Builder().url(imageUrl).build();
                OkHttpClient httpClient = new OkHttpClient();

                byte[] imageBytes;
                try {
                    // execute() blocks the worker thread and the whole body is read into memory.
                    // The HTTP status is not checked, so any response body is taken as the image
                    // bytes.
                    imageBytes = httpClient.newCall(request).execute().body().bytes();
                    if (imageBytes == null) {
                        return null;
                    }
                } catch (IOException e) {
                    // An IOException from the call or from reading the body ends the task with
                    // null, which onPostExecute turns into onError.
                    return null;
                }

                // writeFile only prints its own failures, so the photo is still returned and
                // reported as loaded.
                writeFile(context, photo, imageBytes);
                return photo;
            }

            @Override
            protected void onPostExecute(Photo photo) {
                super.onPostExecute(photo);
                if (photo == null) {
                    callback.onError();
                    return;
                }
                callback.onLoaded(photo);
            }
        }.execute(url);
    }

    /**
     * Writes the whole array in one call through a file URI; FileNotFoundException and IOException
     * are printed and swallowed, so the caller never learns that the write failed.
     */
    private void writeFile(Context context, Photo photo, byte[] imageBytes) {
        try {
            OutputStream outputStream = context.getContentResolver().openOutputStream(Uri.fromFile(photo.file));
            outputStream.write(imageBytes, 0, imageBytes.length);
            outputStream.flush();
            outputStream.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Decodes at sample size 4, applies the EXIF rotation read from the source path, and
     * re-encodes as JPEG at quality 100; for example, a 4000x3000 source is uploaded as 1000x750
     * before rotation. Returns null when decoding or rotation yields nothing, and logs compression
     * exceptions through ErrorReporter without tags.
     */
    private byte[] compressPhoto(Context context, Photo photo){
        byte []bytesToUpload = null;
        // Gallery photos have no file, so their path for the EXIF lookup is resolved from the
        // content URI.
        String photoFilePath = photo.file != null ? photo.file.getAbsolutePath() : MediaUtils.getPathFromUri(photo.uri, context);
        Bitmap bitmap = decodeBitmap(context, photo, 4);
        if (bitmap != null) {
            bitmap = MediaUtils.rotateImageByExif(bitmap, photoFilePath);
            try {
                if (bitmap != null) {
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                    bytesToUpload = stream.toByteArray();
                }
            } catch (Exception e) {
                ServiceLocator.api().get(ErrorReporter.class).logThrowable(e, null);
            }
        }
        return bytesToUpload;
    }
}
