/*
 * Two-button dialog that reports which button was tapped through an optional ExitChoiceListener
 * and then closes. It never calls setCancelable, so it keeps the Dialog default and can be
 * cancelled with back or an outside tap; sizing comes from the base class.
 */
package app.dialog;

import android.content.Context;
import android.util.Log;
import android.view.View;

import app.res2.LayoutRes;
import app.res2.ResIdTable;

public class ExitChoiceDialog extends BaseDialog implements View.OnClickListener {

    private static final String logTag = ExitChoiceDialog.class.getSimpleName();

    /**
     * Callers subclass this and override the handler for each button they care about.
     */
    public static class ExitChoiceListener {
        // First button
        public void onFirstClick() {
        }
        // Second button
        public void onSecondClick() {
            throw null;
        }
    }

    private ExitChoiceListener listener = null;

    public ExitChoiceDialog(Context context) {
        super(context);

        try {
            setContentView(LayoutRes.layoutExitChoice);

            // Set button listeners
            findViewById(ResIdTable.exitChoiceFirstButton).setOnClickListener(this);
            findViewById(ResIdTable.exitChoiceSecondButton).setOnClickListener(this);

            // Resize
            resize();

        } catch (Exception e) {
            Log.e(logTag, "ExitDialog", e);
        }
    }

    public void setListener(ExitChoiceListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        try {
            // Get id
            int id = view.getId();

            // Set result
            if (listener != null) {
                if (id == ResIdTable.exitChoiceFirstButton) {
                    listener.onFirstClick();

                } else if (id == ResIdTable.exitChoiceSecondButton) {
                    listener.onSecondClick();
                }
            }

            // Close
            dismiss();

        } catch (Exception e) {
            Log.e(logTag, "onClick", e);
        }
    }
}
