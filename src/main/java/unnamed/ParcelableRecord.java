/*
 * Holds one immutable record (identifiers, texts, a status, timestamps, two flags, a message, a
 * pair of millisecond values and a count) and packs it into a Parcel with SafeParcelWriter. Both
 * constructors only fill final fields, and writeToParcel emits those fields under fixed tags 2 to
 * 15. CREATOR, a ParcelableCreator, is the Parcelable.Creator that Android uses to read instances
 * back, so its tags must match the ones written here.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class ParcelableRecord extends BaseParcelable {

    /**
     * Never null or empty when built through the first constructor, which throws on such an id via
     * checkNotEmpty.
     */
    public final String id;
    /**
     * Null rather than empty when built through the first constructor.
     */
    public final String referenceId;
    public final String title;
    public final String description;
    public final String status;
    public final long startTime;
    public final long createdAt;
    public final long updatedAt;
    public final boolean active;
    public final boolean deleted;
    public final String message;

    public final long startMillis;
    public final long endMillis;
    public final int count;

    /**
     * Takes startTime fourth, right after title; the second constructor takes the same value much
     * later, so check which one a caller uses.
     */
    public ParcelableRecord(String id,
                            String referenceId,
                            String title,
                            long startTime,
                            String description,
                            long createdAt,
                            long updatedAt,
                            String status,
                            boolean active,
                            boolean deleted,
                            String message,
                            long startMillis,
                            long endMillis,
                            int count
    ) {
        super();
        Preconditions.checkNotEmpty(id);
        this.id = id;
        // Normalises an empty reference id to null, so "" and null both end up stored as null and
        // readers need to test only for null.
        this.referenceId = TextUtils.isEmpty(referenceId) ? null : referenceId;
        this.title = title;
        this.startTime = startTime;
        this.description = description;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.status = status;
        this.active = active;
        this.deleted = deleted;
        this.message = message;
        this.startMillis = startMillis;
        this.endMillis = endMillis;
        this.count = count;
    }

    /**
     * Stores every argument exactly as given, with no id check and no empty-to-null step, so an
     * empty referenceId stays empty here. Several long parameters sit next to each other, and
     * swapping them still compiles.
     */
    public ParcelableRecord(String id, String uuid, String title, String description, long createdAt,
                            long timeUpdated, String status, boolean active, boolean deleted, long time, String message,
                            long startMillis, long endMillis, int count) {
        this.id = id;
        this.referenceId = uuid;
        this.title = title;
        this.startTime = time;
        this.description = description;
        this.createdAt = createdAt;
        this.updatedAt = timeUpdated;
        this.status = status;
        this.active = active;
        this.deleted = deleted;
        this.message = message;
        this.startMillis = startMillis;
        this.endMillis = endMillis;
        this.count = count;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Every field is written under its own numeric tag between beginObjectHeader and finishObjectHeader.
        // The reading side matches fields by tag, so a tag must never be renumbered or reused.
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        // The false flag means a null string writes no field at all, so the reader keeps its
        // default for that tag.
        SafeParcelWriter.writeString(parcel, 2, this.id, false);
        SafeParcelWriter.writeString(parcel, 3, this.referenceId, false);
        SafeParcelWriter.writeString(parcel, 4, this.title, false);
        SafeParcelWriter.writeString(parcel, 5, this.description, false);
        SafeParcelWriter.writeLong(parcel, 6, this.createdAt);
        SafeParcelWriter.writeLong(parcel, 7, this.updatedAt);
        SafeParcelWriter.writeString(parcel, 8, this.status, false);
        SafeParcelWriter.writeBoolean(parcel, 9, this.active);
        SafeParcelWriter.writeBoolean(parcel, 10, this.deleted);
        // startTime goes under tag 11 even though it is declared earlier, so tag order follows the
        // wire format, not field order.
        SafeParcelWriter.writeLong(parcel, 11, this.startTime);
        SafeParcelWriter.writeString(parcel, 12, this.message, false);
        SafeParcelWriter.writeLong(parcel, 13, this.startMillis);
        SafeParcelWriter.writeLong(parcel, 14, this.endMillis);
        SafeParcelWriter.writeInt(parcel, 15, this.count);
        // Backfills the object's total length at the header position returned by
        // beginObjectHeader.
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
    /**
     * Android looks up this static field by name to rebuild records from a Parcel.
     */
    public static final Parcelable.Creator<ParcelableRecord> CREATOR = new ParcelableCreator();
}
