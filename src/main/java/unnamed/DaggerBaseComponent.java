/*
 * Supplies the application Context to injection code. A Builder collects the AppModule, and
 * build() checks it and creates the component. initialize() wraps the module's Context factory in
 * a DoubleCheck provider, so getContext() returns one cached instance for the component's whole
 * life.
 */
package unnamed;

import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DaggerBaseComponent implements BaseComponent {
	
    /**
     * Set once in initialize(). Because of the DoubleCheck wrapper, the first get() creates the
     * Context and every later call returns that same one.
     */
    public Provider<Context> contextProvider;


    public static Builder builder() {
        return new Builder();
    }

    /**
     * Expects builder.appModule to be set. build() checks this, but calling this constructor
     * directly does not.
     */
    public DaggerBaseComponent(Builder builder) {

        initialize(builder);

    }

    @SuppressWarnings("unchecked")
    public final void initialize(final Builder builder) {

        DoubleCheck.provider(ContextFactory.create(builder.appModule));
        this.contextProvider = DoubleCheck.provider(ContextFactory.create(builder.appModule));
    }

	@Override
    public Context getContext() {
        return contextProvider.get();
    }

    public static final class Builder {
        public AppModule appModule;

        public Builder() {
        }

        /**
         * Throws IllegalStateException naming the module class if appModule was never set.
         */
        public BaseComponent build() {
            if (appModule == null) {
                throw new IllegalStateException(
                        AppModule.class.getCanonicalName() + " must be set");
            }
            return new DaggerBaseComponent(this);
        }

        public Builder appModule(AppModule module) {
            // checkNotNull throws NullPointerException on null, so a null module fails here
            // instead of reaching build().
            this.appModule = Preconditions.checkNotNull(module);
            return this;
        }
    }
}
