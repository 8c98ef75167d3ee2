/*
 * Builds a tabbed parental-control screen in which a TabLayout and a ViewPager share one
 * TabPagerAdapter, and each tab gets a custom label view. The stored app type selects the tabs.
 * onAttach runs first and requires the host to implement OnFragmentInteractionListener.
 * onCreateView then builds the tabs, binds the pager, styles the first two labels and registers
 * ParentalTabListener. ParentalTabListener reads the viewPager field when a tab is selected, and
 * it is registered only after onCreateView has set that field.
 */
package app.ui.handlers;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import brstore.blink.R;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

import app.multiuser.TabPagerAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class ParentalControlFragment extends Fragment {
    /**
     * Created empty in the constructor and passed by reference to TabPagerAdapter in onCreateView.
     */
    public ArrayList<Integer> tabIds;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    /**
     * Argument keys looked up in onCreate.
     */
    public final String param1 = "param1";
    public final String param2 = "param2";
    /**
     * Set in onAttach from the host context.
     */
    public OnFragmentInteractionListener mListener;

    @Override
    public void onAttach(Context context) {
        if (context != null) {
            super.onAttach(context);
            if (!(context instanceof OnFragmentInteractionListener)) {
                throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
            }
            this.mListener = (OnFragmentInteractionListener) context;
            return;
        }
        // Reached only when context is null, and checkNotNullParameter throws.
        Intrinsics.checkNotNullParameter(context, "context");
        throw null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            if (bundle != null) {
                bundle.getString(this.param1);
                Bundle bundle2 = getArguments();
                if (bundle2 != null) {
                    bundle2.getString(this.param2);
                    return;
                } else {
                    Intrinsics.throwNpe();
                    throw null;
                }
            }
            Intrinsics.throwNpe();
            throw null;
        }
    }

    public ParentalControlFragment() {
        this.tabIds = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        TabLayout.Tab tabTitleOne;
        String string;
        if (inflater != null) {
            // Inflated without attaching to container, because the fragment manager attaches the
            // returned view itself.
            View view = inflater.inflate(R.layout.fragment_parental_cotrol, container, false);
            this.viewPager = view.findViewById(R.id.pager1);
            this.tabLayout = view.findViewById(R.id.tab_layout_invoices1);
            Activity activity = getActivity();
            if (activity == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            activity.getSharedPreferences("loginPrefs", Context.MODE_PRIVATE);
            Context context = getContext();
            SharedPreferences sharedPreferences = context != null ? context.getSharedPreferences("loginprefsmultiuser", Context.MODE_PRIVATE) : null;
            if (sharedPreferences == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            // The app type defaults to api when the loginprefsmultiuser file lacks the key. It
            // chooses the tab set here and is passed on to TabPagerAdapter. A null value throws
            // before the adapter is built.
            String appType = sharedPreferences.getString("current_app_type", "api");
            // m3u gets a single ALL tab, and any other type gets categories, VOD categories and
            // series categories. Both then get the update-password tab, so there are 2 tabs for
            // m3u and 4 otherwise at this stage.
            if (Intrinsics.areEqual(appType, "m3u")) {
                TabLayout tabLayout = this.tabLayout;
                if (tabLayout == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                TabLayout.Tab tabTitleOne2 = tabLayout.newTab();
                string = "ALL";
                tabTitleOne2.setText(string);
                // addTab selects a tab only when the layout is still empty, so the first tab added
                // is the one that starts selected.
                tabLayout.addTab(tabTitleOne2, tabLayout.getTabCount() == 0);
            } else {
                TabLayout tabLayout2 = this.tabLayout;
                if (tabLayout2 != null) {
                    TabLayout.Tab tabTitleOne3 = tabLayout2.newTab();
                    tabTitleOne3.setText(getResources().getString(R.string.categories));
                    tabLayout2.addTab(tabTitleOne3, tabLayout2.getTabCount() == 0);
                }
                TabLayout tabLayout3 = this.tabLayout;
                if (tabLayout3 != null) {
                    TabLayout.Tab tabTitleOne4 = tabLayout3.newTab();
                    tabTitleOne4.setText(getResources().getString(R.string.vod_categories));
                    tabLayout3.addTab(tabTitleOne4, tabLayout3.getTabCount() == 0);
                }
                TabLayout tabLayout4 = this.tabLayout;
                if (tabLayout4 != null) {
                    tabTitleOne = tabLayout4.newTab();
                    string = getResources().getString(R.string.series_categories);
                    tabTitleOne.setText(string);
                    tabLayout4.addTab(tabTitleOne, tabLayout4.getTabCount() == 0);
                }
            }
            TabLayout tabLayout5 = this.tabLayout;
            if (tabLayout5 != null) {
                tabTitleOne = tabLayout5.newTab();
                string = getResources().getString(R.string.update_password_heading);
                tabTitleOne.setText(string);
                tabLayout5.addTab(tabTitleOne, tabLayout5.getTabCount() == 0);
            }
            TabLayout tabLayout6 = this.tabLayout;
            if (tabLayout6 != null) {
                tabLayout6.setTabGravity(TabLayout.GRAVITY_FILL);
            }
            FragmentManager fragmentManager = getChildFragmentManager();
            TabLayout tabLayout7 = this.tabLayout;
            if (tabLayout7 == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            Context requiredContext = getContext();
            if (requiredContext == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            if (appType == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(fragmentManager, requiredContext, this.tabIds, appType);
            ViewPager viewPager = this.viewPager;
            if (viewPager != null) {
                viewPager.setAdapter(tabPagerAdapter);
            }
            TabLayout tabLayout8 = this.tabLayout;
            if (tabLayout8 == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            // setupWithViewPager removes the tabs added above and recreates them from the
            // adapter's page count and titles. From here on, the number and order of tabs come
            // from TabPagerAdapter.
            tabLayout8.setupWithViewPager(this.viewPager);
            TabLayout tabLayout9 = this.tabLayout;
            Integer tabCount = tabLayout9 != null ? Integer.valueOf(tabLayout9.getTabCount()) : null;
            if (tabCount == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            int intValue = tabCount.intValue();
            // Each tab gets a tablayout_invoices label whose text is tabTitles at the same index.
            // tabTitles needs at least as many entries as there are tabs, or the indexing throws
            // ArrayIndexOutOfBoundsException.
            for (int i = 0; i < intValue; i++) {
                TabLayout tabLayout10 = this.tabLayout;
                TabLayout.Tab tab = tabLayout10 != null ? tabLayout10.getTabAt(i) : null;
                if (tab != null) {
                    // Inflated with a null parent, since setCustomView below hands the view to the
                    // tab.
                    View inflate = LayoutInflater.from(tabPagerAdapter.context).inflate(R.layout.tablayout_invoices, null);
                    TextView textView = inflate.findViewById(R.id.tv_tab_service_name);
                    textView.setText(tabPagerAdapter.tabTitles[i]);
                    tab.setCustomView(inflate);
                }
            }
            TabLayout tabLayout11 = this.tabLayout;
            // The initial colours match ParentalTabListener: the first label is white as the
            // selected tab and the second is black. The second is styled directly here rather than
            // through adapter.setTabUnselected. Labels past the second keep the layout's own
            // colours until a tab event restyles them.
            TabLayout.Tab firstTab = tabLayout11 != null ? tabLayout11.getTabAt(0) : null;
            View view2 = firstTab != null ? firstTab.getCustomView() : null;
            TabLayout tabLayout12 = this.tabLayout;
            TabLayout.Tab secondTab = tabLayout12 != null ? tabLayout12.getTabAt(1) : null;
            View view3 = secondTab != null ? secondTab.getCustomView() : null;
            if (view2 != null) {
                TextView textView2 = view2.findViewById(R.id.tv_tab_service_name);
                textView2.setTypeface(null);
                textView2.setTextColor(Color.WHITE);
            }
            if (view3 != null) {
                TextView textView3 = view3.findViewById(R.id.tv_tab_service_name);
                textView3.setTypeface(null);
                textView3.setTextColor(Color.BLACK);
            }
            // Starts on page 0 so that the white first label matches the page shown.
            ViewPager viewPager2 = this.viewPager;
            if (viewPager2 != null) {
                viewPager2.setCurrentItem(0);
            }
            ViewPager viewPager3 = this.viewPager;
            if (viewPager3 != null) {
                // Keeps the tab strip in step with swipes.
                TabLayout.TabLayoutOnPageChangeListener pageChangeListener = new TabLayout.TabLayoutOnPageChangeListener(this.tabLayout);
                viewPager3.addOnPageChangeListener(pageChangeListener);
            }
            TabLayout tabLayout13 = this.tabLayout;
            if (tabLayout13 != null) {
                // ParentalTabListener does not override equals, so the listener list's contains()
                // check only matches the same instance, and a new listener is always added.
                ParentalTabListener tabListener = new ParentalTabListener(this, tabPagerAdapter);
                tabLayout13.addOnTabSelectedListener(tabListener);
            }
            return view;
        }
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        throw null;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * The host activity must implement this interface. It declares no methods, and the only use
     * shown is the instanceof check in onAttach.
     */
    public interface OnFragmentInteractionListener {

    }

}
