/*
 * Binds photo album items to list rows that show a label, a photo count and an icon image, reusing
 * recycled rows and caching their child views in the row's tag. A nested scroll listener notifies
 * an OnLoadMoreListener when the user scrolls near the end of the list. It tracks the total item
 * count so that it requests each page once and waits until more items arrive before requesting
 * again.
 */
package com.pm.android.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.peoplemedia.delightful.R;
import com.pm.android.core.model.PhotoItem;
import com.pm.android.ui.helpers.ImageLoader;

import java.util.List;

public class FacebookAlbumsAdapter extends ArrayAdapter<PhotoItem> {

    public FacebookAlbumsAdapter(Context context, int resourceId, List<PhotoItem> items) {
        super(context, resourceId, items);
    }

    public FacebookAlbumsAdapter(Context context, List<PhotoItem> items) {
        // A resource id of -1 is passed because getView inflates its own layout.
        this(context, -1, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        PhotoItem item = getItem(position);
        FacebookAlbumViewHolder holder;

        View view = convertView;

        if(view == null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            view = inflater.inflate(R.layout.fragment_facebookalbums_itemview, parent, false);
        }

        holder = (FacebookAlbumViewHolder) view.getTag();

        if(holder == null){
            holder = new FacebookAlbumViewHolder();
            holder.title = (TextView) view.findViewById(R.id.facebook_album_title);
            holder.secondLine = (TextView) view.findViewById(R.id.facebook_album_secondLine);
            holder.icon = (ImageView) view.findViewById(R.id.facebook_album_icon_id);
            view.setTag(holder);
        }

        holder.title.setText(item.getLabel());
        holder.secondLine.setText(item.getPhotoCountText());
        // Reset to the default picture first, so a recycled row does not keep the previous item's
        // image while the new one loads.
        holder.icon.setImageResource(R.drawable.ic_action_picture);

        try {
               // Any exception from the loader is swallowed, which leaves the default icon
               // showing.
               ImageLoader.loadImage(holder.icon, item.getCaption());
        } catch(Exception ex) {

        }

        return view;
    }

    private static class FacebookAlbumViewHolder {
        public TextView title;
        public TextView secondLine;
        public ImageView icon;
    }

    public static class EndlessScrollListener implements AbsListView.OnScrollListener {
        private int threshold = 10;
        private int currentPage;
        private int previousTotal;
        /**
         * True while waiting for items; it starts true so that the first batch only sets the
         * baseline count.
         */
        private boolean loading = true;
        private OnLoadMoreListener listener;

        public EndlessScrollListener(int threshold, OnLoadMoreListener listener) {
            this.threshold = threshold;
            this.listener = listener;
        }

        public void loadMore(int page, int totalItemsCount) {
            listener.onLoadMore();
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {

        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // The list shrank, as when it is cleared: lower the baseline, and on an empty list
            // wait for the first batch again.
            if (totalItemCount < previousTotal) {
                this.previousTotal = totalItemCount;
                if (totalItemCount == 0) {
                    this.loading = true;
                }
            }

            if (loading && (totalItemCount > previousTotal)) {
                loading = false;
                previousTotal = totalItemCount;
                currentPage++;
            }

            // Example: with 50 items, 10 visible, first visible 31 and threshold 10, 40 <= 41, so
            // it asks for the next page and waits until the total grows past 50.
            if (!loading && (totalItemCount - visibleItemCount) <= (firstVisibleItem + threshold)) {
                loadMore(currentPage + 1, totalItemCount);
                loading = true;
            }
        }
    }

    public interface OnLoadMoreListener {
        public void onLoadMore();
    }
}
