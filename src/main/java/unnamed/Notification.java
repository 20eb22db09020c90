/*
 * Gson fills the fields from the notification list reply. The Parcel constructor and writeToParcel
 * copy the fields in one fixed order: id, title, message, isRead, then createdAt as a long.
 * Changing the order or a type on one side without the other would shift every later field when
 * the object is read back.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * One in-app notification from the user's notification list; Parcelable so the list and a single
 * item can travel in fragment arguments and saved state.
 */
public class Notification implements Parcelable {

    /**
     * Lets Android rebuild notifications, and arrays of them, from a parcel.
     */
    public static final Creator<Notification> CREATOR = new Creator<Notification>() {
        @Override
        public Notification createFromParcel(Parcel source) {
            return new Notification(source);
        }

        @Override
        public Notification[] newArray(int size) {
            return new Notification[size];
        }
    };

    /**
     * Sent back in the mark-as-read path.
     */
    @SerializedName("id")
    public int id;

    @SerializedName("title")
    public String title;

    @SerializedName("message")
    public String message;

    /**
     * 1 once the user has opened the notification.
     */
    @SerializedName("is_read")
    public int isRead;

    @SerializedName("created_at")
    public Date createdAt;

    /**
     * Used by Gson, which builds instances through a no-argument constructor when one exists.
     */
    public Notification() {
    }

    /**
     * Reads fields in the order writeToParcel writes them.
     */
    public Notification(Parcel in) {
        id = in.readInt();
        title = in.readString();
        message = in.readString();
        isRead = in.readInt();
        long tmpCreatedAt = in.readLong();
        // Reverses the marker written for a null date, so a missing date survives the round trip
        // as null.
        createdAt = tmpCreatedAt == -1 ? null : new Date(tmpCreatedAt);
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Only the value 1 counts as read.
     */
    public boolean isRead() {
        return isRead == 1;
    }

    public Date getDate() {
        return createdAt;
    }

    @Override
    public int describeContents() {
        // Nothing here needs special content flags, so 0 is reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeString(message);
        dest.writeInt(isRead);
        // Epoch milliseconds, with -1 standing for a missing date.
        dest.writeLong(createdAt != null ? createdAt.getTime() : -1);
    }
}
