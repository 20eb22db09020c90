/*
 * Hosts the notifications screen: it inflates the layout, makes the toolbar the support action bar
 * with a title and Up arrow, and adds NotificationsFragment on first creation.
 */
package com.priralor.android.ui.notifications;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;

import com.priralor.android.R;
import com.priralor.android.ui.base.BaseActivity;

import unnamed.NotificationsFragment;

public class NotificationsActivity extends BaseActivity {

    public Toolbar toolbar;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notifications);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setupToolbar(toolbar);

        // The fragment is added only on a fresh start, because after recreation the fragment
        // manager restores the one already shown, and adding again would stack a duplicate.
        if (savedInstanceState == null) {
            showFragment(new NotificationsFragment(), false);
        }
    }

    public final void setupToolbar(Toolbar toolbar) {
        // A layout without a toolbar leaves the action bar untouched.
        if (toolbar != null) {
            setSupportActionBar(toolbar);

            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setTitle(getStringResource(R.string.action_bar_title_notifications));
                actionBar.setDisplayHomeAsUpEnabled(true);
            }
        }
    }
}
