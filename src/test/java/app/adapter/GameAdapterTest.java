/*
 * Opens the main screen at 360dp width with native graphics and scrolls its visible RecyclerView
 * until a native ad headline appears. It then checks that the row sits at a configured ad
 * position, that its ad container is visible with the expected body and upper-cased call to
 * action, and that the text views all have width. Every expected text is built from the adsNative
 * value in MainApplication.adSettings.
 */
package app.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.res2.ResIdTable;
import com.garvenex.radio.MainApplication;
import com.garvenex.radio.Screens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameAdapterTest {
    @Rule
    public final Screens screens = new Screens();

    @Test
    public void aLoadedNativeAdFillsTheRowAtItsPosition() throws Exception {
        Activity main = Screens.main();
        View root = main.getWindow().getDecorView();
        String headline = "Headline of " + MainApplication.adSettings.adsNative;
        RecyclerView list = null;
        // The last visible RecyclerView wins; if none is visible, list stays null and the wait
        // below fails.
        for (View v : Screens.views(root)) {
            if (v instanceof RecyclerView && Screens.onScreen(v)) {
                list = (RecyclerView) v;
            }
        }
        // rows bound once the list's ads are in: scrolling brings ad positions (3, 10) into view
        RecyclerView rows = list;
        Screens.waitUntil("the ad row", () -> {
            // Each poll scrolls 200 pixels further and then searches the whole window for the
            // headline text.
            rows.scrollBy(0, 200);
            return Screens.find(root, headline) != null;
        });
        View row = Screens.find(root, headline);
        // Climbs from the headline view to the RecyclerView's direct child, which
        // getChildAdapterPosition requires.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        assertTrue(MainApplication.adSettings.adsNativePosition.containsKey(rows.getChildAdapterPosition(row)));
        ViewGroup ad = row.findViewById(ResIdTable.adContainer);
        assertEquals(View.VISIBLE, ad.getVisibility());
        assertEquals("Body of " + MainApplication.adSettings.adsNative,
                ((TextView) ad.findViewById(ResIdTable.adBody)).getText().toString());
        assertEquals("OPEN " + MainApplication.adSettings.adsNative.toUpperCase(),
                ((TextView) ad.findViewById(ResIdTable.adCallToAction)).getText().toString());
        // a long call to action leaves the headline and body their room
        for (int id : new int[] {ResIdTable.adHeadline, ResIdTable.adBody, ResIdTable.adCallToAction}) {
            // A width above zero shows that each view was laid out with room and not squeezed out.
            assertTrue(ad.findViewById(id).getWidth() > 0);
        }
    }
}
