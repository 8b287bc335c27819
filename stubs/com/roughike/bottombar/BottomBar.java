// Stand-in for BottomBar 2.x (com.roughike.bottombar, not served by any registry): a row of tabs
// read from an XML resource of the form
// <tabs><tab id="@id/.." title="@string/.." icon="@drawable/.."/>...</tabs>, one of them selected,
// with a listener told of each newly selected tab. Method names are the ones the callers use.
package com.roughike.bottombar;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import org.xmlpull.v1.XmlPullParser;

public class BottomBar extends LinearLayout {

    private g listener;
    private int currentTabId;
    private int titleColor = Color.DKGRAY;

    public BottomBar(Context context) {
        this(context, null);
    }

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /** Replaces the tabs with the ones listed in the given XML resource; the first is selected. */
    public void a(int xmlRes) {
        removeAllViews();
        currentTabId = 0;
        XmlResourceParser parser = getResources().getXml(xmlRes);
        try {
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && "tab".equals(parser.getName())) {
                    addTab(parser);
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("Bad tab XML resource " + xmlRes, e);
        } finally {
            parser.close();
        }
        if (getChildCount() > 0) {
            select((BottomBarTab) getChildAt(0));
        }
    }

    /** Sets the listener, which hears at once of the tab selected now. */
    public void a(g listener) {
        this.listener = listener;
        if (listener != null && currentTabId != 0) {
            listener.a(currentTabId);
        }
    }

    /** Selects the tab with the given id; the listener hears of it when it was not selected. */
    public void b(int tabId) {
        BottomBarTab tab = g(tabId);
        if (tab != null) {
            onTabClicked(tab);
        }
    }

    /** Returns the tab with the given id, or null. */
    public BottomBarTab g(int tabId) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getId() == tabId && child instanceof BottomBarTab) {
                return (BottomBarTab) child;
            }
        }
        return null;
    }

    /** Keeps the tab titles readable: dark on a light bar, white on a dark one. */
    @Override
    public void setBackgroundColor(int color) {
        super.setBackgroundColor(color);
        double luminance = 0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color);
        titleColor = luminance < 128 ? Color.WHITE : Color.DKGRAY;
        for (int i = 0; i < getChildCount(); i++) {
            ((BottomBarTab) getChildAt(i)).setTitleColor(titleColor);
        }
    }

    private void addTab(XmlResourceParser parser) {
        Resources res = getResources();
        int id = resolve(parser, "id", "id");
        int titleRes = resolve(parser, "title", "string");
        int iconRes = resolve(parser, "icon", "drawable");
        CharSequence title = titleRes != 0 ? res.getText(titleRes) : parser.getAttributeValue(null, "title");
        Drawable icon = iconRes != 0 ? getContext().getDrawable(iconRes) : null;
        final BottomBarTab tab = new BottomBarTab(getContext());
        tab.bind(id != 0 ? id : View.generateViewId(), title, icon);
        tab.setTitleColor(titleColor);
        tab.setSelected(false);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onTabClicked(tab);
            }
        });
        addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
    }

    /** The resource an attribute refers to, either compiled as a reference or written as "@type/name". */
    private int resolve(XmlResourceParser parser, String attribute, String defaultType) {
        int resId = parser.getAttributeResourceValue(null, attribute, 0);
        if (resId != 0) {
            return resId;
        }
        String value = parser.getAttributeValue(null, attribute);
        if (TextUtils.isEmpty(value) || !value.startsWith("@")) {
            return 0;
        }
        String name = value.substring(1).replace("+", "");
        String type = defaultType;
        int slash = name.indexOf('/');
        if (slash >= 0) {
            type = name.substring(0, slash);
            name = name.substring(slash + 1);
        }
        return getResources().getIdentifier(name, type, getContext().getPackageName());
    }

    private void onTabClicked(BottomBarTab tab) {
        if (tab.getId() == currentTabId) {
            return;
        }
        select(tab);
        if (listener != null) {
            listener.a(currentTabId);
        }
    }

    private void select(BottomBarTab tab) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(getChildAt(i) == tab);
        }
        currentTabId = tab.getId();
    }
}
