/*
 * Refreshes the time and date labels of AccountInfoActivity each time it runs, taking the time
 * text from AppUtils.getCurrentTimeText and the date text from AppUtils.formatDate applied to the
 * current Date's string.
 */
package app.ui.handlers;

import android.widget.TextView;

import brstore.blink.R;

import com.xapp.onplaytv.Activity.AccountInfoActivity;

import java.util.Calendar;

import app.ui.tools.common.AppUtils;

public final class AccountInfoClockUpdater implements Runnable {
    public final AccountInfoActivity activity;

    public AccountInfoClockUpdater(AccountInfoActivity accountInfoActivity) {
        this.activity = accountInfoActivity;
    }

    @Override
    public final void run() {
        try {
            Calendar instance = Calendar.getInstance();
            // Date.toString always uses the pattern EEE MMM dd HH:mm:ss zzz yyyy in the default
            // zone, and formatDate receives that string.
            String currentTime = instance.getTime().toString();
            AppUtils appUtils = AppUtils.INSTANCE;
            String time = appUtils.getCurrentTimeText(AppContextHolder.getContext());
            String date = appUtils.formatDate(currentTime);
            // Each label is looked up once for the null check and again for the cast. Any
            // exception from the lookups, the cast or the formatting is caught and dropped, so the
            // labels keep their old text.
            if (this.activity.findCachedViewById(R.id.time) != null) {
                ((TextView) this.activity.findCachedViewById(R.id.time)).setText(time);
            }
            if (this.activity.findCachedViewById(R.id.date) != null) {
                ((TextView) this.activity.findCachedViewById(R.id.date)).setText(date);
            }
        } catch (Exception e) {
        }
    }
}
