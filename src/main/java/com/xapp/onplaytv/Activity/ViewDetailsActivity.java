/*
 * Screen whose close listener is a DismissViewDetailsPopupListener, built with this activity.
 */
package com.xapp.onplaytv.Activity;

import android.view.View;

import app.ui.handlers.DismissViewDetailsPopupListener;

public class ViewDetailsActivity extends InfoPopupActivity {
    @Override
    protected View.OnClickListener closeListener() {
        return new DismissViewDetailsPopupListener(this);
    }
}
