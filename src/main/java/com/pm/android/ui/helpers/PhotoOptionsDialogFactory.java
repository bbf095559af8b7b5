/*
 * Builds the photo options dialog for the profile photos screen from an inflated layout and
 * returns it unshown. Each action button first stores its PhotoOptionsSelectedAction on the
 * activity, then calls the one listener passed in with the tapped view, then dismisses the dialog,
 * so the listener reads the chosen action from the activity. Cancel only dismisses. The two flags
 * decide which sections are visible.
 */
package com.pm.android.ui.helpers;

import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;

import com.peoplemedia.delightful.R;
import com.pm.android.fragments.GenericDialog;
import com.pm.android.profile.ProfilePhotosActivity;

public class PhotoOptionsDialogFactory {

    private ProfilePhotosActivity activity;

    public PhotoOptionsDialogFactory(ProfilePhotosActivity activity) {
        this.activity = activity;
    }

    public GenericDialog createPhotoOptionsDialog(boolean photoHasCaption, boolean canBeMadePrimary, final View.OnClickListener listener) {
        final GenericDialog dialog = GenericDialog.newInstance("Photo Options");

        LayoutInflater inflater = activity.getLayoutInflater();
        // Inflated without a parent; the dialog takes it as its content view.
        final View view = inflater.inflate(R.layout.dialog_photo_options, null);

        dialog.setContentView(view);

        dialog.setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Holo_Dialog);

        // Each findViewById result is used without a null check, so the layout must contain every
        // id, including the make-primary button when canBeMadePrimary is true.
        final View btnCancel = view.findViewById(R.id.photo_options_button_cancel);

        btnCancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        final View btnDeleteCaption = view.findViewById(R.id.photo_options_delete_caption);

        btnDeleteCaption.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The action is set before the listener runs, which relies on finding it on the
                // activity.
                activity.setSelectedPhotoAction(PhotoOptionsSelectedAction.DeleteCaption);
                listener.onClick(v);
                dialog.dismiss();
            }
        });

        final View btnEditCaption = view.findViewById(R.id.photo_options_edit_caption);

        btnEditCaption.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                activity.setSelectedPhotoAction(PhotoOptionsSelectedAction.EditCaption);
                listener.onClick(v);
                dialog.dismiss();
            }
        });

        final View btnAddCaption = view.findViewById(R.id.photo_options_add_caption);

        btnAddCaption.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                activity.setSelectedPhotoAction(PhotoOptionsSelectedAction.AddCaption);
                listener.onClick(v);
                dialog.dismiss();
            }
        });

        // The visibility of delete caption and delete photo isn't changed by either flag.
        final View btnDeletePhoto = view.findViewById(R.id.photo_options_delete_photo);

        btnDeletePhoto.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                activity.setSelectedPhotoAction(PhotoOptionsSelectedAction.DeletePhoto);
                listener.onClick(v);
                dialog.dismiss();
            }
        });

        // When the photo can't be made primary, the whole section is hidden and its button gets no
        // listener.
        if(canBeMadePrimary) {
            final View btnMakePrimary = view.findViewById(R.id.photo_options_make_primary);

            btnMakePrimary.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    activity.setSelectedPhotoAction(PhotoOptionsSelectedAction.MakePrimary);
                    listener.onClick(v);
                    dialog.dismiss();
                }
            });
        } else {
            view.findViewById(R.id.photo_options_make_primary_section).setVisibility(View.GONE);
        }

        // Show either the add or the edit caption option
        view.findViewById(R.id.photo_options_add_caption_section).setVisibility(photoHasCaption ? View.GONE : View.VISIBLE);
        view.findViewById(R.id.photo_options_edit_caption_section).setVisibility(photoHasCaption ? View.VISIBLE : View.GONE);

        return dialog;
    }
}
