/*
 * Callbacks a deal row fires to report which deal or business was tapped.
 */
package com.fenvivel.ilg.Deals;

public interface DealSelectedInterface {
    void selectedDeal(int position);

    void selectedDealToFavourite(int position);

    void selectedDealBusinessName(String businessUniqueID);
}
