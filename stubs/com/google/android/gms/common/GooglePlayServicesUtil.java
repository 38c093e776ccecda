// Stand-in for Google Play services' availability check: always answers SUCCESS.
package com.google.android.gms.common;

import android.app.AlertDialog;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

public final class GooglePlayServicesUtil {
    private GooglePlayServicesUtil() {
    }

    public static int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SUCCESS;
    }

    public static String getErrorString(int status) {
        // Every nonzero status reads SERVICE_MISSING here; the library names each code separately.
        return status == ConnectionResult.SUCCESS ? "SUCCESS" : "SERVICE_MISSING";
    }

    public static Dialog getErrorDialog(int status, Activity activity, int requestCode) {
        return new AlertDialog.Builder(activity).setMessage(getErrorString(status)).create();
    }
}
