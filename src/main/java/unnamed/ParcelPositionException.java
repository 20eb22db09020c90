/*
 * Runtime error whose message appends the parcel's current data position and total data size.
 */
package unnamed;

import android.os.Parcel;

public final class ParcelPositionException extends RuntimeException {

  public ParcelPositionException(String message, Parcel parcel) {
    super(message + " Parcel: pos=" + parcel.dataPosition() + " size=" + parcel.dataSize());

  }

}
