/*
 * Updates the time and date labels on PlayExternalPlayerActivity on each run. The current time is
 * formatted through AppUtils using the activity's own context field.
 */
package app.ui.handlers;

import android.widget.TextView;

import brstore.blink.R;

import com.xapp.onplaytv.Activity.PlayExternalPlayerActivity;

import java.util.Calendar;

import app.ui.tools.common.AppUtils;
import kotlin.jvm.internal.Intrinsics;

public final class PlayExternalPlayerClockUpdater implements Runnable {
    public final PlayExternalPlayerActivity activity;

    public PlayExternalPlayerClockUpdater(PlayExternalPlayerActivity playExternalPlayerActivity) {
        this.activity = playExternalPlayerActivity;
    }

    @Override
    public final void run() {
        try {
            Calendar instance = Calendar.getInstance();
            String currentTime = instance.getTime().toString();
            AppUtils appUtils = AppUtils.INSTANCE;
            // Unlike the other clock updaters in this package, the time text is built from
            // activity.context rather than from AppContextHolder.
            String time = appUtils.getCurrentTimeText(this.activity.context);
            String date = appUtils.formatDate(currentTime);
            if (this.activity.findCachedViewById(R.id.time) != null) {
                TextView textView = (TextView) this.activity.findCachedViewById(R.id.time);
                // A null second lookup throws NullPointerException, which the catch below
                // swallows. The date label is then not updated either, because it comes after the
                // time label.
                if (textView != null) {
                    textView.setText(time);
                } else {
                    Intrinsics.throwNpe();
                    throw null;
                }
            }
            if (this.activity.findCachedViewById(R.id.date) != null) {
                TextView textView2 = (TextView) this.activity.findCachedViewById(R.id.date);
                if (textView2 != null) {
                    textView2.setText(date);
                } else {
                    Intrinsics.throwNpe();
                    throw null;
                }
            }
        } catch (Exception e2) {
        }
    }
}
