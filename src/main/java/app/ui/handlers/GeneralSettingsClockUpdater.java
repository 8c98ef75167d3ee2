/*
 * Writes the current time and date into GeneralSettingsActivity's time and date labels each time
 * it runs. It takes the time text from AppUtils.getCurrentTimeText with the AppContextHolder
 * context, and the date from AppUtils.formatDate.
 */
package app.ui.handlers;

import android.widget.TextView;

import brstore.blink.R;

import java.util.Calendar;

import app.ui.tools.common.AppUtils;

public final class GeneralSettingsClockUpdater implements Runnable {
    public final com.xapp.onplaytv.Activity.GeneralSettingsActivity activity;

    public GeneralSettingsClockUpdater(com.xapp.onplaytv.Activity.GeneralSettingsActivity generalSettingsActivity) {
        this.activity = generalSettingsActivity;
    }

    @Override
    public final void run() {
        try {
            Calendar instance = Calendar.getInstance();
            // formatDate is given Date.toString output, whose layout is EEE MMM dd HH:mm:ss zzz
            // yyyy in the default zone.
            String currentTime = instance.getTime().toString();
            AppUtils appUtils = AppUtils.INSTANCE;
            String time = appUtils.getCurrentTimeText(AppContextHolder.getContext());
            String date = appUtils.formatDate(currentTime);
            // Each label is checked for null before its cast. Anything thrown inside the try, such
            // as a view that is not a TextView, is caught and discarded, leaving the labels
            // unchanged.
            if (this.activity.findCachedViewById(R.id.time) != null) {
                TextView textView = (TextView) this.activity.findCachedViewById(R.id.time);
                textView.setText(time);
            }
            if (this.activity.findCachedViewById(R.id.date) != null) {
                TextView textView2 = (TextView) this.activity.findCachedViewById(R.id.date);
                textView2.setText(date);
            }
        } catch (Exception ex) {
        }
    }
}
