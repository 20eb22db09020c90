/*
 * Generic result base whose nested listener receives the Status an operation finishes with.
 */
package unnamed;

import com.google.android.gms.common.api.Result;

import com.google.android.gms.common.api.Status;

public abstract class PendingResult<R extends Result> {
	public interface StatusListener {
		void onComplete(Status status);
	}
}
