/*
 * Shows the live-TV categories of the parental-control screen and lets the user search them or
 * trigger refreshes. onCreateView reads the categories from DatabaseHelper. When the database
 * reports items under the id "-2", it appends a synthetic uncategorized row. It then hands the
 * list to LiveCategoryAdapter, or shows an empty message instead. The fragment inflates a search
 * menu into its own toolbar and routes clicks on it to onOptionsItemSelected. There, search items
 * connect a SearchView's text changes to adapter.filter, and refresh items open a yes/no dialog
 * whose listener objects choose the action by an integer kind. Menu participation is switched off
 * while the view is built and on pause, and switched back on after the view is built and on
 * resume.
 */
package app.parental.categories

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.model.CategoryItem
import app.model.database.DatabaseHelper
import app.multiuser.LiveCategoryAdapter
import app.ui.tools.common.AppUtils
import brstore.blink.R
import com.xapp.onplaytv.Activity.NewDashboardActivity
import com.xapp.onplaytv.Activity.ParentalControlActivitity
import com.xapp.onplaytv.view.activity.SettingsActivity

/**
 * A simple [Fragment] subclass.
 * Activities that create an instance of this fragment must implement
 * [LiveCategoryListener].
 */
class LiveCategoriesFragment : Fragment() {
    /**
     * Filled from the "param1" and "param2" argument keys in onCreate; both stay null when no
     * arguments were set.
     */
    private var param1: String? = null
    private var param2: String? = null
    /**
     * Set in onAttach, which rejects any host that is not a LiveCategoryListener.
     */
    private var listener: LiveCategoryListener? = null
    var recyclerView: RecyclerView? = null
    var emptyView: TextView? = null
    var adapter: LiveCategoryAdapter? = null
    var layoutManager: RecyclerView.LayoutManager? = null
    var typeface: Typeface? = null
    var progressBar: ProgressBar? = null
    var parentalActivity: ParentalControlActivitity? = null
    var toolbar: Toolbar? = null
    private var searchView: SearchView? = null
    /**
     * Holds -1 until onCreateView stores the database count of uncategorized live items.
     */
    private var uncategorizedCount = -1

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The check runs before any view exists, so an unsuitable host fails at attach time with a
        // RuntimeException.
        if (context is LiveCategoryListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString("param1")
            param2 = it.getString("param2")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The menu is off while the list and adapter are being built, and is turned on again at
        // the end of this method once the adapter that search filters exists.
        setHasOptionsMenu(false)


        val view = inflater.inflate(
            R.layout.fragment_parental_control_categories,
            container,
            false
        )
        progressBar = view.findViewById(R.id.pb_loader)
        recyclerView = view.findViewById(R.id.my_recycler_view1)
        toolbar = view.findViewById(R.id.parental_toolbar)
        emptyView = view.findViewById(R.id.empty_view)
        val db = DatabaseHelper(context)

        typeface = Typeface.createFromAsset(activity?.assets, "fonts/open_sans.ttf")
        // The host must also be a ParentalControlActivitity (or the context null); any other type
        // throws ClassCastException here, even after passing the check in onAttach.
        parentalActivity = context as ParentalControlActivitity?
        // use this setting to improve performance if you know that changes
// in content do not change the layout size of the RecyclerView
        recyclerView?.setHasFixedSize(true)
        // use a linear layout manager
        layoutManager = LinearLayoutManager(context)
        recyclerView?.layoutManager = layoutManager
        val categoryItems = db.liveCategories
        // Example: a count of 3 appends one row with id "-2" at the end of the list, after every
        // real category; 0 or a negative count adds nothing, and a null list skips the add through
        // the safe call.
        val number = db.countUncategorized("-2", "live")
        uncategorizedCount = number
        val uncategorized = CategoryItem()
        if (number != 0 && number > 0) {
            uncategorized.categoryId = "-2"
            uncategorized.categoryName = resources.getString(R.string.uncategories)
            categoryItems?.add(categoryItems.size, uncategorized)
        }
        // Keyed by categoryId, so two items sharing an id leave one entry holding the later item's
        // name.
        val map: MutableMap<String?, String?> = HashMap()
        if (categoryItems != null) {
            for (item in categoryItems) map[item?.categoryId] = item?.categoryName
        }
        val uniqueValues = map.values.toTypedArray()
        progressBar?.visibility = View.INVISIBLE
        // The adapter is created only for a non-empty list with both views found; otherwise it
        // stays null, and the search listeners below then leave the list untouched.
        if (categoryItems != null && categoryItems.size > 0 && recyclerView != null && emptyView != null) {
            recyclerView!!.visibility = View.VISIBLE
            emptyView!!.visibility = View.GONE
            adapter = LiveCategoryAdapter(categoryItems, context, parentalActivity, typeface)
            recyclerView?.adapter = adapter
        } else {
            if (recyclerView != null && emptyView != null) {
                recyclerView!!.visibility = View.GONE
                emptyView!!.visibility = View.VISIBLE
                emptyView?.text = resources.getString(R.string.no_live_cat_found)
            }
        }

        setHasOptionsMenu(true)

        return view
    }

    override fun onDetach() {
        super.onDetach()
    }

    override fun onPause() {
        super.onPause()
        // While paused the fragment contributes no menu; onResume turns it back on.
        setHasOptionsMenu(false)
    }

    override fun onResume() {
        super.onResume()
        setHasOptionsMenu(true)
    }

    /**
     * Clears the host menu and the toolbar's menu before inflating menu_search, so repeated calls
     * do not stack duplicate items; toolbar clicks are sent back into onOptionsItemSelected, so
     * they take the same path as host menu items.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        menu.clear()
        toolbar?.menu?.clear()
        toolbar?.inflateMenu(R.menu.menu_search)
        toolbar?.setOnMenuItemClickListener { onOptionsItemSelected(it) }
        val tv = TypedValue()
        if (requireContext().theme.resolveAttribute(R.attr.actionBarSize, tv, true)) {
            val actionBarHeight =
                TypedValue.complexToDimensionPixelSize(tv.data, requireContext().resources.displayMetrics)
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
    }

    /**
     * Returns true for each handled item except logout; unknown items and logout both fall through
     * to false.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Opens the dashboard, then wires this item's action view as a search box; the as cast
            // requires that view to be a SearchView.
            R.id.nav_home -> {
                val mainActivity = Intent(context, NewDashboardActivity::class.java)
                startActivity(mainActivity)
                searchView = item.actionView as SearchView
                searchView!!.queryHint = resources.getString(R.string.search_live_categories)
                searchView?.setIconifiedByDefault(false)
                searchView?.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                    // Returning false leaves submit handling to the SearchView's default
                    // behaviour.
                    override fun onQueryTextSubmit(query: String?): Boolean {
                        return false
                    }

                    // Each keystroke hides the progress bar and the empty view, then passes the
                    // text together with the empty view to adapter.filter. A null text throws on
                    // the !! operator, and the method returns true to mark the change as handled.
                    override fun onQueryTextChange(newText: String?): Boolean {
                        if (progressBar != null) progressBar!!.visibility = View.INVISIBLE

                        if (emptyView != null && adapter != null) {
                            emptyView!!.visibility = View.GONE
                            adapter!!.filter(newText!!, emptyView!!)
                        }
                        return true
                    }
                })
                return true
            }
            // Same search wiring as nav_home, but it starts SettingsActivity first.
            R.id.nav_settings -> {
                val settings = Intent(context, SettingsActivity::class.java)
                startActivity(settings)
                searchView = item.actionView as SearchView
                searchView!!.queryHint = resources.getString(R.string.search_live_categories)
                searchView?.setIconifiedByDefault(false)
                searchView?.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                    override fun onQueryTextSubmit(query: String?): Boolean {
                        return false
                    }

                    override fun onQueryTextChange(newText: String?): Boolean {
                        if (progressBar != null) progressBar!!.visibility = View.INVISIBLE

                        if (emptyView != null && adapter != null) {
                            emptyView!!.visibility = View.GONE
                            adapter!!.filter(newText!!, emptyView!!)
                        }
                        return true
                    }
                })
                return true
            }
            // Only wires the search box; no activity is started.
            R.id.action_search -> {
                searchView = item.actionView as SearchView
                searchView!!.queryHint = resources.getString(R.string.search_live_categories)
                searchView?.setIconifiedByDefault(false)
                searchView?.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                    override fun onQueryTextSubmit(query: String?): Boolean {
                        return false
                    }

                    override fun onQueryTextChange(newText: String?): Boolean {
                        if (progressBar != null) progressBar!!.visibility = View.INVISIBLE

                        if (emptyView != null && adapter != null) {
                            emptyView!!.visibility = View.GONE
                            adapter!!.filter(newText!!, emptyView!!)
                        }
                        return true
                    }
                })
                return true
            }
            // Asks for confirmation. Yes builds a ConfirmClickListener of kind 0, which refreshes
            // channels, and No uses the shared kind-0 cancel listener.
            R.id.menu_load_channels_vod1 -> {
                val builder = AlertDialog.Builder(context)

                with(builder) {
                    setTitle(requireContext().resources.getString(R.string.confirm_to_refresh))
                    setMessage(requireContext().resources.getString(R.string.do_you_want_toproceed))
                    setIcon(R.drawable.questionmark)
                    setPositiveButton(
                        requireContext().resources.getString(R.string.yes),
                        ConfirmClickListener(0, this@LiveCategoriesFragment))
                    setNegativeButton(requireContext().resources.getString(R.string.no), CancelClickListener.CANCEL_DEFAULT)
                    show()
                }

                return true
            }
            // Logs out only when a context is attached; no return follows, so the method returns
            // false.
            R.id.action_logout1 -> {
                if (context != null) {
                    AppUtils.logout(context)
                }
            }
            // Kind 1 on confirmation refreshes the TV guide, and the cancel side uses the kind-1
            // shared instance.
            R.id.menu_load_tv_guide1 -> {
                val builder = AlertDialog.Builder(context)

                with(builder) {
                    setTitle(requireContext().resources.getString(R.string.confirm_to_refresh))
                    setMessage(requireContext().resources.getString(R.string.do_you_want_toproceed))
                    setIcon(R.drawable.questionmark)
                    setPositiveButton(
                        requireContext().resources.getString(R.string.yes),
                        ConfirmClickListener(1, this@LiveCategoriesFragment)
                    )
                    setNegativeButton(requireContext().resources.getString(R.string.no), CancelClickListener.CANCEL_SECONDARY)
                    show()
                }

                return true
            }
        }
        return false
    }

    /**
     * Has no members; it serves only as the type the host is checked against in onAttach.
     */
    interface LiveCategoryListener

    /**
     * The private constructor limits instances to the two shared objects below, with kinds 0 and
     * 1, and both kinds cancel the dialog. The else branch throws for any other kind.
     */
    private class CancelClickListener private constructor(private val kind: Int) : DialogInterface.OnClickListener {
        override fun onClick(di: DialogInterface, i: Int) {
            when(kind) {
                0 -> {
                    di.cancel()
                }
                1 -> {
                    di.cancel()
                }
                else -> {
                    throw NullPointerException()
                }
            }
        }
        companion object {
            val CANCEL_DEFAULT = CancelClickListener(0)
            val CANCEL_SECONDARY = CancelClickListener(1)
        }
    }

    /**
     * Reads fragment.context at click time rather than at construction, so the refresh gets
     * whatever context the fragment holds when Yes is pressed.
     */
    private class ConfirmClickListener(private val kind: Int, private val fragment: LiveCategoriesFragment) : DialogInterface.OnClickListener {
        override fun onClick(di: DialogInterface, i: Int) {
            when(kind) {
                0 -> {
                    AppUtils.refreshChannels(fragment.context)
                }
                1 -> {
                    AppUtils.refreshTvGuide(fragment.context)
                }
                else -> {
                    throw NullPointerException()
                }
            }
        }
    }
}
