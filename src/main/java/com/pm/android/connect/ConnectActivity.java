/*
 * Shows the member's interaction lists under two spinners, one for the kind and one for the
 * direction, with an InteractionFilter holding the current choice. onCreate reads the starting
 * kind and direction from the intent, then wires up the list and both spinners. showDirections
 * rebuilds the direction spinner and loads whenever the kind changes. load fetches the
 * interactions off the main thread and fills the adapter, falling back to the empty view on
 * failure.
 */
package com.pm.android.connect;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import com.peoplemedia.delightful.R;
import com.pm.android.NavDrawerActivity;
import com.pm.android.core.nav.NavLevel;
import com.pm.android.core.nav.RequiresUserLevel;
import com.pm.android.drawer.CountsManager;
import com.pm.android.profile.ProfileActivity;
import com.pm.android.ui.components.StatefulListView;
import com.pm.android.ui.helpers.ActivityTitleHelper;
import com.pm.android.ui.helpers.SpinnerAdapterFactory;
import com.pm.data.DataRepository;
import com.pm.data.request.GetInteractionsRequest;
import com.pm.model.counts.CountType;
import com.pm.model.interaction.Interaction;
import com.pm.model.interaction.InteractionDirection;
import com.pm.model.interaction.InteractionType;
import com.pm.model.profile.MemberProfile;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.IntConsumer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Who viewed, favourited or said yes to the member, and whom the member did: a spinner of the
 * kinds with their new counts, one of the two directions, and the list; a row opens the profile.
 * The extras "IntentInteractionTypeKey" and "IntentInteractionDirectionKey" choose what shows first.
 */
@NavLevel(level = NavLevel.Level.Root)
@RequiresUserLevel(level = RequiresUserLevel.Level.Authenticated)
public class ConnectActivity extends NavDrawerActivity {

    /**
     * This order sets the positions in the kinds spinner and must match the icon and count arrays
     * in spinnerItems, index by index.
     */
    private static final List<InteractionType> TYPES = Arrays.asList(InteractionType.View, InteractionType.AddFavorite, InteractionType.VoteYes);

    private InteractionFilter filter;
    private InteractionListAdapter adapter;
    private StatefulListView list;
    private Spinner directions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The base onCreate may already have redirected to login or upgrade and finished this
        // screen. In that case no layout is set, and because drawerToggle stays null, onStart
        // skips the counts.
        if (isFinishing()) {
            return;
        }
        setContentView(R.layout.activity_connect);
        new ActivityTitleHelper(this).setTitle(getString(R.string.connect_title));

        String type = getIntent().getStringExtra("IntentInteractionTypeKey");
        // With no extra the list starts on views. An extra naming no InteractionType makes valueOf
        // throw IllegalArgumentException, and so does an unknown direction name.
        filter = new InteractionFilter().findByType(type != null ? InteractionType.valueOf(type) : InteractionType.View);
        String direction = getIntent().getStringExtra("IntentInteractionDirectionKey");
        if (direction != null) {
            filter.setDirection(InteractionDirection.valueOf(direction));
        }

        list = (StatefulListView) findViewById(R.id.connect_list);
        list.setEmptyView(findViewById(R.id.connect_empty));
        list.setLoadingView(findViewById(R.id.connect_loading));
        adapter = new InteractionListAdapter(this, R.layout.listitem_connect);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            // Opens the other member's profile by its encoded id, passing the gender in its string
            // form.
            MemberProfile other = adapter.getInteraction(position).getOtherMemberProfile();
            startActivity(ProfileActivity.Companion.createIntent(this, other.getEncodedMemberId())
                    .putExtra("MemberProfileGender", other.getGender().toString()));
        });

        Spinner types = (Spinner) findViewById(R.id.connect_type);
        types.setAdapter(new FontIconSpinnerAdapter(this, R.layout.fonticonspinner_caption_peoplemedia, spinnerItems()));
        // The spinner reports this initial selection too. The callback then sees the same kind and
        // does nothing.
        types.setSelection(TYPES.indexOf(filter.getType()));
        types.setOnItemSelectedListener(new Selection(position -> {
            if (TYPES.get(position) != filter.getType()) {
                filter = filter.findByType(TYPES.get(position));
                showDirections();
            }
        }));
        directions = (Spinner) findViewById(R.id.connect_direction);
        showDirections();
    }

    /** One item a kind, with the new count that the member's counts give for it. */
    private List<SpinnerItem> spinnerItems() {
        int[] icons = {R.string.icon_views, R.string.icon_favorite, R.string.icon_yes_votes};
        CountType[] counts = {CountType.Views, CountType.Favorites, CountType.TodaysMatchesYeses};
        List<SpinnerItem> items = new ArrayList<>();
        // Position i pairs TYPES[i] with icons[i] and counts[i]. For example, position 1 is
        // AddFavorite with the favourite icon and the Favorites new count.
        for (int i = 0; i < TYPES.size(); i++) {
            SpinnerItem item = new SpinnerItem();
            item.setIconResId(icons[i]);
            item.setText(filter.findByType(TYPES.get(i)).getTypeLabel());
            item.setCount(CountsManager.getInstance().getCounts().GetCount(counts[i]).getNewCount());
            items.add(item);
        }
        return items;
    }

    /** The two directions of the chosen kind, inbound first; choosing one loads its list. */
    private void showDirections() {
        List<String> labels = new ArrayList<>(filter.directionByLabel.keySet());
        // The labels sort by the direction each one maps to, in the enum's declaration order,
        // rather than alphabetically.
        Collections.sort(labels, (a, b) -> filter.directionByLabel.get(a).compareTo(filter.directionByLabel.get(b)));
        // The old listener is removed first, so swapping the adapter and setting the selection
        // cannot reach the previous callback, whose labels list belongs to the old kind.
        directions.setOnItemSelectedListener(null);
        directions.setAdapter(new SpinnerAdapterFactory().createSpinnerAdapter(this, labels, null, null));
        directions.setSelection(labels.indexOf(filter.getDirectionLabel()));
        directions.setOnItemSelectedListener(new Selection(position -> {
            // Spinners also report selections made in code. Comparing the direction before and
            // after means only a real change reloads, since the load at the end of this method
            // already covers the current direction.
            InteractionDirection shown = filter.direction;
            filter.setDirectionFromLabel(labels.get(position));
            if (filter.direction != shown) {
                load();
            }
        }));
        load();
    }

    private void load() {
        // Clears the old rows before showing the loading view, so rows from the previous choice do
        // not stay visible while the new ones load.
        adapter.setInteractions(new ArrayList<>());
        list.showLoading();
        // Runs on the io scheduler and delivers on the main thread. The subscription is added to
        // the screen's disposables, so it is disposed in onDestroy.
        addDisposable(DataRepository.getInstance().fetch(new GetInteractionsRequest(filter.direction, filter.getType(), 50, 1), true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // A failed result and a missing list both become an empty list, which shows
                    // the empty view; a thrown error shows it too.
                    List<Interaction> interactions = result.isSuccess() && result.getItem().getInteractions() != null
                            ? result.getItem().getInteractions() : new ArrayList<>();
                    adapter.setInteractions(interactions);
                    if (interactions.isEmpty()) {
                        list.showEmpty();
                    }
                }, error -> list.showEmpty()));
    }

    /** Calls back with the chosen position. */
    private static final class Selection implements AdapterView.OnItemSelectedListener {
        private final IntConsumer onSelected;

        Selection(IntConsumer onSelected) {
            this.onSelected = onSelected;
        }

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            onSelected.accept(position);
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    }
}
