/*
 * A singleton with no state: every helper works only from the context it is given. logout clears
 * both login preference files before starting the launcher screen, and the refresh helpers rebuild
 * the calling screen so it reads the database again.
 */
package app.ui.tools.common

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.format.DateFormat
import android.widget.Toast
import com.xapp.onplaytv.Activity.NewDashboardActivity
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Helpers shared by the screens: clock labels, toasts, logout and refreshing the channel lists.
 */
object AppUtils {
    /** The current time, in the device's 12- or 24-hour form. */
    fun getCurrentTimeText(context: Context?): String {
        // With 24-hour form off, the time prints with an AM/PM marker, such as 03:29 PM in an
        // English locale, instead of 15:29.
        val pattern = if (DateFormat.is24HourFormat(context)) "HH:mm" else "hh:mm a"
        return SimpleDateFormat(pattern, Locale.getDefault()).format(Date())
    }

    /** The date label of a Date.toString() text, such as "Tue Dec 15 15:29:41 UTC 2026". */
    fun formatDate(text: String): String {
        // Parsing uses Locale.US so English day and month names parse on any device; a text in
        // another form throws ParseException.
        val date = SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy", Locale.US).parse(text)
        return SimpleDateFormat("EEE, dd MMM yyyy", Locale.getDefault()).format(date!!)
    }

    fun showToast(context: Context?, text: String) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
    }

    /** Forgets the signed-in user and opens the launcher screen as a new task. */
    fun logout(context: Context?) {
        // A null context does nothing.
        val ctx = context ?: return
        for (prefs in arrayOf("loginPrefs", "loginprefsmultiuser")) {
            ctx.getSharedPreferences(prefs, Context.MODE_PRIVATE).edit().clear().apply()
        }
        ctx.startActivity(Intent(ctx, NewDashboardActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
    }

    fun refreshChannels(context: Context?) = refresh(context)

    fun refreshTvGuide(context: Context?) = refresh(context)

    /** The lists live in the app's database: the open screen reads them again by recreating itself. */
    fun refresh(context: Context?) {
        (context as? Activity)?.recreate()
    }
}
