/*
 * Screen orientation choice with two values: portrait and landscape.
 */
package com.mobile.new_monikatai.camera;

public enum Orientation {

	PORTRAIT,
	LANDSCAPE

}
