/*
 * Wraps permission checks for one activity. Each method requests its storage permission only when
 * it is not yet granted. The answer arrives later in the activity's onRequestPermissionsResult, so
 * the calls return before the user has decided.
 */
package evbezo.logomaker3d.Utility;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * Asks for the storage permissions that saving and the library need, each only when not granted.
 */
public class AppPermissions {

    Activity activity;

    public AppPermissions(Activity activity) {
        this.activity = activity;
    }

    public void checkForReadPermission() {
        // Request codes 1 and 2 let the activity's result callback tell the read request from the
        // write request.
        check(Manifest.permission.READ_EXTERNAL_STORAGE, 1);
    }

    public void checkForWritePermission() {
        check(Manifest.permission.WRITE_EXTERNAL_STORAGE, 2);
    }

    private void check(String permission, int requestCode) {
        // When the permission is already granted nothing is asked and no result callback follows.
        if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
        }
    }
}
