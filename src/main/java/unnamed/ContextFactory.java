package unnamed;

import android.content.Context;

public final class ContextFactory implements Factory<Context> { 

  public final ContextModule module;

  public ContextFactory(ContextModule module) {
    this.module = module;
  }

  @Override
  public Context get() {  
    Context context = module.provideContext();
    Preconditions2.checkNotNull(context, "Cannot return null from a non-@Nullable @Provides method");
    return context;
  }

  public static Factory<Context> create(ContextModule module) {
    return new ContextFactory(module);
  }
}
