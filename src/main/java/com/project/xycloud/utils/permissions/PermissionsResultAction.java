/*
 * Callback for a permission request: either everything was granted, or the one denied permission
 * is named.
 */
package com.project.xycloud.utils.permissions;

/**
 * 权限申请结果
 */
public abstract class PermissionsResultAction {
    public abstract void onGranted();

    public abstract void onDenied(String permission);
}
