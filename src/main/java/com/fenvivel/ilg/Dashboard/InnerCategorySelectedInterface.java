package com.fenvivel.ilg.Dashboard;

/**
 * BusinessCategoryAdapter calls this when a category row is tapped.
 */
public interface InnerCategorySelectedInterface {
    /**
     * category holds the category id, not its display name.
     */
    void innerCategorySelected(String category);
}
