/*
 * Non-cancelable dialog with a single exit button. Tapping it calls the optional ExitListener's
 * onConfirm and then closes the dialog.
 */
package app.dialog;

import android.content.Context;
import android.util.Log;
import android.view.View;

import app.res2.LayoutRes;
import app.res2.ResIdTable;

public class ExitDialog extends BaseDialog implements View.OnClickListener {

    private static final String logTag = ExitDialog.class.getSimpleName();

    public static class ExitListener {

        public void onConfirm() {
        }
    }

    private ExitListener listener = null;

    public ExitDialog(Context context) {
        super(context);

        try {
            setContentView(LayoutRes.layoutExit);
            // Not cancelable, so the exit button is the only way to close it.
            setCancelable(false);

            // Set button listeners
            findViewById(ResIdTable.exitButton).setOnClickListener(this);

            // Resize
            resize();

        } catch (Exception e) {
            Log.e(logTag, "ExitDialog", e);
        }
    }

    public void setListener(ExitListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        try {
            // Get id
            int id = view.getId();

            // Set result
            if (listener != null && id == ResIdTable.exitButton) {
                listener.onConfirm();
            }

            // Close
            dismiss();

        } catch (Exception e) {
            Log.e(logTag, "onClick", e);
        }
    }
}
