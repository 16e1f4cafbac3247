/*
 * Each field reader first takes the size through readSize, which consumes one extra int for the
 * long form, then reads the value. Variable-length readers then move the position to start plus
 * size, so the next field header is found whatever the value itself consumed. The expected order
 * is: validateObjectHeader for the end position, then field headers until that end, dispatching on
 * getFieldId and skipping unknown ids, then ensureAtEnd.
 */
package parcel;

import android.os.BadParcelableException;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Reads a SafeParcel object: an object header, then fields, each a header (id in the low 16 bits,
 * size in the high 16 bits, or 0xFFFF there and the size in the next int) and its data.
 */
public final class ParcelReader {

    /**
     * Compared only with the id half of the object header.
     */
    private static final int OBJECT_HEADER = 0x4F45;

    public static int readHeader(Parcel parcel) {
        return parcel.readInt();
    }

    public static int getFieldId(int header) {
        return header & 0xFFFF;
    }

    private static int readSize(Parcel parcel, int header) {
        // If all high 16 bits are set, this is the long form and the real size is the next int.
        // Otherwise the high half is the size: header 0x00080002 gives size 8 for field id 2.
        if ((header & 0xFFFF0000) != 0xFFFF0000)
            return (header >> 16) & 0xFFFF;
        return parcel.readInt();
    }

    /**
     * Reads the object header and returns the position where the object's fields end.
     */
    public static int validateObjectHeader(Parcel parcel) {
        int header = readHeader(parcel);
        int size = readSize(parcel, header);
        // Taken after readSize, so for the long form start is already past the size int and end
        // counts from the first field.
        int start = parcel.dataPosition();
        if (getFieldId(header) != OBJECT_HEADER)
            throw new BadParcelableException("Expected object header. Got 0x" + Integer.toHexString(header));
        int end = start + size;
        // A negative long-form size or an int overflow makes end < start; end past dataSize means
        // the object claims more bytes than the parcel has.
        if (end < start || end > parcel.dataSize())
            throw new BadParcelableException("Size read is invalid start=" + start + " end=" + end);
        return end;
    }

    public static void skipUnknownField(Parcel parcel, int header) {
        int size = readSize(parcel, header);
        // Moves past the value by the declared size without reading it; any long-form size int has
        // already been consumed.
        parcel.setDataPosition(parcel.dataPosition() + size);
    }

    public static void ensureAtEnd(Parcel parcel, int end) {
        // Throws on any mismatch, whether the fields stopped short of end or ran past it.
        if (parcel.dataPosition() != end)
            throw new BadParcelableException("Overread allowed size end=" + end);
    }

    public static long readLong(Parcel parcel, int header) {
        int size = readSize(parcel, header);
        // Only a size of exactly 8 passes; a header declaring 4 throws before anything is read.
        if (size != 8)
            throw new BadParcelableException("Expected size 8 got " + size);
        return parcel.readLong();
    }

    public static String createString(Parcel parcel, int header) {
        int size = readSize(parcel, header);
        // A size of zero stands for null; no data follows, so the position already sits at the
        // next header.
        if (size == 0)
            return null;
        int position = parcel.dataPosition();
        String value = parcel.readString();
        // Repositions by the declared size, because readString may consume a different number of
        // bytes than the field declares.
        parcel.setDataPosition(position + size);
        return value;
    }

    public static ArrayList<String> createStringList(Parcel parcel, int header) {
        int size = readSize(parcel, header);
        if (size == 0)
            return null;
        int position = parcel.dataPosition();
        ArrayList<String> value = parcel.createStringArrayList();
        parcel.setDataPosition(position + size);
        return value;
    }

    public static <T extends Parcelable> T createParcelable(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        int size = readSize(parcel, header);
        if (size == 0)
            return null;
        int position = parcel.dataPosition();
        T value = creator.createFromParcel(parcel);
        // As in createString, the creator reads what it needs and the declared size decides where
        // the next field starts; createStringList and createTypedList do the same.
        parcel.setDataPosition(position + size);
        return value;
    }

    public static <T> ArrayList<T> createTypedList(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        int size = readSize(parcel, header);
        if (size == 0)
            return null;
        int position = parcel.dataPosition();
        ArrayList<T> value = parcel.createTypedArrayList(creator);
        parcel.setDataPosition(position + size);
        return value;
    }
}
