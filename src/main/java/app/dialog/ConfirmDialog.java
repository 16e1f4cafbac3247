/*
 * A non-cancelable two-button dialog. Cancel only closes it. OK closes it, notifies the optional
 * ConfirmListener and then calls AppInfo.open with the stored AppConfig. Callers set the config
 * and the listener after construction and before the user taps.
 */
package app.dialog;

import android.content.Context;
import android.view.View;

import app.util.AppInfo;
import logging.Logger;
import app.model.AppConfig;
import app.res2.LayoutRes;
import app.res2.ResIdTable;

public class ConfirmDialog extends BaseDialog implements View.OnClickListener {

    private static final String logTag = ConfirmDialog.class.getSimpleName();

    /**
     * A class rather than an interface, so callers override only what they need; the default
     * onConfirm does nothing.
     */
    public static class ConfirmListener {
        public void onConfirm() {
        }
    }

    private AppConfig config = null;
    private ConfirmListener listener = null;

    public ConfirmDialog(Context context) {
        super(context);

        initUiAndData();
    }

    private void initUiAndData() {
        try {
            setContentView(LayoutRes.layoutConfirm);
            // Back and outside touches don't close it, so the two buttons are the only way out.
            setCancelable(false);

            findViewById(ResIdTable.confirmCancelButton).setOnClickListener(this);
            findViewById(ResIdTable.confirmOkButton).setOnClickListener(this);

            resize();
        } catch (Exception e) {
            Logger.error(logTag, "", e);
        }
    }

    public void setConfig(AppConfig config) {
        this.config = config;
    }

    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        try {
            int id = view.getId();

            if (id == ResIdTable.confirmCancelButton) {
                dismiss();

            } else if (id == ResIdTable.confirmOkButton) {
                // The order is dismiss, then the listener, then AppInfo.open. setConfig must be
                // called first, or open receives null.
                dismiss();

                if (listener != null) {
                    listener.onConfirm();
                }

                // Runs in the same try as the listener, so if onConfirm throws, open is skipped
                // and only the error is logged.
                AppInfo.open(getContext(), config);
            }
        } catch (Exception e) {
            Logger.error(logTag, "onClick", e);
        }
    }
}
