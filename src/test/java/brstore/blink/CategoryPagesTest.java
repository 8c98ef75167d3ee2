/*
 * Robolectric tests of the category pages in the parental control pager. Rows are inserted
 * straight into the app database, under user 7 or another user. Pages are found by their pager
 * tag, and their list names are read by binding each adapter position. The tests cover how the app
 * type chosen at sign-in changes which tables a page reads. They also cover the Uncategorized row
 * for streams with negative or empty category ids, the empty messages, search, the refresh
 * confirmation, and the toolbar actions.
 */
package brstore.blink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.xapp.onplaytv.Activity.NewDashboardActivity;
import com.xapp.onplaytv.Activity.ParentalControlActivitity;
import com.xapp.onplaytv.view.activity.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;
import java.util.Collections;

import app.model.database.DatabaseHelper;
import app.parental.categories.LiveCategoriesFragment;
import app.parental.categories.VodCategoriesFragment;
import app.ui.handlers.ParentalControlFragment;

@RunWith(RobolectricTestRunner.class)
public class CategoryPagesTest {
    private static final String CATEGORY = "(categoryID, categoryName, user_id_referred)";

    @Test
    public void livePageListsTheUsersCategoriesThenUncategorized() {
        // Stores user 7 and the api app type before the screen is opened, so the screen reads them
        // as it is built.
        Pages.signIn("api");
        category("iptv_live_category", "1", "News", Pages.USER);
        category("iptv_live_category", "2", "Sports", Pages.USER);
        // This row belongs to user 8, and the expected list below shows it is left out.
        category("iptv_live_category", "3", "Other user's", 8);
        // A stream of this user with a negative category id is what adds Uncategorized after the
        // named categories.
        Pages.insert("iptv_live_streams", "categoryID", "-2", "stream_type", "live", "user_id_referred", Pages.USER);
        LiveCategoriesFragment page = Pages.<LiveCategoriesFragment>page(ParentalControlTest.open(), 0);
        assertEquals(Arrays.asList("News", "Sports", "Uncategorized"), Pages.names(page.getRecyclerView()));
    }

    @Test
    public void pagesWithoutCategoriesShowTheirEmptyMessage() {
        Pages.signIn("api");
        ParentalControlFragment screen = ParentalControlTest.open();
        // For an api user, page 0 and page 1 each have their own empty message.
        assertEmpty(Pages.page(screen, 0).getView(), "No live categories found");
        assertEmpty(Pages.page(screen, 1).getView(), "No series categories found");
        // open() builds a fresh activity, so the m3u type now applies and page 0 uses a different
        // message.
        Pages.signIn("m3u");
        assertEmpty(Pages.page(ParentalControlTest.open(), 0).getView(), "No categories found");
    }

    @Test
    public void vodPageReadsTheRepositoryForApiUsersAndTheSeriesTablesForM3u() {
        Pages.signIn("api");
        category("iptv_vod_category", "5", "Drama", Pages.USER);
        // A series stream with a negative category id gives the VOD page its Uncategorized row.
        Pages.insert("iptv_live_streams", "categoryID", "-5", "stream_type", "series", "user_id_referred", Pages.USER);
        // This row is in the m3u table, so the api list above must not include it.
        category("iptv_series_category_m3u", "9", "Cartoons", Pages.USER);
        ParentalControlFragment screen = ParentalControlTest.open();
        assertEquals(Arrays.asList("Drama", "Uncategorized"), Pages.names(vodList(screen)));
        // Once the page has left the pager, it is built again when it comes back.
        swipe(screen, 3);
        // The sign-in changes between the swipes, so the rebuilt page reads the m3u series tables.
        Pages.signIn("m3u");
        swipe(screen, 1);
        assertEquals(Collections.singletonList("Cartoons"), Pages.names(vodList(screen)));
        // An m3u series with a negative container category id adds Uncategorized, but only once
        // the page is rebuilt.
        Pages.insert("series_m3u_streams", "series_m3u_stream_container_cat_id", "-5");
        swipe(screen, 3);
        swipe(screen, 1);
        assertEquals(Arrays.asList("Cartoons", "Uncategorized"), Pages.names(vodList(screen)));
        // A failed category query shows the empty message, even with uncategorized series.
        drop("iptv_series_category_m3u");
        swipe(screen, 3);
        swipe(screen, 1);
        assertEmpty(Pages.page(screen, 1).getView(), "No series categories found");
    }

    @Test
    public void allPageListsTheM3uCategoriesThenUncategorized() {
        Pages.signIn("m3u");
        category("iptv_m3u_all_category", "4", "Movies", Pages.USER);
        // Here an empty category id is what yields Uncategorized.
        Pages.insert("iptv_live_streams_m3u_all", "categoryID", "", "user_id_referred", Pages.USER);
        View page = Pages.page(ParentalControlTest.open(), 0).getView();
        // The list is found by its id, because the page is only used as a plain Fragment here.
        assertEquals(Arrays.asList("Movies", "Uncategorized"), Pages.names(page.findViewById(R.id.my_recycler_view)));
        drop("iptv_m3u_all_category");
        page = Pages.page(ParentalControlTest.open(), 0).getView();
        // Unlike the VOD page, a failed category query on this page still leaves the Uncategorized
        // row.
        assertEquals(Collections.singletonList("Uncategorized"), Pages.names(page.findViewById(R.id.my_recycler_view)));
    }

    @Test
    public void searchNarrowsTheListAndShowsTheEmptyViewWhenNothingMatches() {
        Pages.signIn("api");
        category("iptv_live_category", "1", "News", Pages.USER);
        category("iptv_live_category", "2", "Sports", Pages.USER);
        LiveCategoriesFragment page = Pages.<LiveCategoriesFragment>page(ParentalControlTest.open(), 0);
        Toolbar toolbar = page.getToolbar();
        // Expands the search item so its action view is live before the query is typed.
        toolbar.getMenu().performIdentifierAction(R.id.action_search, 0);
        SearchView search = (SearchView) toolbar.getMenu().findItem(R.id.action_search).getActionView();
        // The lowercase name matches an uppercase query, so matching ignores case, and filtering
        // runs without submitting.
        search.setQuery("SPO", false);
        assertEquals(Collections.singletonList("Sports"), Pages.names(page.getRecyclerView()));
        search.setQuery("zzz", false);
        assertEquals(Collections.emptyList(), Pages.names(page.getRecyclerView()));
        // When no name matches, the list empties and the generic empty message shows.
        assertEmpty(page.getView(), "No categories found");
    }

    @Test
    public void refreshAsksFirstAndYesShowsRowsStoredSinceTheScreenOpened() {
        Pages.signIn("api");
        // The controller is kept so that the same activity can be looked up again after the
        // refresh.
        ActivityController<ParentalControlActivitity> controller = Robolectric.buildActivity(ParentalControlActivitity.class).setup();
        LiveCategoriesFragment page = Pages.<LiveCategoriesFragment>page(ParentalControlTest.open(controller), 0);
        // Inserted after the page has loaded, so only a refresh can show it.
        category("iptv_live_category", "1", "News", Pages.USER);
        // Answering No leaves the page's old, empty rows.
        answer(page, R.id.menu_load_channels_vod1, AlertDialog.BUTTON_NEGATIVE);
        assertEquals(Collections.emptyList(), Pages.names(page.getRecyclerView()));
        answer(page, R.id.menu_load_channels_vod1, AlertDialog.BUTTON_POSITIVE);
        // The page is looked up again, because the rows shown after Yes are read from the page now
        // in the pager.
        page = Pages.<LiveCategoriesFragment>page(ParentalControlTest.open(controller), 0);
        assertEquals(Collections.singletonList("News"), Pages.names(page.getRecyclerView()));
    }

    @Test
    public void toolbarOpensHomeThenSettingsAndLogsOut() {
        Pages.signIn("api");
        ActivityController<ParentalControlActivitity> controller = Robolectric.buildActivity(ParentalControlActivitity.class).setup();
        ParentalControlFragment screen = ParentalControlTest.open(controller);
        LiveCategoriesFragment page = Pages.page(screen, 0);
        Toolbar toolbar = page.getToolbar();
        // Coming back to the page builds its menu again, in place of the old one.
        swipe(screen, 1);
        swipe(screen, 0);
        // Exactly six items: rebuilding the menu replaced it rather than adding to it.
        assertEquals(6, toolbar.getMenu().size());
        Application app = RuntimeEnvironment.getApplication();
        toolbar.getMenu().performIdentifierAction(R.id.nav_home, 0);
        assertEquals(NewDashboardActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // Home starts exactly one activity; nothing else is queued.
        assertNull(shadowOf(app).getNextStartedActivity());
        toolbar.getMenu().performIdentifierAction(R.id.nav_settings, 0);
        assertEquals(SettingsActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // Back from settings, the page has its menu again.
        controller.pause().stop().restart().start().resume();
        assertTrue(page.hasOptionsMenu());
        // A value is put here so that logout's clearing of loginPrefs can be observed.
        app.getSharedPreferences("loginPrefs", 0).edit().putString("username", "kid").commit();
        toolbar.getMenu().performIdentifierAction(R.id.action_logout1, 0);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(NewDashboardActivity.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertTrue(app.getSharedPreferences("loginPrefs", 0).getAll().isEmpty());
        // Logout also empties the preferences that Pages.signIn wrote.
        assertTrue(app.getSharedPreferences("loginprefsmultiuser", 0).getAll().isEmpty());
    }

    private static void category(String table, String id, String name, int user) {
        // The user id goes in as a number, and Pages.insert stores it as text, so 7 becomes "7".
        Pages.insert(table, "categoryID", id, "categoryName", name, "user_id_referred", user);
    }

    private static void drop(String table) {
        // A new helper opens the app database each time, and try-with-resources closes it again.
        try (SQLiteDatabase db = new DatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase()) {
            db.execSQL("DROP TABLE " + table);
        }
    }

    private static void swipe(ParentalControlFragment screen, int page) {
        // false switches off the scroll animation. idle then runs the posted fragment work, so
        // pages are created or destroyed before any check.
        screen.viewPager.setCurrentItem(page, false);
        Pages.idle();
    }

    private static RecyclerView vodList(ParentalControlFragment screen) {
        return Pages.<VodCategoriesFragment>page(screen, 1).getRecyclerView();
    }

    private static void assertEmpty(View page, String message) {
        TextView empty = page.findViewById(R.id.empty_view);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(message, empty.getText().toString());
    }

    private static void answer(LiveCategoriesFragment page, int item, int button) {
        page.getToolbar().getMenu().performIdentifierAction(item, 0);
        // The latest dialog is the one this menu action just opened, and the title confirms it is
        // the refresh prompt.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Confirm to refresh", shadowOf(dialog).getTitle().toString());
        dialog.getButton(button).performClick();
        // Lets the work posted by the button click run before the caller checks anything.
        Pages.idle();
    }
}
