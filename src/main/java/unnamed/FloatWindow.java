/*
 * Holds one inflated view and the WindowManager parameters that place it; setIsAllowTouch edits
 * those parameters, and show and dismiss add and remove the view, guarded by showing so neither
 * runs twice.
 */
package unnamed;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

/**
 * A layout shown in an overlay window above other apps, at a given place and size.
 */
public class FloatWindow {

    private final WindowManager windowManager;
    private final View contentView;
    private final WindowManager.LayoutParams params;
    private boolean showing;

    @SuppressWarnings("deprecation")
    public FloatWindow(Context context, int x, int y, int width, int height, int layoutId) {
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // With a null root the layout's own root layout parameters are dropped, so the window's
        // size comes from width and height alone.
        contentView = LayoutInflater.from(context).inflate(layoutId, null);
        // From Android O on, apps must use TYPE_APPLICATION_OVERLAY for such windows; TYPE_PHONE
        // serves older versions.
        int type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
        params = new WindowManager.LayoutParams(width, height, x, y, type, 0, PixelFormat.TRANSLUCENT);
        // Top-start gravity makes x and y offsets from the top-left corner, or the top-right in
        // right-to-left layouts.
        params.gravity = Gravity.TOP | Gravity.START;
    }

    public View findViewById(int id) {
        return contentView.findViewById(id);
    }

    /**
     * With false the window takes no focus and touches outside it reach what lies below; its own
     * views still take taps.
     */
    public void setIsAllowTouch(boolean allowTouch) {
        int flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        if (allowTouch) {
            params.flags &= ~flags;
        } else {
            params.flags |= flags;
        }
        // updateViewLayout needs a view that has been added; while hidden, the changed flags take
        // effect at the next show, which passes params to addView.
        if (showing) {
            windowManager.updateViewLayout(contentView, params);
        }
    }

    public void show() {
        if (!showing) {
            windowManager.addView(contentView, params);
            showing = true;
        }
    }

    public void dismiss() {
        if (showing) {
            windowManager.removeView(contentView);
            showing = false;
        }
    }

    public boolean isShowing() {
        return showing;
    }
}
