/*
 * The list rows come from movieDb.getItems("movie"), and each row's position indexes listData. A
 * tap builds a new popup titled with that movie's name and adds delete, close and cancel buttons
 * in that order. Delete gets this activity, the shared MovieDbHelper and the movie's streamId.
 * Both fields are public and change on every tap or reload.
 */
package com.xapp.onplaytv.Activity;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import app.ui.data.db.MovieDbHelper;
import app.ui.handlers.DeleteMovieClickListener;
import app.ui.handlers.SubCategoriesPopupCloseListener;
import app.ui.handlers.SubCategoriesPopupDismissListener;
import brstore.blink.R;

/**
 * The saved movies; tapping one opens a popup to delete it, close or cancel.
 */
public class VodActivityNewFlowSubCategories extends AppCompatActivity {
    /**
     * Set by each item tap, so it holds only the newest popup.
     */
    public PopupWindow popupWindow;
    /**
     * Positions in the list view index this list, so it is replaced only together with the
     * adapter.
     */
    public ArrayList<MovieDbHelper.Movie> listData;
    private MovieDbHelper movieDb;
    private ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        movieDb = new MovieDbHelper(this);
        listView = new ListView(this);
        setContentView(listView);
        // The listener reads listData when the tap happens, so after reloadList it sees the new
        // rows.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            MovieDbHelper.Movie movie = listData.get(position);
            popupWindow = Screens.popup(this, movie.name);
            Screens.addButton(popupWindow, R.string.delete, new DeleteMovieClickListener(this, movieDb, movie.streamId, this));
            Screens.addButton(popupWindow, R.string.close, new SubCategoriesPopupCloseListener(this));
            Screens.addButton(popupWindow, R.string.cancel, new SubCategoriesPopupDismissListener(this));
            Screens.show(this, popupWindow);
        });
        // Runs after the listener is set, so the first rows can be tapped at once.
        reloadList();
    }

    /** Reads the saved movies again and shows them. */
    public void reloadList() {
        listData = movieDb.getItems("movie");
        // ArrayAdapter shows each Movie's toString() in a single-line row.
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, listData));
    }
}
