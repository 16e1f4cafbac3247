/*
 * Checks that AnalyticsManager.getInstance returns the same object when called again with another
 * config and bus. It also checks that consent events published on the first bus switch measurement
 * off and back on.
 */
package app.analytics;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.android.gms.internal.measurement.u2_2;

import core.ConsentConfig;
import core.ConsentEvent;

import events.Event;
import events.EventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsManagerTest {

    @Test
    public void oneInstanceWhoseCollectionFollowsConsentEvents() {
        Context context = RuntimeEnvironment.getApplication();
        EventBus bus = new EventBus();
        AnalyticsApi analytics = AnalyticsManager.getInstance(new ConsentConfig(ConsentConfig.DEFAULT_INSTANCE_NAME, true), context, bus);
        // assertSame shows that the second call, with a different name and flag, returns the first
        // instance.
        assertSame(analytics, AnalyticsManager.getInstance(new ConsentConfig("other", false), context, new EventBus()));

        u2_2 measurement = u2_2.t(context, null, null, null, null);
        bus.publish(new Event<>(ConsentEvent.class, new ConsentEvent(false)));
        assertFalse(measurement.isMeasurementEnabled());
        // Publishing true afterwards turns measurement back on, so the handler follows each event
        // instead of staying off.
        bus.publish(new Event<>(ConsentEvent.class, new ConsentEvent(true)));
        assertTrue(measurement.isMeasurementEnabled());
    }
}
