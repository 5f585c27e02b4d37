/*
 * Callback that reports the adapter position of a tapped listicle row.
 */
package com.fenvivel.ilg.Listicles;

public interface ListicleSelectedInterface {

    void selectedListicle(int position);
}
