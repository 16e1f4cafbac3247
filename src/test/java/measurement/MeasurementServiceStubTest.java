/*
 * Checks that MeasurementServiceStub.transact maps each transaction code to its abstract method,
 * with the arguments read in order. The anonymous stub records calls as strings. call() builds a
 * request parcel the way a client proxy would: the interface token first, then the arguments in
 * order. Strings and longs go in directly, booleans as ints, and Parcelables through ParcelHelper.
 * Results are read from the one shared reply parcel, which is emptied before every call.
 */
package measurement;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import app.binder.ParcelHelper;

import com.google.android.gms.measurement.internal.zzaa;
import com.google.android.gms.measurement.internal.zzas;
import com.google.android.gms.measurement.internal.zzkq;
import com.google.android.gms.measurement.internal.zzp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MeasurementServiceStubTest {
    private static final zzp APP = new zzp("pkg", "1:2:android:3");
    private final List<String> calls = new ArrayList<>();
    private final Parcel reply = Parcel.obtain();

    /**
     * Arrays.toString gives entries such as "[logEvent, open, app, pkg]", the form the expected
     * list uses.
     */
    private void rec(Object... args) {
        calls.add(Arrays.toString(args));
    }

    /**
     * Only the methods the test drives record anything; the rest do nothing or return null.
     */
    private final MeasurementServiceStub stub = new MeasurementServiceStub() {
        public void logEvent(zzas e, zzp a) { rec("logEvent", e.name, e.origin, a.packageName); }
        public void logEventWithOrigin(zzas e, String o, String n) { }
        public void logTimedEvent(long t, String type, String o, String n) { rec("logTimedEvent", t, type, o, n); }
        public void setUserProperty(zzkq p, zzp a) { }
        public void setConditionalUserProperty(zzaa c, zzp a) { rec("setConditional", c.property.name, c.active, a.packageName); }
        public void clearConditionalUserProperty(zzaa c) { }
        public void clearUserIdentity(zzp a) { }
        public void setDefaultEventParameters(Bundle b, zzp a) { rec("setDefaults", b.getString("k"), a.packageName); }
        public List<zzkq> getUserProperties(zzp a, boolean dfl) { return null; }
        public List<zzkq> getUserPropertiesByName(String o, String n, boolean dfl, zzp a) {
            rec("byName", o, n, dfl, a.packageName);
            // Returns one property named after the queried name, so the reply can be checked
            // against the request.
            return asList(new zzkq(n, "7", o, 1));
        }
        public List<zzaa> getConditionalUserProperties(String o, String n, zzp a) { return null; }
        public List<zzaa> getFilteredConditionalUserProperties(String o, String p, String n) { return null; }
        public List<zzkq> getFilteredUserProperties(String o, String p, String n, boolean dfl) { return null; }
        public String getAppInstanceId(zzp a) { return "id-" + a.packageName; }
        public byte[] getSerializedEvent(zzas e, String p) { return null; }
        public void resetMeasurement(zzp a) { }
        public void startSession(zzp a) { }
        public void resetAnalyticsData(zzp a) { }
    };

    private boolean call(int code, Object... args) throws Exception {
        Parcel data = Parcel.obtain();
        // The token must match the stub's descriptor for transact to accept the request.
        data.writeInterfaceToken("com.google.android.gms.measurement.internal.IMeasurementService");
        for (Object arg : args) {
            if (arg instanceof String) data.writeString((String) arg);
            else if (arg instanceof Long) data.writeLong((Long) arg);
            else if (arg instanceof Boolean) data.writeInt((Boolean) arg ? 1 : 0);
            else ParcelHelper.writeParcelable(data, (Parcelable) arg);
        }
        // Emptying the reply means each result is written from position 0, where the test starts
        // reading it.
        reply.setDataSize(0);
        return stub.transact(code, data, reply, 0);
    }

    @Test
    public void codesReachTheirMethodsWithArgumentsInOrder() throws Exception {
        Bundle defaults = new Bundle();
        defaults.putString("k", "v");
        // Codes 1, 10, 12, 19 and 14 reach logEvent, logTimedEvent, setConditionalUserProperty,
        // setDefaultEventParameters and getUserPropertiesByName, as the log below shows.
        assertTrue(call(1, new zzas("open", null, "app", 5), APP));
        assertTrue(call(10, 7L, "t", "o", "n"));
        assertTrue(call(12, new zzaa("pkg", "app", new zzkq("level", "7", "app", 1), "open", true), APP));
        assertTrue(call(19, defaults, APP));
        assertTrue(call(14, "o", "level", true, APP));
        // readException consumes the status written before the result and throws if the stub
        // reported an exception.
        reply.readException();
        assertEquals("level", reply.createTypedArrayList(zzkq.CREATOR).get(0).name);
        assertTrue(call(11, APP));
        reply.readException();
        assertEquals("id-pkg", reply.readString());
        assertEquals(asList("[logEvent, open, app, pkg]", "[logTimedEvent, 7, t, o, n]", "[setConditional, level, true, pkg]",
                "[setDefaults, v, pkg]", "[byName, o, level, true, pkg]"), calls);

        // Code 3 returns false even with APP as its argument, and code 21 returns false with none.
        assertFalse(call(3, APP));
        assertFalse(call(21));
    }
}
