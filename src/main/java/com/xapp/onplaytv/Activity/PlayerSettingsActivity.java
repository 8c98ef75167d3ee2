/*
 * Builds two radio groups in code from the added players, one for live and one for catchup. Each
 * group starts with its stored player checked. Checks go to the section's listener with the
 * buttons, the player map and the name list. applyPlayerSelection turns a checked id back into a
 * name and package and writes both to the player_settings preferences.
 */
package com.xapp.onplaytv.Activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import app.ui.data.db.ExternalPlayerDbHelper;
import app.ui.handlers.CatchupSettingListener;
import app.ui.handlers.LiveSettingListener;
import brstore.blink.R;

/**
 * Chooses, among the added external players, the one that plays live channels and the one that
 * plays catchup. Each choice is stored under its section: "live" or "catchup".
 */
public class PlayerSettingsActivity extends AppCompatActivity {
    public static final String PREFS = "player_settings";
    public String selectedSection;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinkedHashMap<String, String> players = new ExternalPlayerDbHelper(this).getPlayers();
        List<String> names = new ArrayList<>(players.keySet());
        LinearLayout layout = Screens.column(this);
        addSection(layout, R.string.live_player, "live", players, names);
        addSection(layout, R.string.catchup_player, "catchup", players, names);
        setContentView(layout);
    }

    private void addSection(LinearLayout layout, int label, String section, LinkedHashMap<String, String> players, List<String> names) {
        TextView title = new TextView(this);
        title.setText(label);
        RadioGroup group = new RadioGroup(this);
        RadioButton[] buttons = new RadioButton[names.size()];
        // The key is the section plus a suffix, such as live_player_name; a stored name no longer
        // among the players leaves no button checked.
        String stored = getSharedPreferences(PREFS, MODE_PRIVATE).getString(section + "_player_name", null);
        for (int i = 0; i < buttons.length; i++) {
            buttons[i] = new RadioButton(this);
            // generateViewId gives each button its own positive id, so a checked id matches at
            // most one button and -1 matches none.
            buttons[i].setId(View.generateViewId());
            buttons[i].setText(names.get(i));
            group.addView(buttons[i]);
            if (names.get(i).equals(stored)) {
                // The check happens before the listener is set, so the starting state is not
                // passed to it.
                group.check(buttons[i].getId());
            }
        }
        group.setOnCheckedChangeListener(section.equals("live") ? new LiveSettingListener(this, buttons, players, names)
                : new CatchupSettingListener(this, buttons, players, names));
        layout.addView(title);
        layout.addView(group);
    }

    /**
     * Stores the name and package of the player whose button is checked under the section.
     */
    public void applyPlayerSelection(RadioButton[] buttons, int checkedId, LinkedHashMap map, List list, String section) {
        for (int i = 0; i < buttons.length; i++) {
            if (buttons[i].getId() == checkedId) {
                // The button index also indexes the name list, since both were built in the same
                // order.
                String name = (String) list.get(i);
                SharedPreferences.Editor editor = getSharedPreferences(PREFS, MODE_PRIVATE).edit();
                editor.putString(section + "_player_name", name).putString(section + "_player_package", (String) map.get(name)).apply();
            }
        }
    }
}
