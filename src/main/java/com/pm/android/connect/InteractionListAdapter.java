/*
 * Binds a list of Interaction records to list rows, each showing the other member's username,
 * shortened caption, sent date, age and city, an unread marker and a profile photo. getView reuses
 * recycled rows through a ViewHolder stored as a view tag, and resets every varying field each
 * time so a recycled row keeps nothing from its last item. Count, item and id lookups all read the
 * interactions list, which setInteractions replaces before asking the list to redraw.
 */
package com.pm.android.connect;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.peoplemedia.delightful.R;
import com.pm.android.ui.helpers.ImageLoader;
import com.pm.android.ui.helpers.MediaUtils;
import com.pm.android.utils.DateUtils;
import com.pm.model.interaction.Interaction;
import com.pm.model.profile.Gender;
import com.pm.model.profile.MemberProfile;

import java.util.List;

public class InteractionListAdapter extends ArrayAdapter {
	
	private static final String TAG = InteractionListAdapter.class.getSimpleName();
		
	private List<Interaction> interactions;
	
	@Override
	public Object getItem(int location) {
		return getInteraction(location);  
	}
	
	public InteractionListAdapter(Context context, int rowResourceId) {
		// The row layout id goes only to ArrayAdapter; getView always inflates listitem_connect.
		super(context, rowResourceId);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Interaction interaction = interactions.get(position);
		
		if(interaction != null){
	        ViewHolder holder = null;

	        if(convertView == null) {	       
	            LayoutInflater inflater = (LayoutInflater)this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	            convertView = inflater.inflate(R.layout.listitem_connect, parent, false);
	            holder = new ViewHolder();
	            holder.usernameView = (TextView)convertView.findViewById(R.id.list_connect_text_username);	            
	            holder.greetingView = (TextView)convertView.findViewById(R.id.list_connect_text_greeting);	            
	            holder.receivedDateView = (TextView)convertView.findViewById(R.id.list_connect_text_recieved_date);
	            holder.newIndicatorView = (TextView)convertView.findViewById(R.id.list_connect_text_newindicator);
	            holder.profileImageView = (ImageView)convertView.findViewById(R.id.list_connect_image_profile);	            
	            holder.locationView = (TextView)convertView.findViewById(R.id.list_connect_text_userlocation);
	            holder.container = convertView.findViewById(R.id.list_connect_container);
	            // The holder is stored with the layout id as its tag key and read back with the
	            // same key for recycled rows.
	            convertView.setTag(R.layout.listitem_connect, holder);
	        }else{
	            holder = (ViewHolder)convertView.getTag(R.layout.listitem_connect);
	        }
					
			MemberProfile otherMemberProfile = interaction.getOtherMemberProfile();
			holder.usernameView.setText(otherMemberProfile.getUsername());
			// Captions over 70 characters are cut at a word boundary with "..." appended.
			holder.greetingView.setText(ellipsize(otherMemberProfile.getCaption(), 70));
			String formattedDate = DateUtils.formatDate(interaction.getSentDate());
			holder.receivedDateView.setText(formattedDate);
				
			String locationText = "";
			
			// Age 29 with city Austin gives "29 | Austin", and age 0 gives "Austin"; with neither
			// the text is empty, which clears a recycled row.
			if(otherMemberProfile.getAge() > 0){
				locationText += otherMemberProfile.getAge();						
			}
			
			if(otherMemberProfile.getLocation() != null && !TextUtils.isEmpty(otherMemberProfile.getLocation().getCity())){
				if(!TextUtils.isEmpty(locationText)){
					locationText += " | ";
				}
				locationText += otherMemberProfile.getLocation().getCity();
			}
			
			holder.locationView.setText(locationText);
							
			if(interaction.getRead() == false){
				holder.newIndicatorView.setVisibility(View.VISIBLE);
			}else{
				holder.newIndicatorView.setVisibility(View.GONE);
			}   															
		
			// Any gender other than Male gets the female placeholder. It is set before loading, so
			// a recycled row never shows the previous member's photo while the new one loads or
			// when there is no photo.
			int placeholderResId = (otherMemberProfile.getGender() == Gender.Male ? R.drawable.no_photo_m : R.drawable.no_photo_f);
			holder.profileImageView.setImageResource(placeholderResId);		

			if(otherMemberProfile.getPrimaryPhoto() != null && !otherMemberProfile.getPrimaryPhoto().getIsMissingPhoto()){
				
				if(!TextUtils.isEmpty(otherMemberProfile.getPrimaryPhoto().getThumb())){
					String photoUrl = MediaUtils.buildProtocolUrl(
															otherMemberProfile.getPrimaryPhoto().getRootUrl(), 
															otherMemberProfile.getPrimaryPhoto().getThumb());												
					ImageLoader.loadImageWithPlaceholder(holder.profileImageView, photoUrl, placeholderResId);
				}
			}
					
			// Both branches set a background, so a highlight does not persist on a reused row.
			if(otherMemberProfile.hasProfileHighlight()){
				holder.container.setBackground(getContext().getResources().getDrawable(R.drawable.list_item_highlighted_selector));
			}else{
				holder.container.setBackground(getContext().getResources().getDrawable(R.drawable.list_item_selector));
			}
		}
								
		// For a null entry, the recycled view (or null) is returned unchanged.
		return convertView;
	}

	/**
	 * Truncates text beyond a certain number of characters 
	 * and appends 3 dots representing more data.
	 * 
	 * @param text The text to truncate
	 * @param max The maximum number of characters to show.
	 * @return The truncated text followed by a 3 dots if
	 * the original text was longer than the max, or, the original 
	 * text otherwise.
	 */
	public static String ellipsize(String text, int max) {

	    if (text == null) {
	    	return null;	        
	    } else{
	    	
	    	// The platform line separator and then any remaining "\n" are removed, so the caption
	    	// is measured and shown as a single line.
	    	String lineSeparator = System.getProperty("line.separator");
	    	if(lineSeparator != null){
	    		text = text.replace(lineSeparator, "");
	    	}
	    	
	    	text = text.replace("\n", "");

	    	// Only text longer than max is shortened. For max 70, the cut is at the last space at or
	    	// before index 70, or at 70 when there is no space past the start, then "..." is
	    	// appended.
	    	if (text != null && text.length() > max) {
	        	// For "hello world again" with max 8, the last space at or before index 8 is at 5,
	        	// giving "hello...".
	        	int lastSpaceIndex = text.lastIndexOf(" ", max);                    
	        	int index = (lastSpaceIndex > 0) ? lastSpaceIndex : max;	        	
	        	String shortenedText = text.substring(0, index).trim();		    	
		        return String.format("%s...", shortenedText);
	        }else{
	        	return text;
	        }	    	
	    }	    
	}

	public Interaction getInteraction(int location){
		Interaction item = null;
		
		// Out-of-range positions or a null list return null instead of throwing.
		if (interactions != null 
			&& location >= 0 
			&& interactions.size() > location) {
			item = interactions.get(location);
		}
		
		return item;
	}
	
    @Override
    public long getItemId(int position) {
       return position;
    }
    
	@Override
	public int getCount() {
		return interactions != null ? interactions.size() : 0;
	}	
	
	public void setInteractions(List<Interaction> interactions) {
		this.interactions = interactions;
		notifyDataSetChanged();
	}
			
	/**
	 * Caches the row's child views so recycled rows skip the findViewById lookups.
	 */
	private class ViewHolder {
		public TextView usernameView;
		public TextView greetingView;
		public TextView locationView;
		public TextView receivedDateView;
		public TextView newIndicatorView;
		public View container;
		public ImageView profileImageView;
	 }
}
