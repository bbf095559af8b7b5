/*
 * Binds member photos to tiles that show a thumbnail and an optional status overlay. The
 * constructor picks a placeholder from the gender extra on the hosting activity's intent and
 * prepares two colored overlay drawables. getView builds the thumbnail URL from the root URL and
 * the thumb path and loads it over that placeholder. bindOverlay then chooses the overlay text and
 * color from the photo's ids and its primary and pending-review flags.
 */
package com.pm.android.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peoplemedia.delightful.R;
import com.pm.android.ui.helpers.ImageLoader;
import com.pm.android.ui.helpers.MediaUtils;
import com.pm.model.profile.Gender;
import com.pm.model.profile.MemberPhoto;

import java.util.List;

public class MemberPhotosAdapter extends ArrayAdapter<MemberPhoto>  {

    /**
     * The drawable shown while a thumbnail loads; it is chosen once, at construction.
     */
    private int placeholderResId;
    private ColorDrawable primaryOverlay;
    private ColorDrawable alertOverlay;

    public MemberPhotosAdapter(Context context, List<MemberPhoto> items) {
        super(context, -1, items);

        Resources resources = context.getResources();
        placeholderResId = defaultPlaceholder();
        primaryOverlay = new ColorDrawable(resources.getColor(R.color.theme_cta_primary_opacity_light));
        alertOverlay = new ColorDrawable(resources.getColor(R.color.theme_alert_opacity));
    }

    /**
     * Casting the context to Activity throws ClassCastException if the adapter was built with any
     * other Context. A missing extra (-1), or a value that Gender.forValue rejects with
     * IllegalArgumentException, keeps the generic picture. Male and Female get their own
     * placeholders, and any other gender keeps the generic one.
     */
    private int defaultPlaceholder() {

        Activity activity = (Activity)getContext();
        Intent intent = activity.getIntent();
        int placeholderId = R.drawable.ic_action_picture;

        int genderId = intent.getIntExtra("MemberProfileGender", -1);

        if (genderId != -1) {

            try {

                Gender gender = Gender.forValue(genderId);

                switch (gender) {

                    case Male:
                        placeholderId = R.drawable.no_photo_m;
                        break;

                    case Female:
                        placeholderId = R.drawable.no_photo_f;
                        break;

                    default:
                        //leave as default
                }

            } catch (IllegalArgumentException iae) {
                //leave as default
            }
        }

        return placeholderId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        MemberPhoto item = getItem(position);
        View view = convertView;
        MemberPhotoViewHolder holder = null;

        if(view == null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            view = inflater.inflate(R.layout.fragment_myphotos_item, parent, false);
        }

        holder = (MemberPhotoViewHolder) view.getTag();

        if(holder == null) {
            holder = new MemberPhotoViewHolder();

            holder.image = (ImageView) view.findViewById(R.id.myphotos_item_image);
            holder.overlay = (LinearLayout) view.findViewById(R.id.myphotos_item_overlay);
            holder.overlayText = (TextView) view.findViewById(R.id.myphotos_item_overlay_text);
            view.setTag(holder);
        }

        String thumbPath = MediaUtils.buildProtocolUrl(item.getRootUrl(), item.getThumb());

        // Setting the placeholder before loading keeps a recycled tile from showing an earlier
        // thumbnail.
        holder.image.setImageResource(placeholderResId);
        ImageLoader.loadImageWithPlaceholder(holder.image, thumbPath, placeholderResId);

        bindOverlay(item, holder);

        return view;
    }

    /**
     * A photo whose member id and reviewed id are both 0 gets the pending text on the alert color.
     * Otherwise a primary photo gets the primary overlay, a pending-review photo gets the alert
     * overlay, and a photo with neither flag has its overlay hidden.
     */
    private void bindOverlay(MemberPhoto item, MemberPhotoViewHolder holder) {


           if ((item.getMemberId() == 0 && item.getReviewedId() == 0)) {
                //the user is uploading a photo
               holder.overlay.setVisibility(View.VISIBLE);
               holder.overlay.setBackground(alertOverlay);
               holder.overlayText.setText(getContext().getString(R.string.photo_upload_pending));
           } else {
               if (item.getIsPrimary() || item.getIsPendingReview()) {
                   holder.overlay.setVisibility(View.VISIBLE);
                   if (item.getIsPrimary()) {
                       holder.overlay.setBackground(primaryOverlay);
                       holder.overlayText.setText(getContext().getString(R.string.photo_upload_primary));
                   }
                   // This check runs after the primary branch, so a photo that is both primary and
                   // pending ends with the pending text and the alert color.
                   if (item.getIsPendingReview()) {
                       holder.overlay.setBackground(alertOverlay);
                       holder.overlayText.setText(getContext().getString(R.string.photo_upload_pending));
                   }
               } else {
                   // Hiding the overlay explicitly matters because a recycled view may still show
                   // a previous item's overlay.
                   holder.overlay.setVisibility(View.GONE);
               }
           }


    }

    private static class MemberPhotoViewHolder {
        public ImageView image;
        public LinearLayout overlay;
        public TextView overlayText;
    }


}
