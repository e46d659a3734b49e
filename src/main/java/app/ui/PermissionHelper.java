/*
 * Checks, requests and explains Android runtime permissions. hasPermissions is true only when
 * every permission is granted, and shouldShowRationale is true when any one of them asks for an
 * explanation. showPermissionDialog shows a non-cancelable OK/Cancel dialog whose buttons call
 * back into the caller. The last dialog shown stays in a static field so resetPermissionState can
 * close it.
 */
package app.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Runtime permissions, and the one dialog that explains them.
 */
public class PermissionHelper {
    private static AlertDialog dialog;

    public static boolean hasPermissions(Activity activity, String[] permissions) {
        // An empty array makes this return true, while shouldShowRationale returns false for the
        // same input.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED)
                return false;
        }
        return true;
    }

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    public static boolean shouldShowRationale(Activity activity, String[] permissions) {
        for (String permission : permissions) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission))
                return true;
        }
        return false;
    }

    /**
     * Dismisses the dialog if one is showing.
     */
    public static void resetPermissionState() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    public static void showPermissionDialog(Activity activity, String title, String message, View.OnClickListener onRetry, View.OnClickListener onSkip) {
        AlertDialog shown = new AlertDialog.Builder(activity).setTitle(title).setMessage(message).setCancelable(false)
                .setPositiveButton(android.R.string.ok, null).setNegativeButton(android.R.string.cancel, null).show();
        dialog = shown;
        // getButton returns null until the dialog is shown, so the listeners are set after show.
        // Setting them replaces the default click handling that would dismiss the dialog, so each
        // listener dismisses it before calling back.
        shown.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> {
            shown.dismiss();
            onRetry.onClick(v);
        });
        shown.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(v -> {
            shown.dismiss();
            onSkip.onClick(v);
        });
    }
}
