package com.mobile.new_monikatai.camera.open;

/**
 * Direction the camera faces relative to device screen.
 */
public enum CameraFacing {
	/**
	 * Only two facings exist, so anything not BACK is FRONT.
	 */
	BACK, FRONT
}
