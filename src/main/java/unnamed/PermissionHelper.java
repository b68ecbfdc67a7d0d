package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.app.AlertDialog;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.mx.dorretix.R;
import com.mx.stringobf.obf.MXEx;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

/**
 * 权限请求相关的帮助类
 */
public class PermissionHelper {

    // 请求权限回调接口
    public interface PermissionCallback {
        /**
         * Called only from the dialog's negative button.
         */
        void onCancelled();

        /**
         * Called once every requested permission is granted and none is blocked. Several paths in
         * one flow can lead here.
         */
        void onAllGranted();
    }

    /**
     * These fields are static, so a single flow state is shared across the whole app.
     */
    private static AlertDialog dialog;
    private static PermissionCallback callback;
    private static String watchedActivityName;
    /**
     * Set only between leaving for a settings page and the watched Activity's next resume.
     */
    private static boolean awaitingReturn;

    // 厂商标识
    public static final String vendorKey0 = MXEx.s("\u0351\u0363\u0346\u035b\u0315\u033d\u0363\u0355\u0356\u0318\u0351\u0305\u0357\u0315\u034d\u0363\u0349\u033e\u0348\u032f\u033d\u033b\u0485\u0485");
    /**
     * These constants are matched against the upper-cased Build.MANUFACTURER in
     * openManufacturerSettings.
     */
    public static final String vendorKey2 = MXEx.s("\u0316\u0363\u033e\u031e\u035a\u033c\u0345\u0336\u0318\u0329\u0347\u0346\u0363\u0333\u0334\u032f\u0322\u0354\u034a\u034f\u0334\u034e\u0485\u0485");
    public static final String vendorKey3 = MXEx.s("\u0339\u0337\u033c\u0348\u032c\u033d\u0314\u034d\u031a\u0349\u0318\u0305\u0339\u032f\u0313\u0316\u034d\u0318\u0316\u0332\u0364\u033b\u0485\u0485");
    public static final String vendorKey4 = MXEx.s("\u0332\u033f\u0359\u034f\u0336\u035a\u0357\u035a\u0333\u0329\u0364\u0363\u031f\u0352\u0305\u034a\u0312\u0342\u033f\u0349\u033d\u034e\u0485\u0485");
    public static final String vendorKey5 = MXEx.s("\u031f\u0364\u0335\u0354\u034f\u0332\u0320\u0322\u0336\u0346\u0350\u034e\u0359\u0318\u033b\u0346\u0332\u0350\u0322\u0333\u0320\u034e\u0485\u0485");
    public static final String vendorKey6 = MXEx.s("\u032f\u034d\u034f\u033c\u031e\u0322\u0358\u031c\u033c\u031a\u0343\u0345\u0334\u030e\u031e\u034c\u030d\u035b\u0346\u030d\u035b\u0305\u0485\u0485");
    public static final String vendorKey1 = MXEx.s("\u0310\u032a\u030d\u0318\u0364\u030e\u0343\u0349\u0313\u034c\u0339\u033b\u0315\u0350\u0348\u035b\u0333\u0363\u033b\u032f\u0345\u034e\u0485\u0485");
    public static final String vendorKey7 = MXEx.s("\u032f\u0312\u0322\u034c\u033e\u0333\u035a\u0348\u0364\u0364\u0355\u034f\u031c\u0335\u031f\u035a\u0350\u031e\u0313\u032b\u034a\u034e\u0485\u0485");
    public static final String vendorKey8 = MXEx.s("\u0334\u0353\u0305\u031e\u031f\u033d\u032f\u034d\u0350\u0312\u0321\u0336\u031a\u0345\u0349\u0348\u034a\u0329\u0339\u033f\u0364\u0305\u0485\u0485");
    public static final String vendorKey9 = MXEx.s("\u0318\u031e\u033c\u0321\u033d\u0348\u034f\u0345\u033f\u0357\u0355\u0310\u034a\u034a\u0319\u0353\u0321\u031a\u0359\u0316\u034b\u031f\u0485\u0485");
    public static final String vendorKey10 = MXEx.s("\u0345\u031d\u0364\u0350\u0346\u0346\u034a\u031e\u033b\u032b\u0363\u033d\u034d\u0345\u035a\u0359\u0310\u031f\u0315\u0349\u0321\u033b\u0485\u0485");
    public static final String vendorKey11 = MXEx.s("\u0363\u0312\u0337\u0339\u0358\u0312\u032b\u034e\u0332\u032c\u035a\u031c\u030d\u0357\u0318\u0318\u0319\u0355\u0332\u0354\u034d\u034e\u0485\u0485");

    // 尚未授予的运行时权限列表
    private static final List<String> pendingPermissions = new ArrayList<>();
    // 因设置原因而需要授权的权限列表
    private static final List<String> deniedPermissions = new ArrayList<>();
    // 本次请求的全部权限列表
    private static final List<String> requestedPermissions = new ArrayList<>();
    // 已保存的权限记录
    private static List<String> savedPermissions = new ArrayList<>();

    // 返回发起请求的页面时重新检查权限
    private static Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        public void onActivityCreated(Activity activity, Bundle bundle) {
        }

        public void onActivityStarted(Activity activity) {
        }

        public void onActivityPaused(Activity activity) {
        }

        public void onActivityStopped(Activity activity) {
        }

        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        }

        public void onActivityDestroyed(Activity activity) {
        }

        public void onActivityResumed(Activity activity) {
            // The flow restarts only when the resumed Activity's canonical class name matches the
            // one recorded by requestPermissions (compared without case), and only after a
            // settings page was opened. getCanonicalName returns null for anonymous and local
            // classes, so such an Activity never matches and the flow does not resume.
            if (activity != null
                    && watchedActivityName != null
                    && watchedActivityName.equalsIgnoreCase(activity.getClass().getCanonicalName())
                    && awaitingReturn
            ) {
                // The flag is cleared before restarting. A later resume of the same Activity, such
                // as after the rationale dialog or a runtime prompt, then does not start the flow
                // again unless a settings page is opened once more.
                awaitingReturn = false;
                // A copy is passed because startPermissionFlow clears requestedPermissions before
                // refilling it from its argument. Passing the list itself would empty it first and
                // then add nothing. The restarted flow would then check zero permissions and
                // report everything as granted.
                startPermissionFlow(activity, new ArrayList<>(requestedPermissions), callback);
            }
        }
    };

    private static void openSettingsPageA(Context context) {
        Intent intent = new Intent();
        // FLAG_ACTIVITY_NEW_TASK allows starting from a non-Activity context, as in the other
        // settings pages that set it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(MXEx.s("\u0356\u035b\u0332\u0359\u030e\u031f\u0348\u031d\u030d\u0316\u0334\u0321\u0342\u0355\u033e\u033b\u034a\u0363\u0348\u0349\u0312\u034e\u0485\u0485"), MXEx.s("\u0320\u0337\u0347\u0347\u0339\u0319\u0329\u0357\u0337\u0353\u031c\u0355\u0322\u034c\u0336\u0312\u0336\u0315\u032c\u0334\u0347\u034b\u0310\u0358\u0316\u0333\u031f\u0319\u0313\u0353\u0363\u0337\u030e\u0310\u0316\u031f\u031e\u0350\u034e\u0345\u0346\u033e\u0305\u0485"));
        intent.setComponent(new ComponentName(MXEx.s("\u031f\u0335\u034b\u0357\u033c\u0357\u032b\u0351\u034e\u031e\u0337\u033e\u033d\u034d\u032b\u035b\u033e\u031d\u0364\u031e\u0317\u0336\u0342\u033d\u033b\u0354\u0352\u0352\u031d\u0332\u0346\u032c\u0312\u0351\u0346\u0349\u0319\u0305\u034e\u033f\u0321\u0329\u0346\u0485"), MXEx.s("\u031f\u0335\u034b\u0357\u033c\u0357\u032b\u0351\u034e\u031e\u0337\u033e\u033d\u034d\u032b\u035b\u033e\u031d\u0364\u031e\u0317\u0336\u0347\u0312\u0354\u0356\u031c\u0318\u030d\u034f\u0336\u032a\u0346\u034e\u0332\u030e\u030e\u0363\u0315\u0310\u0336\u0310\u0364\u0334\u031e\u033b\u034b\u0322\u031c\u0357\u0348\u030e\u034e\u0354\u0317\u031d\u0345\u0335\u0353\u031c\u032f\u033c\u034d\u033f\u031f\u031a\u0335\u035b\u033d\u0314\u032b\u0313\u0329\u031d\u0353\u0317\u034a\u0363\u0317\u0329\u033e\u031c\u034c\u034f\u030d\u033b\u0485\u0485")));
        context.startActivity(intent);
    }

    private static void openSettingsPageB(Context context) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(MXEx.s("\u0356\u035b\u0332\u0359\u030e\u031f\u0348\u031d\u030d\u0316\u0334\u0321\u0342\u0355\u033e\u033b\u034a\u0363\u0348\u0349\u0312\u034e\u0485\u0485"), MXEx.s("\u0320\u0337\u0347\u0347\u0339\u0319\u0329\u0357\u0337\u0353\u031c\u0355\u0322\u034c\u0336\u0312\u0336\u0315\u032c\u0334\u0347\u034b\u0310\u0358\u0316\u0333\u031f\u0319\u0313\u0353\u0363\u0337\u030e\u0310\u0316\u031f\u031e\u0350\u034e\u0345\u0346\u033e\u0305\u0485"));
        intent.setComponent(new ComponentName(MXEx.s("\u033f\u0335\u031f\u032b\u030e\u0314\u031f\u031d\u0351\u0342\u033c\u033d\u0313\u0355\u0336\u034b\u0319\u034b\u032a\u0317\u0337\u0349\u0316\u0363\u0321\u0348\u032f\u0357\u0321\u034d\u0345\u031e\u034e\u0347\u0337\u0335\u0329\u034c\u031f\u0310\u032f\u034c\u0352\u0485"), MXEx.s("\u033f\u0335\u031f\u032b\u030e\u0314\u031f\u031d\u0351\u0342\u033c\u033d\u0313\u0355\u0336\u034b\u0319\u034b\u032a\u0317\u0337\u033f\u032c\u0329\u032c\u033c\u032c\u034b\u0321\u034c\u035a\u035b\u030d\u031f\u032f\u034d\u033f\u0352\u035b\u0314\u0364\u0345\u0348\u033d\u0353\u0305\u0313\u034e\u035a\u0347\u0364\u0355\u033d\u0346\u0321\u0316\u0358\u031a\u0348\u0320\u0319\u031d\u0336\u0350")));
        context.startActivity(intent);
    }

    // 通过反射读取系统属性
    private static String getRomVersion() {
        String romVersion = null;
        // The value is read only below API 28. On API 28 and later, and on any reflection failure,
        // null is returned, and openAutoStartSettings then goes to openManufacturerSettings.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            try {
                Class<?> clazz = Class.forName(MXEx.s("\u0305\u030e\u0354\u0364\u0315\u034e\u034b\u0313\u032b\u034e\u034a\u0320\u034b\u0349\u034b\u032b\u0329\u0358\u033d\u0354\u0333\u0354\u030e\u030e\u0363\u030d\u0354\u0334\u0345\u030d\u033c\u0354\u0342\u0320\u032c\u0352\u0335\u034a\u0359\u033e\u0352\u0352\u0305\u0485"));
                Method method = clazz.getDeclaredMethod(MXEx.s("\u033b\u031f\u0316\u0310\u0319\u0357\u0349\u0332\u033e\u0363\u0349\u031c\u0305\u032a\u0358\u0332\u0334\u0310\u0315\u033e\u0335\u034e\u0485\u0485"), String.class, String.class);
                // The static method is called with a key and null as the second argument; the
                // receiver argument is ignored for a static method.
                romVersion = (String) method.invoke(clazz, MXEx.s("\u034a\u0352\u031f\u0336\u0348\u0313\u031c\u033d\u0305\u0335\u0353\u032c\u034a\u0349\u0332\u031a\u031a\u0322\u032b\u0359\u0350\u034f\u0353\u0335\u033f\u0364\u0313\u0358\u032c\u0333\u030d\u0350\u0316\u031d\u033c\u0356\u0335\u034b\u0316\u0314\u0346\u031d\u0329\u0485"), null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return romVersion;
    }

    private static void openSettingsPageC(Context context) {
        Intent intent = new Intent(MXEx.s("\u0342\u0349\u032b\u0316\u0359\u034d\u034c\u0342\u0349\u0343\u032c\u031f\u0334\u034a\u034b\u0329\u0337\u032b\u0342\u035b\u0342\u0342\u035a\u0336\u0343\u0352\u0314\u033e\u032a\u0329\u034b\u0346\u0363\u035a\u032a\u0354\u033d\u031c\u0347\u0358\u0349\u0316\u033f\u0485"));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(MXEx.s("\u0356\u035b\u0332\u0359\u030e\u031f\u0348\u031d\u030d\u0316\u0334\u0321\u0342\u0355\u033e\u033b\u034a\u0363\u0348\u0349\u0312\u034e\u0485\u0485"), MXEx.s("\u0320\u0337\u0347\u0347\u0339\u0319\u0329\u0357\u0337\u0353\u031c\u0355\u0322\u034c\u0336\u0312\u0336\u0315\u032c\u0334\u0347\u034b\u0310\u0358\u0316\u0333\u031f\u0319\u0313\u0353\u0363\u0337\u030e\u0310\u0316\u031f\u031e\u0350\u034e\u0345\u0346\u033e\u0305\u0485"));
        intent.setComponent(new ComponentName(MXEx.s("\u034a\u034c\u032b\u0319\u0350\u0335\u0347\u034b\u034b\u031f\u030e\u0315\u031f\u0313\u0312\u031f\u0343\u034d\u0364\u0316\u034c\u031d\u0329\u0354\u031d\u0322\u0354\u034d\u0355\u0358\u030d\u031e\u0335\u035b\u0312\u0312\u0363\u0318\u032c\u0335\u0363\u032f\u033b\u0485"), MXEx.s("\u034a\u034c\u032b\u0319\u0350\u0335\u0347\u034b\u034b\u031f\u030e\u0315\u031f\u0313\u0312\u031f\u0343\u034d\u0364\u0316\u034c\u0314\u0354\u0353\u0315\u0305\u0351\u0357\u032b\u0356\u031a\u0319\u0363\u0334\u0351\u0355\u0320\u0357\u034e\u0321\u0320\u0346\u033e\u031e\u0334\u0348\u0354\u0333\u0316\u0313\u0333\u0348\u0314\u0345\u0329\u0352\u0355\u0334\u0312\u035b\u0337\u034b\u0349\u032a\u0353\u030d\u0317\u031c\u032a\u0336\u0329\u0329\u0332\u0343\u0345\u0318\u0333\u033c\u0335\u031d\u030d\u033f\u034e\u034b\u0320\u031f\u0485\u0485")));
        context.startActivity(intent);
    }

    private static void openSettingsPageD(Context context) {
        // No FLAG_ACTIVITY_NEW_TASK is set here, so the context passed in must be an Activity.
        Intent intent = new Intent(MXEx.s("\u034b\u0333\u033e\u0305\u0342\u0342\u031f\u031c\u032a\u034d\u034e\u034e\u030e\u0357\u0333\u0316\u0316\u031e\u0359\u0356\u034c\u035b\u034d\u030d\u031a\u0356\u0305\u0355\u0356\u034b\u0313\u0363\u031c\u0305\u0314\u0321\u034f\u0359\u0350\u0342\u0364\u0350\u0348\u0318\u033f\u031c\u0356\u0318\u032a\u0315\u0313\u0343\u030e\u034c\u0358\u0333\u0346\u0345\u031c\u0337\u0363\u0310\u0357\u0313"));
        intent.addCategory(MXEx.s("\u033e\u033d\u031c\u0322\u032a\u034d\u0334\u0320\u030d\u0335\u0358\u035a\u031f\u0337\u031d\u0318\u0351\u030d\u032c\u032c\u030e\u0358\u0315\u034e\u032b\u032c\u0359\u0348\u035b\u0345\u0319\u033b\u032b\u0345\u0355\u0350\u0353\u0356\u0335\u032a\u033b\u0321\u0305\u0485"));
        intent.putExtra(MXEx.s("\u0356\u035b\u0332\u0359\u030e\u031f\u0348\u031d\u030d\u0316\u0334\u0321\u0342\u0355\u033e\u033b\u034a\u0363\u0348\u0349\u0312\u034e\u0485\u0485"), MXEx.s("\u0320\u0337\u0347\u0347\u0339\u0319\u0329\u0357\u0337\u0353\u031c\u0355\u0322\u034c\u0336\u0312\u0336\u0315\u032c\u0334\u0347\u034b\u0310\u0358\u0316\u0333\u031f\u0319\u0313\u0353\u0363\u0337\u030e\u0310\u0316\u031f\u031e\u0350\u034e\u0345\u0346\u033e\u0305\u0485"));
        context.startActivity(intent);
    }

    private static void openSettingsPageE(Context context) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(MXEx.s("\u0356\u035b\u0332\u0359\u030e\u031f\u0348\u031d\u030d\u0316\u0334\u0321\u0342\u0355\u033e\u033b\u034a\u0363\u0348\u0349\u0312\u034e\u0485\u0485"), MXEx.s("\u0320\u0337\u0347\u0347\u0339\u0319\u0329\u0357\u0337\u0353\u031c\u0355\u0322\u034c\u0336\u0312\u0336\u0315\u032c\u0334\u0347\u034b\u0310\u0358\u0316\u0333\u031f\u0319\u0313\u0353\u0363\u0337\u030e\u0310\u0316\u031f\u031e\u0350\u034e\u0345\u0346\u033e\u0305\u0485"));
        intent.setComponent(new ComponentName(MXEx.s("\u034e\u0337\u033d\u0320\u0319\u032f\u032a\u034b\u032c\u0346\u033e\u0319\u0342\u0322\u0363\u0342\u033e\u0350\u034d\u0339\u0332\u0345\u0322\u031d\u034b\u033b\u0358\u0346\u0349\u0316\u0358\u0316\u030d\u0313\u030e\u0355\u0343\u035a\u035b\u0364\u0337\u035b\u0305\u0485"), MXEx.s("\u031a\u0353\u031d\u0359\u0351\u0346\u033b\u0314\u0354\u0352\u033f\u0310\u0320\u030e\u034c\u0317\u0363\u030e\u034c\u0359\u0356\u034c\u034e\u0336\u0305\u030d\u0334\u0342\u033f\u035a\u0343\u032f\u033e\u0321\u034d\u0312\u0319\u033e\u0345\u0321\u0320\u0336\u0319\u0322\u0329\u033f\u032f\u033e\u0355\u034a\u0305\u032b\u0335\u0348\u0352\u031e\u0317\u0316\u0342\u0364\u0349\u0349\u033e\u0339")));
        context.startActivity(intent);
    }

    private static void openSettingsPageF(Context context) {
        // No FLAG_ACTIVITY_NEW_TASK is set here either, so this page also needs an Activity
        // context.
        Intent intent = new Intent(MXEx.s("\u0315\u032a\u032f\u0348\u033f\u032c\u0310\u0316\u0350\u0310\u0336\u0355\u035b\u0349\u0314\u0315\u0350\u0364\u030e\u0364\u031d\u0322\u0318\u0310\u0334\u0305\u0317\u0354\u0351\u032a\u0329\u031d\u0349\u031e\u0339\u0348\u032f\u0333\u0333\u0337\u0336\u0310\u0332\u0347\u0321\u0334\u0305\u035a\u0351\u0335\u033b\u031e\u0357\u0358\u0347\u032f\u0334\u0350\u034b\u0322\u0335\u0314\u034c\u0352"));
        intent.putExtra(MXEx.s("\u0319\u0358\u0335\u0316\u033c\u035b\u0334\u034b\u0332\u0318\u033c\u0364\u031a\u0314\u0334\u031c\u0332\u0316\u0353\u0329\u0337\u034e\u0485\u0485"), MXEx.s("\u0320\u0337\u0347\u0347\u0339\u0319\u0329\u0357\u0337\u0353\u031c\u0355\u0322\u034c\u0336\u0312\u0336\u0315\u032c\u0334\u0347\u034b\u0310\u0358\u0316\u0333\u031f\u0319\u0313\u0353\u0363\u0337\u030e\u0310\u0316\u031f\u031e\u0350\u034e\u0345\u0346\u033e\u0305\u0485"));
        context.startActivity(intent);
    }

    // 跳转至应用详情页
    private static void openAppDetailsSettings(Context context) {
        final Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The two conditions cover every API level, so exactly one branch sets up the intent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            intent.setAction(MXEx.s("\u0305\u035b\u0357\u0347\u0345\u0355\u0349\u031a\u034e\u0318\u0317\u0316\u0358\u0310\u031f\u0349\u0363\u0314\u0333\u0364\u034f\u0345\u0310\u0350\u034e\u0322\u031e\u0352\u0363\u032f\u031c\u0359\u0358\u031a\u0321\u0353\u034b\u034f\u0357\u0350\u032b\u031f\u0313\u0339\u031e\u0350\u035b\u0335\u034d\u0334\u033c\u033e\u0314\u035a\u0349\u034b\u034f\u031a\u0355\u032b\u0314\u031f\u0312\u031d"));
            // The Uri identifies this app by its package name, with a null fragment.
            intent.setData(Uri.fromParts(MXEx.s("\u034d\u0313\u035b\u0350\u0359\u0363\u0310\u0329\u0337\u0318\u0335\u0320\u033f\u032c\u0354\u033b\u0351\u0355\u032a\u0322\u034f\u033b\u0485\u0485"), context.getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
            intent.setAction(MXEx.s("\u0342\u0349\u032b\u0316\u0359\u034d\u034c\u0342\u0349\u0343\u032c\u031f\u0334\u034a\u034b\u0329\u0337\u032b\u0342\u035b\u0342\u033f\u0315\u034a\u0363\u031d\u0352\u031a\u0354\u0314\u0318\u0357\u0354\u0315\u033f\u0316\u0349\u0329\u0337\u0314\u0345\u0310\u032f\u0485"));
            intent.setClassName(MXEx.s("\u034a\u034c\u032b\u0319\u0350\u0335\u0347\u034b\u034b\u031f\u030e\u0315\u031f\u0313\u0312\u031f\u0343\u034d\u0364\u0316\u034c\u031d\u0329\u0354\u031d\u0322\u0354\u034d\u0355\u0358\u030d\u031e\u0335\u035b\u0312\u0312\u0363\u0318\u032c\u0335\u0363\u032f\u033b\u0485"), MXEx.s("\u034a\u034c\u032b\u0319\u0350\u0335\u0347\u034b\u034b\u031f\u030e\u0315\u031f\u0313\u0312\u031f\u0343\u034d\u0364\u0316\u034c\u030e\u0355\u031c\u0347\u0351\u031d\u0329\u0359\u0334\u0345\u0329\u0347\u034f\u033d\u0343\u0354\u035a\u0316\u0317\u0329\u0348\u034d\u0334\u0315\u034d\u0342\u0312\u0346\u034d\u0352\u034d\u031d\u033f\u0321\u034c\u0347\u035b\u0310\u0329\u0339\u031e\u0334\u0316"));
            intent.putExtra(MXEx.s("\u034a\u034c\u032b\u0319\u0350\u0335\u0347\u034b\u034b\u031f\u030e\u0315\u031f\u0313\u0312\u031f\u0343\u034d\u0364\u0316\u034c\u0319\u033b\u0319\u0346\u0316\u0312\u0310\u0353\u0319\u033c\u0316\u0310\u033b\u0318\u032a\u031a\u0320\u030e\u032f\u031f\u0358\u0317\u032b\u0315\u032a\u0314\u0321\u033f\u0334\u0348\u0349\u0319\u0339\u0313\u0349\u0332\u0350\u0355\u0332\u032f\u0346\u0335\u032a"), context.getPackageName());
        }
        context.startActivity(intent);
    }

    private static void openSettingsPageG(Context context) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(MXEx.s("\u0356\u035b\u0332\u0359\u030e\u031f\u0348\u031d\u030d\u0316\u0334\u0321\u0342\u0355\u033e\u033b\u034a\u0363\u0348\u0349\u0312\u034e\u0485\u0485"), MXEx.s("\u0320\u0337\u0347\u0347\u0339\u0319\u0329\u0357\u0337\u0353\u031c\u0355\u0322\u034c\u0336\u0312\u0336\u0315\u032c\u0334\u0347\u034b\u0310\u0358\u0316\u0333\u031f\u0319\u0313\u0353\u0363\u0337\u030e\u0310\u0316\u031f\u031e\u0350\u034e\u0345\u0346\u033e\u0305\u0485"));
        intent.setComponent(new ComponentName(MXEx.s("\u034c\u0319\u0353\u0305\u0354\u0359\u0314\u0345\u0355\u034f\u030e\u0322\u030d\u0339\u034f\u031e\u0335\u0332\u034b\u0332\u0322\u0346\u033f\u0321\u0329\u0310\u032a\u0329\u034f\u035b\u0347\u0339\u0347\u031f\u034a\u034e\u0352\u0322\u0347\u0315\u030e\u035a\u031a\u0485"), MXEx.s("\u034c\u0319\u0353\u0305\u0354\u0359\u0314\u0345\u0355\u034f\u030e\u0322\u030d\u0339\u034f\u031e\u0335\u0332\u034b\u0332\u0322\u0348\u0337\u0316\u0364\u0359\u0348\u0364\u0315\u0349\u0336\u0313\u0347\u0343\u0357\u0312\u033d\u034e\u032a\u032b\u0339\u0364\u0348\u030d\u031e\u0337\u0339\u034a\u0329\u0339\u0342\u0319\u0319\u0357\u0353\u0348\u0321\u0332\u0349\u0337\u035b\u0363\u0343\u032f")));
        context.startActivity(intent);
    }

    public static void openAutoStartSettings(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On API 23 and later this intent is started without a try block, so a missing handler
            // throws to the caller.
            Intent intent = new Intent(MXEx.s("\u0305\u035b\u0357\u0347\u0345\u0355\u0349\u031a\u034e\u0318\u0317\u0316\u0358\u0310\u031f\u0349\u0363\u0314\u0333\u0364\u034f\u0343\u0317\u0346\u0317\u0348\u0334\u0312\u0315\u0305\u0319\u0347\u0355\u0336\u0343\u033c\u0335\u0353\u031d\u0334\u0347\u032f\u034c\u0342\u0334\u0317\u0316\u0333\u034f\u0318\u0351\u034d\u0352\u034c\u0364\u0342\u034d\u033b\u0320\u032b\u0351\u0357\u0359\u033f\u033e\u0355\u0346\u0348\u0355\u032a\u033d\u0312\u0313\u031c\u033e\u031a\u034f\u0345\u0353\u0353\u0322\u032a\u0310\u0342\u0342\u034e\u0485\u0485"), Uri.parse(MXEx.s("\u031a\u034e\u033b\u033d\u0318\u0322\u0315\u0342\u0318\u031d\u0353\u0322\u0305\u0305\u035b\u031f\u032f\u032f\u0357\u0318\u0352\u0321\u033c\u0320\u034c\u0339\u033e\u031d\u033b\u0349\u0332\u033b\u0352\u0337\u032b\u032b\u0349\u032a\u034d\u0364\u0351\u0350\u0358\u0356\u031e\u0305\u0322\u034b\u0349\u0357\u0354\u032b\u0312\u034c\u034e\u032a\u030d\u0310\u0349\u033f\u0332\u0364\u032f\u0359")));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            String name = getRomVersion();
            // A null or empty value skips the direct intent and goes straight to
            // openManufacturerSettings.
            if (!TextUtils.isEmpty(name)) {
                try {
                    Intent intent = new Intent(MXEx.s("\u0315\u032a\u032f\u0348\u033f\u032c\u0310\u0316\u0350\u0310\u0336\u0355\u035b\u0349\u0314\u0315\u0350\u0364\u030e\u0364\u031d\u0322\u0318\u0310\u0334\u0305\u0317\u0354\u0351\u032a\u0329\u031d\u0349\u031e\u0339\u0348\u032f\u0333\u0333\u0337\u0336\u0310\u0332\u0347\u0321\u0334\u0305\u035a\u0351\u0335\u033b\u031e\u0357\u0358\u0347\u032f\u0334\u0350\u034b\u0322\u0335\u0314\u034c\u0352"));
                    // The value picks one of two components in the same package. One branch passes
                    // this app's uid as an extra, the other its package name.
                    if (MXEx.s("\u0333\u0339\u032f\u033f\u033b\u0320\u0318\u033d\u030d\u0343\u034c\u0312\u034d\u034e\u0335\u0350\u0313\u0357\u0318\u0351\u0318\u034e\u0485\u0485").equals(name)) {
                        PackageInfo info = null;
                        try {
                            info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                        } catch (PackageManager.NameNotFoundException ignored) {
                        }
                        intent.setClassName(MXEx.s("\u030d\u031c\u035b\u034d\u032c\u0318\u031f\u031d\u033f\u033b\u0343\u0364\u0317\u0355\u0355\u0329\u031c\u033c\u035a\u0316\u033c\u0355\u0321\u0357\u031e\u033b\u0322\u0357\u0357\u0317\u0305\u0359\u0345\u0358\u0319\u0351\u031a\u0332\u0320\u0345\u030e\u033f\u033b\u0485"), MXEx.s("\u030d\u031c\u035b\u034d\u032c\u0318\u031f\u031d\u033f\u033b\u0343\u0364\u0317\u0355\u0355\u0329\u031c\u033c\u035a\u0316\u033c\u0350\u0339\u0343\u0332\u030e\u0342\u035a\u0312\u0318\u0359\u033f\u0364\u0313\u0318\u0359\u033b\u032c\u034b\u032b\u031c\u032c\u0357\u0342\u032f\u0349\u0314\u034c\u031d\u0319\u0320\u0343\u0351\u0332\u034d\u035a\u0334\u035a\u032b\u031d\u0346\u035a\u033d\u0357\u0310\u0348\u0305\u033d\u032b\u0312\u033c\u031a\u033c\u034f\u0315\u0305\u0358\u034e\u034b\u0363\u0348\u0319\u0313\u0339\u0319\u031f\u0485\u0485"));
                        intent.putExtra(MXEx.s("\u0310\u0350\u034f\u0353\u0305\u033d\u033b\u0357\u034d\u0314\u0345\u0333\u0317\u0350\u0332\u034e\u030e\u034b\u0351\u0349\u030e\u0356\u0305\u0318\u0349\u0317\u032b\u0358\u0310\u034a\u031e\u0363\u0318\u0334\u0312\u0354\u0315\u030e\u0316\u032b\u0354\u033b\u034e\u0485"), info.applicationInfo.uid);
                    } else {
                        intent.setClassName(MXEx.s("\u030d\u031c\u035b\u034d\u032c\u0318\u031f\u031d\u033f\u033b\u0343\u0364\u0317\u0355\u0355\u0329\u031c\u033c\u035a\u0316\u033c\u0355\u0321\u0357\u031e\u033b\u0322\u0357\u0357\u0317\u0305\u0359\u0345\u0358\u0319\u0351\u031a\u0332\u0320\u0345\u030e\u033f\u033b\u0485"), MXEx.s("\u0316\u0339\u034a\u0348\u0364\u0335\u0364\u0322\u0310\u0358\u0356\u031f\u0335\u031d\u0356\u032a\u0345\u0312\u0322\u0320\u033e\u0337\u0364\u034e\u0349\u031f\u0313\u0348\u0359\u0332\u0345\u0357\u0318\u0363\u0348\u0348\u034b\u032f\u033c\u035a\u034b\u0346\u0352\u031c\u0315\u033b\u0317\u0317\u032b\u034e\u0317\u0356\u035a\u0335\u033f\u0355\u031a\u0322\u0345\u0337\u0315\u031a\u0364\u0339\u0312\u033b\u032b\u0345\u0337\u031a\u0351\u031a\u033d\u0314\u0345\u035b\u0319\u035a\u0335\u033b\u0353\u0318\u034b\u034b\u034d\u0305\u0485\u0485"));
                        intent.putExtra(MXEx.s("\u0319\u0358\u0335\u0316\u033c\u035b\u0334\u034b\u0332\u0318\u033c\u0364\u031a\u0314\u0334\u031c\u0332\u0316\u0353\u0329\u0337\u034e\u0485\u0485"), context.getPackageName());
                    }
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    // Returning here keeps the manufacturer fallback from opening a second page.
                    // Any exception above, such as ActivityNotFoundException, falls through to
                    // that fallback instead.
                    return;
                } catch (Exception ignored) {
                }
            }
            openManufacturerSettings(context); // 跳转至对应厂商的设置页
        }
    }

    // 展示权限申请弹窗
    private static void showRationaleDialog(final Activity activity, final List<String> permissions) {
        // Several permissions can share one label, and each label is kept only once. The dialog
        // can therefore list fewer items than there are permissions.
        List<String> permissionLabels = getPermissionLabels(activity, permissions);
        // Arrays.toString wraps the labels in brackets, separated by ", ". If no permission has a
        // known label, the text ends in "[]".
        String labels = Arrays.toString(permissionLabels.toArray());
        SpannableStringBuilder spannable = new SpannableStringBuilder(activity.getString(R.string.ap) + "\n" + labels);
        // The red span covers only the label list at the end. For example, a 10-character prompt
        // plus "\n" plus "[A, B]" gives 17 characters, so the span runs from 17 - 6 = 11 to 17.
        spannable.setSpan(new ForegroundColorSpan(Color.RED), spannable.length() - labels.length(), spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The dialog is kept in the static field so that requestPermissions can ignore new
        // requests while it is showing.
        dialog = new AlertDialog.Builder(activity, R.style.g)
                .setCancelable(false)
                .setTitle(activity.getString(R.string.af))
                .setMessage(spannable)
                .setNegativeButton(activity.getString(R.string.aj), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // callback is null when requestPermissions was given a null callback;
                        // every call site checks for this.
                        if (callback != null)
                            callback.onCancelled();
                    }
                }).setPositiveButton(activity.getString(R.string.ae), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // The in-app route is taken when the saved record is wholly contained in
                        // this list, or when a runtime prompt can still be shown. Otherwise the
                        // user is sent to a settings page.
                        if (hasBypassedPermissions(activity, permissions)) {
                            // All runtime permissions are granted but some were blocked. The
                            // blocked state is checked again first, because it may have changed
                            // while the dialog was open. If nothing is blocked any more, success
                            // is reported without leaving the app.
                            if (pendingPermissions.isEmpty() && !deniedPermissions.isEmpty()) {
                                filterPermissions(activity, requestedPermissions);
                                if (deniedPermissions.isEmpty()) {
                                    if (callback != null)
                                        callback.onAllGranted();
                                    return;
                                }
                                // 标记等待返回，跳转设置页
                                awaitingReturn = true;
                                clearSavedPermissions(activity);
                            } else {
                                // The listed permissions are requested again. The answer arrives
                                // through onRequestPermissionsResult with code 4677, which may
                                // show this dialog again.
                                requestPermissionArray(activity, permissions);
                                return;
                            }
                        } else {
                            // awaitingReturn is set before leaving the app, so the lifecycle
                            // callback restarts the flow when the watched Activity resumes. The
                            // saved record is cleared at the same time, so filterPermissions stops
                            // treating those permissions as blocked on the next pass.
                            awaitingReturn = true;
                            clearSavedPermissions(activity);
                            // Only the last entry of the list decides the target page. When it
                            // equals the permission that isPermissionGranted checks with
                            // Settings.canDrawOverlays, openAutoStartSettings is opened. Any other
                            // last entry leads to openManufacturerSettings.
                            String key = permissions.get(permissions.size() - 1);
                            if (key.equals(MXEx.s("\u0355\u0321\u0356\u0317\u0351\u035b\u0342\u031a\u0357\u0355\u032c\u0313\u031d\u030d\u032c\u0346\u0358\u033d\u0312\u0320\u031d\u0329\u032a\u0337\u031c\u0336\u0359\u0355\u0320\u031e\u033f\u0312\u0359\u0322\u034d\u033f\u0348\u0345\u0313\u0359\u0322\u033e\u0339\u0349\u034a\u030e\u0310\u0337\u033e\u0305\u0317\u0317\u0310\u0343\u031f\u0343\u034d\u0358\u0348\u030e\u034e\u031f\u0319\u032a"))) {
                                openAutoStartSettings(activity);
                                return;
                            }
                        }
                        // Both branches reach this point only after awaitingReturn has been set,
                        // so returning to the watched Activity re-runs the check.
                        openManufacturerSettings(activity);
                    }
                })
                .show();
    }

    /**
     * Returns a fixed code for each listed permission and -1 for any other. The codes are only
     * passed to the reflected method in isPermissionAllowed; they are not request codes.
     * permission must not be null, since equals is called on it.
     */
    public static int getPermissionCode(String permission) {
        if (permission.equals(MXEx.s("\u0355\u0321\u0356\u0317\u0351\u035b\u0342\u031a\u0357\u0355\u032c\u0313\u031d\u030d\u032c\u0346\u0358\u033d\u0312\u0320\u031d\u0339\u0358\u0364\u0317\u0322\u0346\u0335\u0355\u0358\u0351\u0335\u0350\u031a\u0334\u0342\u033f\u0317\u0350\u0355\u0348\u0317\u030e\u0345\u032b\u034d\u034f\u0363\u0356\u0357\u0345\u0357\u0310\u0345\u0352\u0354\u031a\u030d\u0364\u0345\u0357\u0334\u032c\u034f"))) {
            return 0;
        } else if (permission.equals(MXEx.s("\u0355\u0321\u0356\u0317\u0351\u035b\u0342\u031a\u0357\u0355\u032c\u0313\u031d\u030d\u032c\u0346\u0358\u033d\u0312\u0320\u031d\u0337\u031c\u0322\u033c\u0354\u0342\u034a\u0312\u0347\u0363\u0332\u0364\u0346\u035b\u030e\u032a\u031c\u0358\u0318\u0312\u034f\u033f\u0485"))) {
            return 3;
        } else if (permission.equals(MXEx.s("\u0355\u0321\u0356\u0317\u0351\u035b\u0342\u031a\u0357\u0355\u032c\u0313\u031d\u030d\u032c\u0346\u0358\u033d\u0312\u0320\u031d\u0336\u034e\u0355\u035a\u033b\u033f\u0318\u0336\u033b\u034d\u0314\u0364\u031a\u0329\u034b\u0320\u031f\u0357\u030d\u0358\u0358\u032c\u031d\u0342\u0333\u032c\u0322\u0358\u034b\u031a\u034e\u0342\u0353\u0357\u0334\u0320\u032a\u0345\u034e\u0353\u034b\u0349\u031c"))) {
            return 4;
        } else if (permission.equals(MXEx.s("\u0355\u0321\u0356\u0317\u0351\u035b\u0342\u031a\u0357\u0355\u032c\u0313\u031d\u030d\u032c\u0346\u0358\u033d\u0312\u0320\u031d\u032a\u0334\u033c\u0350\u0358\u031c\u031a\u0351\u031c\u0355\u0364\u0320\u0333\u0348\u0358\u0320\u0334\u0339\u0334\u0364\u032f\u032c\u0342\u0346\u034c\u033e\u0321\u0317\u0345\u0347\u0363\u0350\u035b\u034a\u0318\u0321\u0354\u033c\u0364\u0310\u0332\u0329\u0312"))) {
            return 5;
        } else if (permission.equals(MXEx.s("\u0355\u0321\u0356\u0317\u0351\u035b\u0342\u031a\u0357\u0355\u032c\u0313\u031d\u030d\u032c\u0346\u0358\u033d\u0312\u0320\u031d\u0334\u0343\u032f\u0358\u032f\u0353\u0364\u0342\u031d\u032c\u031c\u0346\u0336\u031a\u031d\u0317\u0337\u0343\u034b\u0359\u0315\u0364\u0358\u033e\u0359\u0310\u0333\u0317\u0319\u0321\u032b\u034f\u033f\u034c\u032a\u0363\u0333\u0318\u0332\u032b\u031c\u032b\u034d"))) {
            return 6;
        } else if (permission.equals(MXEx.s("\u0355\u0321\u0356\u0317\u0351\u035b\u0342\u031a\u0357\u0355\u032c\u0313\u031d\u030d\u032c\u0346\u0358\u033d\u0312\u0320\u031d\u032c\u0355\u032a\u0339\u034e\u0329\u034c\u0347\u031c\u0358\u0337\u033c\u032f\u0329\u0314\u032c\u0313\u0314\u0335\u0348\u031e\u032a\u0352\u034b\u034a\u0346\u0348\u0320\u0345\u034e\u0314\u0357\u0342\u034a\u033b\u032f\u0359\u0310\u0333\u0336\u0319\u032c\u034d"))) {
            return 7;
        } else if (permission.equals(MXEx.s("\u0355\u0321\u0356\u0317\u0351\u035b\u0342\u031a\u0357\u0355\u032c\u0313\u031d\u030d\u032c\u0346\u0358\u033d\u0312\u0320\u031d\u0321\u034f\u031f\u0316\u031a\u0347\u0349\u0337\u0346\u031f\u034a\u0316\u0356\u0315\u035a\u030d\u031a\u0353\u0316\u0347\u0343\u033d\u0321\u030e\u034b\u035a\u034d\u0316\u0313\u033d\u0317\u034d\u0318\u0332\u0316\u0356\u031f\u0348\u0345\u0355\u034c\u0343\u0335"))) {
            return 8;
        } else if (permission.equals(MXEx.s("\u0355\u0321\u0356\u0317\u0351\u035b\u0342\u031a\u0357\u0355\u032c\u0313\u031d\u030d\u032c\u0346\u0358\u033d\u0312\u0320\u031d\u032b\u0305\u0356\u032c\u034d\u033f\u034d\u0363\u0357\u0343\u0322\u032b\u033c\u0353\u033d\u0359\u034d\u031f\u033d\u035a\u031c\u032c\u031d\u031d\u0335\u033d\u034f\u0317\u0329\u0313\u0343\u032a\u0319\u0321\u0347\u031c\u0355\u0345\u034e\u031f\u033f\u034e\u032a"))) {
            return 9;
        } else if (permission.equals(MXEx.s("\u0355\u0321\u0356\u0317\u0351\u035b\u0342\u031a\u0357\u0355\u032c\u0313\u031d\u030d\u032c\u0346\u0358\u033d\u0312\u0320\u031d\u0321\u031c\u0350\u034d\u0364\u0321\u0343\u033f\u0349\u0352\u0363\u0320\u034e\u0355\u032c\u0352\u0320\u0348\u0319\u033f\u0314\u0352\u0485"))) {
            return 13;
        } else if (permission.equals(MXEx.s("\u0355\u0321\u0356\u0317\u0351\u035b\u0342\u031a\u0357\u0355\u032c\u0313\u031d\u030d\u032c\u0346\u0358\u033d\u0312\u0320\u031d\u0335\u030e\u034d\u0354\u0318\u032b\u0359\u0343\u0320\u032f\u0310\u0318\u030d\u0314\u034f\u031a\u031f\u0335\u0322\u032a\u0357\u0352\u0485"))) {
            return 14;
        } else if (permission.equals(MXEx.s("\u0355\u0321\u0356\u0317\u0351\u035b\u0342\u031a\u0357\u0355\u032c\u0313\u031d\u030d\u032c\u0346\u0358\u033d\u0312\u0320\u031d\u0332\u0310\u0318\u0357\u031c\u0317\u0357\u0342\u031a\u0364\u0358\u034d\u0310\u0363\u0315\u0350\u033f\u0345\u034e\u0353\u0322\u0316\u0485"))) {
            return 16;
        } else if (permission.equals(MXEx.s("\u0355\u0321\u0356\u0317\u0351\u035b\u0342\u031a\u0357\u0355\u032c\u0313\u031d\u030d\u032c\u0346\u0358\u033d\u0312\u0320\u031d\u032c\u032b\u0342\u0352\u032a\u0349\u0363\u0359\u0319\u033d\u0319\u035b\u0312\u0319\u031d\u0305\u0345\u0329\u0355\u0345\u0363\u031a\u0485"))) {
            return 18;
        } else if (permission.equals(MXEx.s("\u0355\u0321\u0356\u0317\u0351\u035b\u0342\u031a\u0357\u0355\u032c\u0313\u031d\u030d\u032c\u0346\u0358\u033d\u0312\u0320\u031d\u0322\u0354\u032a\u0334\u0315\u035a\u0350\u034b\u0321\u034d\u031f\u0336\u0329\u0363\u033e\u030d\u0356\u0317\u0353\u031e\u0332\u0319\u0339\u031c\u033e\u0317\u0345\u030d\u031d\u033d\u034d\u033c\u031f\u0342\u030d\u030d\u0318\u0345\u0357\u031f\u034d\u032a\u0335"))) {
            return 19;
        } else if (permission.equals(MXEx.s("\u0355\u0321\u0356\u0317\u0351\u035b\u0342\u031a\u0357\u0355\u032c\u0313\u031d\u030d\u032c\u0346\u0358\u033d\u0312\u0320\u031d\u032a\u033c\u0313\u033d\u0357\u0335\u0363\u0357\u0305\u0314\u030e\u034e\u033c\u033b\u032b\u0350\u0359\u0322\u031f\u030e\u0345\u035a\u0485"))) {
            return 20;
        } else if (permission.equals(MXEx.s("\u0355\u0321\u0356\u0317\u0351\u035b\u0342\u031a\u0357\u0355\u032c\u0313\u031d\u030d\u032c\u0346\u0358\u033d\u0312\u0320\u031d\u0332\u0322\u032a\u0336\u031f\u033f\u0316\u0317\u0356\u0348\u034c\u031e\u0363\u0342\u0354\u0322\u0352\u0315\u033d\u0339\u0343\u0313\u033b\u0363\u033f\u0315\u0321\u035a\u033b\u0334\u034f\u033d\u0315\u0320\u0357\u0332\u032f\u033b\u0319\u031e\u030d\u0347\u035a"))) {
            return 23;
        } else if (permission.equals(MXEx.s("\u0355\u0321\u0356\u0317\u0351\u035b\u0342\u031a\u0357\u0355\u032c\u0313\u031d\u030d\u032c\u0346\u0358\u033d\u0312\u0320\u031d\u0329\u032a\u0337\u031c\u0336\u0359\u0355\u0320\u031e\u033f\u0312\u0359\u0322\u034d\u033f\u0348\u0345\u0313\u0359\u0322\u033e\u0339\u0349\u034a\u030e\u0310\u0337\u033e\u0305\u0317\u0317\u0310\u0343\u031f\u0343\u034d\u0358\u0348\u030e\u034e\u031f\u0319\u032a"))) {
            return 24;
        } else if (permission.equals(MXEx.s("\u0355\u0321\u0356\u0317\u0351\u035b\u0342\u031a\u0357\u0355\u032c\u0313\u031d\u030d\u032c\u0346\u0358\u033d\u0312\u0320\u031d\u031f\u0313\u031e\u0353\u0336\u032a\u033d\u0313\u0346\u0342\u0350\u034e\u0359\u034c\u033f\u031f\u0364\u0316\u0312\u0305\u033f\u0352\u0485"))) {
            return 26;
        } else if (permission.equals(MXEx.s("\u0355\u0321\u0356\u0317\u0351\u035b\u0342\u031a\u0357\u0355\u032c\u0313\u031d\u030d\u032c\u0346\u0358\u033d\u0312\u0320\u031d\u0321\u0359\u032b\u035a\u0319\u0345\u0354\u0358\u0364\u0352\u032b\u0343\u0348\u0351\u0319\u031e\u0355\u0343\u031e\u032b\u0335\u034a\u0485"))) {
            return 27;
        } else if (permission.equals(MXEx.s("\u0355\u0321\u0356\u0317\u0351\u035b\u0342\u031a\u0357\u0355\u032c\u0313\u031d\u030d\u032c\u0346\u0358\u033d\u0312\u0320\u031d\u0321\u0347\u0363\u0347\u034d\u035b\u032a\u032a\u0316\u034c\u0317\u0350\u0329\u0316\u0348\u0314\u0320\u0314\u032c\u0319\u0334\u0312\u0485"))) {
            return 40;
        } else if (permission.equals(MXEx.s("\u0355\u0321\u0356\u0317\u0351\u035b\u0342\u031a\u0357\u0355\u032c\u0313\u031d\u030d\u032c\u0346\u0358\u033d\u0312\u0320\u031d\u031f\u035a\u0347\u0314\u034a\u0333\u0364\u0351\u0337\u0357\u0352\u032b\u0353\u033c\u0342\u0321\u0318\u031e\u030e\u0333\u035b\u0359\u0317\u034b\u030e\u0317\u0347\u0364\u0320\u0349\u031f\u0347\u0313\u0352\u0345\u033c\u0356\u030e\u0332\u035b\u031c\u032b\u0305"))) {
            return 51;
        } else if (permission.equals(MXEx.s("\u034a\u0347\u032b\u032a\u0329\u0353\u035b\u033c\u0315\u033c\u031f\u0345\u0318\u033e\u032f\u0350\u0350\u035a\u0316\u0313\u031e\u034d\u034b\u033b\u0345\u0350\u0337\u0346\u0346\u0321\u0352\u0318\u034e\u030e\u0337\u0346\u0353\u0364\u034d\u0310\u0345\u0312\u0315\u0342\u032b\u0322\u030d\u0359\u0305\u0354\u033f\u0336\u034f\u0310\u030e\u030d\u031c\u0321\u0335\u032c\u033f\u031f\u031c\u0336"))) {
            return 52;
        } else if (permission.equals(MXEx.s("\u0355\u0321\u0356\u0317\u0351\u035b\u0342\u031a\u0357\u0355\u032c\u0313\u031d\u030d\u032c\u0346\u0358\u033d\u0312\u0320\u031d\u032a\u0319\u0315\u0339\u0322\u033b\u0350\u0312\u035a\u0356\u030e\u0337\u0312\u031c\u0364\u0317\u030d\u0314\u0355\u033c\u0312\u0312\u0485"))) {
            return 53;
        } else if (permission.equals(MXEx.s("\u0355\u0321\u0356\u0317\u0351\u035b\u0342\u031a\u0357\u0355\u032c\u0313\u031d\u030d\u032c\u0346\u0358\u033d\u0312\u0320\u031d\u0336\u035a\u034d\u0329\u0353\u0319\u032a\u0359\u0352\u0342\u033f\u0337\u0313\u033d\u0358\u0305\u030e\u0318\u0335\u0315\u0322\u032a\u0320\u0312\u0350\u033f\u035a\u0354\u0348\u0316\u0312\u0355\u0310\u0305\u031c\u031c\u034c\u0352\u034d\u0305\u0332\u0357\u0356"))) {
            return 54;
        } else if (permission.equals(MXEx.s("\u0355\u0321\u0356\u0317\u0351\u035b\u0342\u031a\u0357\u0355\u032c\u0313\u031d\u030d\u032c\u0346\u0358\u033d\u0312\u0320\u031d\u032f\u031f\u034a\u034b\u033f\u033b\u033c\u034f\u031a\u0329\u032a\u0333\u0353\u034a\u0310\u0353\u0358\u0315\u0335\u0315\u031f\u0359\u0312\u034c\u035a\u0346\u0320\u0320\u0353\u0313\u0313\u0314\u034c\u0351\u034b\u0334\u034b\u0356\u0355\u0329\u0358\u0352\u0310"))) {
            return 55;
        } else if (permission.equals(MXEx.s("\u0355\u0321\u0356\u0317\u0351\u035b\u0342\u031a\u0357\u0355\u032c\u0313\u031d\u030d\u032c\u0346\u0358\u033d\u0312\u0320\u031d\u0321\u0319\u0347\u0305\u0321\u032b\u0319\u0317\u0332\u032a\u0305\u034d\u034b\u0317\u031d\u0356\u0333\u0339\u035b\u032a\u0315\u034a\u0485"))) {
            return 56;
        } else if (permission.equals(MXEx.s("\u0355\u0321\u0356\u0317\u0351\u035b\u0342\u031a\u0357\u0355\u032c\u0313\u031d\u030d\u032c\u0346\u0358\u033d\u0312\u0320\u031d\u0332\u0353\u0355\u034b\u034c\u0357\u0310\u032f\u033e\u033e\u0321\u0354\u034f\u0317\u033e\u0335\u0336\u0346\u0352\u0305\u0356\u032f\u033d\u0350\u031a\u0315\u0336\u0352\u0314\u032a\u032b\u0317\u034c\u031c\u033c\u0352\u032a\u0354\u0314\u0321\u0316\u0359\u0356"))) {
            return 59;
        } else if (permission.equals(MXEx.s("\u0355\u0321\u0356\u0317\u0351\u035b\u0342\u031a\u0357\u0355\u032c\u0313\u031d\u030d\u032c\u0346\u0358\u033d\u0312\u0320\u031d\u0333\u034a\u0321\u0315\u0333\u034d\u0336\u035b\u0347\u0329\u034c\u0334\u0317\u0346\u0357\u0339\u0354\u0356\u0318\u0332\u0348\u034a\u0349\u030d\u0339\u0316\u033c\u0348\u0343\u0334\u0357\u0346\u0333\u0354\u0358\u0363\u0358\u0332\u0346\u033d\u0320\u0347\u0315"))) {
            return 60;
        }
        return -1;
    }

    // 筛选权限列表 需要手动授权的项目
    private static void filterPermissions(Activity activity, List<String> permissions) {
        // The list is rebuilt from scratch on each call. Only granted permissions can enter it;
        // ungranted ones belong to pendingPermissions.
        deniedPermissions.clear();
        for (String permission : permissions) {
            boolean granted = isPermissionGranted(activity, permission);
            boolean allow = isPermissionAllowed(activity, permission);
            // A permission can be granted and still be refused by isPermissionAllowed. Such an
            // entry needs a settings page rather than a runtime prompt.
            if (granted && !allow) {
                // 已授予但被系统拦截
                if (!deniedPermissions.contains(permission)) {
                    deniedPermissions.add(permission);
                }
            }
            // A permission that is granted and allowed still counts as needing attention while it
            // is in the saved record. Only clearSavedPermissions takes it off this path.
            if (granted && allow && savedPermissions.contains(permission)) {
                // 曾被记录过的权限同样需要处理
                deniedPermissions.add(permission);
            }
        }
    }

    // 开始权限检查流程
    private static void startPermissionFlow(Activity activity, List<String> permissions, PermissionCallback innerCallback) {
        // Each flow replaces the shared callback, so results of an earlier, unfinished flow reach
        // the latest callback.
        callback = innerCallback;
        // requestedPermissions is the full request list that the dialog and the lifecycle callback
        // reuse. It is refilled from the argument, which is why callers must pass a different
        // list.
        requestedPermissions.clear();
        requestedPermissions.addAll(permissions);
        // 校验权限 创建待授权申请权限列表
        collectMissingPermissions(activity, requestedPermissions);
        // Missing runtime permissions are requested first. The check for granted-but-blocked
        // permissions runs only once nothing is pending at runtime.
        if (pendingPermissions.isEmpty()) {
            filterPermissions(activity, requestedPermissions);
            if (deniedPermissions.isEmpty()) {
                if (callback != null) {
                    callback.onAllGranted();
                }
            } else {
                showRationaleDialog(activity, deniedPermissions);
            }
        } else {
            requestPermissionArray(activity, pendingPermissions);
        }
    }

    public static boolean isPermissionGranted(Context context, String permission) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && permission.equals(MXEx.s("\u0355\u0321\u0356\u0317\u0351\u035b\u0342\u031a\u0357\u0355\u032c\u0313\u031d\u030d\u032c\u0346\u0358\u033d\u0312\u0320\u031d\u0329\u032a\u0337\u031c\u0336\u0359\u0355\u0320\u031e\u033f\u0312\u0359\u0322\u034d\u033f\u0348\u0345\u0313\u0359\u0322\u033e\u0339\u0349\u034a\u030e\u0310\u0337\u033e\u0305\u0317\u0317\u0310\u0343\u031f\u0343\u034d\u0358\u0348\u030e\u034e\u031f\u0319\u032a"))) {
            // On API 23 and later this one permission is read from Settings.canDrawOverlays
            // instead of the runtime permission check. isPermissionAllowed makes the same
            // exception.
            return Settings.canDrawOverlays(context);
        }
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Maps each permission to a string resource, keeping the order of first appearance.
     */
    private static List<String> getPermissionLabels(Context context, List<String> deniedPermissions) {
        List<String> permissionsLabels = new ArrayList<>();
        for (String permission : deniedPermissions) {
            String label = null;
            if (permission.equals(MXEx.s("\u0355\u0321\u0356\u0317\u0351\u035b\u0342\u031a\u0357\u0355\u032c\u0313\u031d\u030d\u032c\u0346\u0358\u033d\u0312\u0320\u031d\u0321\u034f\u031f\u0316\u031a\u0347\u0349\u0337\u0346\u031f\u034a\u0316\u0356\u0315\u035a\u030d\u031a\u0353\u0316\u0347\u0343\u033d\u0321\u030e\u034b\u035a\u034d\u0316\u0313\u033d\u0317\u034d\u0318\u0332\u0316\u0356\u031f\u0348\u0345\u0355\u034c\u0343\u0335"))
                    || permission.equals(MXEx.s("\u0355\u0321\u0356\u0317\u0351\u035b\u0342\u031a\u0357\u0355\u032c\u0313\u031d\u030d\u032c\u0346\u0358\u033d\u0312\u0320\u031d\u032b\u0305\u0356\u032c\u034d\u033f\u034d\u0363\u0357\u0343\u0322\u032b\u033c\u0353\u033d\u0359\u034d\u031f\u033d\u035a\u031c\u032c\u031d\u031d\u0335\u033d\u034f\u0317\u0329\u0313\u0343\u032a\u0319\u0321\u0347\u031c\u0355\u0345\u034e\u031f\u033f\u034e\u032a"))) {
                label = context.getString(R.string.ah);
            } else if (permission.equals(MXEx.s("\u0355\u0321\u0356\u0317\u0351\u035b\u0342\u031a\u0357\u0355\u032c\u0313\u031d\u030d\u032c\u0346\u0358\u033d\u0312\u0320\u031d\u031f\u0313\u031e\u0353\u0336\u032a\u033d\u0313\u0346\u0342\u0350\u034e\u0359\u034c\u033f\u031f\u0364\u0316\u0312\u0305\u033f\u0352\u0485"))) {
                label = context.getString(R.string.ai);
            } else if (permission.equals(MXEx.s("\u0355\u0321\u0356\u0317\u0351\u035b\u0342\u031a\u0357\u0355\u032c\u0313\u031d\u030d\u032c\u0346\u0358\u033d\u0312\u0320\u031d\u0336\u034e\u0355\u035a\u033b\u033f\u0318\u0336\u033b\u034d\u0314\u0364\u031a\u0329\u034b\u0320\u031f\u0357\u030d\u0358\u0358\u032c\u031d\u0342\u0333\u032c\u0322\u0358\u034b\u031a\u034e\u0342\u0353\u0357\u0334\u0320\u032a\u0345\u034e\u0353\u034b\u0349\u031c"))
                    || permission.equals(MXEx.s("\u0355\u0321\u0356\u0317\u0351\u035b\u0342\u031a\u0357\u0355\u032c\u0313\u031d\u030d\u032c\u0346\u0358\u033d\u0312\u0320\u031d\u032a\u0334\u033c\u0350\u0358\u031c\u031a\u0351\u031c\u0355\u0364\u0320\u0333\u0348\u0358\u0320\u0334\u0339\u0334\u0364\u032f\u032c\u0342\u0346\u034c\u033e\u0321\u0317\u0345\u0347\u0363\u0350\u035b\u034a\u0318\u0321\u0354\u033c\u0364\u0310\u0332\u0329\u0312"))
                    || permission.equals(MXEx.s("\u0355\u0321\u0356\u0317\u0351\u035b\u0342\u031a\u0357\u0355\u032c\u0313\u031d\u030d\u032c\u0346\u0358\u033d\u0312\u0320\u031d\u032a\u0342\u032c\u0363\u035b\u0321\u0349\u0349\u0305\u0349\u030d\u0319\u033e\u034e\u0332\u0315\u0316\u0351\u0335\u0357\u0312\u034e\u0485"))) {
                label = context.getString(R.string.al);
            } else if (permission.equals(MXEx.s("\u0355\u0321\u0356\u0317\u0351\u035b\u0342\u031a\u0357\u0355\u032c\u0313\u031d\u030d\u032c\u0346\u0358\u033d\u0312\u0320\u031d\u0329\u0354\u031e\u0358\u0343\u0347\u0335\u032a\u0337\u034a\u031f\u0314\u0364\u032a\u0320\u0319\u031a\u0334\u033e\u031a\u0336\u034a\u035b\u031e\u035b\u0329\u031a\u031f\u0347\u0350\u031e\u031e\u0353\u033e\u0354\u0347\u0312\u0314\u034c\u0357\u035a\u035a\u031f"))
                    || permission.equals(MXEx.s("\u0355\u0321\u0356\u0317\u0351\u035b\u0342\u031a\u0357\u0355\u032c\u0313\u031d\u030d\u032c\u0346\u0358\u033d\u0312\u0320\u031d\u0339\u0358\u0364\u0317\u0322\u0346\u0335\u0355\u0358\u0351\u0335\u0350\u031a\u0334\u0342\u033f\u0317\u0350\u0355\u0348\u0317\u030e\u0345\u032b\u034d\u034f\u0363\u0356\u0357\u0345\u0357\u0310\u0345\u0352\u0354\u031a\u030d\u0364\u0345\u0357\u0334\u032c\u034f"))) {
                label = context.getString(R.string.am);
            } else if (permission.equals(MXEx.s("\u0355\u0321\u0356\u0317\u0351\u035b\u0342\u031a\u0357\u0355\u032c\u0313\u031d\u030d\u032c\u0346\u0358\u033d\u0312\u0320\u031d\u0321\u0359\u032b\u035a\u0319\u0345\u0354\u0358\u0364\u0352\u032b\u0343\u0348\u0351\u0319\u031e\u0355\u0343\u031e\u032b\u0335\u034a\u0485"))) {
                label = context.getString(R.string.an);
            } else if (permission.equals(MXEx.s("\u0355\u0321\u0356\u0317\u0351\u035b\u0342\u031a\u0357\u0355\u032c\u0313\u031d\u030d\u032c\u0346\u0358\u033d\u0312\u0320\u031d\u031f\u035a\u0347\u0314\u034a\u0333\u0364\u0351\u0337\u0357\u0352\u032b\u0353\u033c\u0342\u0321\u0318\u031e\u030e\u0333\u035b\u0359\u0317\u034b\u030e\u0317\u0347\u0364\u0320\u0349\u031f\u0347\u0313\u0352\u0345\u033c\u0356\u030e\u0332\u035b\u031c\u032b\u0305"))
                    || permission.equals(MXEx.s("\u0355\u0321\u0356\u0317\u0351\u035b\u0342\u031a\u0357\u0355\u032c\u0313\u031d\u030d\u032c\u0346\u0358\u033d\u0312\u0320\u031d\u0321\u031c\u0350\u034d\u0364\u0321\u0343\u033f\u0349\u0352\u0363\u0320\u034e\u0355\u032c\u0352\u0320\u0348\u0319\u033f\u0314\u0352\u0485"))
                    || permission.equals(MXEx.s("\u0355\u0321\u0356\u0317\u0351\u035b\u0342\u031a\u0357\u0355\u032c\u0313\u031d\u030d\u032c\u0346\u0358\u033d\u0312\u0320\u031d\u0334\u0343\u032f\u0358\u032f\u0353\u0364\u0342\u031d\u032c\u031c\u0346\u0336\u031a\u031d\u0317\u0337\u0343\u034b\u0359\u0315\u0364\u0358\u033e\u0359\u0310\u0333\u0317\u0319\u0321\u032b\u034f\u033f\u034c\u032a\u0363\u0333\u0318\u0332\u032b\u031c\u032b\u034d"))
                    || permission.equals(MXEx.s("\u0355\u0321\u0356\u0317\u0351\u035b\u0342\u031a\u0357\u0355\u032c\u0313\u031d\u030d\u032c\u0346\u0358\u033d\u0312\u0320\u031d\u032c\u0355\u032a\u0339\u034e\u0329\u034c\u0347\u031c\u0358\u0337\u033c\u032f\u0329\u0314\u032c\u0313\u0314\u0335\u0348\u031e\u032a\u0352\u034b\u034a\u0346\u0348\u0320\u0345\u034e\u0314\u0357\u0342\u034a\u033b\u032f\u0359\u0310\u0333\u0336\u0319\u032c\u034d"))
                    || permission.equals(MXEx.s("\u0355\u0321\u0356\u0317\u0351\u035b\u0342\u031a\u0357\u0355\u032c\u0313\u031d\u030d\u032c\u0346\u0358\u033d\u0312\u0320\u031d\u032a\u0319\u0315\u0339\u0322\u033b\u0350\u0312\u035a\u0356\u030e\u0337\u0312\u031c\u0364\u0317\u030d\u0314\u0355\u033c\u0312\u0312\u0485"))
                    || permission.equals(MXEx.s("\u0355\u0321\u0356\u0317\u0351\u035b\u0342\u031a\u0357\u0355\u032c\u0313\u031d\u030d\u032c\u0346\u0358\u033d\u0312\u0320\u031d\u0336\u035a\u034d\u0329\u0353\u0319\u032a\u0359\u0352\u0342\u033f\u0337\u0313\u033d\u0358\u0305\u030e\u0318\u0335\u0315\u0322\u032a\u0320\u0312\u0350\u033f\u035a\u0354\u0348\u0316\u0312\u0355\u0310\u0305\u031c\u031c\u034c\u0352\u034d\u0305\u0332\u0357\u0356"))) {
                label = context.getString(R.string.aq);
            } else if (permission.equals(MXEx.s("\u0355\u0321\u0356\u0317\u0351\u035b\u0342\u031a\u0357\u0355\u032c\u0313\u031d\u030d\u032c\u0346\u0358\u033d\u0312\u0320\u031d\u0321\u0319\u0347\u0305\u0321\u032b\u0319\u0317\u0332\u032a\u0305\u034d\u034b\u0317\u031d\u0356\u0333\u0339\u035b\u032a\u0315\u034a\u0485"))) {
                label = context.getString(R.string.ar);
            } else if (permission.equals(MXEx.s("\u0355\u0321\u0356\u0317\u0351\u035b\u0342\u031a\u0357\u0355\u032c\u0313\u031d\u030d\u032c\u0346\u0358\u033d\u0312\u0320\u031d\u032a\u033c\u0313\u033d\u0357\u0335\u0363\u0357\u0305\u0314\u030e\u034e\u033c\u033b\u032b\u0350\u0359\u0322\u031f\u030e\u0345\u035a\u0485"))
                    || permission.equals(MXEx.s("\u0355\u0321\u0356\u0317\u0351\u035b\u0342\u031a\u0357\u0355\u032c\u0313\u031d\u030d\u032c\u0346\u0358\u033d\u0312\u0320\u031d\u0332\u0310\u0318\u0357\u031c\u0317\u0357\u0342\u031a\u0364\u0358\u034d\u0310\u0363\u0315\u0350\u033f\u0345\u034e\u0353\u0322\u0316\u0485"))
                    || permission.equals(MXEx.s("\u0355\u0321\u0356\u0317\u0351\u035b\u0342\u031a\u0357\u0355\u032c\u0313\u031d\u030d\u032c\u0346\u0358\u033d\u0312\u0320\u031d\u0335\u030e\u034d\u0354\u0318\u032b\u0359\u0343\u0320\u032f\u0310\u0318\u030d\u0314\u034f\u031a\u031f\u0335\u0322\u032a\u0357\u0352\u0485"))
                    || permission.equals(MXEx.s("\u0355\u0321\u0356\u0317\u0351\u035b\u0342\u031a\u0357\u0355\u032c\u0313\u031d\u030d\u032c\u0346\u0358\u033d\u0312\u0320\u031d\u0322\u0354\u032a\u0334\u0315\u035a\u0350\u034b\u0321\u034d\u031f\u0336\u0329\u0363\u033e\u030d\u0356\u0317\u0353\u031e\u0332\u0319\u0339\u031c\u033e\u0317\u0345\u030d\u031d\u033d\u034d\u033c\u031f\u0342\u030d\u030d\u0318\u0345\u0357\u031f\u034d\u032a\u0335"))
                    || permission.equals(MXEx.s("\u0355\u0321\u0356\u0317\u0351\u035b\u0342\u031a\u0357\u0355\u032c\u0313\u031d\u030d\u032c\u0346\u0358\u033d\u0312\u0320\u031d\u032c\u032b\u0342\u0352\u032a\u0349\u0363\u0359\u0319\u033d\u0319\u035b\u0312\u0319\u031d\u0305\u0345\u0329\u0355\u0345\u0363\u031a\u0485"))) {
                label = context.getString(R.string.ad);
            } else if (permission.equals(MXEx.s("\u0355\u0321\u0356\u0317\u0351\u035b\u0342\u031a\u0357\u0355\u032c\u0313\u031d\u030d\u032c\u0346\u0358\u033d\u0312\u0320\u031d\u0332\u0353\u0355\u034b\u034c\u0357\u0310\u032f\u033e\u033e\u0321\u0354\u034f\u0317\u033e\u0335\u0336\u0346\u0352\u0305\u0356\u032f\u033d\u0350\u031a\u0315\u0336\u0352\u0314\u032a\u032b\u0317\u034c\u031c\u033c\u0352\u032a\u0354\u0314\u0321\u0316\u0359\u0356"))
                    || permission.equals(MXEx.s("\u0355\u0321\u0356\u0317\u0351\u035b\u0342\u031a\u0357\u0355\u032c\u0313\u031d\u030d\u032c\u0346\u0358\u033d\u0312\u0320\u031d\u0333\u034a\u0321\u0315\u0333\u034d\u0336\u035b\u0347\u0329\u034c\u0334\u0317\u0346\u0357\u0339\u0354\u0356\u0318\u0332\u0348\u034a\u0349\u030d\u0339\u0316\u033c\u0348\u0343\u0334\u0357\u0346\u0333\u0354\u0358\u0363\u0358\u0332\u0346\u033d\u0320\u0347\u0315"))) {
                label = context.getString(R.string.as);
            } else if (permission.equals(MXEx.s("\u0355\u0321\u0356\u0317\u0351\u035b\u0342\u031a\u0357\u0355\u032c\u0313\u031d\u030d\u032c\u0346\u0358\u033d\u0312\u0320\u031d\u0329\u032a\u0337\u031c\u0336\u0359\u0355\u0320\u031e\u033f\u0312\u0359\u0322\u034d\u033f\u0348\u0345\u0313\u0359\u0322\u033e\u0339\u0349\u034a\u030e\u0310\u0337\u033e\u0305\u0317\u0317\u0310\u0343\u031f\u0343\u034d\u0358\u0348\u030e\u034e\u031f\u0319\u032a"))) {
                label = context.getString(R.string.at);
            }
            // Labels are kept once each, and permissions without a label are skipped.
            if (label != null && !permissionsLabels.contains(label)) {
                permissionsLabels.add(label);
            }
        }
        return permissionsLabels;
    }

    // 请求权限回调
    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        // This code must equal the one passed in requestPermissionArray. Results for any other
        // request code are ignored, so callers can forward every result unfiltered.
        if (requestCode == 4677) {
            // permissions and grantResults are parallel arrays. Only granted entries leave
            // pendingPermissions; refused ones stay and are listed in the dialog. An interrupted
            // request delivers empty arrays, so nothing is removed.
            for (int i = 0; i < permissions.length; i++) {
                String permission = permissions[i];
                if (pendingPermissions.contains(permission) && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    pendingPermissions.remove(permission);
                }
            }
            List<String> missingPermissions;
            if (pendingPermissions.isEmpty()) {
                filterPermissions(activity, requestedPermissions);
                if (deniedPermissions.isEmpty()) {
                    if (callback != null) {
                        callback.onAllGranted();
                    }
                    return;
                }
                // This is the shared deniedPermissions list itself, not a copy. The dialog's
                // positive button keeps working on it, and a later filterPermissions call clears
                // and refills it in place.
                missingPermissions = deniedPermissions;
            } else if (!pendingPermissions.isEmpty() || !deniedPermissions.isEmpty()) {
                // Order matters here: pending permissions come first, then the blocked ones. The
                // dialog's positive button looks only at the last entry, which comes from
                // deniedPermissions whenever that list is non-empty.
                missingPermissions = new ArrayList<>();
                missingPermissions.addAll(pendingPermissions);
                missingPermissions.addAll(deniedPermissions);
            } else {
                return;
            }
            showRationaleDialog(activity, missingPermissions);
        }
    }

    private static void collectMissingPermissions(Activity activity, List<String> permissions) {
        // The list is rebuilt on each call in request order, and a permission listed twice in the
        // input is kept once.
        pendingPermissions.clear();
        for (String permission : permissions) {
            if (!isPermissionGranted(activity, permission)) {
                if (!pendingPermissions.contains(permission)) {
                    pendingPermissions.add(permission);
                }
            }
        }
    }

    public static void requestPermissions(Activity activity, List<String> permissions, PermissionCallback innerCallback) {
        // Only one flow runs at a time. While the rationale dialog is showing, a new request is
        // dropped without calling either callback method.
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        // The values are copied into a new list because clearSavedPermissions calls clear() on
        // savedPermissions, and the set returned by getStringSet must not be modified. The record
        // is read once per request, so changes made elsewhere during a flow are not seen.
        savedPermissions = new ArrayList<>(PreferenceManager.getDefaultSharedPreferences(
                activity.getApplicationContext()).getStringSet(MXEx.s("\u032a\u0348\u0310\u033e\u0356\u0343\u0349\u0348\u0333\u0343\u0329\u0319\u033b\u0348\u0333\u0315\u032b\u034c\u0320\u035b\u0357\u0305\u0485\u0485"), new HashSet<>()));
        // The name is recorded before the flow starts so the lifecycle callback can recognise this
        // Activity on return from a settings page.
        watchedActivityName = activity.getClass().getCanonicalName();
        startPermissionFlow(activity, permissions, innerCallback);
        Application application = activity.getApplication();
        // 先注销再注册，避免重复监听
        application.unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
        // Unregistering first keeps a single registration however often requestPermissions is
        // called. The callback stays registered after the flow ends but acts only while
        // awaitingReturn is set.
        application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    // 已记录全部权限或系统仍允许再次弹出授权框时返回 true
    private static boolean hasBypassedPermissions(final Activity activity, final List<String> deniedPermissions) {
        // An empty list returns false. The saved-record check does not depend on the loop
        // variable, so it gives the same answer for every entry. The parameter hides the static
        // deniedPermissions field.
        for (String permission : deniedPermissions) {
            if (!savedPermissions.isEmpty()) {
                if (deniedPermissions.containsAll(savedPermissions)) {
                    return true;
                }
            }
            if (activity.shouldShowRequestPermissionRationale(permission)) {
                return true;
            }
        }
        return false;
    }

    public static void clearSavedPermissions(Context context) {
        // The in-memory record is cleared and an empty set is written under the key that
        // requestPermissions reads. apply() writes asynchronously, but the in-memory list is empty
        // at once for the current flow.
        savedPermissions.clear();
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        sharedPreferences.edit().putStringSet(MXEx.s("\u032a\u0348\u0310\u033e\u0356\u0343\u0349\u0348\u0333\u0343\u0329\u0319\u033b\u0348\u0333\u0315\u032b\u034c\u0320\u035b\u0357\u0305\u0485\u0485"), new HashSet<>()).apply();
    }

    /**
     * Returns true only when the given service class is among the running services with this
     * process's pid.
     */
    public static boolean isServiceRunning(Context context, Class<? extends Service> cls) {
        boolean isRunning = false;
        ComponentName service = new ComponentName(context, cls);
        ActivityManager manager = (ActivityManager) context.getSystemService(MXEx.s("\u034f\u0332\u0310\u0316\u034e\u0363\u0321\u0345\u0329\u0357\u0319\u0317\u0320\u031c\u0356\u0356\u0334\u0356\u033f\u0319\u0349\u0305\u0485\u0485"));
        if (manager != null) {
            // Integer.MAX_VALUE puts no cap on the number of entries returned.
            List<ActivityManager.RunningServiceInfo> runningService = manager.getRunningServices(Integer.MAX_VALUE);
            if (runningService != null) {
                for (ActivityManager.RunningServiceInfo serviceInfo : runningService) {
                    if (serviceInfo.service.equals(service)) {
                        // Only an instance in this very process counts. The same service running
                        // in another process of this app reports false.
                        if (serviceInfo.pid == android.os.Process.myPid())
                            isRunning = true;
                    }
                }
            }
        }
        return isRunning;
    }

    private static void requestPermissionArray(Activity activity, List<String> permissions) {
        // The array is sized exactly, so toArray fills it in place.
        String[] permissionArray = new String[permissions.size()];
        permissions.toArray(permissionArray);
        // This must be the same code that onRequestPermissionsResult tests.
        activity.requestPermissions(permissionArray, 4677);
    }

    public static boolean isPermissionAllowed(Context context, String permission) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && permission.equals(MXEx.s("\u0355\u0321\u0356\u0317\u0351\u035b\u0342\u031a\u0357\u0355\u032c\u0313\u031d\u030d\u032c\u0346\u0358\u033d\u0312\u0320\u031d\u0329\u032a\u0337\u031c\u0336\u0359\u0355\u0320\u031e\u033f\u0312\u0359\u0322\u034d\u033f\u0348\u0345\u0313\u0359\u0322\u033e\u0339\u0349\u034a\u030e\u0310\u0337\u033e\u0305\u0317\u0317\u0310\u0343\u031f\u0343\u034d\u0358\u0348\u030e\u034e\u031f\u0319\u032a"))) {
            return Settings.canDrawOverlays(context);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String op = AppOpsManager.permissionToOp(permission);
            // No app op is mapped to this permission, so there is nothing further to check and it
            // counts as allowed.
            if (TextUtils.isEmpty(op)) return true;
            AppOpsManager mAppOpsManager = context.getSystemService(AppOpsManager.class);
            // Without an AppOpsManager the result is 0, which equals MODE_ALLOWED, so the check
            // passes.
            int result = mAppOpsManager != null ? mAppOpsManager.noteProxyOp(op, context.getPackageName()) : 0;
            if (result != AppOpsManager.MODE_ALLOWED) {
                return false;
            }
        }
        // This check runs on API 19 and later, including after the check above has passed on API
        // 23 and later. A permission counts as allowed only if both checks allow it.
        if (Build.VERSION_CODES.KITKAT <= Build.VERSION.SDK_INT) {
            try {
                AppOpsManager appOps = (AppOpsManager) context.getSystemService(MXEx.s("\u032c\u0342\u030e\u0305\u035a\u0314\u031d\u0343\u0348\u0352\u031e\u0337\u0355\u0315\u0355\u0320\u033c\u0358\u0315\u0342\u0337\u033b\u0485\u0485"));
                Method method = AppOpsManager.class.getDeclaredMethod(MXEx.s("\u0355\u0354\u033b\u0337\u0337\u0356\u0357\u0329\u031d\u0321\u0310\u034b\u0354\u0342\u0320\u033e\u031d\u0337\u0349\u0354\u0316\u0305\u0485\u0485"), int.class, int.class, String.class);
                method.setAccessible(true);
                // The first argument is the code from getPermissionCode, which is -1 for a
                // permission it does not list. Binder.getCallingUid returns this process's own uid
                // outside a binder call. Any exception in this block, such as the reflected method
                // being absent, is swallowed and the permission counts as allowed.
                int mode = (Integer) method.invoke(appOps, getPermissionCode(permission), Binder.getCallingUid(), context.getPackageName());
                if (mode != AppOpsManager.MODE_ALLOWED) {
                    return false;
                }
            } catch (Exception ignored) {
            }
        }
        return true;
    }

    public static void openManufacturerSettings(Context context) {
        try {
            // The upper-cased manufacturer is compared with the vendorKey constants by exact
            // match. vendorKey1 opens openAppInfoSettings, the other matched keys each open one
            // settings page, and an unmatched manufacturer gets the app details page.
            String manufacturer = Build.MANUFACTURER.toUpperCase(Locale.ROOT);
            if (manufacturer.equals(vendorKey0)) {
                openSettingsPageE(context);
            } else if (manufacturer.equals(vendorKey1)) {
                openAppInfoSettings(context);
            } else if (manufacturer.equals(vendorKey2)) {
                openSettingsPageD(context);
            } else if (manufacturer.equals(vendorKey3)) {
                openSettingsPageF(context);
            } else if (manufacturer.equals(vendorKey4)) {
                openSettingsPageB(context);
            } else if (manufacturer.equals(vendorKey5)) {
                openSettingsPageA(context);
            } else if (manufacturer.equals(vendorKey6)) {
                openSettingsPageC(context);
            } else if (manufacturer.equals(vendorKey8)) {
                openSettingsPageG(context);
            } else {
                openAppDetailsSettings(context);
            }
        } catch (Throwable e) {
            // Any failure to start the manufacturer page falls back to the app details page. That
            // fallback is not guarded, so its own exception reaches the caller.
            openAppDetailsSettings(context);
        }
    }

    public static void openAppInfoSettings(Context context) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(MXEx.s("\u0363\u033e\u0343\u0339\u0364\u0347\u031f\u0357\u0342\u0359\u033b\u0342\u0329\u032c\u031d\u0342\u033b\u0334\u0332\u0320\u0329\u034e\u0485\u0485"), MXEx.s("\u0320\u0337\u0347\u0347\u0339\u0319\u0329\u0357\u0337\u0353\u031c\u0355\u0322\u034c\u0336\u0312\u0336\u0315\u032c\u0334\u0347\u034b\u0310\u0358\u0316\u0333\u031f\u0319\u0313\u0353\u0363\u0337\u030e\u0310\u0316\u031f\u031e\u0350\u034e\u0345\u0346\u033e\u0305\u0485"));
        try {
            // If reading the app label throws, the extra gets the fixed string instead.
            intent.putExtra(MXEx.s("\u034e\u0321\u0305\u0345\u0355\u034b\u031d\u0357\u0342\u0337\u034e\u033b\u0334\u032a\u034b\u0357\u0322\u0333\u0353\u0347\u0363\u033b\u0485\u0485"), context.getPackageManager().getApplicationLabel(context.getApplicationInfo()).toString());
        } catch (Exception ignored) {
            intent.putExtra(MXEx.s("\u034e\u0321\u0305\u0345\u0355\u034b\u031d\u0357\u0342\u0337\u034e\u033b\u0334\u032a\u034b\u0357\u0322\u0333\u0353\u0347\u0363\u033b\u0485\u0485"), MXEx.s("\u0320\u0337\u0347\u0347\u0339\u0319\u0329\u0357\u0337\u0353\u031c\u0355\u0322\u034c\u0336\u0312\u0336\u0315\u032c\u0334\u0347\u034b\u0310\u0358\u0316\u0333\u031f\u0319\u0313\u0353\u0363\u0337\u030e\u0310\u0316\u031f\u031e\u0350\u034e\u0345\u0346\u033e\u0305\u0485"));
        }
        intent.setComponent(ComponentName.unflattenFromString(MXEx.s("\u0363\u0305\u032c\u0356\u033e\u0349\u033f\u0312\u0354\u033e\u034d\u0345\u033f\u0333\u031d\u0316\u032c\u033c\u035b\u0363\u033c\u0349\u0305\u0358\u035b\u034d\u0316\u032f\u034d\u0350\u0332\u031a\u0336\u0334\u0358\u0354\u0313\u032c\u031d\u033c\u034f\u0347\u031d\u0347\u0312\u0357\u0312\u0354\u0351\u0332\u0322\u0358\u0356\u033b\u0355\u030d\u034e\u0354\u0354\u0347\u0353\u034b\u034e\u034b\u032c\u034c\u0364\u0364\u032f\u0317\u032f\u030e\u0352\u033d\u034e\u0351\u031a\u034b\u0339\u0339\u0310\u0347\u0322\u0332\u0305\u031f\u0485\u0485")));
        // Both components are checked in turn, and nothing is started unless each one resolves;
        // only the second is launched. When either is missing, no other page is opened.
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            return;
        }
        intent.setComponent(ComponentName.unflattenFromString(MXEx.s("\u034d\u0363\u032b\u034d\u0358\u0310\u031e\u0355\u0342\u034f\u034f\u031e\u034f\u034e\u0352\u035b\u033f\u033d\u0347\u035b\u034d\u0316\u031e\u030e\u0349\u032a\u0322\u031c\u0358\u0317\u031e\u0329\u0353\u0336\u0359\u0336\u0357\u0332\u0332\u0312\u0355\u034c\u034e\u031e\u0310\u031c\u0316\u031d\u0349\u0363\u034e\u033f\u033d\u0355\u034a\u0320\u0358\u031d\u0364\u0318\u0335\u034b\u033b\u0342\u0363\u032a\u0348\u0343\u0357\u0358\u031d\u035a\u031e\u0347\u035a\u030d\u033b\u030d\u0363\u034b\u033e\u033c\u0305\u033b\u0339\u0343\u0320\u0312\u033d\u030d\u0347\u0317\u035b\u0345\u035b\u0356\u033c\u0337\u0317\u031a\u035b\u0364\u0320\u0321\u0310\u035a\u031a\u0485")));
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            return;
        }
        context.startActivity(intent);
    }
}
