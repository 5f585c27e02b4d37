package com.fenvivel.ilg.UserAccount;

/**
 * Callback for passing a chosen category name back to a listener.
 */
public interface CategorySelectedInterface {
    void selectedCategory(String category);
}
