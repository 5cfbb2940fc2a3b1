/*
 * A callback with one method that receives the clicked view.
 */
package com.mobile.new_monikatai.Bean;

import android.view.View;

public interface CustomOnClickListner {

    public void onClick(View v);

}
