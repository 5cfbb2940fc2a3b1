/*
 * A callback that receives the tapped view and its adapter position; the voter adapter calls it
 * when a row is tapped.
 */
package com.mobile.new_monikatai.Bean;

import android.view.View;

public interface CustomItemClickListener {
    public void onItemClick(View v, int position);
}
