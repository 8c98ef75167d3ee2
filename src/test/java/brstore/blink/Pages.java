/*
 * Shared helpers for the tests in this package. signIn writes the user id and app type that the
 * screens read at startup. insert writes raw rows into the app database. page finds a pager page
 * by the tag that FragmentPagerAdapter gives it. names reads a RecyclerView's rows by creating and
 * binding a holder for each position, so rows that are not on screen are read too.
 */
package brstore.blink;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.model.database.DatabaseHelper;
import app.ui.handlers.ParentalControlFragment;

/** Test helpers: the signed-in user, the rows the tests store and the pages they read. */
final class Pages {
    /**
     * Tests store other rows under a different user, 8, to check per-user filtering.
     */
    static final int USER = 7;

    static void signIn(String appType) {
        // commit writes synchronously, so a screen built right after sees the values.
        RuntimeEnvironment.getApplication().getSharedPreferences("loginprefsmultiuser", Context.MODE_PRIVATE).edit()
                .putInt("userID", USER).putString("current_app_type", appType).commit();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Stores a row; values alternate column and value. */
    static void insert(String table, Object... values) {
        ContentValues row = new ContentValues();
        // Values must come in pairs, because an odd count throws on the missing value. Every value
        // is stored as text, for example 7 as "7".
        for (int i = 0; i < values.length; i += 2) {
            row.put((String) values[i], String.valueOf(values[i + 1]));
        }
        try (SQLiteDatabase db = new DatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase()) {
            // SQLiteDatabase.insert returns -1 instead of throwing on a failed row, and the result
            // is not checked.
            db.insert(table, null, row);
        }
    }

    /** The pager's page at the position, as FragmentPagerAdapter tags it. */
    @SuppressWarnings("unchecked")
    static <T extends Fragment> T page(ParentalControlFragment screen, int position) {
        // Returns null if the page at that position has not been created yet.
        return (T) screen.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager1 + ":" + position);
    }

    /** The names the list shows, bound as the list binds them. */
    static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        RecyclerView.Adapter adapter = list.getAdapter();
        // A list with no adapter gives an empty list.
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            // View type 0 assumes a single row type whose item view is a TextView.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
            adapter.bindViewHolder(holder, i);
            names.add(((TextView) holder.itemView).getText().toString());
        }
        return names;
    }
}
