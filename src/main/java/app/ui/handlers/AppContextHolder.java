/*
 * Stores the application context in a static field when the app starts; getContext returns null
 * until onCreate has run.
 */
package app.ui.handlers;

import android.app.Application;
import android.content.Context;

/**
 * The app's Application: keeps the application context for code that has no screen at hand.
 */
public class AppContextHolder extends Application {
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
