/*
 * An info popup screen whose close button gets an EpisodeDetailPopupDismissListener bound to this
 * activity.
 */
package com.xapp.onplaytv.Activity;

import android.view.View;

import app.ui.handlers.EpisodeDetailPopupDismissListener;

public class EpisodeDetailActivity extends InfoPopupActivity {
    @Override
    protected View.OnClickListener closeListener() {
        return new EpisodeDetailPopupDismissListener(this);
    }
}
