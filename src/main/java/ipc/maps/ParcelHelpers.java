/*
 * Writes and reads values in one fixed layout shared by proxies and stubs: a nullable Parcelable
 * as an int flag, 0 for null and 1 followed by the object's own fields, and an interface as its
 * binder. The writing and reading sides must keep the same order.
 */
package ipc.maps;

import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

/**
 *  Parcel helpers shared by the proxies and stubs: a Parcelable travels behind an int flag
 *  (0 for null), an interface as its strong binder.
 */
public final class ParcelHelpers {

    /** Reads a nullable Parcelable. */
    public static Parcelable readParcelable(final Parcel parcel, final Parcelable.Creator<? extends Parcelable> creator) {
        // The flag is read first so the creator starts on the object's fields; after a 0 flag
        // nothing more is read.
        return parcel.readInt() == 0 ? null : creator.createFromParcel(parcel);
    }

    /** Writes a nullable Parcelable. */
    public static void writeParcelable(final Parcel parcel, final Parcelable value) {
        if (value == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            value.writeToParcel(parcel, 0);
        }
    }

    /** Writes an interface as its strong binder. */
    public static void writeInterface(final Parcel parcel, final IInterface value) {
        // A null interface becomes a null binder, so the reading side gets null back.
        parcel.writeStrongBinder(value == null ? null : value.asBinder());
    }
}
