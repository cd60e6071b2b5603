// Stand-in for Material's BottomNavigationView (not served here): one tab for each item of the
// menu that the layout names (app:menu). A tap selects its item, as setting selectedItemId does:
// the listener is called, and the item is shown selected when it returns true.
package com.google.android.material.bottomnavigation;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

/**
 * Shows each menu item as a text-only tab, with no icon. The selected tab is marked by bold text
 * and colours, unlike Material's view, which draws each item's icon and label.
 */
public class BottomNavigationView extends LinearLayout {
    private final Menu menu;
    private OnItemSelectedListener listener;
    private int selectedItemId;

    public BottomNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.parseColor("#EEEEEE"));
        menu = new PopupMenu(context, this).getMenu();
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if ("menu".equals(attrs.getAttributeName(i))) {
                new MenuInflater(context).inflate(attrs.getAttributeResourceValue(i, 0), menu);
            }
        }
        for (int i = 0; i < menu.size(); i++) {
            final int itemId = menu.getItem(i).getItemId();
            TextView tab = new TextView(context);
            tab.setText(menu.getItem(i).getTitle());
            tab.setTextSize(18);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(0, 24, 0, 24);
            tab.setOnClickListener(v -> setSelectedItemId(itemId));
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        if (menu.size() > 0) {
            showSelected(menu.getItem(0).getItemId());
        }
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public int getSelectedItemId() {
        return selectedItemId;
    }

    public void setSelectedItemId(int itemId) {
        MenuItem item = menu.findItem(itemId);
        if (item != null && (listener == null || listener.onNavigationItemSelected(item))) {
            showSelected(itemId);
        }
    }

    private void showSelected(int itemId) {
        selectedItemId = itemId;
        for (int i = 0; i < menu.size(); i++) {
            TextView tab = (TextView) getChildAt(i);
            boolean selected = menu.getItem(i).getItemId() == itemId;
            tab.setSelected(selected);
            tab.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
            tab.setTextColor(Color.parseColor(selected ? "#3E2723" : "#616161"));
            tab.setBackgroundColor(selected ? Color.parseColor("#FFCC80") : Color.TRANSPARENT);
        }
    }

    public interface OnItemSelectedListener {
        boolean onNavigationItemSelected(MenuItem item);
    }
}
