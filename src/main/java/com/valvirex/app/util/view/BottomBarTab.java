package com.valvirex.app.util.view;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;

/**
 * One tab of the BottomBar: its icon, white when selected and grey when not.
 */
public class BottomBarTab extends ImageView {

    public BottomBarTab(Context context, int icon) {
        super(context);
        setImageResource(icon);
        setScaleType(ScaleType.CENTER);
        // Called once here so a new tab starts with the grey tint. The override applies the tint
        // on every later change.
        setSelected(false);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        setColorFilter(selected ? Color.WHITE : Color.GRAY);
    }
}
