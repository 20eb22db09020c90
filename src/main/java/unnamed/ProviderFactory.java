/*
 * Dagger factory that builds a new AnalyticsTracker on each get, pulling a Tracker from the
 * provider at that moment rather than at construction, so the provider's scoping decides whether
 * trackers are shared.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ProviderFactory implements Factory<AnalyticsTracker> {
    public final Provider<Tracker> trackerProvider;

    public ProviderFactory(Provider<Tracker> provider) {
        this.trackerProvider = provider;
    }

    public static Factory<AnalyticsTracker> create(Provider<Tracker> provider) {
        return new ProviderFactory(provider);
    }

    @Override
    public AnalyticsTracker get() {
        return new AnalyticsTracker(this.trackerProvider.get());
    }
}
