/*
 * Robolectric tests of the parental control screen, signed in as an api user by default. They
 * check the tab titles for each app type, and that selecting a tab both moves the pager and
 * restyles the labels, with the selected label white and the others black. They also check that
 * the password page stores a value only when both fields match and are not empty. open returns the
 * screen's first fragment after letting pending work run, and CategoryPagesTest reuses it.
 */
package brstore.blink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;


import com.google.android.material.tabs.TabLayout;
import com.xapp.onplaytv.Activity.ParentalControlActivitity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import app.multiuser.UpdatePasswordFragment;
import app.ui.handlers.ParentalControlFragment;

@RunWith(RobolectricTestRunner.class)
public class ParentalControlTest {
    /**
     * Shared preferences are read through this application context.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void signIn() {
        Pages.signIn("api");
    }

    @Test
    public void apiUserGetsFourTabsStyledAsTheyAreSelected() {
        ParentalControlFragment screen = open();
        TabLayout tabs = screen.tabLayout;
        assertEquals(Arrays.asList("Categories", "VOD categories", "Series categories", "Update password"), titles(tabs));
        // The first tab starts selected, so its label is white.
        assertEquals(Color.WHITE, label(tabs, 0).getCurrentTextColor());
        tabs.getTabAt(2).select();
        // Selecting a tab moves the pager to the same index.
        assertEquals(2, screen.viewPager.getCurrentItem());
        assertEquals(Color.BLACK, label(tabs, 0).getCurrentTextColor());
        assertEquals(Color.WHITE, label(tabs, 2).getCurrentTextColor());
        tabs.getTabAt(3).select();
        assertEquals(3, screen.viewPager.getCurrentItem());
        assertEquals(Color.BLACK, label(tabs, 2).getCurrentTextColor());
        assertEquals(Color.WHITE, label(tabs, 3).getCurrentTextColor());
    }

    @Test
    public void m3uUserGetsTheAllAndPasswordTabs() {
        Pages.signIn("m3u");
        assertEquals(Arrays.asList("ALL", "Update password"), titles(open().tabLayout));
    }

    @Test
    public void passwordPageStoresOnlyTwoMatchingEntries() {
        ParentalControlFragment screen = open();
        screen.tabLayout.getTabAt(3).select();
        // Lets the pager create the password page before it is looked up.
        Pages.idle();
        View page = Pages.<UpdatePasswordFragment>page(screen, 3).getView();
        // Passwords are stored per user, so for user 7 the key is "password_7".
        String key = "password_" + Pages.USER;
        save(page, "", "");
        save(page, "1234", "4321");
        // Neither the empty pair nor the mismatched pair stored anything.
        assertNull(context.getSharedPreferences(UpdatePasswordFragment.PREFS, 0).getString(key, null));
        // A mismatch puts its error on the confirm field.
        assertEquals("Enter the same password in both fields", ((EditText) page.findViewById(R.id.confirm_password)).getError().toString());
        save(page, "1234", "1234");
        // A matching pair is stored as typed and confirmed with a toast.
        assertEquals("1234", context.getSharedPreferences(UpdatePasswordFragment.PREFS, 0).getString(key, null));
        assertEquals("Password updated", ShadowToast.getTextOfLatestToast());
    }

    static ParentalControlFragment open() {
        return open(Robolectric.buildActivity(ParentalControlActivitity.class).setup());
    }

    static ParentalControlFragment open(ActivityController<ParentalControlActivitity> controller) {
        // Lets the fragment transaction run first. get(0) assumes the screen fragment is the first
        // one added.
        Pages.idle();
        return (ParentalControlFragment) controller.get().getSupportFragmentManager().getFragments().get(0);
    }

    private static java.util.List<String> titles(TabLayout tabs) {
        String[] titles = new String[tabs.getTabCount()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = label(tabs, i).getText().toString();
        }
        return Arrays.asList(titles);
    }

    private static TextView label(TabLayout tabs, int position) {
        // Each tab uses a custom view, and its label is tv_tab_service_name.
        return tabs.getTabAt(position).getCustomView().findViewById(R.id.tv_tab_service_name);
    }

    private static void save(View page, String password, String confirm) {
        ((EditText) page.findViewById(R.id.new_password)).setText(password);
        ((EditText) page.findViewById(R.id.confirm_password)).setText(confirm);
        page.findViewById(R.id.save_password).performClick();
    }
}
