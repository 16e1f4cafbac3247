/*
 * Checks SafeParcel creators by building their input by hand with SafeParcelWriter and comparing
 * what each creator reads against an object built directly. read() wraps the given fields in an
 * object header, adds an unknown field and rewinds. check() compares the two objects as serialized
 * bytes, then feeds a truncated object that must be rejected. Each test's field ids and types must
 * match what its creator expects, but the order is free, and so fields are written shuffled.
 */
package parcel;

import static app.binder.Transact.bytes;
import static com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.BadParcelableException;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.identity.SavePasswordResult;
import com.google.android.gms.auth.api.identity.SignInCredential;
import com.google.android.gms.auth.api.identity.SignInPassword;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.SignInConfiguration;
import com.google.android.gms.internal.firebase_auth_api.zzwo;
import com.google.android.gms.internal.firebase_auth_api.zzwq;
import com.google.android.gms.signin.internal.zag;
import com.google.firebase.auth.PhoneMultiFactorInfo;

import java.util.Arrays;
import java.util.function.Consumer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Each creator reads a SafeParcel object written field by field: known ids in any order, an
 * unknown id (99) skipped, a missing field left null / 0; a field running past the end throws.
 */
@RunWith(RobolectricTestRunner.class)
public class CreatorsTest {

    /**
     * The unknown id 99 is written after the test's fields, so every read also tests that unknown
     * fields are skipped.
     */
    private static Parcelable read(Parcelable.Creator<?> creator, Consumer<Parcel> fields) {
        Parcel in = Parcel.obtain();
        int start = beginObjectHeader(in);
        fields.accept(in);
        writeLong(in, 99, 42L);
        // Finishing the header writes the object's length from start, which the creator uses to
        // find the end.
        finishObjectHeader(in, start);
        in.setDataPosition(0);
        return (Parcelable) creator.createFromParcel(in);
    }

    private static void check(Parcelable.Creator<?> creator, Parcelable expected, Consumer<Parcel> fields) {
        // Objects are compared by their written bytes, so this relies on writeToParcel and not on
        // equals.
        assertArrayEquals(bytes(expected), bytes(read(creator, fields)));

        // The object header declares 4 bytes of content, but the single field inside, id 99,
        // declares 8, so reading it would run past the object's end.
        Parcel overrun = Parcel.obtain();
        overrun.writeInt(0xFFFF4F45);
        overrun.writeInt(4);
        overrun.writeInt((8 << 16) | 99);
        overrun.writeLong(0L);
        overrun.setDataPosition(0);
        assertThrows(BadParcelableException.class, () -> creator.createFromParcel(overrun));
    }

    @Test
    public void signInCredential() {
        Uri photo = Uri.parse("https://photos.example/ann.png");
        // Field 4 is never written, so it reads back as null, matching the null in the expected
        // object.
        check(SignInCredential.CREATOR, new SignInCredential("ann@example.com", "Ann Lee", "Ann", null, photo, "pw", "token"), p -> {
            writeString(p, 7, "token", false);
            writeParcelable(p, 5, photo, 0, false);
            writeString(p, 1, "ann@example.com", false);
            writeString(p, 3, "Ann", false);
            writeString(p, 2, "Ann Lee", false);
            writeString(p, 6, "pw", false);
        });
    }

    @Test
    public void signInPasswordAndSavePasswordResult() {
        // With only field 2 written, the id reads back null.
        check(SignInPassword.CREATOR, new SignInPassword(null, "secret"), p -> writeString(p, 2, "secret", false));
        check(SignInPassword.CREATOR, new SignInPassword("ann", "secret"), p -> {
            writeString(p, 2, "secret", false);
            writeString(p, 1, "ann", false);
        });
        PendingIntent intent = PendingIntent.getActivity(RuntimeEnvironment.getApplication(), 0,
                new Intent("save"), PendingIntent.FLAG_IMMUTABLE);
        // A PendingIntent is written as a binder reference, so the intent read back is compared instead of bytes.
        Parcel out = Parcel.obtain();
        read(SavePasswordResult.CREATOR, p -> writeParcelable(p, 1, intent, 0, false)).writeToParcel(out, 0);
        out.setDataPosition(0);
        // This steps past the object header; readHeader then returns field 1's header for the
        // PendingIntent.
        ParcelReader.validateObjectHeader(out);
        assertEquals(intent, ParcelReader.createParcelable(out, ParcelReader.readHeader(out), PendingIntent.CREATOR));
        // With no fields written, the intent is null.
        check(SavePasswordResult.CREATOR, new SavePasswordResult(null), p -> { });
    }

    @Test
    public void signInConfiguration() {
        GoogleSignInOptions options = new GoogleSignInOptions.Builder().b().a();
        // The package name goes under id 2 and the options under id 5; without id 5 the options
        // read back null.
        check(SignInConfiguration.CREATOR, new SignInConfiguration("com.garvenex.radio", options), p -> {
            writeParcelable(p, 5, options, 0, false);
            writeString(p, 2, "com.garvenex.radio", false);
        });
        check(SignInConfiguration.CREATOR, new SignInConfiguration("com.garvenex.radio", null),
                p -> writeString(p, 2, "com.garvenex.radio", false));
    }

    @Test
    public void resultCreator() {
        check(zag.CREATOR, new zag(Arrays.asList("profile", "email"), "token"), p -> {
            writeString(p, 2, "token", false);
            writeStringList(p, 1, Arrays.asList("profile", "email"), false);
        });
        check(zag.CREATOR, new zag(null, "token"), p -> writeString(p, 2, "token", false));
    }

    @Test
    public void phoneMultiFactorInfo() {
        // The timestamp is written with writeLong under id 3; the second case leaves ids 2 to 4
        // unwritten, giving null, 0L and null.
        check(PhoneMultiFactorInfo.CREATOR, new PhoneMultiFactorInfo("uid", "Phone", 1700000000000L, "+15550100"), p -> {
            writeString(p, 4, "+15550100", false);
            writeLong(p, 3, 1700000000000L);
            writeString(p, 1, "uid", false);
            writeString(p, 2, "Phone", false);
        });
        check(PhoneMultiFactorInfo.CREATOR, new PhoneMultiFactorInfo("uid", null, 0L, null), p -> writeString(p, 1, "uid", false));
    }

    @Test
    public void zzwqList() {
        // Each list element is compared by its bytes too; writing no fields leaves the list null.
        check(zzwq.CREATOR, new zzwq(Arrays.asList(new zzwo(), new zzwo())),
                p -> writeTypedList(p, 2, Arrays.asList(new zzwo(), new zzwo()), false));
        check(zzwq.CREATOR, new zzwq(null), p -> { });
    }
}
