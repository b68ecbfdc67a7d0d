/*
 * Hands the launch to PermissionHelper: onCreate starts the overlay request, the platform's answer
 * comes back through onRequestPermissionsResult and is forwarded, and the helper replies through
 * onAllGranted or onCancelled, both of which end the activity.
 */
package com.mx.dorretix.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.mx.dorretix.services.WindowService;

import java.util.Collections;

import unnamed.PermissionHelper;

/**
 * The launcher: asks for the overlay permission the floating window needs, then starts
 * WindowService.
 */
public class MainActivity extends Activity implements PermissionHelper.PermissionCallback {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PermissionHelper.requestPermissions(this,
                Collections.singletonList(Manifest.permission.SYSTEM_ALERT_WINDOW), this);
    }

    @Override
    public void onAllGranted() {
        // The check keeps a second launch from sending another start command to a service that
        // already runs.
        if (!PermissionHelper.isServiceRunning(this, WindowService.class)) {
            startService(new Intent(this, WindowService.class));
        }
        finish();
    }

    @Override
    public void onCancelled() {
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Without this forwarding the helper never sees the answer, and neither callback runs.
        PermissionHelper.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }
}
