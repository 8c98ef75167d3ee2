/*
 * Deletes one movie from the local movie database on click and shows a success toast. Then, if the
 * activity has list data, it reloads the list and dismisses the activity's current popup.
 */
package app.ui.handlers;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.Toast;

import brstore.blink.R;

import com.xapp.onplaytv.Activity.VodActivityNewFlowSubCategories;

import app.ui.data.db.MovieDbHelper;
import kotlin.jvm.internal.Intrinsics;

public final class DeleteMovieClickListener implements View.OnClickListener {
    public final VodActivityNewFlowSubCategories activity;
    public final MovieDbHelper movieDb;
    /**
     * Identifies the row to remove. deleteItem receives it together with the type string movie.
     */
    public final int streamId;
    public final Context context;

    public DeleteMovieClickListener(VodActivityNewFlowSubCategories vodActivityNewFlowSubCategories, MovieDbHelper movieDbHelper, int streamId, Context context) {
        this.activity = vodActivityNewFlowSubCategories;
        this.movieDb = movieDbHelper;
        this.streamId = streamId;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        MovieDbHelper movieDbHelper = this.movieDb;
        if (movieDbHelper != null) {
            // Skipped when the listener was built with a null helper.
            movieDbHelper.deleteItem(this.streamId, "movie");
        }
        Toast.makeText(this.context, this.activity.getResources().getString(R.string.movie_deleted_successfully), Toast.LENGTH_SHORT).show();
        // When listData is null the popup is left open. Otherwise reloadList runs before the popup
        // is dismissed, and a null popupWindow at that point throws NullPointerException.
        if (this.activity.listData != null) {
            this.activity.reloadList();
            PopupWindow popupWindow = this.activity.popupWindow;
            if (popupWindow == null) {
                Intrinsics.throwNpe();
                throw null;
            } else {
                popupWindow.dismiss();
            }
        }
    }
}
