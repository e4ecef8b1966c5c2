package com.simform.custombottomnavigation;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Stand-in for the SSCustomBottomNavigation library (not served here): a row of tabs, one clickable
 * child (icon over title, badge text after the title when not empty) per Model. Clicking a tab
 * selects it and tells the menu listener.
 */
public class SSCustomBottomNavigation extends LinearLayout {
    private Function1<Model, Unit> onClickMenuListener;

    public SSCustomBottomNavigation(Context context) {
        this(context, null);
    }

    public SSCustomBottomNavigation(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setBackgroundColor(Color.WHITE);
    }

    public void setOnClickMenuListener(Function1<Model, Unit> listener) {
        onClickMenuListener = listener;
    }

    /** Builds one tab per model; the tab whose model id is activeId starts selected. */
    public void setMenuItems(Model[] items, int activeId) {
        removeAllViews();
        int iconSize = (int) (24 * getResources().getDisplayMetrics().density);
        View active = null;
        for (Model model : items) {
            LinearLayout tab = new LinearLayout(getContext());
            tab.setOrientation(VERTICAL);
            tab.setGravity(Gravity.CENTER);
            tab.setClickable(true);
            ImageView icon = new ImageView(getContext());
            icon.setImageResource(model.icon);
            tab.addView(icon, new LayoutParams(iconSize, iconSize));
            TextView label = new TextView(getContext());
            String badge = getResources().getString(model.count);
            label.setText(getResources().getString(model.title) + (badge.isEmpty() ? "" : " " + badge));
            label.setGravity(Gravity.CENTER);
            tab.addView(label);
            tab.setOnClickListener(v -> {
                select(v);
                if (onClickMenuListener != null) {
                    onClickMenuListener.invoke(model);
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            if (model.id == activeId) {
                active = tab;
            }
        }
        select(active);
    }

    /** The selected tab is drawn fully opaque, the others faded. */
    private void select(View tab) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(getChildAt(i) == tab);
            getChildAt(i).setAlpha(getChildAt(i) == tab ? 1f : 0.5f);
        }
    }
}
