/*
 * Cancelable two-button dialog. Cancel closes it, and Confirm closes it and then calls the
 * optional ConfirmListener. Unlike ConfirmDialog's listener, this ConfirmListener is an interface,
 * so every implementer must supply onConfirm.
 */
package app.dialog;

import android.content.Context;
import android.view.View;

import logging.Logger;
import app.res2.LayoutRes;
import app.res2.ResIdTable;

public class SimpleDialog extends BaseDialog implements View.OnClickListener {

    private static final String logTag = SimpleDialog.class.getSimpleName();

    public interface ConfirmListener {
        public void onConfirm();
    }

    private ConfirmListener listener = null;

    public SimpleDialog(Context context) {
        super(context);

        initUiAndData();
    }

    private void initUiAndData() {
        try {
            setContentView(LayoutRes.layoutSimple);
            // Back or an outside tap closes it the way Cancel does, with no callback.
            setCancelable(true);

            // Set button listeners
            findViewById(ResIdTable.simpleCancelButton).setOnClickListener(this);
            findViewById(ResIdTable.simpleConfirmButton).setOnClickListener(this);

            // Resize
            resize();

        } catch (Exception e) {
            Logger.error(logTag, "initUiAndData", e);
        }
    }

    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        try {
            int id = view.getId();

            if (id == ResIdTable.simpleCancelButton) {
                dismiss();

            } else if (id == ResIdTable.simpleConfirmButton) {
                // Dismissed first, so the listener runs with the dialog already closed.
                dismiss();

                if (listener != null) {
                    listener.onConfirm();
                }
            }

        } catch (Exception e) {
            Logger.error(logTag, "onClick", e);
        }
    }
}
