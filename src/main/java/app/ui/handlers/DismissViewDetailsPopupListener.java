/*
 * Closes ViewDetailsActivity's popup on click. It reads the activity's popupWindow field at click
 * time, so whichever popup the activity holds then is the one dismissed.
 */
package app.ui.handlers;

import android.view.View;
import android.widget.PopupWindow;

import com.xapp.onplaytv.Activity.ViewDetailsActivity;

import kotlin.jvm.internal.Intrinsics;

public final class DismissViewDetailsPopupListener implements View.OnClickListener {
    public final ViewDetailsActivity activity;

    public DismissViewDetailsPopupListener(ViewDetailsActivity viewDetailsActivity) {
        this.activity = viewDetailsActivity;
    }

    @Override
    public final void onClick(View view) {
        PopupWindow popupWindow = this.activity.popupWindow;
        // A null popupWindow throws NullPointerException rather than being ignored.
        if (popupWindow == null) {
            Intrinsics.throwNpe();
            throw null;
        } else {
            popupWindow.dismiss();
        }
    }
}
