/*
 * Walks the launch once: builds MainActivity, prints the permission it asks for, grants it and
 * delivers the result, prints which service was started and whether the activity finishes, then
 * creates WindowService. It asserts nothing; every step only prints.
 */
package com.mx.dorretix;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.mx.dorretix.services.WindowService;
import com.mx.dorretix.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;

/**
 * Starts the app under Robolectric, its host here, as a person would from the launcher, and
 * prints what it shows. Not part of the test suite: the README's start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() {
        Application app = RuntimeEnvironment.getApplication();
        // setup runs the lifecycle through resume, so onCreate has already made the request.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        System.out.println("MainActivity asks for: " + String.join(", ", request.requestedPermissions));

        System.out.println("The permission is granted.");
        // The grant is recorded before the result is delivered, in the same order MainActivityTest
        // uses.
        shadowOf(app).grantPermissions(Manifest.permission.SYSTEM_ALERT_WINDOW);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        Intent started = shadowOf(app).getNextStartedService();
        // getNextStartedService gives null when no start was recorded.
        System.out.println("Service started: " + (started == null ? "none" : started.getComponent().getClassName()));
        System.out.println("MainActivity finishing: " + activity.isFinishing());

        try {
            // A RuntimeException from the service's onCreate is printed rather than ending the
            // run.
            Robolectric.buildService(WindowService.class).create();
            System.out.println("WindowService is running and watches the clipboard.");
        } catch (RuntimeException e) {
            System.out.println("WindowService stopped in onCreate: " + e);
        }
    }
}
