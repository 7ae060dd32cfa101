/*
 * Supplies RemovePaymentAccountOkImp instances to the Dagger object graph. The linker calls attach
 * to resolve the WebServices and UserManagement bindings by key, naming this class as the one that
 * requires them. It then calls getDependencies to learn about both, and only after that can get
 * build an instance.
 */
package com.draralix.draralix.domain.interactors;

import com.draralix.draralix.domain.api.WebServices;
import com.draralix.draralix.domain.storage.UserManagement;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class RemovePaymentAccountOkImp$$InjectAdapter extends Binding<RemovePaymentAccountOkImp> implements Provider<RemovePaymentAccountOkImp> {
  private Binding<WebServices> webServices;
  private Binding<UserManagement> userManagement;

  public RemovePaymentAccountOkImp$$InjectAdapter() {
    super("com.draralix.draralix.domain.interactors.RemovePaymentAccountOkImp", "members/com.draralix.draralix.domain.interactors.RemovePaymentAccountOkImp", false, RemovePaymentAccountOkImp.class);
  }

  @Override
  public void attach(Linker linker) {
    webServices = (Binding<WebServices>) linker.requestBinding("com.draralix.draralix.domain.api.WebServices", RemovePaymentAccountOkImp.class, getClass().getClassLoader());
    userManagement = (Binding<UserManagement>) linker.requestBinding("com.draralix.draralix.domain.storage.UserManagement", RemovePaymentAccountOkImp.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both go into getBindings because they are constructor arguments; injectMembersBindings stays
    // empty since nothing is injected into fields.
    getBindings.add(webServices);
    getBindings.add(userManagement);
  }

  @Override
  public RemovePaymentAccountOkImp get() {
    // Each call asks the two bindings for their current instances and builds a new interactor
    // around them.
    RemovePaymentAccountOkImp result = new RemovePaymentAccountOkImp(webServices.get(), userManagement.get());
    return result;
  }

}
