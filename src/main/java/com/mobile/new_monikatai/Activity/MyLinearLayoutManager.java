/*
 * A LinearLayoutManager with nothing added; its one constructor gives the default vertical,
 * unreversed layout.
 */
package com.mobile.new_monikatai.Activity;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

public class MyLinearLayoutManager extends LinearLayoutManager {
    public MyLinearLayoutManager(Context context) {
        super(context);
    }
}
