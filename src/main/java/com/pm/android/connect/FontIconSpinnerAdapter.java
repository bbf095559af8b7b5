/*
 * Adapts a list of SpinnerItem objects to a spinner, drawing each entry as an icon-font glyph, a
 * label and an optional count in parentheses. The closed spinner uses the caption layout through
 * getView, and the open list uses the drop-down layout through getDropDownView; both go through
 * createItemView. Count, item and id lookups read the items list rather than ArrayAdapter's own
 * storage, so setItems is the way to change the contents and redraw.
 */
package com.pm.android.connect;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.joanzapata.iconify.widget.IconTextView;
import com.peoplemedia.delightful.R;
import com.pm.android.core.e.ErrorReporter;
import com.pm.android.di.ServiceLocator;

import java.util.List;

public class FontIconSpinnerAdapter extends ArrayAdapter {
		
	private List<SpinnerItem> items;
	private int captionLayoutId = R.layout.fonticonspinner_caption_peoplemedia;
	/**
	 * Default drop-down row layout, used until setDropDownViewResource replaces it.
	 */
	private int dropDownLayoutId = R.layout.fonticonspinner_listitem_peoplemedia;
	
	@Override
	public Object getItem(int location) {
		return getItemAt(location);
	}
	
	public FontIconSpinnerAdapter(Context context, int captionLayoutId, List items) {
		// ArrayAdapter is given no objects here; getCount and getItem are overridden to read the
		// items list instead.
		super(context, captionLayoutId);
		
		this.captionLayoutId = captionLayoutId;
		this.items = items;
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {		
		return createItemView(position, convertView, parent, dropDownLayoutId);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return createItemView(position, convertView, parent, captionLayoutId);
	}
	
	@Override
	public void setDropDownViewResource(int layoutId) {
		super.setDropDownViewResource(layoutId);
		// Stored so that getDropDownView inflates the new layout as well.
		this.dropDownLayoutId = layoutId;
	}
	
	private View createItemView(int position, View convertView, ViewGroup parent, int layoutId) {
		SpinnerItem spinnerItem = items.get(position);
		
		if(spinnerItem != null){
	        LayoutInflater inflater = (LayoutInflater)this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	        // convertView is not reused, so each row starts from the layout's default visibility,
	        // and hiding the icon or count never carries over to another item.
	        View view = inflater.inflate(layoutId, parent, false);
	        
	        IconTextView iconView = (IconTextView)view.findViewById(R.id.fonticonspinner_icon);
	        TextView textView = (TextView)view.findViewById(R.id.fonticonspinner_text);
	        TextView countView = (TextView)view.findViewById(R.id.fonticonspinner_count);
	        
	        if(iconView != null && textView != null && countView != null){	        	       	       
		        
	        	if(spinnerItem.getIconResId() <= 0)
	        		iconView.setVisibility(View.INVISIBLE);	        	
	        	else 
	        		iconView.setText(this.getContext().getResources().getString(spinnerItem.getIconResId()));
	        	
	        	// A count of 5 shows "(5)"; a count of zero or less hides the count view.
	        	if(spinnerItem.getCount() > 0){
	        		countView.setText(String.format("(%s)", String.valueOf(spinnerItem.getCount())));
	        	}else{
	        		countView.setVisibility(View.INVISIBLE);
	        	}
	        		
		        textView.setText(spinnerItem.getText());	        
	        }
	        
	        return view;
		}
		
		// Reached only when the list holds a null entry at this position.
		return null;
	}

	public SpinnerItem getItemAt(int location){
		
		SpinnerItem item = null;
		
		try{
			item = items.get(location);
		}catch(Exception ex){
			ServiceLocator.getInstance().get(ErrorReporter.class).logThrowable(ex, null);
		}
		
		return item;
	}
	
    @Override
    public long getItemId(int position) {
       return position;
    }
    
	@Override
	public int getCount() {
		return items != null ? items.size() : 0;
	}	
	
	public void setItems(List<SpinnerItem> items) {
		this.items = items;
		notifyDataSetChanged();
	}		
}
