// Stand-in for the com.hjq.permissions library (not served here): the result of a visit to the app's settings page.
package com.hjq.permissions;

public interface OnPermissionPageCallback {

    void onGranted();

    void onDenied();
}
