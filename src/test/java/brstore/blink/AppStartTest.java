/*
 * Robolectric test of navigation. It checks that the launcher intent targets NewDashboardActivity.
 * Then, for the dashboard and the settings screen, it taps each button of the content root in
 * order and checks which activity each tap starts. Every started activity is also built and taken
 * through setup with the intent that launched it, so a crash in any reached screen fails the test.
 */
package brstore.blink;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.xapp.onplaytv.Activity.AccountInfoActivity;
import com.xapp.onplaytv.Activity.AddedExternalPlayerActivity;
import com.xapp.onplaytv.Activity.EpisodeDetailActivity;
import com.xapp.onplaytv.Activity.GeneralSettingsActivity;
import com.xapp.onplaytv.Activity.NewDashboardActivity;
import com.xapp.onplaytv.Activity.ParentalControlActivitity;
import com.xapp.onplaytv.Activity.PlayExternalPlayerActivity;
import com.xapp.onplaytv.Activity.PlayerSettingsActivity;
import com.xapp.onplaytv.Activity.VodActivityNewFlow;
import com.xapp.onplaytv.Activity.VodActivityNewFlowSubCategories;
import com.xapp.onplaytv.Activity.ViewDetailsActivity;
import com.xapp.onplaytv.view.activity.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void launcherAndSettingsButtonsOpenEveryScreen() {
        // The launcher activity is resolved from the manifest. If there were none, the result
        // would be null and the next line would throw.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("brstore.blink");
        assertEquals(NewDashboardActivity.class.getName(), launch.getComponent().getClassName());
        assertOpens(NewDashboardActivity.class, ParentalControlActivitity.class, VodActivityNewFlow.class,
                VodActivityNewFlowSubCategories.class, ViewDetailsActivity.class, EpisodeDetailActivity.class, SettingsActivity.class);
        assertOpens(SettingsActivity.class, PlayerSettingsActivity.class, GeneralSettingsActivity.class, AccountInfoActivity.class,
                PlayExternalPlayerActivity.class, AddedExternalPlayerActivity.class);
    }

    private static void assertOpens(Class<? extends Activity> screen, Class<?>... screens) {
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        // Assumes the first child of the content frame is the button container, as it is for
        // Screens.column layouts.
        ViewGroup buttons = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        // Equal counts mean the screen has no extra and no missing buttons.
        assertEquals(screens.length, buttons.getChildCount());
        for (int i = 0; i < screens.length; i++) {
            buttons.getChildAt(i).performClick();
            // getNextStartedActivity removes the intent it returns, so each pass sees only its own
            // click.
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            // The built activity is discarded; only the lifecycle run through setup is being
            // tested.
            Robolectric.buildActivity(screens[i].asSubclass(Activity.class), next).setup();
        }
    }
}
