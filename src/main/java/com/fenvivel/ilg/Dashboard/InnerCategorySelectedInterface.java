/*
 * Passes the id of a tapped category row to the category dialog.
 */
package com.fenvivel.ilg.Dashboard;

public interface InnerCategorySelectedInterface {
    void innerCategorySelected(String categoryID);
}
