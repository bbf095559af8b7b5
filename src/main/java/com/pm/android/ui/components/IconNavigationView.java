package com.pm.android.ui.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.support.design.widget.NavigationView;
import android.support.v4.util.Pair;
import android.support.v7.widget.TintTypedArray;
import android.util.AttributeSet;
import android.util.Xml;
import android.view.InflateException;
import android.view.Menu;
import android.view.MenuItem;

import com.joanzapata.iconify.Icon;
import com.joanzapata.iconify.IconDrawable;
import com.joanzapata.iconify.Iconify;
import com.peoplemedia.delightful.R;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Adds support for drawing Iconify {@link Icon}s into navigation menu items.
 *
 * Menu items that reference a string resource holding an Iconify key (braces allowed)
 * get their icon replaced with the matching {@link IconDrawable}.
 */
public class IconNavigationView extends NavigationView {
    /**
     * @param context Context to use
     */
    public IconNavigationView(Context context) {
        this(context, null);
    }

    /**
     * @param context Context to use
     * @param attrs Attributes to set
     */
    public IconNavigationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * @param context Context to use
     * @param attrs Attributes to set
     * @param defStyleAttr Default style attribute
     */
    public IconNavigationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Reads the NavigationView attributes again to find the menu resource; the menu's icons
        // are then replaced after super has inflated the menu.
        TintTypedArray attributes = TintTypedArray.obtainStyledAttributes(context, attrs,
			android.support.design.R.styleable.NavigationView, defStyleAttr,
			R.style.Widget_Design_NavigationView);
        if (attributes.hasValue(android.support.design.R.styleable.NavigationView_menu)) {
            loadMenuIcons(attributes.getResourceId(android.support.design.R.styleable.NavigationView_menu, 0));
        }
	    // The styled attributes are released here and must not be read afterwards.
	    attributes.recycle();
    }

    /**
     * Parses the menu xml and replaces the icons of the referenced items
     * with the matching Iconify {@link Icon}.
     *
     * @param menuResourceId Resource id for the menu to parse
     */
    private void loadMenuIcons(int menuResourceId) {
        XmlResourceParser parser = null;
        try {
            parser = getContext().getResources().getLayout(menuResourceId);
            Map<Integer, Integer> itemsToReplace = parseIconMap(parser, Xml.asAttributeSet(parser));
            Menu menu = getMenu();
            // Only items whose icon points to a resource are in the map; an item id missing from
            // the inflated menu makes findItem return null.
            for (int itemId : itemsToReplace.keySet()) {
                MenuItem item = menu.findItem(itemId);
                // The icon resource is read as a string, so braces in a value such as "{fa-heart}"
                // are removed before the key lookup.
                String iconSpan = stripBraces(getContext().getString(itemsToReplace.get(itemId)));
                Icon icon = Iconify.findIconForKey(iconSpan);
                IconDrawable drawable = new IconDrawable(getContext(), icon);
                // Every replaced icon gets the text_dark color, whatever tint the view itself has.
                drawable.color(getResources().getColor(R.color.text_dark));
                item.setIcon(drawable);
            }
        } catch (XmlPullParserException e) {
            throw new InflateException("Error inflating menu XML", e);
        } catch (IOException e) {
            throw new InflateException("Error inflating menu XML", e);
        } finally {
            // The parser is always closed, even when parsing throws.
            if (parser != null) parser.close();
        }
    }

    private String stripBraces(String fullIconName) {
        return fullIconName != null ? fullIconName.replace("{", "").replace("}", "") : null;
    }

    /**
     * Parses the Android menu and extracts the pairs of item ids and icon string resources.
     *
     * @param parser Parser for the android XML
     * @param attrs AttributeSet to resolve references to values and attributes
     * @return Map with menu item id's mapped to the string resource of their icon.
     * @throws IOException
     * @throws XmlPullParserException
     */
    private Map<Integer, Integer> parseIconMap(XmlPullParser parser, final AttributeSet attrs)
            throws IOException, XmlPullParserException {
        final Map<Integer, Integer> itemMap = new HashMap<>();
        Pair<Integer, Integer> currentIconItem = null;

        String lastTag = null;
        boolean lastTagWasStartTag = false;
        int submenuDepth = 0;

        // Skip ahead to the root menu tag
        int nextMenuTagType = parser.getEventType();
        // Any start tag before the first one must be menu, otherwise parsing fails; the loop also
        // stops quietly if the document holds no start tag.
        do {
            if (nextMenuTagType == XmlPullParser.START_TAG) {
                String rootTag = parser.getName();
                if (!rootTag.equals("menu")) {
                    throw new RuntimeException("Expecting menu, got " + rootTag);
                }
                nextMenuTagType = parser.next();
                break;
            }
            nextMenuTagType = parser.next();
        } while (nextMenuTagType != XmlPullParser.END_DOCUMENT);

        boolean reachedEndOfMenu = false;
        while (!reachedEndOfMenu) {
            switch (nextMenuTagType) {
                case XmlPullParser.START_TAG:
                    // While inside an unknown tag, all nested start tags are ignored until its
                    // matching end tag clears the flag.
                    if (lastTagWasStartTag) {
                        // Tags nested inside an unknown tag are skipped.
                        break;
                    }
                    String tag = parser.getName();
                    // Groups and nested menus are walked through, so items inside them are
                    // collected as well.
                    if (tag.equals("group")) {
                        break;
                    } else if (tag.equals("item")) {
                        currentIconItem = parseMenuItem(attrs);
                    } else if (tag.equals("menu")) {
                        // A submenu's items replace currentIconItem, so its enclosing item is kept
                        // now.
                        if (currentIconItem != null) itemMap.put(currentIconItem.first, currentIconItem.second);
                        submenuDepth++;
                        break;
                    } else {
                        lastTag = tag;
                        lastTagWasStartTag = true;
                    }
                    break;
                case XmlPullParser.END_TAG:
                    String name = parser.getName();
                    if (lastTagWasStartTag && name.equals(lastTag)) {
                        lastTag = null;
                        lastTagWasStartTag = false;

                    } else if (name.equals("group")) {
                        break;
                    } else if (name.equals("item")) {
                        // An item without an icon resource leaves currentIconItem null and is not
                        // added; a duplicate item id keeps the later pair.
                        if (currentIconItem != null) itemMap.put(currentIconItem.first, currentIconItem.second);
                    } else if (name.equals("menu")) {
                        // The root menu's closing tag ends the walk; a submenu's only closes it.
                        if (submenuDepth == 0) reachedEndOfMenu = true; else submenuDepth--;
                    }
                    break;

                case XmlPullParser.END_DOCUMENT:
                    throw new RuntimeException("Unexpected end of document");
            }

            nextMenuTagType = parser.next();
        }
        return itemMap;
    }

    /**
     * Parses an item in the menu and returns the id of the item and
     * the string resource of its icon.
     *
     * @param attrs Attributeset to resolve references to values and attributes
     * @return Item id and icon resource
     */
    public Pair<Integer,Integer> parseMenuItem(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs,
                android.support.v7.appcompat.R.styleable.MenuItem);

        int itemId = a.getResourceId(android.support.v7.appcompat.R.styleable.MenuItem_android_id, 0);
        int iconResource = a.getResourceId(android.support.v7.appcompat.R.styleable.MenuItem_android_titleCondensed, 0);
        a.recycle();
        // Items whose icon attribute is not a resource reference are skipped by returning null.
        if (iconResource == 0) return null;
        else return new Pair<>(itemId, iconResource);
    }
}
