/*
 * Lists the added players' names in the order they were added, next to the clock labels driven by
 * ClockActivity.
 */
package com.xapp.onplaytv.Activity;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;

import app.ui.data.db.ExternalPlayerDbHelper;
import app.ui.handlers.AddedExternalPlayerClockUpdater;
import brstore.blink.R;

/**
 * Lists the external players the user added.
 */
public class AddedExternalPlayerActivity extends ClockActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_added_external_player);
        clockUpdater = new AddedExternalPlayerClockUpdater(this);
        // Names come from the map's keys, so each appears once and the packages are not shown.
        ArrayList<String> names = new ArrayList<>(new ExternalPlayerDbHelper(this).getPlayers().keySet());
        ((ListView) findViewById(R.id.added_players)).setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
    }
}
