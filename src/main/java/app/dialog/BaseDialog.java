/*
 * Base for the app's dialogs: it requests a window without a title bar and offers resize. resize
 * makes the window background transparent, sets the width from the screen size and lets the height
 * wrap the content. Subclasses call resize after setContentView, and failures in either step are
 * logged, not thrown.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;

import logging.Logger;

public class BaseDialog extends Dialog {

    private static final String logTag = BaseDialog.class.getSimpleName();

    public BaseDialog(Context context) {
        super(context);

        try {
            // requestWindowFeature must come before any content is added, which is why it sits in
            // the constructor ahead of every subclass's setContentView.
            requestWindowFeature(Window.FEATURE_NO_TITLE);

        } catch (Exception e) {
            Logger.error(logTag, "BaseDialog", e);
        }
    }

    protected void resize() {
        try {
            Window window = getWindow();

            DisplayMetrics dm = new DisplayMetrics();
            window.getWindowManager().getDefaultDisplay().getMetrics(dm);

            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            lp.copyFrom(getWindow().getAttributes());
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

            int width = dm.widthPixels;
            int height = dm.heightPixels;

            // Landscape takes 70% of the screen width and portrait takes 90%. A 1920x1080
            // landscape screen gives 1344 px, and a 1080x1920 portrait screen gives 972 px.
            if (width > height) {
                lp.width = (int) (width * 0.7);

            } else {
                lp.width = (int) (width * 0.9);
            }

            window.setAttributes(lp);

        } catch (Exception e) {
            Logger.error(logTag, "resize", e);
        }
    }
}
