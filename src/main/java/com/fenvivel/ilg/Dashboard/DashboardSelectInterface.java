/*
 * Callbacks that the dashboard's list adapters use to report a tapped card by its adapter
 * position. ListicleAdapter calls listicleSelected and FeaturedAdapter calls
 * featuredBusinessSelected. HighlightsAdapter calls the numbered highlight method chosen by its
 * highlightNumber. The position is an index into the list the calling adapter was built with, so
 * the implementer must look it up in that same list.
 */
package com.fenvivel.ilg.Dashboard;

public interface DashboardSelectInterface {
    void listicleSelected(int position);
    void featuredBusinessSelected(int position);
    /**
     * HighlightsAdapter calls highlightNSelected when its highlightNumber is N. Adding an N means
     * adding a method here and a case there.
     */
    void highlight1Selected(int position);
    void highlight2Selected(int position);
    void highlight3Selected(int position);
    void highlight4Selected(int position);
    void highlight5Selected(int position);
    void highlight6Selected(int position);
    void highlight7Selected(int position);
    void highlight8Selected(int position);
    void highlight9Selected(int position);
    void highlight10Selected(int position);
    void highlight11Selected(int position);
    void highlight12Selected(int position);
    void highlight13Selected(int position);
    void highlight14Selected(int position);
    void highlight15Selected(int position);
    void highlight16Selected(int position);
    void highlight17Selected(int position);
    void highlight18Selected(int position);
    void highlight19Selected(int position);
    void highlight20Selected(int position);
    void highlight21Selected(int position);
    void highlight22Selected(int position);
    void highlight23Selected(int position);
    void highlight24Selected(int position);
    void highlight25Selected(int position);
}
