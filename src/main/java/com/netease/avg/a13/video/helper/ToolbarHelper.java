/*
 * Wraps a toolbar and its action bar so callers can set the toolbar's title text, give its menu
 * title text and a click handler, and hide the up arrow.
 */
package com.netease.avg.a13.video.helper;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.netease.avg.a13.R;

public class ToolbarHelper {
    private ActionBar mActionBar;
    private Toolbar mToolbar;

    public ToolbarHelper(Toolbar toolbar, ActionBar actionBar) {
        this.mToolbar = toolbar;
        this.mActionBar = actionBar;
    }

    public void setMenuTitle(String title, View.OnClickListener itemClickListener) {
        // findViewById searches only within this toolbar, so the toolbar layout must contain this
        // id.
        TextView itemTitle = (TextView) this.mToolbar.findViewById(R.id.toolbar_menu_title);
        itemTitle.setText(title);
        itemTitle.setOnClickListener(itemClickListener);
    }

    public void setTitle(String title) {
        TextView tvTitle = (TextView) this.mToolbar.findViewById(R.id.toolbar_title);
        tvTitle.setText(title);
    }

    public Toolbar getToolbar() {
        return this.mToolbar;
    }

    public void hideBackArrow() {
        // Passing false removes the up arrow; mActionBar must not be null here.
        this.mActionBar.setDisplayHomeAsUpEnabled(false);
    }
}
