package unnamed;

import com.google.android.gms.common.api.Status;

public abstract class PendingResult<R extends Result> {
	/**
	 * Listener whose single method receives a Status.
	 */
	public interface a {
		void a(Status status);
	}
}
