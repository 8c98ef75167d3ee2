/*
 * Builds the launcher in code as a column of buttons, each opening one screen, top to bottom in
 * the order given. AppUtils.logout comes back here as a new task. The saved movies button opens
 * VodActivityNewFlowSubCategories, and the details button opens ViewDetailsActivity.
 */
package com.xapp.onplaytv.Activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.xapp.onplaytv.view.activity.SettingsActivity;

import brstore.blink.R;

/**
 * The launcher screen: a button for each of the app's screens, settings among them.
 */
public class NewDashboardActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Screens.column(this,
                Screens.open(this, R.string.parental_control, ParentalControlActivitity.class),
                Screens.open(this, R.string.vod, VodActivityNewFlow.class),
                Screens.open(this, R.string.saved_movies, VodActivityNewFlowSubCategories.class),
                Screens.open(this, R.string.details, ViewDetailsActivity.class),
                Screens.open(this, R.string.episode_details, EpisodeDetailActivity.class),
                Screens.open(this, R.string.settings, SettingsActivity.class)));
    }
}
