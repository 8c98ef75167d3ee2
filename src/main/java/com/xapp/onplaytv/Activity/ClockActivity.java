/*
 * Runs a subclass's clock updater on the main thread while the screen is resumed, and caches
 * looked-up views by id.
 */
package com.xapp.onplaytv.Activity;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import java.util.HashMap;

/**
 * A screen with time and date labels: runs its clock updater at once and then every second while
 * it is shown.
 */
public abstract class ClockActivity extends AppCompatActivity {
    protected Runnable clockUpdater;
    private final HashMap<Integer, View> views = new HashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Reposts itself after each run, so it repeats every second until onPause removes it;
     * subclasses must set clockUpdater before onResume.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            clockUpdater.run();
            handler.postDelayed(this, 1000);
        }
    };

    public View findCachedViewById(int id) {
        View view = views.get(id);
        // A missing view is not cached, so the lookup runs again on the next call.
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                views.put(id, view);
            }
        }
        return view;
    }

    @Override
    protected void onResume() {
        super.onResume();
        tick.run();
    }

    @Override
    protected void onPause() {
        super.onPause();
        handler.removeCallbacks(tick);
    }
}
