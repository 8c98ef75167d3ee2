/*
 * Dismisses EpisodeDetailActivity's popup when clicked. The popup is fetched from the activity's
 * popupWindow field at click time, not captured when the listener is built.
 */
package app.ui.handlers;

import android.view.View;
import android.widget.PopupWindow;

import com.xapp.onplaytv.Activity.EpisodeDetailActivity;

import kotlin.jvm.internal.Intrinsics;

public final class EpisodeDetailPopupDismissListener implements View.OnClickListener {
    public final EpisodeDetailActivity activity;

    public EpisodeDetailPopupDismissListener(EpisodeDetailActivity episodeDetailActivity) {
        this.activity = episodeDetailActivity;
    }

    @Override
    public final void onClick(View view) {
        PopupWindow popupWindow = this.activity.popupWindow;
        // Throws NullPointerException when the activity has no popup at the moment of the click.
        if (popupWindow == null) {
            Intrinsics.throwNpe();
            throw null;
        } else {
            popupWindow.dismiss();
        }
    }
}
