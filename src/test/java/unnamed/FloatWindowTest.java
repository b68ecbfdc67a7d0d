/*
 * Shows a real layout through FloatWindow under Robolectric and reads back the window parameters
 * that WindowManager received.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.github.mikephil.charting.charts.LineChart;
import com.mx.dorretix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FloatWindowTest {

    @Test
    public void showsAndDismissesTheFloatingLayoutAsAnOverlay() {
        Context context = RuntimeEnvironment.getApplication();
        // The layout inflates with the context's theme, so the theme is set before the window is
        // built.
        context.setTheme(R.style.f);
        // x 0, y 300, width 480, height wrapping its content; only y is checked later.
        FloatWindow window = new FloatWindow(context, 0, 300, 480, ViewGroup.LayoutParams.WRAP_CONTENT, R.layout.ad);
        // Called before show, so only the stored flags change, and show applies them.
        window.setIsAllowTouch(false);
        View close = window.findViewById(R.id.b_);
        assertTrue(window.findViewById(R.id.be) instanceof LineChart);

        window.show();
        // Idling lets the added view attach before isAttachedToWindow is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(window.isShowing());
        assertTrue(close.isAttachedToWindow());
        // The root view of an added view carries the LayoutParams the window was added with.
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) close.getRootView().getLayoutParams();
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, params.type);
        assertEquals(300, params.y);
        int passThrough = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        assertEquals(passThrough, params.flags & passThrough);
        // FLAG_NOT_TOUCHABLE stays clear, so the window's own views still receive taps.
        assertEquals(0, params.flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

        window.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(window.isShowing());
        assertFalse(close.isAttachedToWindow());
    }
}
