/*
 * Shows clock_screen and sets the clock updater in onCreate, so ClockActivity's first tick in
 * onResume finds it set.
 */
package com.xapp.onplaytv.Activity;

import android.os.Bundle;

import app.ui.handlers.GeneralSettingsClockUpdater;
import brstore.blink.R;

/**
 * The general settings screen, with its time and date labels.
 */
public class GeneralSettingsActivity extends ClockActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.clock_screen);
        clockUpdater = new GeneralSettingsClockUpdater(this);
    }
}
