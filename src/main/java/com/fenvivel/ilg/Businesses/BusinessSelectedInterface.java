/*
 * Callback through which a list cell reports the position the user tapped.
 */
package com.fenvivel.ilg.Businesses;

public interface BusinessSelectedInterface {
    public void businessSelected(int index);
}
