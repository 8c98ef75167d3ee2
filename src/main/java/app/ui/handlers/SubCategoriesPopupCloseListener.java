/*
 * Closes VodActivityNewFlowSubCategories' popup on click. It reads the activity's popupWindow
 * field each time, so a popup replaced after the listener was made is still the one dismissed.
 */
package app.ui.handlers;

import android.view.View;
import android.widget.PopupWindow;

import com.xapp.onplaytv.Activity.VodActivityNewFlowSubCategories;

import kotlin.jvm.internal.Intrinsics;

public final class SubCategoriesPopupCloseListener implements View.OnClickListener {
    public final VodActivityNewFlowSubCategories activity;

    public SubCategoriesPopupCloseListener(VodActivityNewFlowSubCategories vodActivityNewFlowSubCategories) {
        this.activity = vodActivityNewFlowSubCategories;
    }

    @Override
    public final void onClick(View view) {
        PopupWindow popupWindow = this.activity.popupWindow;
        // A null popupWindow at click time throws NullPointerException.
        if (popupWindow == null) {
            Intrinsics.throwNpe();
            throw null;
        } else {
            popupWindow.dismiss();
        }
    }
}
