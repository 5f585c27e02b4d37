package com.fenvivel.ilg.UserAccount;

/**
 * Callback for passing a chosen category ID back to a listener.
 */
public interface CategorySelectedInterface {
    void selectedCategory(String categoryID);
}
