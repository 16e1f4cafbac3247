/*
 * Cancelable dialog that shows the loading layout at the base width. It has no buttons or
 * callbacks, so the caller both shows and dismisses it.
 */
package app.dialog;

import android.content.Context;

import logging.Logger;
import app.res2.LayoutRes;

public class LoadingDialog extends BaseDialog {

    private static final String logTag = LoadingDialog.class.getSimpleName();

    public LoadingDialog(Context context) {
        super(context);

        initUiAndData();
    }

    private void initUiAndData() {
        try {
            setContentView(LayoutRes.layoutLoading);

            // Resize
            resize();

        } catch (Exception e) {
            Logger.error(logTag, "initUiAndData", e);
        }
    }
}
