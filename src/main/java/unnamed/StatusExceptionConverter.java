/*
 * Single-method contract that turns a Google API Status into an Exception.
 */
package unnamed;

import com.google.android.gms.common.api.Status;

public interface StatusExceptionConverter {
	Exception createException(Status status);
}
