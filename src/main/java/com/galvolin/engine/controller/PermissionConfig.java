/*
 * Read and write are both requested, as one array ready for a runtime permission request.
 */
package com.galvolin.engine.controller;

import android.Manifest;

/**
 * The runtime permissions the SDK asks for: external storage, where SystemInfo keeps the copy of
 * the udid that survives a reinstall.
 */
public class PermissionConfig {

	public static final String[] PERMISSIONS = { Manifest.permission.READ_EXTERNAL_STORAGE,
			Manifest.permission.WRITE_EXTERNAL_STORAGE };
}
