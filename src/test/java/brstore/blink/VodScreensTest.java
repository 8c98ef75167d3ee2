/*
 * Exercises the VOD screens' info popups under Robolectric by building each activity and clicking
 * views chosen by child index. For the three popup screens, a click inside the layout opens the
 * popup and a click on its second child closes it. For the sub-category screen, savedMovies writes
 * rows into the MovieDbHelper table before building the activity. The tests then use tap to pick a
 * list item and a popup button, and check the toast, list data, adapter count and stored rows.
 */
package brstore.blink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.view.ViewGroup;
import android.widget.ListView;

import com.xapp.onplaytv.Activity.EpisodeDetailActivity;
import com.xapp.onplaytv.Activity.InfoPopupActivity;
import com.xapp.onplaytv.Activity.ViewDetailsActivity;
import com.xapp.onplaytv.Activity.VodActivityNewFlow;
import com.xapp.onplaytv.Activity.VodActivityNewFlowSubCategories;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import app.ui.data.db.MovieDbHelper;

@RunWith(RobolectricTestRunner.class)
public class VodScreensTest {
    @Test
    public void eachVodScreenOpensItsPopupAndCloseClosesIt() {
        // Each screen class gets its own freshly set-up activity, so popup state never carries
        // over between screens.
        for (Class<? extends InfoPopupActivity> screen : Arrays.asList(VodActivityNewFlow.class, ViewDetailsActivity.class, EpisodeDetailActivity.class)) {
            InfoPopupActivity activity = Robolectric.buildActivity(screen).setup().get();
            ((ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0).performClick();
            assertTrue(activity.popupWindow.isShowing());
            ((ViewGroup) activity.popupWindow.getContentView()).getChildAt(1).performClick();
            assertFalse(activity.popupWindow.isShowing());
        }
    }

    @Test
    public void deletingASavedMovieRemovesItsRowAndReloadsTheList() {
        VodActivityNewFlowSubCategories screen = savedMovies();
        // Rows are ordered First and Second, so position 0 is First and button 1, the one after
        // the name, deletes it, leaving Second.
        tap(screen, 0, 1);
        assertEquals("Movie deleted successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("Second"), names(screen.listData));
        assertEquals(1, list(screen).getAdapter().getCount());
        assertFalse(screen.popupWindow.isShowing());
        // The series row shares stream_id 10 with the deleted movie, and this asserts it survives
        // the delete.
        assertEquals(Arrays.asList("First"), names(new MovieDbHelper(screen).getItems("series")));
    }

    @Test
    public void closeAndCancelCloseThePopupAndDeleteNothing() {
        VodActivityNewFlowSubCategories screen = savedMovies();
        // Button 2 closes the popup; the next tap uses position 1 with button 3 to cancel.
        tap(screen, 0, 2);
        assertFalse(screen.popupWindow.isShowing());
        tap(screen, 1, 3);
        assertFalse(screen.popupWindow.isShowing());
        assertEquals(Arrays.asList("First", "Second"), names(new MovieDbHelper(screen).getItems("movie")));
    }

    private static VodActivityNewFlowSubCategories savedMovies() {
        // Try-with-resources closes the database before the activity opens its own helper.
        try (SQLiteDatabase db = new MovieDbHelper(RuntimeEnvironment.getApplication()).getWritableDatabase()) {
            save(db, 10, "First", "movie");
            save(db, 11, "Second", "movie");
            // Reuses stream_id 10 under another type so a delete can be checked against both
            // types.
            save(db, 10, "First", "series");
        }
        return Robolectric.buildActivity(VodActivityNewFlowSubCategories.class).setup().get();
    }

    private static void save(SQLiteDatabase db, int streamId, String name, String type) {
        ContentValues row = new ContentValues();
        row.put("stream_id", streamId);
        row.put("name", name);
        row.put("type", type);
        db.insert(MovieDbHelper.TABLE, null, row);
    }

    /** Taps the movie at the position, then the popup's button at the index (the name comes first). */
    private static void tap(VodActivityNewFlowSubCategories screen, int position, int button) {
        // The view is null and the position doubles as the row id.
        list(screen).performItemClick(null, position, position);
        ((ViewGroup) screen.popupWindow.getContentView()).getChildAt(button).performClick();
    }

    private static ListView list(VodActivityNewFlowSubCategories screen) {
        return (ListView) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
    }

    private static List<String> names(List<MovieDbHelper.Movie> movies) {
        // The array keeps the list's order, so the assertions also check ordering.
        String[] names = new String[movies.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = movies.get(i).name;
        }
        return Arrays.asList(names);
    }
}
