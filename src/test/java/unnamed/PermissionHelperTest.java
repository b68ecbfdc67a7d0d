/*
 * Drives PermissionHelper against a plain resumed Activity and counts its callbacks in a Recorder.
 * refuseCamera brings up the refusal dialog by requesting CAMERA and delivering a denied result by
 * hand. The tests then check the dialog's text and buttons, the positive button's choice between
 * asking again and opening settings, the check on resume, and how the helper handles granted,
 * overlapping and foreign-coded requests, the saved record in default preferences, and app ops.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.Process;
import android.preference.PreferenceManager;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.mx.dorretix.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PermissionHelperTest {

    private static final String CAMERA = Manifest.permission.CAMERA;
    private static final List<String> CAMERA_ONLY = Collections.singletonList(CAMERA);

    /**
     * Counts each callback so a test can require exactly one, or none.
     */
    private static class Recorder implements PermissionHelper.PermissionCallback {
        int cancelled;
        int granted;

        @Override
        public void onCancelled() {
            cancelled++;
        }

        @Override
        public void onAllGranted() {
            granted++;
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private final Recorder recorder = new Recorder();
    private ActivityController<Activity> controller;
    private Activity activity;

    @Before
    public void startActivity() {
        // setup brings the activity to resumed, which the later pause and resume calls build on.
        controller = Robolectric.buildActivity(Activity.class).setup();
        activity = controller.get();
    }

    @After
    public void dismissDialog() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /** Requests CAMERA and refuses it at the runtime prompt, which brings the dialog. */
    private AlertDialog refuseCamera() {
        PermissionHelper.requestPermissions(activity, CAMERA_ONLY, recorder);
        PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // 4677 is the helper's request code; results that carry another code are ignored, as
        // resultsWithAnotherRequestCodeAreIgnored shows.
        assertEquals(4677, request.requestCode);
        // Robolectric records the request but never answers it, so the denied result is delivered
        // directly, as MainActivity's forwarding would deliver it.
        PermissionHelper.onRequestPermissionsResult(activity, request.requestCode,
                new String[]{CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Dialog button listeners run through a main-looper message, so the looper is idled after
        // each click.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void refusedPermissionShowsPromptWithLabelListAndNegativeButtonCancels() {
        AlertDialog dialog = refuseCamera();

        TextView message = dialog.findViewById(android.R.id.message);
        String text = message.getText().toString();
        // CAMERA has no label, so the list is empty.
        assertEquals(activity.getString(R.string.ap) + "\n[]", text);
        // The text ends in a newline and "[]", so length - 2 is the index of "[" and the single
        // ForegroundColorSpan colours the list.
        Spanned spanned = (Spanned) message.getText();
        ForegroundColorSpan[] spans = spanned.getSpans(0, text.length(), ForegroundColorSpan.class);
        assertEquals(1, spans.length);
        assertEquals(text.length() - 2, spanned.getSpanStart(spans[0]));

        click(dialog, DialogInterface.BUTTON_NEGATIVE);
        // The negative button reports onCancelled once and never onAllGranted.
        assertEquals(1, recorder.cancelled);
        assertEquals(0, recorder.granted);
    }

    @Test
    public void positiveButtonAsksAgainWhereThePlatformAllows() {
        // When the platform allows a rationale, the positive button requests again instead of
        // opening settings.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(CAMERA, true);
        AlertDialog dialog = refuseCamera();
        PermissionsRequest first = shadowOf(activity).getLastRequestedPermission();

        click(dialog, DialogInterface.BUTTON_POSITIVE);

        PermissionsRequest again = shadowOf(activity).getLastRequestedPermission();
        // A different PermissionsRequest object proves that a second request was made.
        assertNotSame(first, again);
        assertEquals(CAMERA, again.requestedPermissions[0]);
        // Requests also show up as started ACTION_REQUEST_PERMISSIONS activities; every started
        // intent must be one of them, so no settings page opened.
        for (Intent started; (started = shadowOf(activity).getNextStartedActivity()) != null; ) {
            assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, started.getAction());
        }
    }

    @Test
    public void positiveButtonOpensSettingsAndResumingChecksAgain() {
        // Without the rationale flag, the positive button opens the app's settings page.
        AlertDialog dialog = refuseCamera();

        click(dialog, DialogInterface.BUTTON_POSITIVE);

        Intent settings = shadowOf(activity).getNextStartedActivity();
        // Skips the intents that the permission requests logged before the settings intent.
        while (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(settings.getAction())) {
            settings = shadowOf(activity).getNextStartedActivity();
        }
        // The settings intent's data names this package in its scheme-specific part.
        assertEquals(app.getPackageName(), settings.getData().getSchemeSpecificPart());
        assertEquals(0, recorder.granted);

        shadowOf(app).grantPermissions(CAMERA);
        // Pausing and resuming mimics coming back from settings; the helper checks again on resume
        // and now reports onAllGranted.
        controller.pause().resume();
        assertEquals(1, recorder.granted);
        // The check runs once per visit to a settings page.
        controller.pause().resume();
        assertEquals(1, recorder.granted);
    }

    @Test
    public void allGrantedReportsOnAllGrantedWithoutAsking() {
        shadowOf(app).grantPermissions(CAMERA);

        PermissionHelper.requestPermissions(activity, CAMERA_ONLY, recorder);

        assertEquals(1, recorder.granted);
        // When everything is already granted, neither a runtime request nor a dialog appears.
        assertNull(shadowOf(activity).getLastRequestedPermission());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void secondRequestWhileDialogShowsIsDropped() {
        refuseCamera();
        PermissionsRequest first = shadowOf(activity).getLastRequestedPermission();
        Recorder second = new Recorder();
        // The grant would make an accepted request answer at once, so seeing no callback and no
        // new request shows the second request was dropped.
        shadowOf(app).grantPermissions(CAMERA);

        PermissionHelper.requestPermissions(activity, CAMERA_ONLY, second);

        assertSame(first, shadowOf(activity).getLastRequestedPermission());
        assertEquals(0, second.granted + second.cancelled);
    }

    @Test
    public void resultsWithAnotherRequestCodeAreIgnored() {
        PermissionHelper.requestPermissions(activity, CAMERA_ONLY, recorder);

        // Code 1 differs from 4677, so even a denial brings no dialog and no callback.
        PermissionHelper.onRequestPermissionsResult(activity, 1, new String[]{CAMERA},
                new int[]{PackageManager.PERMISSION_DENIED});

        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(0, recorder.granted + recorder.cancelled);
    }

    @Test
    public void savedRecordKeepsAGrantedPermissionBlockedUntilCleared() {
        // Clearing leaves exactly one key holding an empty string set; the test finds that key
        // instead of naming it.
        PermissionHelper.clearSavedPermissions(app);
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(app);
        assertEquals(1, preferences.getAll().size());
        String key = preferences.getAll().keySet().iterator().next();
        assertTrue(((java.util.Set<?>) preferences.getAll().get(key)).isEmpty());
        // Writing CAMERA into the saved set makes the helper treat it as refused, even after the
        // grant below.
        preferences.edit().putStringSet(key, new HashSet<>(CAMERA_ONLY)).commit();
        shadowOf(app).grantPermissions(CAMERA);

        // A dialog shows and onAllGranted does not run, though CAMERA is granted.
        PermissionHelper.requestPermissions(activity, CAMERA_ONLY, recorder);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals(0, recorder.granted);
        ShadowAlertDialog.getLatestAlertDialog().dismiss();

        // Emptying the set again lets the same request report granted at once.
        PermissionHelper.clearSavedPermissions(app);
        assertTrue(preferences.getStringSet(key, null).isEmpty());
        PermissionHelper.requestPermissions(activity, CAMERA_ONLY, recorder);
        assertEquals(1, recorder.granted);
    }

    @Test
    public void grantedAndRefusedPermissions() {
        assertFalse(PermissionHelper.isPermissionGranted(app, CAMERA));
        shadowOf(app).grantPermissions(CAMERA);
        assertTrue(PermissionHelper.isPermissionGranted(app, CAMERA));
        assertTrue(PermissionHelper.isPermissionAllowed(app, CAMERA));

        // Setting CAMERA's app op to MODE_IGNORED makes isPermissionAllowed false while the
        // permission itself stays granted.
        app.getSystemService(AppOpsManager.class).setMode(AppOpsManager.permissionToOp(CAMERA),
                Process.myUid(), app.getPackageName(), AppOpsManager.MODE_IGNORED);
        assertFalse(PermissionHelper.isPermissionAllowed(app, CAMERA));
    }
}
