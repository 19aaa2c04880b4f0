package com.ralteto.hub.Interface;

/**
 * Page dot selection of a PageControlerView.
 */
public interface PageControlerListener {
    void onPageSelected(int position);
}
