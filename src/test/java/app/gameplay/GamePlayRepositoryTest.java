/*
 * Covers the favourites and recents that GamePlayRepository stores locally. The repository is a
 * singleton whose data persists, so the test first removes all favourites and resets the change
 * flag. It checks that adding or removing favourites sets that flag until resetFavouriteChange,
 * and that the latest recent play is listed first.
 */
package app.gameplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.model.Item;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GamePlayRepositoryTest {

    /**
     * Items go through Item.fromJson. The lower-case "puzzle" comes back from the repository as
     * "Puzzle", so the category is capitalised on the way in or out.
     */
    private static Item item(int id) throws Exception {
        return Item.fromJson(new JSONObject().put("id", id).put("name", "Game " + id).put("category", "puzzle"));
    }

    @Test
    public void favouritesAndRecentsAreStoredListedAndRemoved() throws Exception {
        GamePlayRepository repository = GamePlayRepository.getInstance(RuntimeEnvironment.getApplication());
        repository.removeAllFavouriteGamePlays();
        repository.resetFavouriteChange();
        // With nothing stored the favourites list is null rather than empty.
        assertNull(repository.getFavouriteGamePlays());

        repository.putFavouriteGamePlay(item(1), false);
        repository.putFavouriteGamePlay(item(2), false);
        // Adding a favourite marks a change that stays set until resetFavouriteChange is called.
        assertTrue(repository.hasFavouriteChange());
        assertEquals(2, repository.getFavouriteGamePlays().size());
        assertEquals("Puzzle", repository.getFavouriteGamePlay(2).category);

        repository.removeFavouriteGamePlay(item(1), false);
        assertNull(repository.getFavouriteGamePlay(1));
        assertEquals(1, repository.getFavouriteGamePlays().size());
        repository.resetFavouriteChange();
        assertFalse(repository.hasFavouriteChange());

        repository.putRecentGamePlay(item(3));
        assertTrue(repository.hasRecentChange());
        assertEquals(3, repository.getRecentGamePlays().get(0).id);
    }
}
