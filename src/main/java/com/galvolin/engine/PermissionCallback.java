/*
 * Two outcomes with no arguments: the check passed or it failed.
 */
package com.galvolin.engine;

/**
 * Outcome of PermissionHelper's runtime permission check.
 */
public interface PermissionCallback {

	void onCheckSuccess();

	void onCheckFailed();
}
