/*
 * A grid of the member's own photos, backed by a list the adapter shares. load refreshes that list
 * from the self-profile fetch. Adding a photo runs through PhotoUploader: the buttons open a
 * source, onActivityResult loads the chosen photo, and upload sends it and reloads the grid on
 * success. Tapping a photo opens the options dialog. Its callback runs onPhotoAction, which
 * switches on selectedPhotoAction, so setSelectedPhotoAction must have been called first, because
 * a null value throws in the switch. Each edit is one EditPhotoRequest, and a success reloads the
 * grid.
 */
package com.pm.android.profile;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.peoplemedia.delightful.R;
import com.pm.android.NavDrawerActivity;
import com.pm.android.adapters.MemberPhotosAdapter;
import com.pm.android.core.e.PhotoUploadProvider;
import com.pm.android.core.nav.NavLevel;
import com.pm.android.core.nav.RequiresUserLevel;
import com.pm.android.core.photoupload.Photo;
import com.pm.android.core.photoupload.PhotoService;
import com.pm.android.core.photoupload.PhotoUploader;
import com.pm.android.facebook.FacebookImportActivity;
import com.pm.android.registration.RegistrationRequestCodes;
import com.pm.android.session.DataCollectionInfo;
import com.pm.android.ui.helpers.ActivityTitleHelper;
import com.pm.android.ui.helpers.PhotoOptionsDialogFactory;
import com.pm.android.ui.helpers.PhotoOptionsSelectedAction;
import com.pm.android.utils.PhotoUploadHost;
import com.pm.data.DataRepository;
import com.pm.data.request.EditPhotoRequest;
import com.pm.data.request.SelfProfileDetailRequest;
import com.pm.model.profile.MemberPhoto;
import com.pm.model.profile.MemberProfile;
import com.pm.model.profile.ProfileDetailLevel;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The member's own photos, with pending and primary marks: add one from the gallery, the camera
 * or Facebook, and per photo the photo options (caption, delete, make primary).
 */
@NavLevel(level = NavLevel.Level.Root)
@RequiresUserLevel(level = RequiresUserLevel.Level.Authenticated)
public class ProfilePhotosActivity extends NavDrawerActivity implements PhotoUploadHost, PhotoUploadProvider {

    /**
     * This same list object is handed to the adapter. It is changed in place and never replaced,
     * so notifyDataSetChanged shows each change.
     */
    private final List<MemberPhoto> photos = new ArrayList<>();
    private PhotoUploader uploader;
    private MemberPhotosAdapter adapter;
    private PhotoOptionsSelectedAction selectedPhotoAction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isFinishing()) {
            return;
        }
        setContentView(R.layout.activity_profile_photos);
        new ActivityTitleHelper(this).setTitle(getString(R.string.myphotos_title));
        uploader = new PhotoUploader(this);
        adapter = new MemberPhotosAdapter(this, photos);
        GridView grid = (GridView) findViewById(R.id.myphotos_grid);
        grid.setEmptyView(findViewById(R.id.myphotos_empty));
        grid.setAdapter(adapter);
        // The grid position indexes the photos directly, with the primary photo at 0 whenever one
        // exists.
        grid.setOnItemClickListener((parent, view, position, id) -> showOptions(photos.get(position)));
        findViewById(R.id.myphotos_add_gallery).setOnClickListener(view -> uploader.pickFromGallery(this));
        // Only the camera button's visibility depends on a camera being present; its listener is
        // set either way.
        findViewById(R.id.myphotos_add_camera).setVisibility(uploader.isCameraAvailable(this) ? View.VISIBLE : View.GONE);
        findViewById(R.id.myphotos_add_camera).setOnClickListener(view -> uploader.captureWithCamera(this));
        findViewById(R.id.myphotos_add_facebook).setOnClickListener(view -> uploader.importFromFacebook(this));
        load();
    }

    @Override
    public PhotoUploader getPhotoUploader() {
        return uploader;
    }

    /** The photos as the server now has them; the member's profile is kept up to date with them. */
    private void load() {
        addDisposable(DataRepository.getInstance().fetch(new SelfProfileDetailRequest(ProfileDetailLevel.Everything), true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // A failed result leaves the grid unchanged. Only a thrown error shows the
                    // network dialog.
                    if (result.isSuccess() && result.getItem().getProfile() != null) {
                        MemberProfile profile = result.getItem().getProfile();
                        DataCollectionInfo.getInstance().setProfile(profile);
                        // Rebuilt from scratch, primary first, so positions match what the grid
                        // shows.
                        photos.clear();
                        if (profile.getPrimaryPhoto() != null) {
                            photos.add(profile.getPrimaryPhoto());
                        }
                        if (profile.getSecondaryPhotos() != null) {
                            photos.addAll(profile.getSecondaryPhotos());
                        }
                        adapter.notifyDataSetChanged();
                    }
                }, error -> getDialogHelper().showNetworkUnavailable()));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick does nothing.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == RegistrationRequestCodes.PhotoUploadFromGallery.getRequestCode()) {
            // The gallery returns the chosen image's uri in the result data.
            uploader.loadFromGallery(data.getData());
            upload();
        } else if (requestCode == RegistrationRequestCodes.PhotoUploadFromCamera.getRequestCode()) {
            // The camera result carries no data. The uploader scans its own captured photo
            // instead.
            uploader.scanCapturedPhoto(this);
            upload();
        } else if (requestCode == RegistrationRequestCodes.PhotoUploadFromFacebook.getRequestCode()) {
            // Facebook import returns only a URL. The upload starts once the photo has loaded, and
            // a load error shows the refusal message.
            uploader.loadCloudPhoto(this, data.getStringExtra(FacebookImportActivity.EXTRA_PHOTO_URL), new PhotoService.LoadCallback() {
                @Override
                public void onLoaded(Photo photo) {
                    upload();
                }

                @Override
                public void onError() {
                    getDialogHelper().showBlackMask(getString(R.string.myphotos_upload_refused), 3000);
                }
            });
        }
    }

    /** The first photo becomes the primary one; the media server's refusal, or a media id of 0, shows why. */
    private void upload() {
        // Both callbacks hide this modal before showing anything else.
        getDialogHelper().showModal(getString(R.string.myphotos_uploading));
        // The last argument is true only while the grid, as last loaded, has no photos.
        uploader.uploadPhoto(this, new PhotoUploader.UploadCallback() {
            @Override
            public void onSuccess(int mediaId) {
                getDialogHelper().hideProgress();
                // Only a nonzero media id reloads the grid.
                if (mediaId == 0) {
                    getDialogHelper().showBlackMask(getString(R.string.myphotos_upload_refused), 3000);
                } else {
                    load();
                }
            }

            @Override
            public void onFailure() {
                getDialogHelper().hideProgress();
                getDialogHelper().showBlackMask(getString(R.string.myphotos_upload_refused), 3000);
            }
        }, photos.isEmpty());
    }

    public void setSelectedPhotoAction(PhotoOptionsSelectedAction action) {
        // Kept for onPhotoAction, which reads it when the dialog's callback fires.
        this.selectedPhotoAction = action;
    }

    private void showOptions(MemberPhoto photo) {
        // Tells the dialog whether the photo has a caption and whether it is not yet primary, and
        // binds the callback to this photo.
        new PhotoOptionsDialogFactory(this)
                .createPhotoOptionsDialog(!TextUtils.isEmpty(photo.getCaption()), !photo.getIsPrimary(), view -> onPhotoAction(photo))
                .show(getSupportFragmentManager(), "photo_options");
    }

    private void onPhotoAction(MemberPhoto photo) {
        // The request identifies the photo by its media id. Each case below adds exactly one
        // change.
        EditPhotoRequest request = new EditPhotoRequest();
        request.setMediaId(photo.getMediaId());
        switch (selectedPhotoAction) {
            // Adding and editing share one dialog that starts with the current caption; only the
            // title differs.
            case AddCaption:
            case EditCaption:
                EditText caption = new EditText(this);
                caption.setHint(R.string.myphotos_caption_hint);
                caption.setText(photo.getCaption());
                new AlertDialog.Builder(this)
                        .setTitle(selectedPhotoAction == PhotoOptionsSelectedAction.AddCaption
                                ? R.string.photo_options_add_caption : R.string.photo_options_edit_caption)
                        .setView(caption)
                        .setPositiveButton(R.string.dialog_ok, (dialog, which) -> {
                            // The request is changed and sent only on OK. Cancel sends nothing.
                            request.setCaptionChanged(true);
                            request.setCaption(caption.getText().toString());
                            edit(request);
                        })
                        .setNegativeButton(R.string.dialog_cancel, null)
                        .show();
                // Returns instead of breaking, because this case's request is sent from the OK
                // button, not by the edit call below.
                return;
            case DeleteCaption:
                // Clearing the caption means marking it changed and setting an empty text.
                request.setCaptionChanged(true);
                request.setCaption("");
                break;
            case DeletePhoto:
                request.setDeletePhoto(true);
                break;
            // Any other action makes the photo primary.
            default:
                request.setMakePrimaryPhoto(true);
        }
        edit(request);
    }

    private void edit(EditPhotoRequest request) {
        addDisposable(DataRepository.getInstance().fetch(request, true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result.isSuccess()) {
                        // On success the whole list is reloaded from the server rather than
                        // patched locally.
                        load();
                    } else {
                        // A failed result shows the server's message, while a thrown error shows
                        // the network dialog.
                        getDialogHelper().showBlackMask(result.getErrorMessage(), 3000);
                    }
                }, error -> getDialogHelper().showNetworkUnavailable()));
    }
}
