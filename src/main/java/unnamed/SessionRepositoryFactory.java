/*
 * Dagger factory that supplies the Tracker binding as a SegmentTracker built from an injected
 * Context and Session. The providers are stored as given and are queried only when get runs, not
 * at construction.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;

import android.content.Context;

import com.priralor.android.api.Session;

public final class SessionRepositoryFactory implements Factory<Tracker> {

    public final Provider<Context> contextProvider;
    public final Provider<Session> sessionProvider;

    public SessionRepositoryFactory(Provider<Context> contextProvider2, Provider<Session> sessionProvider2) {
        this.contextProvider = contextProvider2;
        this.sessionProvider = sessionProvider2;
    }

    /**
     * Static entry point that does the same as calling the constructor.
     */
    public static Factory<Tracker> create(Provider<Context> contextProvider2, Provider<Session> sessionProvider2) {
        return new SessionRepositoryFactory(contextProvider2, sessionProvider2);
    }

    @Override
    public SegmentTracker get() {
        // Builds a new SegmentTracker on every call, fetching the context and session from
        // their providers each time.
        return new SegmentTracker(this.contextProvider.get(), this.sessionProvider.get());
    }
}
