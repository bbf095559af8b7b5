/*
 * Binds photo items to views that each hold one image, inflating a layout only when no recycled
 * view is offered and caching the image view in the view's tag. Each bind resets the image to the
 * default picture and then loads the item's URL, using the same picture as the placeholder.
 */
package com.pm.android.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.peoplemedia.delightful.R;
import com.pm.android.core.model.FacebookPhoto;
import com.pm.android.ui.helpers.ImageLoader;

import java.util.List;

public class FacebookPhotosAdapter extends ArrayAdapter<FacebookPhoto> {

    public FacebookPhotosAdapter(Context context, List<FacebookPhoto> items) {
        // A resource id of -1 is passed because getView inflates its own layout.
        super(context, -1, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        FacebookPhoto item = getItem(position);
        FacebookPhotoViewHolder holder = null;

        View view = convertView;

        if(view == null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            view = inflater.inflate(R.layout.fragment_facebookphoto_itemview, parent, false);
        }

        holder = (FacebookPhotoViewHolder) view.getTag();

        if(holder == null) {
            holder = new FacebookPhotoViewHolder();
            holder.image = (ImageView) view.findViewById(R.id.facebookphoto_image);
            view.setTag(holder);
        }
        // Clearing the image first keeps a recycled view from briefly showing an earlier photo
        // while the new one loads.
        holder.image.setImageResource(R.drawable.ic_action_picture);

        ImageLoader.loadImageWithPlaceholder(holder.image, item.getUrl(), R.drawable.ic_action_picture);

        return view;
    }

    private static class FacebookPhotoViewHolder {
        ImageView image;
    }
}
