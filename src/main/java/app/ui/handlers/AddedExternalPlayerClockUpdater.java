/*
 * Keeps the clock on AddedExternalPlayerActivity current. Each run formats the current time
 * through AppUtils and writes it into the time_added_ext and date_added_ext labels when they
 * exist.
 */
package app.ui.handlers;

import android.widget.TextView;

import brstore.blink.R;

import com.xapp.onplaytv.Activity.AddedExternalPlayerActivity;

import java.util.Calendar;

import app.ui.tools.common.AppUtils;

public final class AddedExternalPlayerClockUpdater implements Runnable {
    public final AddedExternalPlayerActivity activity;

    public AddedExternalPlayerClockUpdater(AddedExternalPlayerActivity addedExternalPlayerActivity) {
        this.activity = addedExternalPlayerActivity;
    }

    @Override
    public final void run() {
        try {
            Calendar instance = Calendar.getInstance();
            // Date.toString yields the fixed pattern EEE MMM dd HH:mm:ss zzz yyyy, and that string
            // is what formatDate parses.
            String currentTime = instance.getTime().toString();
            AppUtils appUtils = AppUtils.INSTANCE;
            String time = appUtils.getCurrentTimeText(AppContextHolder.getContext());
            String date = appUtils.formatDate(currentTime);
            // A missing view skips only its own label. Any exception thrown in the try block,
            // including a failed TextView cast, is caught and ignored, so both labels may keep
            // their old text.
            if (this.activity.findCachedViewById(R.id.time_added_ext) != null) {
                TextView textView = (TextView) this.activity.findCachedViewById(R.id.time_added_ext);
                textView.setText(time);
            }
            if (this.activity.findCachedViewById(R.id.date_added_ext) != null) {
                TextView textView2 = (TextView) this.activity.findCachedViewById(R.id.date_added_ext);
                textView2.setText(date);
            }
        } catch (Exception e2) {
        }
    }
}
