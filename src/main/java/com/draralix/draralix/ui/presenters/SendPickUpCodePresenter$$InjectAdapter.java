package com.draralix.draralix.ui.presenters;

import com.draralix.draralix.domain.interactors.SendPickUpCodeInteractor;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binder} for {@code com.draralix.draralix.ui.presenters.SendPickUpCodePresenter}.
 */
public final class SendPickUpCodePresenter$$InjectAdapter extends Binding<SendPickUpCodePresenter>
    implements Provider<SendPickUpCodePresenter> {
  /**
   * Set in attach. get dereferences it, so attach must run first.
   */
  private Binding<SendPickUpCodeInteractor> sendPickUpCodeInteractor;

  public SendPickUpCodePresenter$$InjectAdapter() {
    // The false flag makes the binding unscoped, so each get() creates a fresh presenter.
    super("com.draralix.draralix.ui.presenters.SendPickUpCodePresenter", "members/com.draralix.draralix.ui.presenters.SendPickUpCodePresenter", false, SendPickUpCodePresenter.class);
  }

  /*
   * Attach this Binding to the specified {@code Linker}. This step resolves
   * all dependencies of this binding.
   */
  @Override
  public void attach(Linker linker) {
    // Unqualified key, matching the constructor's plain parameter.
    sendPickUpCodeInteractor = (Binding<SendPickUpCodeInteractor>) linker.requestBinding("com.draralix.draralix.domain.interactors.SendPickUpCodeInteractor", SendPickUpCodePresenter.class, getClass().getClassLoader());
  }

  /*
   * This method collects this bindings dependencies to be later retrieved
   * by the {@code getDependencies} method.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // The only dependency, taken through the constructor, so injectMembersBindings stays empty.
    getBindings.add(sendPickUpCodeInteractor);
  }

  /*
   * This method returns a fully-injected instance of SendPickUpCodePresenter.
   */
  @Override
  public SendPickUpCodePresenter get() {
    SendPickUpCodePresenter result = new SendPickUpCodePresenter(sendPickUpCodeInteractor.get());
    return result;
  }
}
