package com.nabinbhandari.android.permissions;

/**
 * Stand-in for the permission library's handler; onGranted() is called once every permission asked
 * for is granted.
 */
public abstract class PermissionHandler {
    public abstract void onGranted();
}
