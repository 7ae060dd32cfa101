/*
 * Dagger 1 adapter that registers ActivityModule's single provider with an object graph:
 * getBindings adds a ProvidesBinding under the qualified Context key, and its get calls
 * provideActivityContext on the module instance passed in, so every request returns the same
 * activity.
 */
package com.draralix.draralix.modules;

import android.content.Context;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * A manifest of {@code @Provides} methods for ActivityModule.
 */
public final class ActivityModule$$ModuleAdapter extends ModuleAdapter<ActivityModule> {
  /**
   * All empty: ActivityModule injects nothing itself, needs no static injection and includes no
   * modules; it only contributes a binding.
   */
  private static final String[] INJECTS = { };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public ActivityModule$$ModuleAdapter() {
    super(ActivityModule.class, INJECTS, STATIC_INJECTIONS, false /*overrides*/, INCLUDES, true /*complete*/, true /*library*/);
  }

  // No newModule(): ActivityModule has no no-argument constructor, so the graph is always handed
  // an instance (BaseActivity passes new ActivityModule(this)).

  @Override public void getBindings(BindingsGroup bindings, ActivityModule module) {
    // The key carries the qualifier, exactly as the presenters' adapters request it.
    bindings.contributeProvidesBinding("@com.draralix.draralix.modules.ActivityContext()/android.content.Context", new ProvideActivityContextProvidesAdapter(module));
  }

  /**
   * A {@code Binding<Context>} with {@code @Provides @ActivityContext} method linked to
   * {@link ActivityModule}.
   */
  public static final class ProvideActivityContextProvidesAdapter extends ProvidesBinding<Context>
      implements Provider<Context> {
    private final ActivityModule module;

    public ProvideActivityContextProvidesAdapter(ActivityModule module) {
      // The false flag marks the binding as not singleton; each get still returns the one stored
      // activity, because the module method returns its field.
      super("@com.draralix.draralix.modules.ActivityContext()/android.content.Context", false, "com.draralix.draralix.modules.ActivityModule", "provideActivityContext");
      this.module = module;
      // A library binding may go unused in a graph without failing that graph's validation.
      setLibrary(true);
    }

    @Override public Context get() {
      return module.provideActivityContext();
    }
  }
}
