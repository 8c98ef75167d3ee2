/*
 * Settings hub built entirely with Screens: a padded column of five buttons. Each button starts
 * one settings-related activity. The column's child order follows the argument order, and
 * AppStartTest checks that order index by index.
 */
package com.xapp.onplaytv.view.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.xapp.onplaytv.Activity.AccountInfoActivity;
import com.xapp.onplaytv.Activity.AddedExternalPlayerActivity;
import com.xapp.onplaytv.Activity.GeneralSettingsActivity;
import com.xapp.onplaytv.Activity.PlayExternalPlayerActivity;
import com.xapp.onplaytv.Activity.PlayerSettingsActivity;
import com.xapp.onplaytv.Activity.Screens;

import brstore.blink.R;

/**
 * The settings screen: a button for each settings screen.
 */
public class SettingsActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The column is the content root, so a test can reach the buttons as the first child of
        // android.R.id.content.
        setContentView(Screens.column(this,
                Screens.open(this, R.string.player_settings, PlayerSettingsActivity.class),
                Screens.open(this, R.string.general_settings, GeneralSettingsActivity.class),
                Screens.open(this, R.string.account_info, AccountInfoActivity.class),
                Screens.open(this, R.string.add_external_player, PlayExternalPlayerActivity.class),
                Screens.open(this, R.string.added_external_players, AddedExternalPlayerActivity.class)));
    }
}
