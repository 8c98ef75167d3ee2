/*
 * Builds the parental control pager: the app type picks the tab titles once in the constructor,
 * and the title array's length sets the page count. getItem makes a new page for a position, the
 * last always being the password page. setTabSelected and setTabUnselected restyle a tab view's
 * label for its state.
 */
package app.multiuser;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

import app.parental.categories.LiveCategoriesFragment;
import app.parental.categories.VodCategoriesFragment;
import app.parental.categories.VodCategoryFragment;
import brstore.blink.R;

/**
 * The parental control pages, in the order ParentalControlFragment adds its tabs: for "m3u" the
 * ALL page and the password page, for any other app type the live, VOD and series category pages
 * and the password page.
 */
public class TabPagerAdapter extends FragmentPagerAdapter {
    public Context context;
    public String[] tabTitles;
    private final boolean m3u;

    public TabPagerAdapter(FragmentManager fragmentManager, Context context, ArrayList<Integer> tabIds, String appType) {
        super(fragmentManager);
        this.context = context;
        // appType must not be null; any value other than m3u gives the four-tab layout.
        this.m3u = appType.equals("m3u");
        String password = context.getString(R.string.update_password_heading);
        this.tabTitles = m3u ? new String[]{"ALL", password}
                : new String[]{context.getString(R.string.categories), context.getString(R.string.vod_categories),
                context.getString(R.string.series_categories), password};
    }

    @Override
    public Fragment getItem(int position) {
        // For m3u there are two titles, so position 1 is the password page; otherwise there are
        // four, so position 3.
        if (position == tabTitles.length - 1) {
            return new UpdatePasswordFragment();
        }
        if (m3u) {
            return new VodCategoryFragment();
        }
        // Position 0 is the live page; positions 1 and 2, the VOD and series tabs, both get a
        // VodCategoriesFragment.
        return position == 0 ? new LiveCategoriesFragment() : new VodCategoriesFragment();
    }

    @Override
    public int getCount() {
        return tabTitles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitles[position];
    }

    public void setTabSelected(View view, Typeface typeface) {
        style(view, typeface, "#ffffff");
    }

    public void setTabUnselected(View view, Typeface typeface) {
        style(view, typeface, "#000000");
    }

    private static void style(View view, Typeface typeface, String color) {
        // The tab view must contain a tv_tab_service_name label; selected tabs get white text and
        // unselected ones black.
        TextView textView = view.findViewById(R.id.tv_tab_service_name);
        textView.setTypeface(typeface);
        textView.setTextColor(Color.parseColor(color));
    }
}
