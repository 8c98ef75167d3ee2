/*
 * Robolectric tests of external players. install registers fake apps as handlers of a video view
 * intent. tap selects a list row and then a button in the popup that row opens. Added players are
 * read back through ExternalPlayerDbHelper, which maps names to entries. The tests also check the
 * toasts, the list in AddedExternalPlayerActivity, and the radio groups in PlayerSettingsActivity,
 * whose choices are stored in its PREFS preferences and checked again when the screen is opened
 * anew.
 */
package brstore.blink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.xapp.onplaytv.Activity.AddedExternalPlayerActivity;
import com.xapp.onplaytv.Activity.PlayExternalPlayerActivity;
import com.xapp.onplaytv.Activity.PlayerSettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import app.ui.data.db.ExternalPlayerDbHelper;

@RunWith(RobolectricTestRunner.class)
public class ExternalPlayersTest {
    @Test
    public void aVideoAppIsAddedOnceAndCancelClosesThePopup() {
        install("Movie Player", "org.example.movieplayer");
        PlayExternalPlayerActivity screen = Robolectric.buildActivity(PlayExternalPlayerActivity.class).setup().get();
        // Button 1 is the first button after the popup's title.
        tap(screen, 0, 1);
        assertEquals(Collections.singleton("Movie Player"), players().keySet());
        assertEquals("Movie Player added as an external player", ShadowToast.getTextOfLatestToast());
        // A successful add closes the popup.
        assertFalse(popup().isShowing());
        // Adding the same app again is refused, and the stored count stays at one.
        tap(screen, 0, 1);
        assertEquals("Already Added", ShadowToast.getTextOfLatestToast());
        assertEquals(1, players().size());
        // Button 2 is cancel, which closes the popup without storing anything.
        tap(screen, 0, 2);
        assertFalse(popup().isShowing());
        // A new activity reads the stored players from the database.
        ListView added = Robolectric.buildActivity(AddedExternalPlayerActivity.class).setup().get().findViewById(R.id.added_players);
        assertEquals("Movie Player", added.getAdapter().getItem(0));
    }

    @Test
    public void playerSettingsStoreEachSectionsPlayerAndCheckItOnReopening() {
        install("Movie Player", "org.example.movieplayer");
        install("Stream Player", "org.example.streamplayer");
        PlayExternalPlayerActivity screen = Robolectric.buildActivity(PlayExternalPlayerActivity.class).setup().get();
        tap(screen, 0, 1);
        // Adds the second registered app, so both players can be chosen in settings.
        tap(screen, 1, 1);
        ViewGroup settings = content(Robolectric.buildActivity(PlayerSettingsActivity.class).setup().get());
        ((RadioGroup) settings.getChildAt(1)).getChildAt(1).performClick();
        ((RadioGroup) settings.getChildAt(3)).getChildAt(0).performClick();
        // Reads the file named by the activity's public PREFS constant.
        android.content.SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences(PlayerSettingsActivity.PREFS, 0);
        assertEquals("Stream Player", prefs.getString("live_player_name", null));
        assertEquals("org.example.streamplayer", prefs.getString("live_player_package", null));
        // Only the catch-up package is checked for that section.
        assertEquals("org.example.movieplayer", prefs.getString("catchup_player_package", null));
        // A new instance must restore both checked buttons from the preferences alone.
        settings = content(Robolectric.buildActivity(PlayerSettingsActivity.class).setup().get());
        assertTrue(((RadioButton) ((RadioGroup) settings.getChildAt(1)).getChildAt(1)).isChecked());
        assertTrue(((RadioButton) ((RadioGroup) settings.getChildAt(3)).getChildAt(0)).isChecked());
    }

    private static void install(String label, String packageName) {
        ResolveInfo app = new ResolveInfo();
        app.activityInfo = new ActivityInfo();
        app.activityInfo.packageName = packageName;
        app.activityInfo.name = packageName + ".Play";
        app.nonLocalizedLabel = label;
        // Only apps that resolve this view intent for a video type get registered.
        Intent video = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse("file:///video.mp4"), "video/*");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(video, app);
    }

    /** Taps the app at the position, then the popup's button at the index (the name comes first). */
    private static void tap(PlayExternalPlayerActivity screen, int position, int button) {
        ListView list = screen.findViewById(R.id.players_list);
        // A null view is enough here, and the position is also passed as the row id.
        list.performItemClick(null, position, position);
        ((ViewGroup) popup().getContentView()).getChildAt(button).performClick();
    }

    private static PopupWindow popup() {
        // Returns the popup most recently shown anywhere in the application.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static java.util.Map<String, String> players() {
        // A new helper reads the current rows. The map's keys are the player names.
        return new ExternalPlayerDbHelper(RuntimeEnvironment.getApplication()).getPlayers();
    }

    private static ViewGroup content(Activity activity) {
        return (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }
}
