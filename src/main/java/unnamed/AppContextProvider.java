package unnamed;

import android.content.Context;

public final class AppContextProvider implements ContextProvider {
	
    public Provider<Context> contextProvider;


    public static Builder builder() {
        return new Builder();
    }

    /**
     * Expects builder.appModule to be set. build() checks this, but calling this constructor
     * directly does not.
     */
    public AppContextProvider(Builder builder) {

        initialize(builder);

    }

    @SuppressWarnings("unchecked")
    public final void initialize(final Builder builder) {

        ScopedProvider.create(ContextModuleFactory.create(builder.appModule));
        this.contextProvider = ScopedProvider.create(ContextModule_ProvideContextFactory.create(builder.appModule));
    }

	@Override
    public Context getContext() {
        return contextProvider.get();
    }

    public static final class Builder {
        public ContextModule appModule;

        public Builder() {
        }

        /**
         * Throws IllegalStateException naming the module class if appModule was never set.
         */
        public ContextProvider build() {
            if (appModule == null) {
                throw new IllegalStateException(
                        ContextModule.class.getCanonicalName() + " must be set");
            }
            return new AppContextProvider(this);
        }

        public Builder appModule(ContextModule module) {
            this.appModule = DaggerPreconditions.checkNotNull(module);
            return this;
        }
    }
}
