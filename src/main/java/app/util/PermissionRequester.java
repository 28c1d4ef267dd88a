/*
 * Checks a list of runtime permissions, then either reports that all are granted or asks the
 * system for the missing ones. The callback is only called on the all-granted path and runs
 * synchronously. After a system request, the result goes to the Activity's
 * onRequestPermissionsResult with requestCode, not to this callback.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 根据需要获取权限
 */
public class PermissionRequester {

    public String[] permissions;
    public int requestCode;
    public Context context;
    public PermissionCallback callback;

    public PermissionRequester(Context context, String[] permissions, int requestCode, PermissionCallback callback) {
        this.context = context;
        this.permissions = permissions;
        this.requestCode = requestCode;
        this.callback = callback;
    }

    public void request() {
        final List<String> needAskPermissions = new ArrayList<>();

        for (String permission : permissions) {
            // true when the permission is not granted yet.
            boolean isSelfPermission = ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED;
            if (isSelfPermission) {
                needAskPermissions.add(permission);
            }
        }

        if (needAskPermissions.isEmpty()) {
            callback.onGranted();
        } else {
            // Asks only for the permissions still missing; context must be an Activity, or the
            // cast throws ClassCastException.
            ActivityCompat.requestPermissions((Activity) context, needAskPermissions.toArray(new String[0]), requestCode);
        }
    }

    public interface PermissionCallback {
        void onGranted();
    }
}
