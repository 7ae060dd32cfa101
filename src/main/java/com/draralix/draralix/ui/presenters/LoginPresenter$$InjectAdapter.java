/*
 * Supplies LoginPresenter instances: attach requests bindings for LogUserInteractor and
 * CreateUserInteractor, getDependencies reports both as constructor dependencies, and get builds a
 * presenter from their values. The fields are null until attach runs, so the linker has to attach
 * this binding before get is called.
 */
package com.draralix.draralix.ui.presenters;

import com.draralix.draralix.domain.interactors.CreateUserInteractor;
import com.draralix.draralix.domain.interactors.LogUserInteractor;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A Dagger adapter for com.draralix.draralix.ui.presenters.LoginPresenter.
 */
public final class LoginPresenter$$InjectAdapter extends Binding<LoginPresenter> implements Provider<LoginPresenter> {
  private Binding<LogUserInteractor> logUserInteractor;
  private Binding<CreateUserInteractor> createUserInteractor;

  public LoginPresenter$$InjectAdapter() {
    // false marks the binding as unscoped, so every get returns a new presenter.
    super("com.draralix.draralix.ui.presenters.LoginPresenter", "members/com.draralix.draralix.ui.presenters.LoginPresenter", false, LoginPresenter.class);
  }

  @Override
  public void attach(Linker linker) {
    logUserInteractor = (Binding<LogUserInteractor>) linker.requestBinding("com.draralix.draralix.domain.interactors.LogUserInteractor", LoginPresenter.class, getClass().getClassLoader());
    createUserInteractor = (Binding<CreateUserInteractor>) linker.requestBinding("com.draralix.draralix.domain.interactors.CreateUserInteractor", LoginPresenter.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Nothing is member-injected, so injectMembersBindings stays empty.
    getBindings.add(logUserInteractor);
    getBindings.add(createUserInteractor);
  }

  @Override
  public LoginPresenter get() {
    // The login interactor comes first, matching the order of the constructor's parameters.
    LoginPresenter result = new LoginPresenter(logUserInteractor.get(), createUserInteractor.get());
    return result;
  }
}
