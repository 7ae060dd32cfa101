package com.draralix.draralix.ui.presenters;

import com.draralix.draralix.domain.interactors.GetUserInteractor;
import com.draralix.draralix.domain.interactors.RemovePaymentAccountInteractor;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binder} for {@code com.draralix.draralix.ui.presenters.RemovePaymentAccountPresenter}.
 */
public final class RemovePaymentAccountPresenter$$InjectAdapter extends Binding<RemovePaymentAccountPresenter>
    implements Provider<RemovePaymentAccountPresenter> {
  /**
   * Filled by attach. get dereferences both, so attach must run first.
   */
  private Binding<RemovePaymentAccountInteractor> removePaymentAccountInteractor;
  private Binding<GetUserInteractor> getUserInteractor;

  public RemovePaymentAccountPresenter$$InjectAdapter() {
    // Unscoped binding: each get() constructs a new presenter.
    super("com.draralix.draralix.ui.presenters.RemovePaymentAccountPresenter", "members/com.draralix.draralix.ui.presenters.RemovePaymentAccountPresenter", false, RemovePaymentAccountPresenter.class);
  }

  /*
   * Attach this Binding to the specified {@code Linker}. This step resolves
   * all dependencies of this binding.
   */
  @Override
  public void attach(Linker linker) {
    // Both keys are unqualified type names, matching the constructor's unannotated parameters.
    removePaymentAccountInteractor = (Binding<RemovePaymentAccountInteractor>) linker.requestBinding("com.draralix.draralix.domain.interactors.RemovePaymentAccountInteractor", RemovePaymentAccountPresenter.class, getClass().getClassLoader());
    getUserInteractor = (Binding<GetUserInteractor>) linker.requestBinding("com.draralix.draralix.domain.interactors.GetUserInteractor", RemovePaymentAccountPresenter.class, getClass().getClassLoader());
  }

  /*
   * This method collects this bindings dependencies to be later retrieved
   * by the {@code getDependencies} method.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Only constructor dependencies exist, so injectMembersBindings is left empty.
    getBindings.add(removePaymentAccountInteractor);
    getBindings.add(getUserInteractor);
  }

  /*
   * This method returns a fully-injected instance of RemovePaymentAccountPresenter.
   */
  @Override
  public RemovePaymentAccountPresenter get() {
    // Argument order mirrors the constructor: the removal interactor, then the user interactor.
    RemovePaymentAccountPresenter result = new RemovePaymentAccountPresenter(removePaymentAccountInteractor.get(), getUserInteractor.get());
    return result;
  }
}
