/*
 * Shows a parental-control page listing the logged-in user's VOD categories from the local SQLite
 * database, plus a trailing "uncategorized" entry when streams without a category exist.
 * onCreateView loads everything synchronously on the main thread. It reads the user id from shared
 * preferences, runs the category query and the uncategorized count, then either installs a
 * VodCategoryAdapter or shows the empty message. onCreateOptionsMenu inflates the search menu into
 * the layout's own toolbar and sends its clicks to onOptionsItemSelected, which handles logout,
 * two confirmation dialogs, navigation and search. Search filtering only works once onCreateView
 * has created categoryAdapter.
 */
package app.parental.categories

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.database.sqlite.SQLiteException
import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.model.CategoryItem
import app.model.database.DatabaseHelper
import app.multiuser.VodCategoryAdapter
import app.ui.tools.common.AppUtils
import brstore.blink.R
import com.xapp.onplaytv.Activity.NewDashboardActivity
import com.xapp.onplaytv.Activity.ParentalControlActivitity
import com.xapp.onplaytv.view.activity.SettingsActivity

class VodCategoryFragment : Fragment() {
    /**
     * Loaded from assets in onCreateView and handed to the adapter so the rows use the same font.
     */
    private var typeface: Typeface? = null

    /**
     * Stays null when onCreateView found no rows; the search listeners check for null and then
     * skip filtering.
     */
    private var categoryAdapter: VodCategoryAdapter? = null
    private var layoutManager: RecyclerView.LayoutManager? = null

    /**
     * The host context cast to the parental activity, passed to the adapter.
     */
    private var parentalActivity: ParentalControlActivitity? = null
    /**
     * Holds the action view of whichever menu item was selected last; each selection rebinds its
     * query listener.
     */
    private var searchView: SearchView? = null

    var listener: OnFragmentInteractionListener? = null

    /**
     * -1 until onCreateView stores the count; a failed count query leaves 0 here.
     */
    private var uncategorizedCount = -1

    /**
     * Declares no methods; onAttach only checks that the host implements it.
     */
    interface OnFragmentInteractionListener

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Attaching to a host that lacks the interface fails immediately with a RuntimeException
        // instead of later.
        if (context is OnFragmentInteractionListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { bundle ->
            bundle.getString("param1")
            bundle.getString("param2")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {

        // Set fragment has no options menu
        setHasOptionsMenu(false)
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val rootView = inflater.inflate(R.layout.fragment_parental_control_vodcat, container, false)
        val context: Context = requireContext()

        DatabaseHelper(context)
        typeface = Typeface.createFromAsset(activity?.assets, "fonts/open_sans.ttf")
        // A non-null context of another type makes this cast throw ClassCastException, so the
        // fragment must live inside ParentalControlActivitity.
        parentalActivity = context as ParentalControlActivitity?

        val rv = rootView.findViewById<RecyclerView>(R.id.my_recycler_view)
        rv.setHasFixedSize(true)
        layoutManager = LinearLayoutManager(context)
        rv.layoutManager = layoutManager
        val db = DatabaseHelper(context)
        var categoryItemArrayList: ArrayList<CategoryItem>? = ArrayList()
        // The elvis throws NullPointerException when the helper exposes no context, which ends
        // view creation.
        val sharedPreferences = db.context?.getSharedPreferences(
            "loginprefsmultiuser",
            Context.MODE_PRIVATE
        ) ?: throw java.lang.NullPointerException()
        // Falls back to -1 when no user id is stored, and that value is put into both queries
        // unchanged.
        val userIdDb = sharedPreferences.getInt("userID", -1)

        val SELECT_ALL_DATA = ("SELECT * FROM iptv_m3u_all_category"
                + " WHERE user_id_referred='" + userIdDb + "'")

        try {
            val db1 = db.readableDatabase
            val cursor = db1.rawQuery(SELECT_ALL_DATA, null)
            // An empty result makes moveToFirst false, so the list stays empty and the empty view
            // is shown later.
            if (cursor.moveToFirst()) {
                do {
                    val vodCategoryItem = CategoryItem()
                    // Columns are read by position: 0 id, 1 category id, 2 name, 3 user id. Only
                    // columns 1 and 2 reach the item.
                    var id = cursor.getString(0).toInt()
                    var categoryId = cursor.getString(1)
                    var categoryName = cursor.getString(2)
                    var userIdReferred = cursor.getString(3).toInt()

                    vodCategoryItem.categoryId = categoryId
                    vodCategoryItem.categoryName = categoryName

                    categoryItemArrayList!!.add(vodCategoryItem)
                } while (cursor.moveToNext())
            }
            cursor.close()
        } catch (sqle: SQLiteException) {
            // After a SQLiteException the check below starts an empty list, so the page shows what
            // it can instead of failing.
            categoryItemArrayList = null
        }
        if (categoryItemArrayList == null) categoryItemArrayList = ArrayList()

        // Counts this user's streams whose categoryID is an empty string, which is the id the
        // synthetic entry below uses.
        val SelectCountOfUnCategories = ("SELECT  COUNT(*) FROM iptv_live_streams_m3u_all"
                + " WHERE categoryID=''" + " AND user_id_referred='"
                + sharedPreferences.getInt("userID", -1) + "'")

        var countUnCategoriesInt: Int
        try {
            val db1 = db.readableDatabase
            val cursor = db1.rawQuery(SelectCountOfUnCategories, null)
            // COUNT(*) with no GROUP BY returns exactly one row, so moveToFirst succeeds on a
            // working database.
            cursor.moveToFirst()
            countUnCategoriesInt = cursor.getInt(0)
            cursor.close()
        } catch (sqle: SQLiteException) {
            // A failed count is treated as zero, so no uncategorized entry is added.
            countUnCategoriesInt = 0
        }

        uncategorizedCount = countUnCategoriesInt
        val countUnCat = CategoryItem()
        // Only a positive count appends the entry at the end, with id "". For example, 3
        // categories and a count of 5 give 4 rows, the last labelled from R.string.uncategories.
        if (countUnCategoriesInt != 0) {
            if (countUnCategoriesInt > 0) {
                countUnCat.categoryId = ""
                countUnCat.categoryName = resources.getString(R.string.uncategories)
                categoryItemArrayList.add(categoryItemArrayList.size, countUnCat)
            }
        }

        // Keyed by category id, so a repeated id keeps only the last name. catArray therefore
        // holds distinct names in hash order, not list order.
        val stringHashMap: MutableMap<String?, String?> = HashMap()
        for (item in categoryItemArrayList) {
            stringHashMap[item.categoryId] = item.categoryName
        }
        var catArray = stringHashMap.values.toTypedArray()

        var progressBar = rootView.findViewById<ProgressBar>(R.id.pb_loader)
        // Loading has already finished synchronously by now, so the loader is hidden before the
        // list or the empty text appears.
        if (progressBar != null) progressBar!!.visibility = View.INVISIBLE
        var empty_view = rootView.findViewById<TextView>(R.id.empty_view)
        // If either view is missing from the layout, neither branch runs and the visibility set in
        // the layout stays as it is.
        if ((categoryItemArrayList.size > 0) && (rv != null) && (empty_view != null)) {
            rv!!.visibility = View.VISIBLE
            empty_view!!.visibility = View.GONE
            // The adapter receives the same list object, including the uncategorized entry.
            categoryAdapter = VodCategoryAdapter(categoryItemArrayList, context, parentalActivity, typeface)
            rv.adapter = categoryAdapter
        } else if ((rv != null) && (empty_view != null)) {
            rv!!.visibility = View.GONE
            empty_view!!.visibility = View.VISIBLE
            empty_view!!.text = resources.getString(R.string.no_cat_found)
        }

        //Set Menu From Here
        setHasOptionsMenu(true)
        // setHasOptionsMenu(true) above enables onCreateOptionsMenu, which calls requireView(), so
        // the layout must contain parental_toolbar.
        return rootView
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Clearing drops items the host activity contributed, so only the toolbar's own menu
        // remains.
        menu.clear() //only add the menu items you want

        val toolBar: Toolbar = requireView().findViewById(R.id.parental_toolbar)
        // Clearing before inflating keeps repeated menu creation from duplicating the search
        // items.
        toolBar.menu.clear()
        toolBar.inflateMenu(R.menu.menu_search)
        // Toolbar clicks do not go through the activity's menu dispatch, so they are forwarded
        // here by hand.
        toolBar.setOnMenuItemClickListener { onOptionsItemSelected(it) }

        // Resolve the action bar height
        val tv = TypedValue()
        if (requireContext().theme.resolveAttribute(R.attr.actionBarSize, tv, true)) {
            TypedValue.complexToDimensionPixelSize(tv.data, requireContext().resources.displayMetrics)
        }

        // Get child count
        val childCount = toolBar.childCount

        // Loop through all children to find the ActionMenuView
        for (i in 0 until childCount) {
            val child = toolBar.getChildAt(i)

            // Each ActionMenuView child's Toolbar.LayoutParams is set to vertical centring. The
            // cast assumes Toolbar gave the child its own params type.
            if (child is ActionMenuView) {
                // Center the menu vertically in the toolbar
                val params = child.layoutParams as Toolbar.LayoutParams

                params.gravity = Gravity.CENTER_VERTICAL
            }
        }
    }

    override fun onDetach() {
        super.onDetach()
    }

    /**
     * Returns true for the dialog and search items. Logout and unknown ids return false.
     */
    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        when (menuItem.itemId) {

            R.id.action_logout1 -> {
                // Without a context the method returns false before logging out.
                AppUtils.logout(context ?: return false)
                return false
            }
            // The dialog has only an icon and two buttons. "Yes" uses NO_OP, so it just closes
            // through AlertDialog's default dismissal, and "No" cancels.
            R.id.menu_load_channels_vod1 -> {
                val builder = AlertDialog.Builder(context)
                builder.setIcon(R.drawable.questionmark)
                builder.setPositiveButton(
                    requireContext().resources.getString(R.string.yes),
                    DismissClickListener.NO_OP
                )
                builder.setNegativeButton(
                    requireContext().resources.getString(R.string.no),
                    DismissClickListener.DISMISS
                )
                builder.show()
                return true
            }
            // "Yes" calls AppUtils.refresh with the current context; "No" cancels the dialog.
            R.id.menu_load_tv_guide1 -> {
                val alertDialogBuilder = AlertDialog.Builder(context)
                alertDialogBuilder.setIcon(R.drawable.questionmark)
                alertDialogBuilder.setPositiveButton(
                    requireContext().resources.getString(R.string.yes)
                ) { di, whichButton ->
                    AppUtils.refresh(context)
                }
                alertDialogBuilder.setNegativeButton(
                    requireContext().resources.getString(R.string.no),
                    DismissClickListener.DISMISS_ALT
                )

                // create and show the alert dialog
                alertDialogBuilder.show()
                return true
            }
            R.id.action_search -> {
                // The cast throws unless this menu item's action view is a SearchView.
                searchView = menuItem.actionView as SearchView
                searchView?.queryHint = resources.getString(R.string.search_categories)
                searchView?.setIconifiedByDefault(false)
                searchView?.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                    override fun onQueryTextSubmit(query: String): Boolean {
                        return false
                    }

                    override fun onQueryTextChange(query: String?): Boolean {
                        // Views are looked up on each keystroke through view, so nothing happens
                        // once the fragment's view is gone.
                        val progressBar: ProgressBar? = view?.findViewById(R.id.pb_loader)
                        progressBar?.visibility = View.INVISIBLE
                        val emptyView: TextView? = view?.findViewById(R.id.empty_view)
                        val adapter = categoryAdapter
                        if ((emptyView != null) && (adapter != null)) {
                            emptyView.visibility = View.GONE
                            // The empty view is hidden first and then passed to the adapter, which
                            // decides whether to show it for the filtered result.
                            adapter.filter(query ?: throw NullPointerException(), emptyView)
                        }
                        return true
                    }
                })
                return true
            }
            // The item must also carry a SearchView action view, or the cast below throws.
            R.id.nav_home -> {
                // Starts the dashboard and then also wires search on this item's action view, like
                // the search item does.
                val intent = Intent(context, NewDashboardActivity::class.java)
                startActivity(intent)
                searchView = menuItem.actionView as SearchView
                searchView?.queryHint = resources.getString(R.string.search_categories)
                searchView?.setIconifiedByDefault(false)
                searchView?.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                    override fun onQueryTextSubmit(query: String): Boolean {
                        return false
                    }

                    override fun onQueryTextChange(query: String?): Boolean {
                        val progressBar: ProgressBar? = view?.findViewById(R.id.pb_loader)
                        progressBar?.visibility = View.INVISIBLE
                        val emptyView: TextView? = view?.findViewById(R.id.empty_view)
                        val adapter = categoryAdapter
                        if ((emptyView != null) && (adapter != null)) {
                            emptyView.visibility = View.GONE
                            adapter.filter(query ?: throw NullPointerException(), emptyView)
                        }
                        return true
                    }
                })
                return true
            }
            R.id.nav_settings -> {
                // Opens settings and then binds the same search listener to this item's action
                // view.
                val navSettings = Intent(context, SettingsActivity::class.java)
                startActivity(navSettings)
                searchView = menuItem.actionView as SearchView
                searchView?.queryHint = resources.getString(R.string.search_categories)
                searchView?.setIconifiedByDefault(false)
                searchView?.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                    override fun onQueryTextSubmit(query: String): Boolean {
                        return false
                    }

                    override fun onQueryTextChange(query: String?): Boolean {
                        val progressBar: ProgressBar? = view?.findViewById(R.id.pb_loader)
                        progressBar?.visibility = View.INVISIBLE
                        val emptyView: TextView? = view?.findViewById(R.id.empty_view)
                        val adapter = categoryAdapter
                        if ((emptyView != null) && (adapter != null)) {
                            emptyView.visibility = View.GONE
                            adapter.filter(query ?: throw NullPointerException(), emptyView)
                        }
                        return true
                    }
                })
                return true
            }

            else -> return false
        }
    }

    /**
     * The private constructor limits instances to the three shared ones in the companion, each
     * chosen by its mode.
     */
    private class DismissClickListener private constructor(private val mode: Int) : DialogInterface.OnClickListener {
        override fun onClick(di: DialogInterface, which: Int) {
            // NO_OP returns and leaves AlertDialog's automatic dismissal to close the dialog. Both
            // DISMISS modes call cancel, which also fires any cancel listener. The else branch
            // cannot run with the three shared instances.
            when (mode) {
                MODE_NO_OP -> return
                MODE_DISMISS -> di.cancel()
                MODE_DISMISS_ALT -> di.cancel()
                else -> throw NullPointerException()
            }
        }

        companion object {
            private const val MODE_NO_OP = 0
            private const val MODE_DISMISS = 1
            /**
             * Not a const, but it holds 2 like the others and matches in the when above in the
             * same way.
             */
            private val MODE_DISMISS_ALT = 2
            val NO_OP = DismissClickListener(MODE_NO_OP)
            val DISMISS = DismissClickListener(MODE_DISMISS)
            val DISMISS_ALT = DismissClickListener(MODE_DISMISS_ALT)
        }
    }
}
