/*
 * Shows an update prompt and reports the user's choice to an optional UpdateListener. The layout
 * and click handlers are set once in the constructor. setConfig then stores the config and decides
 * whether continue is shown; onClick later passes that stored config to AppInfo.open. Continue and
 * exit close the dialog before notifying the listener. Cancelling the dialog reports onCancel
 * through the cancel listener.
 */
package app.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import app.model.AppConfig;
import app.res2.LayoutRes;
import app.res2.ResIdTable;
import app.util.AppInfo;
import logging.Logger;

/**
 * Asks to update when the config names a newer version. Update opens the config's app_url and
 * leaves the dialog up; continue (hidden when the update is forced) and exit close it.
 */
public class UpdateDialog extends BaseDialog implements View.OnClickListener {

    private static final String logTag = UpdateDialog.class.getSimpleName();

    /**
     * Does nothing by default. Override the events to act on.
     */
    public static class UpdateListener {
        public void onContinue() {
        }

        public void onExit() {
        }

        public void onCancel() {
        }
    }

    private AppConfig config = null;
    private UpdateListener listener = null;

    public UpdateDialog(Context context) {
        super(context);

        initUiAndData();
    }

    private void initUiAndData() {
        try {
            setContentView(LayoutRes.layoutUpdate);
            // Cancelable, so Back cancels the dialog; that runs the cancel listener below and
            // calls onCancel, not onContinue or onExit.
            setCancelable(true);

            // Set button listeners
            findViewById(ResIdTable.updateButton).setOnClickListener(this);
            findViewById(ResIdTable.updateContinueButton).setOnClickListener(this);
            findViewById(ResIdTable.updateExitButton).setOnClickListener(this);
            // Reads the listener field only when the cancel happens, so setListener may be called
            // after construction.
            setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    if (listener != null) {
                        listener.onCancel();
                    }
                }
            });

            // Resize
            resize();

        } catch (Exception e) {
            Logger.error(logTag, "initUiAndData", e);
        }
    }

    public void setConfig(AppConfig config) {
        try {
            // Kept for onClick, which hands it to AppInfo.open when the update button is tapped.
            this.config = config;

            // A forced update offers no way past it.
            findViewById(ResIdTable.updateContinueButton).setVisibility(config.appForce ? View.GONE : View.VISIBLE);
        } catch (Exception e) {
            Logger.error(logTag, "setConfig", e);
        }
    }

    public void setListener(UpdateListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        try {
            int id = view.getId();

            if (id == ResIdTable.updateButton) {
                // Opening the page does not notify the listener.
                AppInfo.open(getContext(), config);

            } else if (id == ResIdTable.updateContinueButton) {
                // dismiss does not fire the cancel listener, so only onContinue reports this
                // choice.
                dismiss();

                if (listener != null) {
                    listener.onContinue();
                }

            } else if (id == ResIdTable.updateExitButton) {
                // Same order as continue: the dialog closes first, then onExit runs.
                dismiss();

                if (listener != null) {
                    listener.onExit();
                }
            }
        } catch (Exception e) {
            Logger.error(logTag, "onClick", e);
        }
    }
}
