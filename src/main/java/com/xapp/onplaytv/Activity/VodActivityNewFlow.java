/*
 * Screen whose close listener is a DismissVodFlowPopupListener, built with this activity.
 */
package com.xapp.onplaytv.Activity;

import android.view.View;

import app.ui.handlers.DismissVodFlowPopupListener;

public class VodActivityNewFlow extends InfoPopupActivity {
    @Override
    protected View.OnClickListener closeListener() {
        return new DismissVodFlowPopupListener(this);
    }
}
