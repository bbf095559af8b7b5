/*
 * A draggable profile card: touches move the card with the finger, and the horizontal offset sets
 * the opacity of a yes or no overlay. On release the card either opens the profile (short tap),
 * commits a decision to its parent (past the threshold), or animates back to its resting position.
 * The parent is cast to SwipeCardHolderView and the layout params to FrameLayout.LayoutParams. The
 * nested SwipeTracker keeps the latest offset ratio and the direction it implies, and CardItem
 * carries the profile and the decision recorded for it. Until setCurrentProfile supplies an item,
 * decisions and profile opening do nothing.
 */
package com.pm.android.ui.components;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peoplemedia.delightful.R;
import com.pm.android.profile.ProfileActivity;
import com.pm.android.ui.helpers.GeometryUtils;
import com.pm.android.ui.helpers.MediaUtils;
import com.pm.model.profile.MemberProfile;
import com.squareup.picasso.Picasso;

import java.util.Date;

public class SwipeCardView extends LinearLayout {
    private static final String logTag = SwipeCardView.class.getSimpleName();

    private ImageView yesOverlay;
    private ImageView noOverlay;
    private TextView usernameView;
    private TextView ageLocationView;
    private View yesButton;
    private View noButton;
    private ImageView pictureView;
    /**
     * Created in initViews with a 0.60 threshold; updateOverlays writes it during a drag and the
     * release branch of onTouchEvent reads it.
     */
    private SwipeTracker tracker;
    /**
     * Null until setCurrentProfile is called; registerDecision and openProfile return early while
     * it is null.
     */
    private CardItem currentItem;

    /**
     * Wall-clock milliseconds of the last ACTION_DOWN, used to tell a short tap from a drag.
     */
    private long downTime;
    /**
     * Wall-clock milliseconds of the last tap that opened a profile; another tap within 1000 ms of
     * it is not treated as a tap.
     */
    private long lastTapTime;
    /**
     * Card position minus the raw touch point at ACTION_DOWN, so during a move the finger stays
     * over the same spot on the card.
     */
    private float touchOffsetX;
    private float touchOffsetY;

    /**
     * Read once in the constructors from the display metrics, in pixels.
     */
    private float deviceScreenWidth;

    private float getDeviceScreenWidth() {
        return this.deviceScreenWidth;
    }

    private void setDeviceScreenWidth(float deviceScreenWidth) {
        this.deviceScreenWidth = deviceScreenWidth;
    }

    private float deviceScreenHeight;

    private float getDeviceScreenHeight() {
        return this.deviceScreenHeight;
    }

    private void setDeviceScreenHeight(float deviceScreenHeight) {
        this.deviceScreenHeight = deviceScreenHeight;
    }

    // This value is 1/2 of the screen width
    private final int halfScreenWidth;

    /**
     * Returned by the getId override; the constructor used for XML inflation never sets it, so it
     * stays 0 there.
     */
    private int cardId;

    public SwipeCardView(Context context, int cardId) {
        super(context);
        this.cardId = cardId;
        Resources resources = context.getResources();
        this.setDeviceScreenWidth(resources.getDisplayMetrics().widthPixels);
        this.setDeviceScreenHeight(resources.getDisplayMetrics().heightPixels);
        this.halfScreenWidth = Math.round(this.getDeviceScreenWidth() / 2.0f);
        initViews();
    }

    /**
     * Constructor for inflation from XML; cardId is left at 0.
     */
    public SwipeCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        Resources resources = context.getResources();
        this.setDeviceScreenWidth(resources.getDisplayMetrics().widthPixels);
        this.setDeviceScreenHeight(resources.getDisplayMetrics().heightPixels);
        this.halfScreenWidth = Math.round(this.getDeviceScreenWidth() / 2.0f);
        initViews();
    }

    /**
     * Inflates the card layout into this view and wires the children: the yes and no buttons
     * commit a decision directly, and tapping the username or the age and location line opens the
     * profile. Must run before onTouchEvent or reset, which use tracker and the overlays.
     */
    void initViews() {
        final LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_swipe_card, this, true);

        this.yesOverlay = (ImageView) findViewById(R.id.yes_overlay);
        this.noOverlay = (ImageView) findViewById(R.id.no_overlay);
        this.pictureView = (ImageView) findViewById(R.id.swipe_card_picture);
        this.yesButton = findViewById(R.id.swipe_card_yes);
        this.noButton = findViewById(R.id.swipe_card_no);
        this.usernameView = (TextView) findViewById(R.id.swipe_card_username);
        this.ageLocationView = (TextView) findViewById(R.id.swipe_card_age_location);

        this.yesButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                registerDecision(Decision.Yes);
            }
        });

        this.noButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                registerDecision(Decision.No);
            }
        });

        this.usernameView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                openProfile();
            }
        });

        this.ageLocationView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                openProfile();
            }
        });

        // On release, the absolute offset ratio must exceed 0.60 to commit a swipe.
        this.tracker = new SwipeTracker(0.60f);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // While the holder is disabled, the card reports the event as unhandled and does not move.
        if(((SwipeCardHolderView)this.getParent()).isEnabled() == false){
            return false;
        }

        // Masking drops the pointer index bits, so actions such as a second finger going down
        // compare against their base action.
        final int action = ev.getAction() & MotionEvent.ACTION_MASK;
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                Log.v(logTag, "MotionEvent.ACTION_DOWN Card: " + this.getId());
                // Stops the parent and its ancestors from intercepting the rest of this gesture,
                // so the drag is not taken over by an enclosing container.
                this.getParent().requestDisallowInterceptTouchEvent(true);
                touchOffsetX = getX() - ev.getRawX();
                touchOffsetY = getY() - ev.getRawY();
                this.downTime = (new Date()).getTime();

                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // A zero-duration animation, so the card jumps to the finger at once; the target
                // is the raw screen point plus the offset captured on down.
                this.animate().x(ev.getRawX() + touchOffsetX)
                        .y(ev.getRawY() + touchOffsetY)
                        .setDuration(0)
                        .start();

                // Recomputing the overlay also updates the tracker's offset and decision, which
                // the release branch relies on.
                updateOverlays();
                break;
            }
            // ACTION_CANCEL is handled exactly like a release, so it can also count as a tap or
            // commit a decision.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                long deltaTime = new Date().getTime() - this.downTime;
                long deltaTimeDoubleTap = new Date().getTime() - this.lastTapTime;
                // Raw point plus offset is the card's current position, so this is its
                // displacement from (0,0), the resting position. Example: down at rawX 300 with
                // the card at 0 gives offset -300, and lifting at rawX 310 with the same rawY
                // gives distance 10.
                double distance = Math.sqrt(((ev.getRawX() + touchOffsetX) * (ev.getRawX() + touchOffsetX))
                        + ((ev.getRawY() + touchOffsetY) * (ev.getRawY() + touchOffsetY)));

                // validate time from start down, single tap, double tap etc.
                if (distance < 22 && deltaTime < 500 && deltaTimeDoubleTap > 1000) {
                    // Example: a 10px touch lasting 200 ms that comes 1500 ms after the previous
                    // tap opens the profile; the same touch 800 ms after a tap falls through to
                    // the threshold check.
                    this.lastTapTime = (new Date()).getTime();
                    this.openProfile();
                } else if (tracker.isPastThreshold() == true) {
                    registerDecision(tracker.getDecision());
                } else {
                    // Below the threshold, both overlays fade out and the card slides back to
                    // (0,0) over 300 ms.
                    yesOverlay.animate()
                            .alpha(0f)
                            .setDuration(300)
                            .start();

                    noOverlay.animate()
                            .alpha(0f)
                            .setDuration(300)
                            .start();

                    this.animate().x(0).y(0)
                            .setDuration(300)
                            .start();
                }

                break;
            }
            // Any other action, such as a secondary pointer, is reported as unhandled.
            default: {
                return false;
            }
        }

        return true;
    }

    /**
     * Puts a recycled card back to its resting state and drops any animation listener and drag
     * offset left from a previous swipe.
     */
    public void reset() {
        this.setX(0f);
        this.setY(0f);
        this.setTranslationY(0f);
        this.setAlpha(1f);
        this.setScaleX(1f);
        // Clearing the listener keeps an end-of-animation callback set during an earlier swipe
        // from firing on the reused card.
        this.animate().setListener(null);
        // An offset of 0 also sets the tracker's decision to Unknown.
        tracker.updateOffset(0f);
        yesOverlay.setAlpha(0f);
        noOverlay.setAlpha(0f);
    }

    /**
     * Takes the card's on-screen left edge and width, both widened by its horizontal margins, and
     * lets GeometryUtils turn them into a ratio against the screen. The sign of the ratio picks
     * the overlay, and its value, clamped by clampUnit, becomes that overlay's alpha. The other
     * overlay keeps whatever alpha it had.
     */
    protected void updateOverlays() {
        int viewLocationOnScreen[] = new int[2];
        this.getLocationOnScreen(viewLocationOnScreen);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)this.getLayoutParams();
        int viewWidthSize = this.getWidth() + params.leftMargin + params.rightMargin;
        int viewLeft = viewLocationOnScreen[0] + params.leftMargin;

        float offsetRatio = GeometryUtils.computeOffsetRatio(viewLeft, viewWidthSize, this.halfScreenWidth, getDeviceScreenWidth());
        tracker.updateOffset(offsetRatio);

        float clampValue = GeometryUtils.clampUnit(tracker.getOffset());

        // When the offset is exactly 0 the decision is Unknown, which also selects noOverlay.
        ImageView overlayToAnimate = (tracker.getDecision() == Decision.Yes) ? yesOverlay : noOverlay;
        overlayToAnimate.setAlpha(clampValue);
    }

    /**
     * Unknown is both the tracker's value at a zero offset and the initial decision of every
     * CardItem.
     */
    public enum Decision {
        Yes, No, Unknown
    }

    /**
     * Records the decision on the tracker and on the current item, then asks the holder to swipe
     * the card (true for Yes). Unknown is recorded but triggers no swipe. The call is ignored if
     * there is no current item or the holder is disabled.
     */
    public void registerDecision(Decision decision)
    {
        Log.v(logTag, "registerDecision Card: " + this.getId());
        if(currentItem == null){
            return;
        }
        if(((SwipeCardHolderView)this.getParent()).isEnabled() == false){
            return;
        }

        this.tracker.setDecision(decision);
        this.currentItem.setDecision(tracker.getDecision());
        if(decision == Decision.No || decision == Decision.Yes) {
            ((SwipeCardHolderView)this.getParent()).swipe(decision == Decision.Yes);
        }
    }

    /**
     * Starts the profile screen for the current member's encoded id and passes the gender's string
     * form as an extra. Returns without doing anything when there is no item or no profile.
     */
    private void openProfile(){
        if (currentItem == null || currentItem.getProfile() == null) {
            return;
        }
        MemberProfile profile = currentItem.getProfile();
        Intent profileIntent = ProfileActivity.Companion.createIntent(getContext(), profile.getEncodedMemberId());
        profileIntent.putExtra("MemberProfileGender", profile.getGender().toString());
        getContext().startActivity(profileIntent);
    }

    /**
     * A null item is ignored and the previous one stays shown. The item's profile and its location
     * are dereferenced without checks, so both must be present.
     */
    public void setCurrentProfile(CardItem currentItem){
        if(currentItem != null){
            this.currentItem = currentItem;
            MemberProfile profile = this.currentItem.getProfile();

            this.setUsername(profile.getUsername());
            this.setAgeLocation(String.valueOf(profile.getAge()), profile.getLocation().getCity(), profile.getLocation().getStateProvince());

            loadPicture();
        }
    }

    /**
     * Builds the URL from the primary photo's root URL and square image and has Picasso load it
     * into the picture view. currentItem is read without a null check, so setCurrentProfile must
     * have set it first.
     */
    public void loadPicture(){
        MemberProfile profile = this.currentItem.getProfile();
        final String imgSource = MediaUtils.buildProtocolUrl(profile.getPrimaryPhoto().getRootUrl(), profile.getPrimaryPhoto().getSquare());

        // If the field is null, the view is looked up again before use.
        if(pictureView == null){
            pictureView = (ImageView) findViewById(R.id.swipe_card_picture);
        }
        if(pictureView != null) {
            Picasso.with(this.getContext()).load(imgSource).into(pictureView);
        }
    }

    public void clearPicture(){
        if(pictureView != null) {
            pictureView.setImageDrawable(null);
        }
    }

    public void setUsername(final String username){
        if(usernameView == null){
            usernameView = (TextView) findViewById(R.id.swipe_card_username);
        }
        if(usernameView != null) {
            usernameView.setText(username);
        }
    }

    /**
     * Example: age "30", city "Springfield" and state "IL" show "30 | Springfield, IL"; a null
     * city or state appears as the text "null".
     */
    public void setAgeLocation(final String age, final String city, final String state){
        if(ageLocationView == null){
            ageLocationView = (TextView) findViewById(R.id.swipe_card_age_location);
        }
        if(ageLocationView != null) {
            ageLocationView.setText(age + " | " + city + ", " + state);
        }
    }

    /**
     * Returns the constructor's card number instead of the View id, so setId has no effect on what
     * this method reports.
     */
    @Override
    public int getId() {
        return cardId;
    }

    /**
     * Holds the last offset ratio and the direction it implies; the decision starts as Yes until
     * the first updateOffset call.
     */
    private static class SwipeTracker {
        private Decision decision = Decision.Yes;
        private final float threshold;
        private float offset;

        public SwipeTracker(float threshold) {
            this.threshold = threshold;
        }

        public Decision getDecision() {
            return decision;
        }

        public void setDecision(Decision decision) {
            this.decision = decision;
        }

        public float getOffset() {
            return offset;
        }

        public void setOffset(float offset) {
            this.offset = offset;
        }

        /**
         * A strict comparison on the absolute value applies one threshold to both directions: 0.60
         * exactly does not pass, while -0.65 does.
         */
        public boolean isPastThreshold() {
            return Math.abs(this.getOffset()) > this.threshold;
        }

        /**
         * A negative offset gives No, a positive one gives Yes, and exactly 0 gives Unknown.
         */
        public void updateOffset(float newOffset) {
            setOffset(newOffset);

            if(getOffset() != 0.0f) {
                this.setDecision((newOffset < 0) ? Decision.No : Decision.Yes);
            } else {
                this.setDecision(Decision.Unknown);
            }
        }
    }

    /**
     * Ordered by position through compareTo, which casts its argument, so comparing against any
     * other type throws ClassCastException.
     */
    public static class CardItem implements  Comparable
    {
        private MemberProfile profile = new MemberProfile();
        private int position;

        @Override
        public int compareTo(Object otherObject) {
            return comparePosition((CardItem) otherObject);
        }

        private Decision decision  = Decision.Unknown;


        public MemberProfile getProfile() {
            return this.profile;
        }
        public void setProfile(MemberProfile profile) {
            this.profile = profile;
        }

        public int getPosition() {
            return this.position;
        }

        /**
         * Private, but SwipeCardView can still call it as the enclosing class, and
         * registerDecision records the outcome through it.
         */
        private void setDecision(Decision decision) {
            this.decision = decision;
        }

        /**
         * Uses comparisons rather than subtraction, so extreme positions cannot overflow. Example:
         * positions 2 and 5 give -1, and 5 and 5 give 0.
         */
        public int comparePosition(CardItem otherItem) {
            return this.getPosition() < otherItem.getPosition() ? -1
                    : this.getPosition() == otherItem.getPosition() ? 0 : 1;
        }
    }
}
