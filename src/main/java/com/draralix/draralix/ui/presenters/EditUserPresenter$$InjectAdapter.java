/*
 * Supplies EditUserPresenter instances: attach resolves the EditUserInteractor binding through the
 * linker, getDependencies reports it as a constructor dependency, and get passes its value to the
 * constructor. attach must run before get.
 */
package com.draralix.draralix.ui.presenters;

import com.draralix.draralix.domain.interactors.EditUserInteractor;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A Dagger adapter for com.draralix.draralix.ui.presenters.EditUserPresenter.
 */
public final class EditUserPresenter$$InjectAdapter extends Binding<EditUserPresenter> implements Provider<EditUserPresenter> {
  private Binding<EditUserInteractor> editUserInteractor;

  public EditUserPresenter$$InjectAdapter() {
    // The false flag marks the binding as not a singleton, so each get call creates a separate
    // presenter.
    super("com.draralix.draralix.ui.presenters.EditUserPresenter", "members/com.draralix.draralix.ui.presenters.EditUserPresenter", false, EditUserPresenter.class);
  }

  @Override
  public void attach(Linker linker) {
    editUserInteractor = (Binding<EditUserInteractor>) linker.requestBinding("com.draralix.draralix.domain.interactors.EditUserInteractor", EditUserPresenter.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Only getBindings is filled, because there are no members to inject.
    getBindings.add(editUserInteractor);
  }

  @Override
  public EditUserPresenter get() {
    EditUserPresenter result = new EditUserPresenter(editUserInteractor.get());
    return result;
  }
}
