/*
 * Callback that receives the business ID of a tapped listicle item.
 */
package com.fenvivel.ilg.Listicles;

public interface ListicleBusinessSelected {
    void selectedBusinessID(String businessID);
}
