/*
 * Runs a stack of four reused cards for swiping through member profiles. setProfiles builds the
 * sorted profile list and binds its first two entries to the two top cards, waiting for the first
 * measure if needed. swipe reports the decision, drops the current profile, flies the top card off
 * to one side and moves the others up a slot. When the animation ends, the top card is rotated to
 * the back of both the child order and the card list, and the cards are bound again.
 */
package com.pm.android.ui.components;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;

import com.pm.model.profile.MemberProfile;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * This class manages the card stack view
 */
public class SwipeCardHolderView extends FrameLayout {

	private static final String TAG = SwipeCardHolderView.class.getSimpleName();
	private float deviceScreenWidth;
	private float deviceScreenHeight;
	private List<SwipeCardView> cards;
	/**
	 * The data currently bound to the topmost card. Null when there are no more profiles.
	 */
	public SwipeCardView.CardItem currentProfile;
	/**
	 * The remaining profiles; the first one is bound to the topmost card.
	 */
	public List<SwipeCardView.CardItem> profiles;

	private float cardScaleStep = .03f;
	private boolean animating;
	private boolean ready;
	private boolean pendingUpdate;
	private SwipeDecisionListener listener;
	private float cardOffset;
	private Context context;

	public SwipeCardHolderView(Context context) {
		super(context);
		setup(context);
	}

	public SwipeCardHolderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setup(context);
	}

	public SwipeCardHolderView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setup(context);
	}

	void setup( Context context){
		this.context = context;
		deviceScreenWidth = this.context.getResources().getDisplayMetrics().widthPixels;
		deviceScreenHeight = this.context.getResources().getDisplayMetrics().heightPixels;
		// Each card is inserted at child index 0, below those added before it, so card1, first in
		// the list, is drawn on top.
		SwipeCardView card1 = new SwipeCardView(this.context, 1);
		SwipeCardView card2 = new SwipeCardView(this.context, 2);
		SwipeCardView card3 = new SwipeCardView(this.context, 3);
		SwipeCardView card4 = new SwipeCardView(this.context, 4);
		cards = new ArrayList<>();
		cards.add(card1);
		cards.add(card2);
		cards.add(card3);
		cards.add(card4);
		addView(card1,0);
		addView(card2,0);
		addView(card3, 0);
		addView(card4, 0);
		// This is eight dp in pixels; at density 2 the cards sit 0, 16, 32 and 48 px down.
		cardOffset = 8 * this.context.getResources().getDisplayMetrics().density;
		setCardPositions(false);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		ready = true;
		if (pendingUpdate) {
			pendingUpdate = false;
			bindCards();
		}
	}

	private void setCardPositions( boolean updateOrder){
		// Removing the top card and re-adding it at child index 0 puts it under the others,
		// matching its move to the end of the list.
		if (updateOrder) {
			// Move the top card to the back;
			SwipeCardView card0 = cards.get(0);
			removeView(card0);
			addView(card0,0);
			cards.remove(0);
			cards.add(card0);
			hideMissingCards();
		}

		resetCards();

		SwipeCardView card0 = cards.get(0);
		SwipeCardView card1 = cards.get(1);
		SwipeCardView card2 = cards.get(2);
		SwipeCardView card3 = cards.get(3);

		// Slot i is lowered by i offsets and narrowed by i scale steps; for example, slot 2 gets
		// scaleX 1 - 0.06 = 0.94. The back card stays fully transparent until a swipe fades it in.
		card1.setTranslationY(cardOffset);
		card2.setTranslationY(2*cardOffset);
		card3.setTranslationY(3*cardOffset);

		card0.setScaleX(1f);
		card1.setScaleX(1f-cardScaleStep);
		card2.setScaleX(1f-2*cardScaleStep);
		card3.setScaleX(1f-3*cardScaleStep);

		card3.setAlpha(0f);
	}

	private void hideMissingCards() {
		// With n profiles and n below 4, the cards at index n and above are hidden; for example,
		// two profiles hide cards 2 and 3. The top card is never hidden here.
		if (profiles.size()<4) {
			cards.get(3).setVisibility(INVISIBLE);
		}
		if (profiles.size()<3) {
			cards.get(2).setVisibility(INVISIBLE);
			cards.get(3).setVisibility(INVISIBLE);
		}
		if (profiles.size()<2) {
			cards.get(1).setVisibility(INVISIBLE);
			cards.get(2).setVisibility(INVISIBLE);
			cards.get(3).setVisibility(INVISIBLE);
		}
	}

	private void resetCards() {
		int i = 0;
		for (SwipeCardView card : cards) {
			card.reset();
			// bindCards binds only the first two cards, so the pictures of the back two are
			// cleared.
			if (i>1) {
				card.clearPicture();
			}
			i++;
		}
	}

	@Override public boolean isEnabled() {
		// Act as if this component is disabled while animating.
		return !animating;
	}

	/**
	 * @param yes Pass true to simulate pressing "yes", meaning the user is interested in the profile in {@code currentProfile}.
	 */
	public void swipe(boolean yes) {
		if (animating) return;
		if (listener!=null && currentProfile!=null){
			listener.onDecisionMade(currentProfile.getProfile(),yes);
		}
		// The profile is removed before the animation, so the bindCards call at its end starts
		// from the next profile.
		profiles.remove(currentProfile);
		final int directionFactor = yes ? 1 : -1;
		animating = true;
		SwipeCardView card0 = cards.get(0);
		SwipeCardView card1 = cards.get(1);
		SwipeCardView card2 = cards.get(2);
		SwipeCardView card3 = cards.get(3);

		// The top card's x moves to plus the screen width for yes or minus it for no, and its y
		// moves to a fifth of the screen height.
		float y = deviceScreenHeight/5;
		float x = directionFactor*deviceScreenWidth;

		card0.animate()
				.x(x)
				.y(y)
				.setDuration(animDuration)
				.setInterpolator(new AccelerateDecelerateInterpolator())
				.start();

		card1.animate()
				.scaleX(1f)
				.translationY(0)
				.setDuration(animDuration)
				.start();

		card2.animate()
				.scaleX(1f-cardScaleStep)
				.translationY(cardOffset)
				.setDuration(animDuration)
				.start();

		// The back card runs 5 ms longer and carries the listener, so it ends last and its end
		// triggers the reorder.
		card3.animate()
				.alpha(1)
				.scaleX(1f-2*cardScaleStep)
				.translationY(2*cardOffset)
				.setDuration(animDuration+5)
				.setListener(animatorListener)
				.start();
	}

	private void showAllCards() {
		SwipeCardView card0 = cards.get(0);
		SwipeCardView card1 = cards.get(1);
		SwipeCardView card2 = cards.get(2);
		SwipeCardView card3 = cards.get(3);

		card0.setVisibility(VISIBLE);
		card1.setVisibility(VISIBLE);
		card2.setVisibility(VISIBLE);
		card3.setVisibility(VISIBLE);
		setCardPositions(false);
		
	}

	public void setProfiles(List<MemberProfile> memberProfiles) {
		// This restores the visibility and positions of all cards before hideMissingCards hides
		// the ones the new list cannot fill.
		showAllCards();
		currentProfile = null;
		profiles = new ArrayList<>();
		for (MemberProfile profile : memberProfiles) {
			if (profile==null) continue;

			SwipeCardView.CardItem cardItem = new SwipeCardView.CardItem();
			cardItem.setProfile(profile);
			profiles.add(cardItem);
		}

		Collections.sort(profiles);
		hideMissingCards();
		// Before the first measure, binding is postponed by setting pendingUpdate, which onMeasure
		// picks up.
		if (ready) {
			bindCards();
		} else {
			pendingUpdate = true;
		}
	}

	public SwipeCardView.CardItem getNextProfile(){
		boolean canGiveItem = ((profiles!=null)&&(profiles.size()>0));
		return canGiveItem? profiles.get(0):null;
	}

	public void bindCards(){
		//all profiles

		for (SwipeCardView.CardItem p: profiles) {
			Log.v(TAG, "Profiles "+ p.getProfile().getUsername());
		}

		//set current profile

		currentProfile = getNextProfile();

		if( currentProfile != null && currentProfile.getProfile()!=null){

			SwipeCardView card0 = cards.get(0);

			card0.setCurrentProfile(currentProfile);
			
			notifyProfileSelected(currentProfile.getProfile());
			
			SwipeCardView card1 = cards.get(1);
			
			Log.v(TAG, "Profiles mCurrentProfile "+ currentProfile.getProfile().getUsername());
			
			//set next profile
			if (profiles!=null && profiles.size()>1 ) {
				
				SwipeCardView.CardItem  nextProfile = profiles.get(1);
				
				if (nextProfile !=null && nextProfile.getProfile()!=null) {
					Log.v(TAG, "Profiles nextProfile "+ nextProfile.getProfile().getUsername());
					card1.setCurrentProfile(nextProfile);	
				}
			}
		}else{
			// An empty list, or one whose first item has no profile, reports onStackEmpty.
			notifyNoMoreProfiles();
		}
	}

	private void notifyProfileSelected(MemberProfile profile) {
		if (listener!=null){
			listener.onImInterested( profile);
		}
	}

	private void notifyNoMoreProfiles() {
		if (listener!=null){
			listener.onStackEmpty();
		}
	}

	
	/**
	 * Getter for the device screen width
	 *
	 * @return device screen width
	 */
	public float getDeviceScreenWidth() {
		return deviceScreenWidth;
	}

	/**
	 * Setter for device screen width
	 *
	 * @param deviceScreenWidth width
	 */
	public void setDeviceScreenWidth(float deviceScreenWidth) {
		this.deviceScreenWidth = deviceScreenWidth;
	}

	/**
	 * Getter for the device screen height
	 *
	 * @return device screen height
	 */
	public float getDeviceScreenHeight() {
		return deviceScreenHeight;
	}

	/**
	 * Setter for the device screen height
	 *
	 * @param deviceScreenHeight
	 */
	public void setDeviceScreenHeight(float deviceScreenHeight) {
		this.deviceScreenHeight = deviceScreenHeight;
	}

	private long animDuration = 350;

	public void setSwipeCardListener(SwipeDecisionListener listener) {
		this.listener = listener;
	}

	/**
	 * Updates the card order and bindings once the swipe animation ends.
	 */
	private Animator.AnimatorListener animatorListener = new Animator.AnimatorListener() {
		@Override public void onAnimationStart(Animator animation) {

		}
		@Override public void onAnimationEnd(Animator animation) {
			animating = false;
			// This rotates the swiped card to the back and resets positions, then binds the
			// shifted list to the new top two cards.
			setCardPositions(true);
			bindCards();
		}

		@Override public void onAnimationCancel(Animator animation) {

		}

		@Override public void onAnimationRepeat(Animator animation) {

		}
	};


}
