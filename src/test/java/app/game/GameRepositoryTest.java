/*
 * Exercises GameRepository against the game server. Category counts must add up to the "all" list,
 * filtering by category ignores case, "top" is sorted by played descending, and search ignores
 * case. The second test reads the liked and played counters straight from the server with
 * counter(). It checks that each isGamePlayLiked or isGamePlayPlayed call raises them by one. The
 * counters persist on the server between runs, so the test compares before and after values rather
 * than absolute ones.
 */
package app.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Bundle;

import app.model.Item;
import app.model.Tag;

import java.util.ArrayList;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GameRepositoryTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final GameRepository repository = GameRepository.getInstance(context);

    @Test
    public void listsComeFromTheServer() {
        ArrayList<Tag> categories = repository.getGameCategories();
        int total = 0;
        for (Tag tag : categories)
            total += tag.count;
        // Equality holds only if every game in "all" is counted in exactly one category.
        assertEquals(repository.getGamePlaysByPredefine("all").size(), total);

        ArrayList<Item> inCategory = repository.getGamePlaysByCategory(categories.get(0).tag);
        assertEquals(categories.get(0).count, inCategory.size());
        for (Item item : inCategory)
            assertTrue(item.category.equalsIgnoreCase(categories.get(0).tag));

        ArrayList<Item> top = repository.getGamePlaysByPredefine("top");
        for (int i = 1; i < top.size(); i++)
            assertTrue(top.get(i - 1).played >= top.get(i).played);

        Item first = top.get(0);
        // Searching with the upper-cased name checks that matching ignores case, and the first hit
        // must be the same game.
        assertEquals(first.id, repository.searchGamePlays(first.name.toUpperCase()).get(0).id);
        // A search with no match gives null, not an empty list.
        assertNull(repository.searchGamePlays("zzzz-no-such-game"));
        assertFalse(repository.getSearchKeywords().isEmpty());
        // no game is bound to this app's package
        assertNull(repository.getSinglePlay(context.getPackageName()));
        assertEquals("Space Hopper", repository.getSinglePlay("com.garvenex.radio.pending").name);
        // a non-zero code gives null
        assertNull(repository.getGamePlaysByPredefine("unknown"));
    }

    /**
     * Asks the server for the "all" list directly through ApiClient, so the count comes from the
     * reply itself. Returns -1 when the id is absent.
     */
    private int counter(int id, String field) throws Exception {
        Bundle params = new Bundle();
        params.putString("method", "getGamePlayByPredefine");
        params.putString("predefine", "all");
        JSONObject reply = new JSONObject(ApiClient.getInstance().request("https://api.games.example/game", params, 1));
        for (Item item : Item.listFromJson(reply.getJSONObject("data").getJSONArray("game_play")))
            if (item.id == id)
                return field.equals("liked") ? item.liked : item.played;
        return -1;
    }

    @Test
    public void likedAndPlayedReportsRaiseTheServerCounters() throws Exception {
        int id = repository.getGamePlaysByPredefine("all").get(1).id;
        int liked = counter(id, "liked");
        int played = counter(id, "played");
        assertTrue(repository.isGamePlayLiked(id));
        assertTrue(repository.isGamePlayPlayed(id));
        // Called twice on purpose: played must rise by 2, so every call is reported and not only
        // the first for a game.
        assertTrue(repository.isGamePlayPlayed(id));
        assertEquals(liked + 1, counter(id, "liked"));
        assertEquals(played + 2, counter(id, "played"));
        // An id unknown to the server makes the like report false.
        assertFalse(repository.isGamePlayLiked(999999));
    }
}
