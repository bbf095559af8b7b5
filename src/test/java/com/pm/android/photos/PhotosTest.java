package com.pm.android.photos;

import static com.pm.android.AppDriver.askStandIn;
import static com.pm.android.AppDriver.openFromDrawer;
import static com.pm.android.AppDriver.openHome;
import static com.pm.android.AppDriver.shownTexts;
import static com.pm.android.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.peoplemedia.delightful.R;
import com.pm.android.StandInTest;
import com.pm.android.activities.MyPhotosActivity;
import com.pm.android.facebook.FacebookImportActivity;
import com.pm.android.home.HomeActivity;
import com.pm.android.networklib.core.auth.AuthTokenManager;
import com.pm.android.registration.RegistrationRequestCodes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

/**
 * The member's own photos, from the photo banner and the drawer, against the API stand-in: real
 * images are decoded and compressed, so graphics run natively.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotosTest extends StandInTest {

    @Test
    public void aPhotoFromTheGalleryShowsPendingAndTheBannerStopsAsking() throws Exception {
        HomeActivity home = openHome("bruno", "harbour7");
        // The banner's click starts the photos screen, which is then built by hand from the intent
        // the home screen recorded.
        bannerTitled(home, "Add a photo to get noticed").performClick();
        MyPhotosActivity photos = Robolectric.buildActivity(MyPhotosActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();

        // A 200-pixel picture is accepted; the refusal test uses 16 pixels.
        pickFromGallery(photos, image(200));
        GridView grid = waitForPhotos(photos, 1);
        // A fresh upload shows the Pending overlay text on its grid cell.
        assertEquals("Pending", ((TextView) grid.getChildAt(0).findViewById(R.id.myphotos_item_overlay_text)).getText().toString());
        assertTrue(selfProfile().contains("\"PrimaryPhoto\":{\"MediaId\":70"));

        HomeActivity again = openHome("bruno", "harbour7");
        ViewGroup strip = (ViewGroup) again.findViewById(R.id.banner_ad);
        // Waits for the strip to show some text first; an empty strip would pass the next
        // assertion without proving anything.
        waitUntil(() -> strip.getChildCount() > 0 && !shownTexts(strip).isEmpty());
        assertFalse(shownTexts(strip).contains("Add a photo to get noticed"));
    }

    @Test
    public void aPhotoFromTheCameraIsUploaded() throws Exception {
        // The device has a camera app.
        Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Registering a resolver for the capture intent gives the device a camera app, so the
        // package manager can resolve the screen's camera intent.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "Camera";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(capture, camera);
        // This member's grid starts with one photo.
        MyPhotosActivity photos = openFromDrawer(openHome("gavin", "orchard3"), R.id.nav_my_photos, MyPhotosActivity.class);
        waitForPhotos(photos, 1);

        photos.findViewById(R.id.myphotos_add_camera).performClick();
        // The screen's capture intent carries in EXTRA_OUTPUT the URI that the camera should write
        // to.
        Intent shot = shadowOf(photos).getNextStartedActivityForResult().intent;
        Uri output = shot.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The camera's file is written into the app's external Pictures folder under the URI's
        // last path segment, which is the file the screen reads back.
        File taken = new File(photos.getExternalFilesDir(Environment.DIRECTORY_PICTURES), output.getLastPathSegment());
        Files.copy(image(200).toPath(), taken.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        // The result data is an empty intent, so the screen must take the photo from the output
        // file, not from the result.
        shadowOf(photos).receiveResult(shot, Activity.RESULT_OK, new Intent());
        waitForPhotos(photos, 2);

        // The screen is made anew while the camera runs; the new one takes the photo.
        photos.findViewById(R.id.myphotos_add_camera).performClick();
        // A second capture names a new output file, and the picture is written there before the
        // screen is rebuilt.
        output = shadowOf(photos).getNextStartedActivityForResult().intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Files.copy(image(200).toPath(), new File(taken.getParentFile(), output.getLastPathSegment()).toPath(),
                java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        // A new instance is built from the same intent, as the system would rebuild the screen.
        MyPhotosActivity again = Robolectric.buildActivity(MyPhotosActivity.class, photos.getIntent()).setup().get();
        // This instance never started the capture, so receiveResult could not match it. The result
        // is delivered by request code, and the new screen must find the output file by itself.
        shadowOf(again).callOnActivityResult(RegistrationRequestCodes.PhotoUploadFromCamera.getRequestCode(), Activity.RESULT_OK, new Intent());
        waitForPhotos(again, 3);
    }

    @Test
    public void photoOptionsCaptionMakePrimaryAndDelete() throws Exception {
        MyPhotosActivity photos = openFromDrawer(openHome("anna", "sunrise42"), R.id.nav_my_photos, MyPhotosActivity.class);
        // This member starts with one photo and has two after the gallery pick; position 1 is the
        // new one.
        waitForPhotos(photos, 1);
        pickFromGallery(photos, image(200));
        waitForPhotos(photos, 2);

        photoOption(photos, 1, R.id.photo_options_add_caption);
        AlertDialog caption = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) findEditText(caption.getWindow().getDecorView())).setText("By the lake");
        caption.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> selfProfile().contains("\"Caption\":\"By the lake\""));

        photoOption(photos, 1, R.id.photo_options_make_primary);
        waitUntil(() -> selfProfile().contains("\"PrimaryPhoto\":{\"MediaId\":70"));
        // The old primary photo is second now, with no mark.
        GridView grid = waitForPhotos(photos, 2);
        // The overlay on the second cell, now the old primary photo, is expected to be hidden.
        waitUntil(() -> !grid.getChildAt(1).findViewById(R.id.myphotos_item_overlay).isShown());

        // Position 1 now holds the old primary, so this deletes that photo and not the one just
        // made primary.
        photoOption(photos, 1, R.id.photo_options_delete_photo);
        waitUntil(() -> !selfProfile().contains("5001"));
        // The grid drops back to one photo.
        waitForPhotos(photos, 1);
    }

    @Test
    public void aFacebookPhotoIsImported() throws Exception {
        MyPhotosActivity photos = openFromDrawer(openHome("kira", "compass5"), R.id.nav_my_photos, MyPhotosActivity.class);
        waitForPhotos(photos, 1);
        photos.findViewById(R.id.myphotos_add_facebook).performClick();
        Intent ask = shadowOf(photos).getNextStartedActivityForResult().intent;
        // The import screen is built from the intent the photos screen started for a result, so
        // its answer can be fed back to the same request.
        FacebookImportActivity facebook = Robolectric.buildActivity(FacebookImportActivity.class, ask).setup().get();

        ListView albums = (ListView) facebook.findViewById(R.id.facebook_albums);
        waitUntil(() -> albums.getChildCount() == 2);
        // The first album shows its name and photo count; the second shows its name.
        assertTrue(shownTexts(albums).containsAll(java.util.Arrays.asList("Summer trip", "3 Photos", "Friends")));
        albums.performItemClick(albums.getChildAt(0), 0, 0);
        GridView album = (GridView) facebook.findViewById(R.id.facebook_photos);
        // The photo grid replaces the album list only after the album loads, so the wait needs the
        // grid both shown and holding the album's three photos.
        waitUntil(() -> album.isShown() && album.getChildCount() == 3);
        // Picking a photo ends the import screen with a result.
        album.performItemClick(album.getChildAt(2), 2, 2);
        assertTrue(facebook.isFinishing());

        // The device keeps downloaded pictures in its public Pictures folder.
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).mkdirs();
        // The import screen's result intent is handed to the photos screen under its original
        // request intent.
        shadowOf(photos).receiveResult(ask, Activity.RESULT_OK, shadowOf(facebook).getResultIntent());
        waitForPhotos(photos, 2);
    }

    @Test
    public void aRefusedUploadAndAnUnreadableFileShowWhyAndAddNothing() throws Exception {
        MyPhotosActivity photos = openFromDrawer(openHome("hugo", "pebble64"), R.id.nav_my_photos, MyPhotosActivity.class);
        // This member starts with one photo.
        waitForPhotos(photos, 1);

        // A 16-pixel picture is expected to be refused with the same message as an unreadable
        // file.
        pickFromGallery(photos, image(16));
        waitForMessage("The photo could not be uploaded. Please choose another one.");
        // A file named .jpg that holds text cannot be decoded as a picture.
        File text = File.createTempFile("notes", ".jpg");
        Files.write(text.toPath(), "not a picture".getBytes());
        pickFromGallery(photos, text);
        waitForMessage("The photo could not be uploaded. Please choose another one.");
        // Neither attempt added a cell: the adapter still counts the single starting photo.
        assertEquals(1, ((GridView) photos.findViewById(R.id.myphotos_grid)).getCount());
    }

    /** A square picture of the given size, as a camera or the gallery would keep it. */
    private static File image(int size) throws Exception {
        // A solid-colour ARGB_8888 bitmap is enough to give a decodable picture of an exact size.
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(40, 120, 200));
        File file = File.createTempFile("picked", ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Written as JPEG at quality 90 into a temp file; try-with-resources closes the stream
            // before the file is read.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** The gallery picker hands back the picture the member chose. */
    private static void pickFromGallery(MyPhotosActivity photos, File picture) {
        photos.findViewById(R.id.myphotos_add_gallery).performClick();
        Intent pick = shadowOf(photos).getNextStartedActivityForResult().intent;
        // The screen must ask the platform gallery for an image: ACTION_PICK on the external
        // images content URI.
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());
        // The chosen picture comes back as a file URI in the result data.
        shadowOf(photos).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
    }

    private static GridView waitForPhotos(MyPhotosActivity photos, int count) {
        GridView grid = (GridView) photos.findViewById(R.id.myphotos_grid);
        // Both the adapter count and the laid-out child count must match, so callers can use
        // getChildAt on every position at once.
        waitUntil(() -> grid.getCount() == count && grid.getChildCount() == count);
        return grid;
    }

    private static void photoOption(MyPhotosActivity photos, int position, int option) {
        GridView grid = (GridView) photos.findViewById(R.id.myphotos_grid);
        // An item click opens the options dialog fragment tagged photo_options.
        grid.performItemClick(grid.getChildAt(position), position, position);
        // Fragment transactions finish after the click, so the wait needs both the fragment and
        // its view before an option can be clicked.
        waitUntil(() -> photos.getSupportFragmentManager().findFragmentByTag("photo_options") != null
                && ((DialogFragment) photos.getSupportFragmentManager().findFragmentByTag("photo_options")).getView() != null);
        ((DialogFragment) photos.getSupportFragmentManager().findFragmentByTag("photo_options")).getView().findViewById(option).performClick();
    }

    /**
     * Depth-first search returning the first EditText it meets, or null if the tree has none.
     */
    private static View findEditText(View view) {
        if (view instanceof EditText) {
            return view;
        }
        // For a view that is not a group, the loop condition is false at once, so a leaf other
        // than an EditText returns null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = findEditText(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static String selfProfile() {
        return askStandIn("api/selfprofiledetail", "{\"Token\":{\"Value\":\"" + AuthTokenManager.retrieveCachedAuthToken().getValue() + "\"}}")[1];
    }

    private static View bannerTitled(HomeActivity home, String title) {
        ViewGroup strip = (ViewGroup) home.findViewById(R.id.banner_ad);
        // Banners arrive after the home screen is set up, so the strip is polled until the title
        // shows.
        waitUntil(() -> shownTexts(strip).contains(title));
        // The click target is the strip's first child once the title shows among the strip's
        // texts.
        return strip.getChildAt(0);
    }

    private static void waitForMessage(String message) {
        waitUntil(() -> {
            Dialog shown = ShadowDialog.getLatestDialog();
            return shown != null && shown.isShowing() && shownTexts(shown.getWindow().getDecorView()).contains(message);
        });
        // Resetting drops the dialog just matched. The next wait, which looks for the very same
        // message, then has to see a new dialog.
        ShadowDialog.reset();
    }
}
