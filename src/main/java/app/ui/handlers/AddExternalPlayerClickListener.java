/*
 * Handles a click that registers an external player app. It checks the player database by app name
 * and inserts the name and package when they are absent. It then reports the outcome in a toast
 * and closes the chooser popup. Each click stores a fresh ExternalPlayerDbHelper in the activity's
 * externalPlayerDb field, so later code on the activity sees the helper used here. The activity's
 * appListAdapter is notified only after an insert that raised no exception.
 */
package app.ui.handlers;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.view.View;
import android.widget.PopupWindow;

import brstore.blink.R;

import com.xapp.onplaytv.Activity.PlayExternalPlayerActivity;

import app.ui.data.db.ExternalPlayerDbHelper;
import app.ui.tools.common.AppUtils;
import kotlin.jvm.internal.Intrinsics;

public final class AddExternalPlayerClickListener implements View.OnClickListener {
    public final PlayExternalPlayerActivity activity;
    /**
     * Written to the appname column and also used for the duplicate check and in every toast text.
     */
    public final String appName;
    /**
     * Written to the packagename column only; it plays no part in the duplicate check.
     */
    public final String packageName;
    /**
     * May be null. onClick dismisses it only when it is non-null and still showing.
     */
    public final PopupWindow popup;

    public AddExternalPlayerClickListener(PlayExternalPlayerActivity playExternalPlayerActivity, String appName, String packageName, PopupWindow popupWindow) {
        this.activity = playExternalPlayerActivity;
        this.appName = appName;
        this.packageName = packageName;
        this.popup = popupWindow;
    }

    @Override
    public final void onClick(View view) {
        this.activity.externalPlayerDb = new ExternalPlayerDbHelper(this.activity);
        ExternalPlayerDbHelper externalPlayerDbHelper = this.activity.externalPlayerDb;
        // The lookup is keyed by appName alone. A null result throws NullPointerException before
        // anything is written or shown.
        Boolean alreadyAdded = externalPlayerDbHelper != null ? externalPlayerDbHelper.isPlayerAdded(this.appName) : null;
        if (alreadyAdded == null) {
            Intrinsics.throwNpe();
            throw null;
        } else if (!alreadyAdded) {
            ExternalPlayerDbHelper externalPlayerDbHelper2 = this.activity.externalPlayerDb;
            if (externalPlayerDbHelper2 != null) {
                String playerName = this.appName;
                String playerPackage = this.packageName;
                // An SQLiteException is shown in place of the success toast, and the popup stays
                // open.
                try {
                    // The writable handle is kept on the helper's database field and closed right
                    // after the single insert, so each click opens and closes its own connection.
                    externalPlayerDbHelper2.database = externalPlayerDbHelper2.getWritableDatabase();
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("appname", playerName);
                    contentValues.put("packagename", playerPackage);
                    SQLiteDatabase database = externalPlayerDbHelper2.database;
                    if (database != null) {
                        database.insert("table_external_player", null, contentValues);
                        SQLiteDatabase database2 = externalPlayerDbHelper2.database;
                        if (database2 != null) {
                            database2.close();
                        } else {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                    } else {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                } catch (SQLiteException e) {
                    AppUtils.INSTANCE.showToast(this.activity.context, this.appName + " " + this.activity.getResources().getString(R.string.external_player_not_added));
                    return;
                }
            }
            AppUtils.INSTANCE.showToast(this.activity.context, this.appName + " " + this.activity.getResources().getString(R.string.added_external_player));
            // Runs only on the insert path, after the success toast, so the list can pick up the
            // new row.
            this.activity.appListAdapter.notifyDataSetChanged();
        } else {
            AppUtils.INSTANCE.showToast(this.activity.context, "Already Added");
        }
        // Reached after both the success path and the Already Added path. The SQLiteException path
        // has already returned with the popup still open.
        PopupWindow popupWindow = this.popup;
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }
}
