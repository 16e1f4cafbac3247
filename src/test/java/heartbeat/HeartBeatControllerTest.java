/*
 * Builds a HeartBeatInfo from HeartBeatController's component, using a container that hands out
 * the application context and an empty HeartBeatComponent set. It then checks the code returned
 * per tag within one day. The first call for a tag is COMBINED, a repeat of that tag is NONE, and
 * a new tag on the same day gets SDK only. Finally the storage is asked directly about a time one
 * day later.
 */
package heartbeat;

import static heartbeat.HeartBeatInfo.HeartBeatResult.COMBINED;
import static heartbeat.HeartBeatInfo.HeartBeatResult.NONE;
import static heartbeat.HeartBeatInfo.HeartBeatResult.SDK;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import components.Component;
import components.ComponentContainer;
import components.Dependency;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HeartBeatControllerTest {

    @Test
    public void componentBuildsAControllerThatCodesPerTagAndDay() {
        Context context = RuntimeEnvironment.getApplication();
        Component<HeartBeatInfo> component = HeartBeatController.getComponent();
        // Dependencies are compared as sets, so their order does not matter.
        assertEquals(new HashSet<>(asList(Dependency.required(Context.class), Dependency.setOf(HeartBeatComponent.class))),
                component.getDependencies());
        HeartBeatInfo info = component.getFactory().create(new ComponentContainer() {
            // Casting the context works only because Context is the only type this factory asks
            // for; any other type would throw ClassCastException.
            public <T> T get(Class<T> type) { return type.cast(context); }
            public <T> Set<T> setOf(Class<T> type) { return Collections.emptySet(); }
        });

        assertEquals(COMBINED, info.getHeartBeatCode("fire-a"));
        assertEquals(NONE, info.getHeartBeatCode("fire-a"));
        assertEquals(SDK, info.getHeartBeatCode("fire-b"));
        // the next day both are due again
        HeartBeatStorage storage = HeartBeatStorage.getInstance(context);
        long tomorrow = System.currentTimeMillis() + TimeUnit.DAYS.toMillis(1);
        // These checks only read the storage for a later time, so both the per-tag and the global
        // beat count as due again.
        assertTrue(storage.shouldSendSdkHeartBeat("fire-a", tomorrow));
        assertTrue(storage.shouldSendGlobalHeartBeat(tomorrow));
    }
}
