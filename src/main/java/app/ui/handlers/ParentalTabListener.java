/*
 * Styles the parental-control tab labels as tabs are selected and unselected, and moves the
 * fragment's ViewPager to the chosen tab. Positions 0 and 3 are coloured here, white when selected
 * and black when not. Positions 1 and 2 go to TabPagerAdapter.setTabSelected or setTabUnselected
 * with a null second argument. Any other position is left alone. ParentalControlFragment.viewPager
 * is read at event time, so the fragment must have set it first.
 */
package app.ui.handlers;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import brstore.blink.R;

import com.google.android.material.tabs.TabLayout;

import app.multiuser.TabPagerAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class ParentalTabListener implements TabLayout.OnTabSelectedListener {
    /**
     * The same adapter instance the fragment gave to the ViewPager. Here it is used only to style
     * positions 1 and 2.
     */
    public final TabPagerAdapter adapter;
    public final ParentalControlFragment fragment;

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        if (tab != null) {
            int position = tab.getPosition();
            // The custom view is the tablayout_invoices label set by the fragment. When it is
            // null, positions 0 and 3 are left unstyled, while positions 1 and 2 still pass it to
            // the adapter.
            View view = tab.getCustomView();
            if (position != 0) {
                if (position != 1 && position != 2) {
                    if (position == 3) {
                        if (view != null) {
                            TextView textView = view.findViewById(R.id.tv_tab_service_name);
                            textView.setTypeface(null);
                            textView.setTextColor(Color.BLACK);
                            return;
                        }
                        return;
                    }
                    return;
                }
                this.adapter.setTabUnselected(view, null);
                return;
            }
            if (view != null) {
                TextView textView2 = view.findViewById(R.id.tv_tab_service_name);
                textView2.setTypeface(null);
                textView2.setTextColor(Color.BLACK);
                return;
            }
            return;
        }
        // Reached only for a null tab, and checkNotNullParameter throws.
        Intrinsics.checkNotNullParameter(tab, "tab");
        throw null;
    }

    public ParentalTabListener(ParentalControlFragment parentalControlFragment, TabPagerAdapter tabPagerAdapter) {
        this.fragment = parentalControlFragment;
        this.adapter = tabPagerAdapter;
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        if (tab != null) {
            ViewPager viewPager = this.fragment.viewPager;
            if (viewPager != null) {
                // The page switch comes before any styling, so a null viewPager throws
                // NullPointerException and no label changes. For example, selecting position 3
                // shows page 3 and turns its label white.
                viewPager.setCurrentItem(tab.getPosition());
                int position = tab.getPosition();
                View view = tab.getCustomView();
                if (position != 0) {
                    if (position != 1 && position != 2) {
                        if (position == 3) {
                            if (view != null) {
                                TextView textView = view.findViewById(R.id.tv_tab_service_name);
                                textView.setTypeface(null);
                                textView.setTextColor(Color.WHITE);
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    // How positions 1 and 2 look is decided by the adapter, and the view passed to
                    // it may be null.
                    this.adapter.setTabSelected(view, null);
                    return;
                }
                if (view != null) {
                    TextView textView2 = view.findViewById(R.id.tv_tab_service_name);
                    textView2.setTypeface(null);
                    textView2.setTextColor(Color.WHITE);
                    return;
                }
                return;
            }
            Intrinsics.throwNpe();
            throw null;
        }
        Intrinsics.checkNotNullParameter(tab, "tab");
        throw null;
    }
}
