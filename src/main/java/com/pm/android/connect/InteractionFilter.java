/*
 * Describes one interaction-list filter as an interaction type plus a direction, along with the
 * label maps a spinner uses to show and choose them. Each static factory first calls the
 * constructor, which rebuilds the shared static label maps, and only then hands those maps to the
 * new filter, so the maps exist before they are read. Labels are turned back into values by
 * scanning a map for a matching value, and findByLabel and findByType fall back to the view filter
 * when nothing matches.
 */
package com.pm.android.connect;

import com.pm.model.interaction.InteractionDirection;
import com.pm.model.interaction.InteractionType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InteractionFilter{

	/**
	 * These shared label maps are replaced with new instances on every constructor call.
	 */
	private static Map<String, InteractionType> typeLabels;
	private static Map<String, InteractionDirection> viewDirectionLabels;
	private static Map<String, InteractionDirection> favoriteDirectionLabels;
	private static Map<String, InteractionDirection> voteDirectionLabels;
	
	public Map<String, InteractionDirection> directionByLabel;
	public Map<String, InteractionType> typeByLabel;
	public InteractionDirection direction;
	public InteractionType type;
	
	public static InteractionFilter viewFilter(){
		
		InteractionFilter filter = new InteractionFilter();
		// Views default to Inbound, shown as "Viewed Me"; the vote and favorite factories default
		// to Outbound.
		filter.setType(InteractionType.View);		
		filter.setTypeByLabel(typeLabels);
		filter.setDirectionByLabel(viewDirectionLabels);
		filter.setDirection(InteractionDirection.Inbound);
		return filter;
	}
	
	public static InteractionFilter voteFilter(){
	
		InteractionFilter filter = new InteractionFilter();
		filter.setType(InteractionType.VoteYes);
		filter.setTypeByLabel(typeLabels);
		filter.setDirectionByLabel(voteDirectionLabels);
		filter.setDirection(InteractionDirection.Outbound);
		return filter;
	}
	
	public static InteractionFilter favoriteFilter(){
		
		InteractionFilter filter = new InteractionFilter();
		filter.setType(InteractionType.AddFavorite);
		filter.setTypeByLabel(typeLabels);
		filter.setDirectionByLabel(favoriteDirectionLabels);
		filter.setDirection(InteractionDirection.Outbound);
		return filter;
	}
	
	public InteractionFilter() {
		typeLabels = new HashMap<String, InteractionType>();
		typeLabels.put("Yes Votes", type.VoteYes);
		typeLabels.put("Favorites", type.AddFavorite);
		typeLabels.put("Views", type.View);
		
		viewDirectionLabels = new HashMap<String, InteractionDirection>();
		viewDirectionLabels.put("Viewed Me", InteractionDirection.Inbound);
		viewDirectionLabels.put("I Viewed", InteractionDirection.Outbound);
		
		favoriteDirectionLabels = new HashMap<String, InteractionDirection>();
		favoriteDirectionLabels.put("Favorited Me", InteractionDirection.Inbound);
		favoriteDirectionLabels.put("I Favorited", InteractionDirection.Outbound);
		
		voteDirectionLabels = new HashMap<String, InteractionDirection>();
		voteDirectionLabels.put("Said Yes to Me", InteractionDirection.Inbound);
		voteDirectionLabels.put("I Said Yes", InteractionDirection.Outbound);	
	}
	
	public void setDirectionByLabel(Map<String, InteractionDirection> directionByLabel) {		
		this.directionByLabel = directionByLabel;
	}

	public void setTypeByLabel(Map<String, InteractionType> typeByLabel) {
		this.typeByLabel = typeByLabel;
	}
	
	public void setDirection(InteractionDirection direction) {
		this.direction = direction;
	}
	
	public InteractionType getType(){
		return this.type;
	}
	
	public void setType(InteractionType type) {
		this.type = type;
	}
	
	public String getTypeLabel(){
		// Every factory passes the same type map, so a vote filter yields "Yes Votes"; a type
		// absent from the map gives null.
		return typeByLabel != null && typeByLabel.containsValue(this.type)  
				? ((String)findKeyByValue(typeByLabel, this.type)) : null;
	}
	
	public String getDirectionLabel(){	
		return directionByLabel != null && directionByLabel.containsValue(this.direction)  
				? ((String)findKeyByValue(directionByLabel, this.direction)) : null;
	}
	
	/**
	 * Returns the first key whose value equals the given value; the label maps hold each value
	 * once, so the order of the HashMap scan does not change the result.
	 */
	public static Object findKeyByValue(Map map, Object value) {
	     for (Object o : map.keySet()) {
	          if (map.get(o).equals(value)) {
	               return o;
	          }
	     }
	     return null;
	}
	
	public void setDirectionFromLabel(String directionLabel){
		// A null or unknown label leaves the direction unchanged; directionByLabel must already be
		// set, as the factories do.
		if(directionLabel != null 
		   && directionByLabel.containsKey(directionLabel)){
			this.direction = directionByLabel.get(directionLabel);
		}
	}
	
	public InteractionFilter findByLabel(String spinnerLabel){
		
		List<InteractionFilter> filters = new ArrayList<InteractionFilter>();
		filters.add(InteractionFilter.viewFilter());
		filters.add(InteractionFilter.voteFilter());
		filters.add(InteractionFilter.favoriteFilter());
					
		for(InteractionFilter f:filters){
			// getTypeLabel is non-null for all three factory filters, since each holds every type;
			// an unmatched label such as "Messages" falls through to a new view filter.
			if(f.getTypeLabel().equals(spinnerLabel)){
				return f;
			}
		}
		
		return InteractionFilter.viewFilter();	
	}
	
	public InteractionFilter findByType(InteractionType interactionType){
		
		List<InteractionFilter> filters = new ArrayList<InteractionFilter>();
		filters.add(InteractionFilter.viewFilter());
		filters.add(InteractionFilter.voteFilter());
		filters.add(InteractionFilter.favoriteFilter());
					
		for(InteractionFilter f:filters){
			// A null or unlisted type matches none of the three and falls through to the view
			// filter.
			if(f.getType().equals(interactionType)){
				return f;
			}
		}
		
		return InteractionFilter.viewFilter();
	}	
	
	public boolean isInboundMatch(){
		// True only for favorites or yes votes whose direction is Inbound or Mutual; a view
		// filter, or a vote filter left at Outbound, gives false.
		return (type == InteractionType.AddFavorite 
					&& (direction == InteractionDirection.Inbound 
					|| direction == InteractionDirection.Mutual)) 
		|| (type == InteractionType.VoteYes 
					&& (direction == InteractionDirection.Inbound 
					|| direction == InteractionDirection.Mutual));
	}
}
