/*
 * Builds a one-button column in code; each click makes a popup titled with the screen's title,
 * adds a close button with the subclass's listener and shows it.
 */
package com.xapp.onplaytv.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.PopupWindow;

import androidx.appcompat.app.AppCompatActivity;

import brstore.blink.R;

/**
 * A screen whose button opens a popup about it, closed by the screen's own close listener.
 */
public abstract class InfoPopupActivity extends AppCompatActivity {
    public PopupWindow popupWindow;

    protected abstract View.OnClickListener closeListener();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Screens.column(this, Screens.button(this, R.string.info, v -> {
            // Each click replaces the popup held in popupWindow and asks closeListener for a new
            // listener.
            popupWindow = Screens.popup(this, getTitle());
            Screens.addButton(popupWindow, R.string.close, closeListener());
            Screens.show(this, popupWindow);
        })));
    }
}
