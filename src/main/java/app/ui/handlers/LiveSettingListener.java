/*
 * Reacts to a change in the live player radio group. It records live as the activity's selected
 * section and passes the buttons, the checked id, and the map and list given at construction to
 * PlayerSettingsActivity.applyPlayerSelection.
 */
package app.ui.handlers;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.xapp.onplaytv.Activity.PlayerSettingsActivity;

import java.util.LinkedHashMap;
import java.util.List;

public final class LiveSettingListener implements RadioGroup.OnCheckedChangeListener {
    public final PlayerSettingsActivity activity;
    public final RadioButton[] buttons;
    /**
     * The map and list are the activity's own instances, held by reference and passed through
     * unchanged.
     */
    public final LinkedHashMap map;
    public final List list;

    public LiveSettingListener(PlayerSettingsActivity playerSettingsActivity, RadioButton[] radioButtonArr, LinkedHashMap linkedHashMap, List list) {
        this.activity = playerSettingsActivity;
        this.buttons = radioButtonArr;
        this.map = linkedHashMap;
        this.list = list;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // The section field is set first, so it reads live for the whole applyPlayerSelection
        // call.
        this.activity.selectedSection = "live";
        this.activity.applyPlayerSelection(this.buttons, checkedId, this.map, this.list, "live");
    }
}
