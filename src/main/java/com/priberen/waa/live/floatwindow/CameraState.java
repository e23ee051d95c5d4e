/*
 * Lifecycle states of the floating camera window, kept in FloatWindowCamera.state.
 */
package com.priberen.waa.live.floatwindow;

enum CameraState {
	OPENING, OPENED, CLOSING, CLOSED,
}
