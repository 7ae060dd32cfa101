package com.draralix.draralix.ui.presenters;

import com.draralix.draralix.domain.interactors.GetUserInteractor;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binder} for {@code com.draralix.draralix.ui.presenters.SettingsPresenter}.
 */
public final class SettingsPresenter$$InjectAdapter extends Binding<SettingsPresenter>
    implements Provider<SettingsPresenter> {
  /**
   * Filled by attach and read by get, so attach must run first.
   */
  private Binding<GetUserInteractor> getUserInteractor;

  public SettingsPresenter$$InjectAdapter() {
    // Unscoped binding: each get() returns a new SettingsPresenter.
    super("com.draralix.draralix.ui.presenters.SettingsPresenter", "members/com.draralix.draralix.ui.presenters.SettingsPresenter", false, SettingsPresenter.class);
  }

  /*
   * Attach this Binding to the specified {@code Linker}. This step resolves
   * all dependencies of this binding.
   */
  @Override
  public void attach(Linker linker) {
    // Plain type key, because the constructor parameter carries no qualifier.
    getUserInteractor = (Binding<GetUserInteractor>) linker.requestBinding("com.draralix.draralix.domain.interactors.GetUserInteractor", SettingsPresenter.class, getClass().getClassLoader());
  }

  /*
   * This method collects this bindings dependencies to be later retrieved
   * by the {@code getDependencies} method.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // The single constructor dependency. Nothing is added for members injection.
    getBindings.add(getUserInteractor);
  }

  /*
   * This method returns a fully-injected instance of SettingsPresenter.
   */
  @Override
  public SettingsPresenter get() {
    SettingsPresenter result = new SettingsPresenter(getUserInteractor.get());
    return result;
  }
}
