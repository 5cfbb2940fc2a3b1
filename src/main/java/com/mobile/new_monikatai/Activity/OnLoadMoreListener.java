/*
 * Declares a callback whose single method, onLoadMore, takes and returns nothing.
 */
package com.mobile.new_monikatai.Activity;

public interface OnLoadMoreListener {
    void onLoadMore();
}
