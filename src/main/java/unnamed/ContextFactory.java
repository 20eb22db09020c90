/*
 * Dagger factory that asks AppModule for a Context on each get call and throws with the given
 * message if the module returned null; create is the static entry point.
 */
package unnamed;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextFactory implements Factory<Context> { 

  public final AppModule module;

  public ContextFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Context get() {  
    Context context = module.provideContext();
    Preconditions.checkNotNull(context, "Cannot return null from a non-@Nullable @Provides method");
    return context;
  }

  public static Factory<Context> create(AppModule module) {
    return new ContextFactory(module);
  }
}
