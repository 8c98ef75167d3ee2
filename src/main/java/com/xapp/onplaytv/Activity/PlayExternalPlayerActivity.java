/*
 * Asks the package manager which apps open a video and lists their labels. A tap offers a popup to
 * add that app as an external player or to cancel. The label list and the resolved apps share
 * their order, so one list position picks both the name and the package.
 */
package com.xapp.onplaytv.Activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.ArrayList;
import java.util.List;

import app.ui.data.db.ExternalPlayerDbHelper;
import app.ui.handlers.AddExternalPlayerClickListener;
import app.ui.handlers.PlayExternalPlayerClockUpdater;
import app.ui.handlers.PopupDismissListener;
import brstore.blink.R;

/**
 * Lists the installed apps that can play video; tapping one offers to add it as an external
 * player.
 */
public class PlayExternalPlayerActivity extends ClockActivity {
    public Context context;
    public ExternalPlayerDbHelper externalPlayerDb;
    public ArrayAdapter<String> appListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_external_player);
        context = this;
        clockUpdater = new PlayExternalPlayerClockUpdater(this);
        PackageManager packageManager = getPackageManager();
        Intent video = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse("file:///video.mp4"), "video/*");
        List<ResolveInfo> apps = packageManager.queryIntentActivities(video, 0);
        List<String> names = new ArrayList<>();
        for (ResolveInfo app : apps) {
            names.add(app.loadLabel(packageManager).toString());
        }
        appListAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names);
        ListView list = findViewById(R.id.players_list);
        list.setAdapter(appListAdapter);
        // The position indexes names and apps alike because names was built from apps in order.
        list.setOnItemClickListener((parent, view, position, id) -> {
            String name = names.get(position);
            PopupWindow popup = Screens.popup(this, name);
            // The add listener gets the app's label, its package and the popup.
            Screens.addButton(popup, R.string.add, new AddExternalPlayerClickListener(this, name, apps.get(position).activityInfo.packageName, popup));
            Screens.addButton(popup, R.string.cancel, new PopupDismissListener(popup));
            Screens.show(this, popup);
        });
    }
}
