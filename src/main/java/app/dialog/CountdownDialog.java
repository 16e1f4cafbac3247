/*
 * Full-screen, non-cancelable dialog that shows an item's name and logo and counts down five
 * seconds. It updates a text view each second, then fires CountdownListener.onTimeout and
 * dismisses itself. The countdown runs on a Handler tied to the thread that calls show, which
 * posts a repeating tick Runnable every 1000 ms. remainingMillis is the state shared between show
 * and each tick.
 */
package app.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import logging.Logger;
import app.model.Item;
import app.res2.DrawableRes;
import app.res2.LayoutRes;
import app.res2.ResIdTable;

public class CountdownDialog extends BaseDialog {

    private static final String logTag = CountdownDialog.class.getSimpleName();

    public static class CountdownListener {
        public void onTimeout() {
        }
    }

    private Item game = null;
    /**
     * Milliseconds left. It is reset to 5000 on each show and lowered by 1000 on each tick.
     */
    private int remainingMillis = 5000;
    private Handler handler = null;
    private Runnable tick = null;
    private CountdownDialog.CountdownListener listener = null;
    private TextView countdownText = null;

    public CountdownDialog(Context context) {
        super(context);

        try {
            // Load view
            setContentView(LayoutRes.layoutCountdown);

            // Set views
            countdownText = findViewById(ResIdTable.countdownText);
            countdownText.setText(buildCountdownText(remainingMillis));

            // Set options
            setCancelable(false);

            // Resize
            resize();

        } catch (Exception e) {
            Log.e(logTag, "SingleDialog", e);
        }
    }

    private String buildCountdownText(int remainingMillis) {
        String text = null;

        try {
            text = this.countdownText.getText().toString();

            text += ".";

        } catch (Exception e) {
            Log.e(logTag, "buildTextCountDown", e);
        }

        return text;
    }

    @Override
    protected void resize() {
        try {
            Window window = getWindow();

            DisplayMetrics dm = new DisplayMetrics();
            window.getWindowManager().getDefaultDisplay().getMetrics(dm);

            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            lp.copyFrom(getWindow().getAttributes());
            // Overrides the base sizing so both dimensions fill the screen instead of a share of
            // the width.
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;

            window.setAttributes(lp);

        } catch (Exception e) {
            Logger.error(logTag, "resize", e);
        }
    }

    @Override
    public void show() {
        super.show();

        try {
            // Created once and reused across shows, so it stays bound to the looper of the first
            // thread that called show.
            if (handler == null) {
                handler = new Handler();
            }

            // Each show counts down the full 5 s again.
            remainingMillis = 5000;
            tick = new Runnable() {
                @Override
                public void run() {
                    try {
                        // The next tick is posted before any other work, so an exception further
                        // down still leaves the countdown running. On the last tick, the
                        // removeCallbacks below cancels this same post.
                        handler.postDelayed(this, 1000);

                        // Starting from 5000, the ticks at 1, 2, 3 and 4 s leave 4000, 3000, 2000
                        // and 1000; the tick at 5 s reaches 0 and ends the countdown.
                        remainingMillis -= 1000;

                        if (remainingMillis > 0) {
                            countdownText.setText(buildCountdownText(remainingMillis));

                        } else {
                            // Stop update data
                            handler.removeCallbacks(tick);

                            // Fire listener
                            if (listener != null) {
                                // Called before dismiss, so the dialog is still showing while the
                                // listener runs.
                                listener.onTimeout();
                            }

                            // Dismiss this dialog
                            dismiss();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };

            // The first tick comes one second after show, in step with the 1000 ms interval above.
            handler.postDelayed(tick, 1000);

        } catch (Exception e) {
            Log.e(logTag, "show", e);
        }
    }

    public void setGame(Item game) {
        try {
            this.game = game;

            TextView nameText = findViewById(ResIdTable.countdownGameName);
            // A null game throws here. The catch only logs it, so the name and logo views are left
            // unchanged.
            nameText.setText(this.game.name);

            ImageView logoImage = findViewById(ResIdTable.countdownGameLogo);
            Picasso.with(getContext()).load(this.game.logo)
                    .placeholder(DrawableRes.drawablePlaceholder).into(logoImage);

        } catch (Exception e) {
            Log.e(logTag, "setGamePlay", e);
        }
    }

    public void setListener(CountdownListener listener) {
        this.listener = listener;
    }
}
