/*
 * Activity base that requests runtime permissions through XXPermissions, with a shortcut for fine
 * and coarse location.
 */
package com.dorrelin.ajapp.Base.activity;

import androidx.appcompat.app.AppCompatActivity;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

public class SuperBaseActivity extends AppCompatActivity {

    public void requestLocationPermissions(OnPermissionCallback listener) {
        // With no callback, nothing would receive the result, so no request is made.
        if (listener == null) {
            return;
        }
        requestPermissions(listener, "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION");
    }


    public void requestPermissions(OnPermissionCallback listener, String... permissions) {
        XXPermissions.with(this)
                .permission(permissions)
                .request(listener);
    }
}
