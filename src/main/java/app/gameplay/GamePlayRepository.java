/*
 * Keeps two persistent game-play collections, favourites and recents, behind one lazily created
 * shared instance, each backed by its own pooled GamePlayStore. Writes go to the matching store
 * and then raise a static change flag. Callers poll the flags and clear them with the reset
 * methods. Every operation catches and logs exceptions, so failures show up as null results
 * instead of thrown errors.
 */
package app.gameplay;

import android.content.Context;

import app.model.Item;

import java.util.ArrayList;

import logging.Logger;

/**
 * A Repository to hold favourite and recent stores
 */
public class GamePlayRepository {
    //region Internal
    private static final String TAG = "b";

    /**
     * Created on the first getInstance call; later calls return it and ignore their context
     * argument.
     */
    private static GamePlayRepository instance = null;

    /**
     * Static and shared across the process; set true after each favourite put or single remove,
     * and cleared only by resetFavouriteChange.
     */
    private static boolean favouriteChanged = false;

    /**
     * Set true after each recent put and cleared only by resetRecentChange.
     */
    private static boolean recentChanged = false;

    private Context appContext = null;

    private GamePlayStore favouriteStore = null;

    private GamePlayStore recentStore = null;
    //endregion

    private GamePlayRepository(Context context) {
        this.appContext = context;
        // Each store name maps to its own pooled GamePlayStore, so favourites and recents stay
        // apart, and any later request for the same name gets these same stores.
        favouriteStore = GamePlayStore.getInstance(context, "FAVOURITE_DB");
        recentStore = GamePlayStore.getInstance(appContext, "RECENT_DB");
    }

    public static GamePlayRepository getInstance(Context applicationContext) {
        if (instance == null) {
            instance = new GamePlayRepository(applicationContext);
        }
        return instance;
    }

    /**
     * Looks up by the decimal string of id, which matches the key putGamePlay builds from item.id;
     * returns null when the entry is absent or unreadable.
     */
    public Item getFavouriteGamePlay(int id) {
        Item result = null;
        try {
            result = favouriteStore.getGamePlay(String.valueOf(id));
        } catch (Exception e) {
            Logger.error(TAG, "getFavouriteGamePlay", e);
        }
        return result;
    }

    /**
     * Returns null, not an empty list, when the store is empty or reading fails.
     */
    public ArrayList<Item> getFavouriteGamePlays() {
        ArrayList<Item> result = null;
        try {
            result = favouriteStore.getAllGamePlays();
        } catch (Exception e) {
            Logger.error(TAG, "getFavouriteGamePlay", e);
        }
        return result;
    }

    public ArrayList<Item> getRecentGamePlays() {
        ArrayList<Item> result = null;
        try {
            result = this.recentStore.getAllGamePlays();
        } catch (Exception e) {
            Logger.error(TAG, "getRecentGamePlay", e);
        }
        return result;
    }

    public void resetFavouriteChange() {
        try {
            favouriteChanged = false;
        } catch (Exception e) {
            Logger.error(TAG, "gotFavouriteChange", e);
        }
    }

    public void resetRecentChange() {
        try {
            recentChanged = false;
        } catch (Exception e) {
            Logger.error(TAG, "gotRecentChange", e);
        }
    }

    public boolean hasFavouriteChange() {
        boolean result = false;
        try {
            result = favouriteChanged;
        } catch (Exception e) {
            Logger.error(TAG, "haveFavouriteChange", e);
        }
        return result;
    }

    public boolean hasRecentChange() {
        boolean result = false;
        try {
            result = recentChanged;
        } catch (Exception e) {
            Logger.error(TAG, "haveRecentChange", e);
        }
        return result;
    }

    /**
     * Replaces any favourite with the same id, since the store keys entries by item.id.
     */
    public void putFavouriteGamePlay(Item item, boolean broadcast) {
        try {
            favouriteStore.putGamePlay(item);
            favouriteChanged = true;
        } catch (Exception e) {
            Logger.error(TAG, "putFavouriteGamePlay", e);
        }
    }

    public void putRecentGamePlay(Item item) {
        try {
            recentStore.putGamePlay(item);
            recentChanged = true;
        } catch (Exception e) {
            Logger.error(TAG, "putRecentGamePlay", e);
        }
    }


    /**
     * Empties the whole favourite store in one call; recents are not touched.
     */
    public void removeAllFavouriteGamePlays() {
        try {
            favouriteStore.removeAllGamePlays();
        } catch (Exception e) {
            Logger.error(TAG, "removeAllFavouriteGameplay", e);
        }
    }

    /**
     * Removal uses only item.id; the item's other fields are ignored.
     */
    public void removeFavouriteGamePlay(Item item, boolean broadcast) {
        try {
            favouriteStore.removeGamePlay(item);
            favouriteChanged = true;
        } catch (Exception e) {
            Logger.error(TAG, "removeFavouriteGamePlay", e);
        }
    }
}
