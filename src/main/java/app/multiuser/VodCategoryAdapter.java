/*
 * Adds nothing to LiveCategoryAdapter: rows, filtering and the empty view behave the same, and the
 * host activity is passed straight through.
 */
package app.multiuser;

import android.content.Context;
import android.graphics.Typeface;

import com.xapp.onplaytv.Activity.ParentalControlActivitity;

import java.util.List;

import app.model.CategoryItem;

/**
 * The VOD and series category pages list their rows as the live page does.
 */
public class VodCategoryAdapter extends LiveCategoryAdapter {
    public VodCategoryAdapter(List<CategoryItem> items, Context context, ParentalControlActivitity activity, Typeface typeface) {
        super(items, context, activity, typeface);
    }
}
