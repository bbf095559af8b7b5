/*
 * Static media helpers: resolving a content Uri to a file path through the content resolver,
 * rotating a bitmap upright from its EXIF orientation, and estimating a vertical offset from a
 * face found in a drawable. A further helper builds a full URL from the app's protocol string.
 * calculateFacialOffset draws the drawable into a bitmap and hands it to detectFacialOffset. Every
 * method but buildProtocolUrl catches failures and returns null, the Uri's own path or a zero
 * point instead.
 */
package com.pm.android.ui.helpers;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.media.FaceDetector;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import com.peoplemedia.delightful.R;
import com.pm.android.PeopleMediaApplication;
import com.pm.android.core.e.ErrorReporter;
import com.pm.android.di.ServiceLocator;

public class MediaUtils {
    private static final String TAG = MediaUtils.class.getSimpleName();

    /**
     * Get local file path associated with content Uri.
     *
     * @param contentUri The content Uri representing a resource.
     * @param context    Android Context.
     * @return           Local file path associated with Uri or null
     *                   if Uri is null.
     */
    public static String getPathFromUri(Uri contentUri, Context context) {
        String path;
        Cursor cursor = null;

        // A null Uri returns null without touching the context.
        if (contentUri == null) {
            path = null;
        } else {
            // The Uri's own path is the fallback kept when the query returns no cursor or throws,
            // for example when the data column is missing.
            path = contentUri.getPath();
            try {
                ContentResolver contentResolver = context.getContentResolver();
                cursor = contentResolver.query(contentUri, null, null, null, null);
                if (cursor != null) {
                    int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    // Only the first row is read.
                    cursor.moveToFirst();
                    path = cursor.getString(columnIndex);
                }
            } catch (Exception e) {
                ServiceLocator.getInstance().get(ErrorReporter.class).logThrowable(e, null);
            }
            finally {
                if(cursor != null) {
                    cursor.close();
                }
            }
        }
        return path;
    }

    public static Bitmap rotateImageByExif(Bitmap image, String path) {
        Bitmap bitmap;

        try
        {
            int rotation = 0;
            ExifInterface exif = new ExifInterface(path);
            int orientation = exif.getAttributeInt(android.media.ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

            // Only the three pure rotations are handled. Any other orientation, including mirrored
            // ones, leaves rotation at 0 and returns the input bitmap itself.
            switch(orientation)
            {
                case android.media.ExifInterface.ORIENTATION_ROTATE_90:
                    rotation = 90;
                    break;

                case android.media.ExifInterface.ORIENTATION_ROTATE_180:
                    rotation = 180;
                    break;

                case android.media.ExifInterface.ORIENTATION_ROTATE_270:
                    rotation = 270;
                    break;
            }

            if (rotation != 0)
            {
                Matrix matrix = new Matrix();
                matrix.postRotate(rotation);
                // The rotated copy is a new bitmap; the input isn't recycled here, so the caller
                // still owns it.
                bitmap = Bitmap.createBitmap(image, 0, 0, image.getWidth(), image.getHeight(), matrix, true);
            }
            else
            {
                bitmap = image;
            }
        }
        catch(Exception e)
        {
            Log.v(TAG, "Exception", e);
            // Any failure, such as an unreadable file at path, yields null rather than the
            // unrotated image.
            bitmap = null;
        }

        return bitmap;
    }

    public static PointF calculateFacialOffset(Drawable drawable, float scale, float height)
    {
        PointF point = new PointF(0f, 0f);

        try
        {
            // RGB_565 is the format FaceDetector requires. The bitmap takes the drawable's
            // intrinsic size, so a drawable without one (size -1) makes createBitmap throw, and
            // the zero point is returned.
            Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.RGB_565);
            if(bitmap != null) {
                Canvas canvas = new Canvas(bitmap);
                if (canvas != null) {
                    drawable.setBounds(new Rect(0, 0, canvas.getWidth(), canvas.getHeight()));
                    drawable.draw(canvas);
                    point = detectFacialOffset(bitmap, scale, height);
                } else {
                    ServiceLocator.getInstance().get(ErrorReporter.class).logMessage("Canvas was null calculateFacialOffset");
                }
            } else {
                ServiceLocator.getInstance().get(ErrorReporter.class).logMessage("Could not create bitmap for calculateFacialOffset");
            }
        } catch (Exception ex) {
            ServiceLocator.getInstance().get(ErrorReporter.class).logThrowable(ex, null);
        }

        return point;
    }

    public static PointF detectFacialOffset(Bitmap bitmap, float scale, float height)
    {
        PointF point = new PointF(0f, 0f);

        try
        {
            // Setup variables and get faces.
            float  confidenceThreshold = 0f;
            PointF midPoint            = null;
            int    maxFaces            = 3;
            FaceDetector.Face[] faces = new FaceDetector.Face[maxFaces];
            FaceDetector faceDetector = new FaceDetector(bitmap.getWidth(), bitmap.getHeight(), maxFaces);
            // With several faces, the running confidence rises each time a stronger face is met,
            // so the most confident face is the last one put through the offset test. A single
            // face is used whatever its confidence.
            int foundFaces = faceDetector.findFaces(bitmap, faces);

            // Loop through the faces until we find one that applies.
            for (int index = 0; index < foundFaces; index++) {
                // Get face object.
                FaceDetector.Face face = faces[index];

                // Check if there is only one face, or more than one and
                // this face has more "confidence" than the previous one.
                if (foundFaces == 1 || (foundFaces > 1 && face.confidence() > confidenceThreshold)) {
                    // Save the confidence of this face.
                    confidenceThreshold = face.confidence();

                    // Create a point variable.
                    midPoint = new PointF();

                    // Get the mid point between the eyes.
                    face.getMidPoint(midPoint);

                    // Only y is ever set, and only when the scaled image is taller than height and
                    // the eyes sit below its middle. For example, scale 2, height 800, bitmap
                    // height 600 and eye y 300 give 1200 > 800 and 600 > 400, so point.y is 300.
                    if (bitmap.getHeight() * scale > height && midPoint.y * scale > height / 2) {
                        point.y = (midPoint.y * scale) / 2;
                    }
                }
            }
        }
        catch(Exception e)
        {
            // Face detection failures are ignored.
        }

        return point;
    }

    public static String buildProtocolUrl(String domain, String url) {
        String protocol = PeopleMediaApplication.getInstance().getString(R.string.protocol);
        String fullUrl = protocol + "://" + domain + url;
        // Collapses four slashes to two, as happens with an empty domain and a url that starts
        // with two slashes. No other slash runs are touched.
        fullUrl = fullUrl.replace("////", "//");

        return fullUrl;
    }
}
