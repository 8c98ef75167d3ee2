/*
 * Robolectric tests that four screens fill their time and date labels. Each screen is compared
 * against AppUtils.INSTANCE read at almost the same moment. A separate test pins the output of
 * formatDate for one fixed input.
 */
package brstore.blink;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.xapp.onplaytv.Activity.AccountInfoActivity;
import com.xapp.onplaytv.Activity.AddedExternalPlayerActivity;
import com.xapp.onplaytv.Activity.GeneralSettingsActivity;
import com.xapp.onplaytv.Activity.PlayExternalPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

import app.ui.tools.common.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class ClockScreensTest {
    @Test
    public void eachClockScreenShowsTheCurrentTimeAndDate() {
        assertClock(AccountInfoActivity.class, R.id.time, R.id.date);
        assertClock(GeneralSettingsActivity.class, R.id.time, R.id.date);
        assertClock(AddedExternalPlayerActivity.class, R.id.time_added_ext, R.id.date_added_ext);
        assertClock(PlayExternalPlayerActivity.class, R.id.time, R.id.date);
    }

    @Test
    public void formatDateLabelsADateToStringText() {
        // The input has the form that Date.toString gives, which is what assertClock passes. The
        // output keeps only the weekday, day, month and year.
        assertEquals("Tue, 15 Dec 2026", AppUtils.INSTANCE.formatDate("Tue Dec 15 15:29:41 UTC 2026"));
    }

    private static void assertClock(Class<? extends Activity> screen, int time, int date) {
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        // Taken after setup, in the same Date.toString form that formatDate expects.
        String now = Calendar.getInstance().getTime().toString();
        // Both the expected and the shown time text come from getCurrentTimeText with the same
        // activity.
        assertEquals(AppUtils.INSTANCE.getCurrentTimeText(activity), ((TextView) activity.findViewById(time)).getText().toString());
        assertEquals(AppUtils.INSTANCE.formatDate(now), ((TextView) activity.findViewById(date)).getText().toString());
    }
}
