/*
 * A single shared instance checks runtime permissions and holds callbacks that wait for the
 * system's answer. A request either calls onGranted at once or queues its action and asks the
 * system. The activity's permission-result callback must pass the answer to
 * notifyPermissionsChange, which gives every queued action one verdict and empties the queue.
 */
package com.project.xycloud.utils.permissions;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限：已有的直接onGranted，没有的向系统申请，结果由notifyPermissionsChange交回
 */
public class PermissionsManager {
    private static final PermissionsManager instance = new PermissionsManager();
    /**
     * Actions waiting for the system's answer; only notifyPermissionsChange clears them.
     */
    private final List<PermissionsResultAction> pending = new ArrayList<>();

    public static PermissionsManager getInstance() {
        return instance;
    }

    public void requestPermissionsIfNecessaryForResult(Activity activity, String[] permissions, PermissionsResultAction action) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            action.onGranted();
            return;
        }
        pending.add(action);
        // Only the missing permissions are requested, always with request code 1.
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), 1);
    }

    public void notifyPermissionsChange(String[] permissions, int[] results) {
        String denied = null;
        for (int i = 0; i < permissions.length; i++) {
            if (results[i] != PackageManager.PERMISSION_GRANTED) {
                // When several permissions are denied, the last denied one in the array is the one
                // reported.
                denied = permissions[i];
            }
        }
        // Every waiting action gets the same verdict, including actions queued by a different
        // request.
        for (PermissionsResultAction action : pending) {
            if (denied == null) {
                action.onGranted();
            } else {
                action.onDenied(denied);
            }
        }
        pending.clear();
    }
}
