/*
 * Shows the series categories of the parental-control screen, choosing between two data sources by
 * the "current_app_type" value stored in the "loginprefsmultiuser" preferences. For "m3u" it runs
 * raw SQL against the m3u category and stream tables for the stored user id. For any other value
 * it asks CategoryRepository. Either way, a positive count of streams under the id "-5" appends an
 * uncategorized row, and the list goes to VodCategoryAdapter, or an empty message is shown
 * instead. The host must implement VodCategoryListener and is cast to ParentalControlActivitity.
 */
package app.parental.categories

import android.content.Context
import android.database.sqlite.SQLiteException
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.model.CategoryItem
import app.model.database.CategoryRepository
import app.model.database.DatabaseHelper
import app.multiuser.VodCategoryAdapter
import brstore.blink.R
import com.xapp.onplaytv.Activity.ParentalControlActivitity

/**
 * A simple [Fragment] subclass.
 * Activities that create an instance of this fragment must implement
 * [VodCategoryListener].
 */
class VodCategoriesFragment : Fragment() {
    private var param1: String? = null
    private var param2: String? = null
    private var listener: VodCategoryListener? = null
    var recyclerView: RecyclerView? = null
    var emptyView: TextView? = null
    var adapter: VodCategoryAdapter? = null
    var layoutManager: RecyclerView.LayoutManager? = null
    var typeface: Typeface? = null
    var progressBar: ProgressBar? = null
    var parentalActivity: ParentalControlActivitity? = null
    var database: DatabaseHelper? = null
    /**
     * Stays -1 until onCreateView fills it from whichever source the app type selects.
     */
    private var uncategorizedCount = -1
    private var categoryRepository: CategoryRepository? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is VodCategoryListener) {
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
        // The menu is off while the view is built and is enabled again at the end of this method.
        setHasOptionsMenu(false)

        val view = inflater.inflate(
            R.layout.fragment_parental_control_vodcat,
            container,
            false
        )
        recyclerView = view.findViewById(R.id.my_recycler_view_vod)
        val toolbar = view.findViewById<Toolbar>(R.id.parental_toolbar)
        progressBar = view.findViewById(R.id.pb_loader)
        emptyView = view.findViewById(R.id.empty_view)
        database = DatabaseHelper(context)
        categoryRepository = CategoryRepository(requireContext())
        typeface = Typeface.createFromAsset(activity?.assets, "fonts/open_sans.ttf")
        // The cast throws ClassCastException unless the host is a ParentalControlActivitity or the
        // context is null.
        parentalActivity = context as ParentalControlActivitity?


        // use this setting to improve performance if you know that changes
// in content do not change the layout size of the RecyclerView
        recyclerView?.setHasFixedSize(true)

        // use a linear layout manager
        layoutManager = LinearLayoutManager(context)
        recyclerView?.layoutManager = layoutManager
        var categoryItems: MutableList<CategoryItem>? = null
        val sharedPref = context
            ?.getSharedPreferences("loginprefsmultiuser", Context.MODE_PRIVATE)
        // The default "api" means a missing key takes the repository path; a null context throws
        // on the !! operator.
        if (sharedPref!!.getString("current_app_type", "api") == "m3u") {
            val db = database!!
            val m3uCategories = ArrayList<CategoryItem>()
            val userPrefs = db.context
                ?.getSharedPreferences("loginprefsmultiuser", Context.MODE_PRIVATE)
            // With no stored user the id defaults to -1, and the query then matches
            // user_id_referred '-1'.
            val categoriesQuery = ("SELECT * FROM iptv_series_category_m3u WHERE user_id_referred='"
                    + userPrefs!!.getInt("userID", -1) + "' AND categoryID IS NOT NULL")
            // Column 1 becomes the category id and column 2 the name. An SQLiteException makes the
            // list null, which later leads to the empty message.
            categoryItems = try {
                val cursor = db.readableDatabase.rawQuery(categoriesQuery, null)
                if (cursor.moveToFirst()) {
                    do {
                        val item = CategoryItem()
                        // the id column is parsed but not kept
                        cursor.getString(0).toInt()
                        item.categoryId = cursor.getString(1)
                        item.categoryName = cursor.getString(2)
                        m3uCategories.add(item)
                    } while (cursor.moveToNext())
                }
                cursor.close()
                m3uCategories
            } catch (e: SQLiteException) {
                null
            }
            // Counts m3u series streams whose container category is "-5", the same id the
            // uncategorized row uses.
            val query = ("SELECT COUNT(*) FROM series_m3u_streams WHERE "
                    + "series_m3u_stream_container_cat_id" + " ='"
                    + "-5" + "'")
            uncategorizedCount = try {
                val streamsDb = database!!.readableDatabase
                val cursor = streamsDb.rawQuery(query, null)
                // COUNT(*) always returns one row; a failed query counts as 0.
                cursor.moveToFirst()
                val count = cursor.getInt(0)
                cursor.close()
                count
            } catch (e: Exception) {
                0
            }
        } else {
            categoryItems = categoryRepository!!.vodCategories
            uncategorizedCount = categoryRepository!!.countUncategorized("-5")
        }
        val uncategorized = CategoryItem()
        // Only a positive count appends the uncategorized row, placed after every real category; a
        // null list gets no row.
        if (uncategorizedCount != 0 && uncategorizedCount > 0) {
            uncategorized.categoryId = "-5"
            uncategorized.categoryName = resources.getString(R.string.uncategories)
            categoryItems?.add(categoryItems.size, uncategorized)
        }
        // Keyed by categoryId, so a duplicate id keeps only the later item's name.
        val map: MutableMap<String?, String?> = HashMap()
        if (categoryItems != null) {
            for (item in categoryItems) map[item.categoryId] = item.categoryName
        }
        val uniqueValues = map.values.toTypedArray()
        progressBar?.visibility = View.INVISIBLE
        // The adapter is built only for a non-empty list with both views present; otherwise the
        // recycler view is hidden and the series empty message is shown.
        if (categoryItems != null && categoryItems.size > 0 && recyclerView != null && emptyView != null) {
            recyclerView!!.visibility = View.VISIBLE
            emptyView!!.visibility = View.GONE
            adapter = VodCategoryAdapter(categoryItems, context, parentalActivity, typeface)
            recyclerView?.adapter = adapter
        } else if (recyclerView != null && emptyView != null) {
            recyclerView!!.visibility = View.GONE
            emptyView!!.visibility = View.VISIBLE
            emptyView?.text = resources.getString(R.string.no_series_cat_found)
        }


        setHasOptionsMenu(true)

        return view
    }

    override fun onDetach() {
        super.onDetach()
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * The empty override leaves the menu as other participants prepared it.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
    }

    /**
     * Has no members and is used only for the host check in onAttach.
     */
    interface VodCategoryListener
}
