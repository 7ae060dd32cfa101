/*
 * Registers ContextModule's four providers with a Dagger 1 graph and wires their dependencies:
 * Preferences asks the graph for Context and UserManagement asks for Preferences, so one
 * UserManagement request calls provideContext, then providePreferences, then provideUserManagement
 * on the single module instance. Each attach runs when the graph links, before any get, and
 * getDependencies reports what attach found. Preferences and UserManagement are built fresh on
 * every request.
 */
package com.draralix.draralix.modules;

import android.content.Context;

import com.draralix.draralix.domain.storage.Preferences;
import com.draralix.draralix.domain.storage.UserManagement;
import com.draralix.draralix.ui.presenters.BundleDashboard;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

/**
 * A manifest of {@code @Provides} methods for ContextModule.
 */
public final class ContextModule$$ModuleAdapter extends ModuleAdapter<ContextModule> {
  /**
   * Keys of the classes that may be injected, matching the injects list on ContextModule entry for
   * entry.
   */
  private static final String[] INJECTS = { "members/com.draralix.draralix.ui.activities.SplashActivity", "members/com.draralix.draralix.ui.fragments.dialogs.ProgressFragmentDialog", };
  /**
   * Nothing gets static injection and no modules are included, so this module's bindings stand on
   * their own.
   */
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public ContextModule$$ModuleAdapter() {
    // complete is true: every dependency used here (Context, Preferences) is bound in this module,
    // so the graph can validate it alone; library true tolerates bindings nobody requests.
    super(ContextModule.class, INJECTS, STATIC_INJECTIONS, false /*overrides*/, INCLUDES, true /*complete*/, true /*library*/);
  }

  // No newModule(): ContextModule needs the application Context, so ApplicationDraralix hands the
  // graph an instance.

  @Override public void getBindings(BindingsGroup bindings, ContextModule module) {
    // The plain Context key, with no qualifier, is the application Context; it never clashes with
    // the activity's qualified key.
    bindings.contributeProvidesBinding("android.content.Context", new ProvideContextProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.draralix.draralix.domain.storage.Preferences", new ProvidePreferencesProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.draralix.draralix.domain.storage.UserManagement", new ProvideUserManagementProvidesAdapter(module));
    // The only singleton here: the graph caches the first BundleDashboard it builds.
    bindings.contributeProvidesBinding("com.draralix.draralix.ui.presenters.BundleDashboard", new ProvideBundleDashboardProvidesAdapter(module));
  }

  /**
   * A {@code Binding<Context>} with {@code @Provides} method linked to
   * {@link ContextModule}.
   */
  public static final class ProvideContextProvidesAdapter extends ProvidesBinding<Context>
      implements Provider<Context> {
    private final ContextModule module;

    public ProvideContextProvidesAdapter(ContextModule module) {
      // The false flag means not singleton, but get always returns the module's one stored context
      // anyway.
      super("android.content.Context", false, "com.draralix.draralix.modules.ContextModule", "provideContext");
      this.module = module;
      setLibrary(true);
    }

    @Override public Context get() {
      return module.provideContext();
    }
  }

  /**
   * A {@code Binding<Preferences>} with {@code @Provides} method linked to
   * {@link ContextModule}.
   */
  public static final class ProvidePreferencesProvidesAdapter extends ProvidesBinding<Preferences>
      implements Provider<Preferences> {
    private final ContextModule module;
    /**
     * Null until attach runs; a get before the graph links would throw a NullPointerException.
     */
    private Binding<Context> context;

    public ProvidePreferencesProvidesAdapter(ContextModule module) {
      super("com.draralix.draralix.domain.storage.Preferences", false, "com.draralix.draralix.modules.ContextModule", "providePreferences");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      // Resolved through the graph rather than by calling provideContext directly, so whatever the
      // graph binds to the Context key is used.
      context = (Binding<Context>) linker.requestBinding("android.content.Context", ContextModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Listed under getBindings because the value is read through get, letting the graph link and
      // check it before this binding.
      getBindings.add(context);
    }

    @Override public Preferences get() {
      // Every call builds a new Preferences from the current Context binding.
      return module.providePreferences(context.get());
    }
  }

  /**
   * A {@code Binding<UserManagement>} with {@code @Provides} method linked to
   * {@link ContextModule}.
   */
  public static final class ProvideUserManagementProvidesAdapter extends ProvidesBinding<UserManagement>
      implements Provider<UserManagement> {
    private final ContextModule module;
    private Binding<Preferences> prefs;

    public ProvideUserManagementProvidesAdapter(ContextModule module) {
      super("com.draralix.draralix.domain.storage.UserManagement", false, "com.draralix.draralix.modules.ContextModule", "provideUserManagement");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      // Goes through the Preferences binding, so each UserManagement receives its own new
      // Preferences.
      prefs = (Binding<Preferences>) linker.requestBinding("com.draralix.draralix.domain.storage.Preferences", ContextModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(prefs);
    }

    @Override public UserManagement get() {
      // A new UserManagement per request, e.g. two injected fields get two separate instances.
      return module.provideUserManagement(prefs.get());
    }
  }

  /**
   * A {@code Binding<BundleDashboard>} with {@code @Provides @Singleton} method linked to
   * {@link ContextModule}.
   */
  public static final class ProvideBundleDashboardProvidesAdapter extends ProvidesBinding<BundleDashboard>
      implements Provider<BundleDashboard> {
    private final ContextModule module;

    public ProvideBundleDashboardProvidesAdapter(ContextModule module) {
      // The true flag is what makes the graph cache the instance; with false, each injector would
      // get its own BundleDashboard and the screens sharing it would drift apart.
      super("com.draralix.draralix.ui.presenters.BundleDashboard", true, "com.draralix.draralix.modules.ContextModule", "provideBundleDashboard");
      this.module = module;
      setLibrary(true);
    }

    @Override public BundleDashboard get() {
      // No attach or getDependencies here, since the provider method takes no parameters.
      return module.provideBundleDashboard();
    }
  }
}
