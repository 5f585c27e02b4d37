/*
 * Notifies the caller each time the update dialog's button is pressed.
 */
package com.fenvivel.ilg.Dashboard;

public interface UpdateAppInterface {
    void updateAppSelected();
}
