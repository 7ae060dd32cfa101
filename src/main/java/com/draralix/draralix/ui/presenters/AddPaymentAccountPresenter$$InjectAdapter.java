/*
 * Lets the dependency-injection framework build AddPaymentAccountPresenter. attach looks up the
 * binding for CreatePaymentAccountInteractor, getDependencies reports that binding as a
 * constructor dependency, and get asks it for an interactor for each new presenter. attach must
 * therefore run before get.
 */
package com.draralix.draralix.ui.presenters;

import com.draralix.draralix.domain.interactors.CreatePaymentAccountInteractor;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding of {@link com.draralix.draralix.ui.presenters.AddPaymentAccountPresenter}'s constructor for use with dependency injection.
 */
public final class AddPaymentAccountPresenter$$InjectAdapter extends Binding<AddPaymentAccountPresenter> implements Provider<AddPaymentAccountPresenter> {
  private Binding<CreatePaymentAccountInteractor> createPaymentAccountInteractor;

  public AddPaymentAccountPresenter$$InjectAdapter() {
    // The first key names the provided type and the second its members-injection key; false marks
    // the binding as not a singleton, so each get creates a new presenter.
    super("com.draralix.draralix.ui.presenters.AddPaymentAccountPresenter", "members/com.draralix.draralix.ui.presenters.AddPaymentAccountPresenter", false, AddPaymentAccountPresenter.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    createPaymentAccountInteractor = (Binding<CreatePaymentAccountInteractor>) linker.requestBinding("com.draralix.draralix.domain.interactors.CreatePaymentAccountInteractor", AddPaymentAccountPresenter.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(createPaymentAccountInteractor);
  }

  @Override
  public AddPaymentAccountPresenter get() {
    // Each call creates a new presenter and gives it whatever interactor the linked binding
    // supplies.
    AddPaymentAccountPresenter result = new AddPaymentAccountPresenter(createPaymentAccountInteractor.get());
    return result;
  }

}
