/*
 * Lets a signed-in member pick one photo from Facebook. A list of albums fills in page by page,
 * and a tap on an album loads its photos into a grid that takes the list's place. A tap on a photo
 * ends the screen with that photo's address as the result. The albums and photos lists are the
 * same objects the two adapters were built on, so each load changes the list in place and then
 * notifies its adapter. Back while the grid shows returns to the albums rather than closing.
 */
package com.pm.android.facebook;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.peoplemedia.delightful.R;
import com.pm.android.PeopleMediaActivity;
import com.pm.android.adapters.FacebookAlbumsAdapter;
import com.pm.android.adapters.FacebookPhotosAdapter;
import com.pm.android.core.model.FacebookPhoto;
import com.pm.android.core.model.PhotoItem;
import com.pm.android.core.nav.RequiresUserLevel;
import com.pm.android.ui.helpers.ActivityTitleHelper;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The member's Facebook albums, paged in as the member scrolls, then an album's photos; the chosen
 * photo's address goes back to the screen that asked, under {@link #EXTRA_PHOTO_URL}.
 */
@RequiresUserLevel(level = RequiresUserLevel.Level.Authenticated)
public class FacebookImportActivity extends PeopleMediaActivity {

    /**
     * Result extra key; the caller reads the chosen photo's address under it from the returned
     * intent.
     */
    public static final String EXTRA_PHOTO_URL = "PhotoUrl";

    private final List<PhotoItem> albums = new ArrayList<>();
    private final List<FacebookPhoto> photos = new ArrayList<>();
    private FacebookAlbumsAdapter albumsAdapter;
    private FacebookPhotosAdapter photosAdapter;
    private String accessToken;
    /**
     * Counts the album pages requested so far. It starts at 0, so the first load asks for page 1
     * and each later load asks for the next page.
     */
    private int albumPages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The base class may already be finishing the screen in its onCreate; then no views are
        // set up and nothing loads.
        if (isFinishing()) {
            return;
        }
        setContentView(R.layout.activity_facebook_import);
        new ActivityTitleHelper(this).setTitle(getString(R.string.facebook_import_title));
        // The token from here is passed to every album and photo load below.
        accessToken = FacebookGraph.signIn();

        albumsAdapter = new FacebookAlbumsAdapter(this, albums);
        ListView albumList = (ListView) findViewById(R.id.facebook_albums);
        albumList.setAdapter(albumsAdapter);
        // The scroll listener calls loadAlbums to fetch the next page of albums.
        albumList.setOnScrollListener(new FacebookAlbumsAdapter.EndlessScrollListener(3, this::loadAlbums));
        // Position indexes the same albums list the adapter shows, so the tapped row and the album
        // passed on match.
        albumList.setOnItemClickListener((parent, view, position, id) -> showPhotos(albums.get(position)));

        photosAdapter = new FacebookPhotosAdapter(this, photos);
        GridView photoGrid = (GridView) findViewById(R.id.facebook_photos);
        photoGrid.setAdapter(photosAdapter);
        photoGrid.setOnItemClickListener((parent, view, position, id) -> {
            // Position indexes photos, which showPhotos filled for the album now open.
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_PHOTO_URL, photos.get(position).getUrl()));
            finish();
        });
        // Loads page 1 at once; later pages come through the scroll listener.
        loadAlbums();
    }

    private void loadAlbums() {
        // The page number is claimed before the load starts, so two loads in a row ask for pages 1
        // and 2, never the same page twice.
        int page = ++albumPages;
        // The Graph call runs on an io thread, and results and errors come back on the main
        // thread, where the list and adapter may be touched.
        addDisposable(Observable.fromCallable(() -> FacebookGraph.albums(accessToken, page))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(more -> {
                    albums.addAll(more);
                    albumsAdapter.notifyDataSetChanged();
                }, error -> getDialogHelper().showNetworkUnavailable()));
    }

    private void showPhotos(PhotoItem album) {
        addDisposable(Observable.fromCallable(() -> FacebookGraph.photos(accessToken, album.getName(), 1))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(albumPhotos -> {
                    // Replaces rather than appends, so opening a second album shows only that
                    // album's photos.
                    photos.clear();
                    photos.addAll(albumPhotos);
                    photosAdapter.notifyDataSetChanged();
                    new ActivityTitleHelper(this).setTitle(album.getLabel());
                    // The grid appears only once its photos are in; on an error the albums stay in
                    // view.
                    showingPhotos(true);
                }, error -> getDialogHelper().showNetworkUnavailable()));
    }

    /**
     * Sets the two views as a pair, so exactly one of the grid and the album list is visible.
     */
    private void showingPhotos(boolean shown) {
        findViewById(R.id.facebook_photos).setVisibility(shown ? View.VISIBLE : View.GONE);
        findViewById(R.id.facebook_albums).setVisibility(shown ? View.GONE : View.VISIBLE);
    }

    /** Back from an album's photos goes to the albums. */
    @Override
    public void onBackPressed() {
        // The grid's visibility is the only record of which view is open.
        if (findViewById(R.id.facebook_photos).getVisibility() == View.VISIBLE) {
            showingPhotos(false);
            new ActivityTitleHelper(this).setTitle(getString(R.string.facebook_import_title));
        } else {
            super.onBackPressed();
        }
    }
}
