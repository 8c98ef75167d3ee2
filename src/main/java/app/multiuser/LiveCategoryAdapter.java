/*
 * Shows category names in a RecyclerView, one plain TextView row each, built in code with the
 * given typeface. The constructor copies the list twice: allItems stays fixed as the source, and
 * items is the visible subset that filter rebuilds. Binding and the item count read only items, so
 * after each filter the view is refreshed with notifyDataSetChanged.
 */
package app.multiuser;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.xapp.onplaytv.Activity.ParentalControlActivitity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.model.CategoryItem;
import brstore.blink.R;

/**
 * One row per category, showing its name; filter() narrows the rows to the names holding a text.
 */
public class LiveCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<CategoryItem> allItems;
    private final List<CategoryItem> items;
    private final Context context;
    private final Typeface typeface;

    public LiveCategoryAdapter(List<CategoryItem> items, Context context, ParentalControlActivitity activity, Typeface typeface) {
        // Both lists are copies, so later changes to the caller's list don't reach the adapter.
        this.allItems = new ArrayList<>(items);
        this.items = new ArrayList<>(items);
        this.context = context;
        this.typeface = typeface;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView row = new TextView(context);
        row.setPadding(32, 24, 32, 24);
        row.setTextSize(18);
        row.setTypeface(typeface);
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(items.get(position).categoryName);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Keeps the rows whose name contains the text in any case, every row for an empty text, and
     * shows the empty view when no row is left.
     */
    public void filter(String text, TextView emptyView) {
        // Both sides are lowered in the default locale, so a search for news matches News.
        String query = text.toLowerCase(Locale.getDefault());
        items.clear();
        for (CategoryItem item : allItems) {
            // Rows with a null name drop out at every filter, even an empty one, though they show
            // before the first filter.
            if (item.categoryName != null && item.categoryName.toLowerCase(Locale.getDefault()).contains(query)) {
                items.add(item);
            }
        }
        notifyDataSetChanged();
        // The empty view is only shown here; when rows remain its visibility is left as it was.
        if (items.isEmpty()) {
            emptyView.setText(R.string.no_cat_found);
            emptyView.setVisibility(View.VISIBLE);
        }
    }
}
