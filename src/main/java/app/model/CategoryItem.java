/*
 * A plain holder filled by DatabaseHelper.readCategories; either field may be null.
 */
package app.model;

/**
 * One row of a category list: the category's id and the name shown for it.
 */
public class CategoryItem {
    public String categoryId;
    public String categoryName;
}
