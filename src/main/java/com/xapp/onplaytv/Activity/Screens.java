/*
 * Static helpers that build plain screens and popups from code instead of layout files. column
 * stacks views vertically in the order they are given. button and open make labelled buttons, and
 * open's click starts another activity. The popup methods must be called in order: popup builds a
 * window whose content column starts with the title, each addButton call appends a button below
 * the last one, and show then displays the window centred.
 */
package com.xapp.onplaytv.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Builds the app's plain screens and popups: columns of labelled buttons.
 */
public final class Screens {
    /**
     * Never instantiated, because every member is static.
     */
    private Screens() {
    }

    /**
     * Children keep their argument order, so the first view is child 0. With no views the result
     * is just an empty padded column. setPadding takes pixels, so the 32 does not scale with
     * screen density.
     */
    public static LinearLayout column(Context context, View... views) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(32, 32, 32, 32);
        for (View view : views) {
            layout.addView(view);
        }
        return layout;
    }

    /**
     * label is a string resource id, because setText(int) looks the text up in resources.
     */
    public static Button button(Context context, int label, View.OnClickListener listener) {
        Button button = new Button(context);
        button.setText(label);
        button.setOnClickListener(listener);
        return button;
    }

    /** A button that opens the screen. */
    public static Button open(Activity activity, int label, Class<? extends Activity> screen) {
        // Each click builds a new explicit Intent for screen and starts it from the activity that
        // owns the button.
        return button(activity, label, v -> activity.startActivity(new Intent(activity, screen)));
    }

    /** A popup showing the title, to be given its buttons by addButton and shown by show. */
    public static PopupWindow popup(Context context, CharSequence title) {
        TextView text = new TextView(context);
        text.setText(title);
        text.setTextSize(18);
        // The title becomes child 0, so buttons added later sit at index 1 onward, in the order
        // they were added.
        LinearLayout content = column(context, text);
        content.setBackgroundColor(Color.WHITE);
        // The last argument makes the popup focusable, so it takes key input such as back while it
        // shows.
        return new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
    }

    public static void addButton(PopupWindow popup, int label, View.OnClickListener listener) {
        // This cast only holds for popups built by popup, whose content view is the column.
        ViewGroup content = (ViewGroup) popup.getContentView();
        content.addView(button(content.getContext(), label, listener));
    }

    public static void show(Activity activity, PopupWindow popup) {
        // The activity's decor view only supplies the window to attach to, and CENTER with zero
        // offsets centres the popup on it.
        popup.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }
}
