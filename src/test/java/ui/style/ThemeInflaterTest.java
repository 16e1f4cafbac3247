/*
 * Checks ThemeInflater.wrapWithStyle. With style 0 the same context comes back. With the Material3
 * button style it is wrapped in the button theme overlay. A context already wrapped that way is
 * returned as is rather than wrapped a second time.
 */
package ui.style;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;

import androidx.appcompat.view.ContextThemeWrapper;

import com.google.android.material.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ThemeInflaterTest {

    @Test
    public void wrapsOnlyWhenAStyleIsGiven() {
        Context context = RuntimeEnvironment.getApplication();
        assertSame(context, ThemeInflater.wrapWithStyle(context, null, 0, 0));

        Context wrapped = ThemeInflater.wrapWithStyle(context, null, 0, R.style.Widget_Material3_Button);
        assertEquals(R.style.ThemeOverlay_Material3_Button, ((ContextThemeWrapper) wrapped).getThemeResId());
        assertSame(wrapped, ThemeInflater.wrapWithStyle(wrapped, null, 0, R.style.Widget_Material3_Button));
    }
}
