/*
 * Shows clock_screen and sets the clock updater in onCreate, before onResume starts
 * ClockActivity's ticks.
 */
package com.xapp.onplaytv.Activity;

import android.os.Bundle;

import app.ui.handlers.AccountInfoClockUpdater;
import brstore.blink.R;

/**
 * The account info screen, with its time and date labels.
 */
public class AccountInfoActivity extends ClockActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.clock_screen);
        clockUpdater = new AccountInfoClockUpdater(this);
    }
}
