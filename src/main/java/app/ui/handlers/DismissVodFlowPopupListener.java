/*
 * Closes VodActivityNewFlow's popup on click. It reads the activity's popupWindow field when the
 * click happens rather than keeping a popup reference of its own.
 */
package app.ui.handlers;

import android.view.View;
import android.widget.PopupWindow;

import com.xapp.onplaytv.Activity.VodActivityNewFlow;

import kotlin.jvm.internal.Intrinsics;

public final class DismissVodFlowPopupListener implements View.OnClickListener {
    public final VodActivityNewFlow activity;

    public DismissVodFlowPopupListener(VodActivityNewFlow vodActivityNewFlow) {
        this.activity = vodActivityNewFlow;
    }

    @Override
    public final void onClick(View view) {
        PopupWindow popupWindow = this.activity.popupWindow;
        // With no popup set on the activity, the click throws NullPointerException.
        if (popupWindow == null) {
            Intrinsics.throwNpe();
            throw null;
        } else {
            popupWindow.dismiss();
        }
    }
}
