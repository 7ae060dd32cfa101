/*
 * Dagger binding for CreatePaymentAccountInteractorImp. attach asks the linker for the WebServices
 * and UserManagement bindings, getDependencies lists both as constructor dependencies, and get
 * builds the interactor from their current values. Both fields stay null until attach runs, so get
 * depends on attach having been called first.
 */
package com.draralix.draralix.domain.interactors;

import com.draralix.draralix.domain.api.WebServices;
import com.draralix.draralix.domain.storage.UserManagement;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@link Binding} that builds the object through its injectable constructor.
 */
public final class CreatePaymentAccountInteractorImp$$InjectAdapter extends Binding<CreatePaymentAccountInteractorImp> implements Provider<CreatePaymentAccountInteractorImp> {
  private Binding<WebServices> webServices;
  private Binding<UserManagement> userManagement;

  public CreatePaymentAccountInteractorImp$$InjectAdapter() {
    // The class name is the provide key and the members-prefixed name is the members key; false
    // marks the binding as not singleton, so each get constructs a new interactor.
    super("com.draralix.draralix.domain.interactors.CreatePaymentAccountInteractorImp", "members/com.draralix.draralix.domain.interactors.CreatePaymentAccountInteractorImp", false, CreatePaymentAccountInteractorImp.class);
  }

  /**
   * Used internally to link bindings/providers together
   * according to their dependencies.
   */
  @Override public void attach(Linker linker) {
    webServices = (Binding<WebServices>) linker.requestBinding("com.draralix.draralix.domain.api.WebServices", CreatePaymentAccountInteractorImp.class, getClass().getClassLoader());
    userManagement = (Binding<UserManagement>) linker.requestBinding("com.draralix.draralix.domain.storage.UserManagement", CreatePaymentAccountInteractorImp.class, getClass().getClassLoader());
  }

  /**
   * Used internally to obtain dependency information.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(webServices);
    // The members-injection set is left empty because every dependency is passed through the
    // constructor, not injected into fields.
    getBindings.add(userManagement);
  }

  /**
   * Returns the fully injected instance.
   */
  @Override public CreatePaymentAccountInteractorImp get() {
    CreatePaymentAccountInteractorImp result = new CreatePaymentAccountInteractorImp(webServices.get(), userManagement.get());
    return result;
  }
}
