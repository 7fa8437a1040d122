/*
 * Static helpers for runtime storage permissions. They can check one or several permissions
 * against the granted state, request them through the hosting activity, and show an OK/Cancel
 * prompt. Checking and requesting are separate calls, so a caller pairs a failed check with a
 * request. The activity's permission-result callback then receives the outcome under the given
 * request code.
 */
package torverel.bollywood.lyricalvideostatusmaker.utils.common;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class Permission {
    public static final String WRITE_STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    public static final String READ_STORAGE = Manifest.permission.READ_EXTERNAL_STORAGE;
    public static String FAILED_SINGLE = "Required Permission not granted";

    public static boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Returns true only when every listed permission is granted, and an empty array also yields
     * true. The list of missing permissions is built but only its emptiness is used.
     */
    public static boolean hasPermission(Context context, String[] permissions) {
        List<String> permissionsNeeded = new ArrayList<>();
        for (String perm : permissions) {
            if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
                permissionsNeeded.add(perm);
            }
        }
        return permissionsNeeded.isEmpty();
    }

    public static void requestPermission(Context context, String permission, int requestCode) {
        requestPermission(context, new String[]{permission}, requestCode);
    }

    public static void requestPermission(Context context, String[] permissions, int requestCode) {
        // The context must be an Activity, and any other context type makes this cast throw
        // ClassCastException.
        ActivityCompat.requestPermissions((Activity)context,permissions, requestCode);
    }

    /**
     * Both buttons share one listener, which tells them apart by the which argument it receives.
     */
    public static void showDialog(Context context, String message, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton("OK", listener)
                .setNegativeButton("Cancel", listener)
                .create()
                .show();
    }
}
