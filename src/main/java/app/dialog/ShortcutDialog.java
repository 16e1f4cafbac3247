/*
 * Dialog of actions for one item: add it to or remove it from the favorites in GamePlayRepository,
 * or pin a home-screen shortcut that opens SplashActivity with the item as JSON in its intent.
 * setGame should be called before show. With no item, show leaves the views unfilled. With an
 * item, show fills the name, caption, category and logo and shows either the add or the remove
 * favorite button, based on the repository. Each button dismisses the dialog and then reports
 * through the optional ShortcutListener. Pinning uses ShortcutManager with a logo bitmap loaded in
 * an AsyncTask on API 26 and up, and the launcher install broadcast on older versions.
 */
package app.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Icon;
import android.os.AsyncTask;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.garvenex.radio.ui.activity.SplashActivity;

import app.game.GameRepository;
import app.gameplay.GamePlayRepository;
import com.squareup.picasso.Picasso;
import logging.Logger;
import app.model.Item;
import app.res2.DrawableRes;
import app.res2.IconRes;
import app.res2.LayoutRes;
import app.res2.ResIdTable;
import app.res2.StringRes;

import java.io.InputStream;
import java.net.URL;
import java.util.UUID;

public class ShortcutDialog extends BaseDialog implements View.OnClickListener {

    private static final String logTag = ShortcutDialog.class.getSimpleName();

    public static class ShortcutListener {

        public void onShortcutAdded(Item gamePlay) {
        }

        public void onFavoriteAdded(Item gamePlay) {
        }

        public void onFavoriteRemoved(Item gamePlay) {
        }
    }

    private class FavoriteTask extends AsyncTask<Void, Void, Void> {

        private Item game = null;

        public FavoriteTask(Item game) {
            this.game = game;
        }

        /**
         * Calls isGamePlayLiked for the item's id on a pool thread; errors are logged and the task
         * returns null.
         */
        @Override
        protected Void doInBackground(Void... params) {
            try {
                GameRepository gameRepository = GameRepository.getInstance(getContext());

                gameRepository.isGamePlayLiked(game.id);

            } catch (Exception e) {
                Logger.error(logTag, "doInBackground", e);
            }

            return null;
        }
    }

    /**
     * Reads the outer dialog's game and context fields in both stages: the logo URL in the
     * background and the name and JSON on the main thread.
     */
    private class AddPinnedShortcutTask extends AsyncTask<Void, Void, Bitmap> {

        @Override
        protected Bitmap doInBackground(Void... params) {
            Bitmap bitmap = null;

            try {
                // Downloads the logo on a pool thread. Any failure, including a null or malformed
                // logo URL, leaves bitmap null.
                URL url = new URL(game.logo);
                InputStream inputStream = url.openConnection().getInputStream();
                bitmap = BitmapFactory.decodeStream(inputStream);
                inputStream.close();

            } catch (Exception e) {
                Logger.error(logTag, "doInBackground", e);
            }

            return bitmap;
        }

        @SuppressLint("WrongThread")
        @Override
        protected void onPostExecute(Bitmap result) {
            super.onPostExecute(result);

            try {
                // getSystemService(Class) needs API 23. This task is only started on the API 26+
                // branch of addHomeShortcut.
                ShortcutManager shortcutManager = context.getSystemService(ShortcutManager.class);

                if (shortcutManager != null) {
                    if (shortcutManager.isRequestPinShortcutSupported()) {
                        Intent shortcutIntent = new Intent(context, SplashActivity.class);
                        shortcutIntent.setAction(Intent.ACTION_VIEW);
                        shortcutIntent.putExtra("SOURCE", "SHORTCUT");
                        // Uses the same extras as the older branch: SOURCE set to SHORTCUT and the
                        // whole item as a JSON string under GAME_PLAY.
                        shortcutIntent.putExtra("GAME_PLAY", game.toJson().toString());

                        ShortcutInfo pinShortcutInfo =
                                new ShortcutInfo.Builder(context, UUID.randomUUID().toString())
                                        .setShortLabel(game.name)
                                        .setLongLabel(game.name)
                                        .setIcon(Icon.createWithBitmap(result))
                                        .setIntent(shortcutIntent)
                                        .build();

                        // With a null IntentSender, nothing is sent back to the app when the user
                        // accepts the pin.
                        shortcutManager.requestPinShortcut(pinShortcutInfo, null);

                    } else {
                        String message = context.getString(StringRes.shortcutNotSupported);
                        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                    }
                }
            } catch (Exception e) {
                Logger.error(logTag, "onPostExecute", e);
            }
        }
    }

    private Context context = null;
    private GamePlayRepository favorites = null;
    private Item game = null;
    private ShortcutListener listener = null;

    public ShortcutDialog(Context context) {
        super(context);

        this.context = context;
        this.favorites = GamePlayRepository.getInstance(context);

        initUiAndData();
    }

    /**
     * Add home shortcut
     */
    private void addHomeShortcut() {
        try {
            // requestPinShortcut exists from Android 8.0 (API 26); earlier versions use the
            // launcher broadcast instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                AddPinnedShortcutTask pinnedShortcutTask = new AddPinnedShortcutTask();
                pinnedShortcutTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

            } else {
                // Create intent
                Intent shortcutIntent = new Intent(context, SplashActivity.class);
                shortcutIntent.putExtra("SOURCE", "SHORTCUT");
                shortcutIntent.putExtra("GAME_PLAY", game.toJson().toString());

                // Create new intent for installing new shortcut
                Intent addIntent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");

                addIntent.putExtra("duplicate", false);
                addIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, game.name);
                // The older branch uses the app's icon resource, not the item logo, so no download
                // is needed.
                addIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
                        Intent.ShortcutIconResource.fromContext(context, IconRes.resId));
                addIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);

                // Broadcast intent
                context.sendBroadcast(addIntent);

                // Shown right after the broadcast is sent, so it does not confirm that the
                // launcher added anything.
                String message = context.getString(StringRes.shortcutAdded);
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Logger.error(logTag, "onAddHomeShortcut", e);
        }
    }

    private void initUiAndData() {
        try {
            setContentView(LayoutRes.layoutShortcut);
            // Back or an outside tap closes this dialog without calling any listener method.
            setCancelable(true);

            // Set button listeners
            findViewById(ResIdTable.addFavoriteButton).setOnClickListener(this);
            findViewById(ResIdTable.removeFavoriteButton).setOnClickListener(this);
            findViewById(ResIdTable.addShortcutButton).setOnClickListener(this);

            // Resize
            resize();

        } catch (Exception e) {
            Logger.error(logTag, "initUiAndData", e);
        }
    }

    @Override
    public void onClick(View view) {
        try {
            // Get id
            int id = view.getId();

            if (id == ResIdTable.addFavoriteButton) {
                // Add favorite
                favorites.putFavouriteGamePlay(game, true);

                FavoriteTask task = new FavoriteTask(game);
                task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

                // The favoriteAdded string is used as a format pattern filled with the item name.
                String message = String.format(context.getString(StringRes.favoriteAdded),
                        game.name);
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();

                dismiss();

                if (listener != null) {
                    listener.onFavoriteAdded(game);
                }

            } else if (id == ResIdTable.removeFavoriteButton) {
                // Remove favorite
                favorites.removeFavouriteGamePlay(game, true);

                String message = String.format(context.getString(StringRes.favoriteRemoved),
                        game.name);
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();

                dismiss();

                if (listener != null) {
                    listener.onFavoriteRemoved(game);
                }

            } else if (id == ResIdTable.addShortcutButton) {
                // On API 26+ this only starts the task, so the dialog closes and onShortcutAdded
                // fires before the bitmap is loaded or the pin is requested.
                addHomeShortcut();
                dismiss();

                if (listener != null) {
                    listener.onShortcutAdded(game);
                }
            }
        } catch (Exception e) {
            Logger.error(logTag, "onClick", e);
        }
    }

    public void setGame(Item game) {
        this.game = game;
    }

    public void setListener(ShortcutListener listener) {
        this.listener = listener;
    }

    @Override
    public void show() {
        try {
            // With no item set, the views keep whatever they already show and the dialog still
            // opens.
            if (this.game != null) {
                // Create views
                ImageView logoView = findViewById(ResIdTable.gameLogo);
                TextView nameView = findViewById(ResIdTable.gameName);
                TextView captionView = findViewById(ResIdTable.gameCaption);
                TextView categoryView = findViewById(ResIdTable.gameCategory);
                ImageView favoriteView = findViewById(ResIdTable.favoriteIcon);

                // Update views
                nameView.setText(this.game.name);

                // A null or empty caption or category hides its view instead of leaving a blank
                // line.
                if (this.game.caption == null || this.game.caption.length() == 0) {
                    captionView.setVisibility(View.GONE);

                } else {
                    captionView.setText(this.game.caption);
                }

                if (this.game.category == null || this.game.category.length() == 0) {
                    categoryView.setVisibility(View.GONE);

                } else {
                    categoryView.setText(this.game.category);
                }

                // The logo is loaded only for a non-empty URL; otherwise the image view keeps its
                // current drawable.
                if (this.game.logo != null && !this.game.logo.isEmpty()) {
                    Picasso.with(getContext()).load(this.game.logo)
                            .placeholder(DrawableRes.drawablePlaceholder).into(logoView);
                }

                GamePlayRepository repository = GamePlayRepository.getInstance(getContext());
                // Favorite state is looked up by id each time the dialog is shown. A non-null
                // result shows the favorited icon and the Remove button, and null shows Add.
                Item gamePlay = repository.getFavouriteGamePlay(this.game.id);

                if (gamePlay != null) {
                    favoriteView.setImageResource(DrawableRes.drawableFavorited);

                    findViewById(ResIdTable.addFavoriteButton).setVisibility(View.GONE);
                    findViewById(ResIdTable.removeFavoriteButton).setVisibility(View.VISIBLE);

                } else {
                    favoriteView.setImageResource(DrawableRes.drawableNotFavorited);

                    findViewById(ResIdTable.addFavoriteButton).setVisibility(View.VISIBLE);
                    findViewById(ResIdTable.removeFavoriteButton).setVisibility(View.GONE);
                }
            }

            // Called only after the views are filled. If any step above throws, the catch skips
            // this call and the dialog is not shown.
            super.show();

        } catch (Exception e) {
            Logger.error(logTag, "show", e);
        }
    }
}
