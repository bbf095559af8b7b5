/*
 * Holds one spinner row's icon string resource id, label and count; FontIconSpinnerAdapter hides
 * the icon or count when its value is zero or less.
 */
package com.pm.android.connect;

public class SpinnerItem{

	public int iconResId;
	public String text;
	public int count;
	
	public int getIconResId() {
		return iconResId;
	}
	
	public void setIconResId(int iconResId) {
		this.iconResId = iconResId;
	}
	
	public String getText() {
		return text;
	}
	
	public void setText(String text) {
		this.text = text;
	}
	
	public int getCount() {
		return count;
	}
	
	public void setCount(int count) {
		this.count = count;
	}
}
