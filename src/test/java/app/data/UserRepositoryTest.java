/*
 * Tests that UserRepository keeps a signed-in user and fetched points across simulated restarts.
 * Every fresh() call discards the singleton, so whatever a new instance reports must come from
 * what an earlier instance saved. The first test saves, reads back and clears a user. The second
 * shows points are fetched once and kept until a forced fetch, and that clearing the user drops
 * them.
 */
package app.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import app.model.Section;
import app.model.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UserRepositoryTest {

    /** A new repository instance, as after an app restart. */
    private static UserRepository fresh() throws Exception {
        // Nulling the private static "instance" field makes the next getInstance build a new
        // object with no in-memory state.
        Field field = UserRepository.class.getDeclaredField("instance");
        field.setAccessible(true);
        field.set(null, null);
        return UserRepository.getInstance(RuntimeEnvironment.getApplication());
    }

    private static User user(String id) {
        User user = new User();
        user.id = id;
        user.name = "Ann";
        user.avatar = "https://static.example/ann.png";
        user.social = "google";
        return user;
    }

    @Test
    public void savedUserSurvivesRestartUntilCleared() throws Exception {
        assertFalse(fresh().isLoggedIn());
        fresh().saveUser(user("g-42"));

        UserRepository repository = fresh();
        assertTrue(repository.isLoggedIn());
        User stored = repository.getUser();
        assertEquals("g-42", stored.id);
        assertEquals("Ann", stored.name);
        assertEquals("https://static.example/ann.png", stored.avatar);
        assertEquals("google", stored.social);

        repository.clearUser();
        assertFalse(fresh().isLoggedIn());
        assertNull(fresh().getUser());
    }

    @Test
    public void pointsFetchedForStoredUserKeptAndFetchedAgainWhenForced() throws Exception {
        UserRepository repository = fresh();
        assertNull(repository.fetchPoints(false)); // nobody signed in, nothing kept

        repository.saveUser(user("g-100000000000000000001"));
        Section points = repository.fetchPoints(false);
        assertEquals(120, points.count);
        assertTrue(points.updatedAt > 0);

        // another stored user: the kept section is answered until a forced fetch
        repository.saveUser(user("g-100000000000000000002"));
        // The second user's id differs, yet the unforced fetch still gives 120. Equal updatedAt
        // proves this is the kept section and not a new fetch that happened to return 120.
        Section kept = fresh().fetchPoints(false);
        assertEquals(120, kept.count);
        assertEquals(points.updatedAt, kept.updatedAt);
        // Forcing replaces the kept section with the second user's 45. The next unforced call, on
        // yet another new instance, also gets 45, so the forced result was persisted.
        assertEquals(45, fresh().fetchPoints(true).count);
        assertEquals(45, fresh().fetchPoints(false).count);

        // logout drops the kept points too
        fresh().clearUser();
        // A new instance answering null shows the points were removed from storage and not just
        // from memory.
        assertNull(fresh().fetchPoints(false));
    }
}
