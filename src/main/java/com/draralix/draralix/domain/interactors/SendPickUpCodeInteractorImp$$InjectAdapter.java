/*
 * Binds SendPickUpCodeInteractorImp for the Dagger object graph. attach resolves the WebServices
 * and UserManagement bindings through the linker, getDependencies lists them as what get needs,
 * and get constructs the interactor from their current instances. Calling get before attach would
 * hit null binding fields.
 */
package com.draralix.draralix.domain.interactors;

import com.draralix.draralix.domain.api.WebServices;
import com.draralix.draralix.domain.storage.UserManagement;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class SendPickUpCodeInteractorImp$$InjectAdapter extends Binding<SendPickUpCodeInteractorImp> implements Provider<SendPickUpCodeInteractorImp> {
  private Binding<WebServices> webServices;
  private Binding<UserManagement> userManagement;

  public SendPickUpCodeInteractorImp$$InjectAdapter() {
    // Passing false as the singleton flag means this binding keeps no instance of its own, so each
    // get yields a separate interactor.
    super("com.draralix.draralix.domain.interactors.SendPickUpCodeInteractorImp", "members/com.draralix.draralix.domain.interactors.SendPickUpCodeInteractorImp", false, SendPickUpCodeInteractorImp.class);
  }

  @Override
  public void attach(Linker linker) {
    // This adapter's class loader is used to load the requested binding; the casts are unchecked
    // and depend on each key matching its declared type.
    webServices = (Binding<WebServices>) linker.requestBinding("com.draralix.draralix.domain.api.WebServices", SendPickUpCodeInteractorImp.class, getClass().getClassLoader());
    userManagement = (Binding<UserManagement>) linker.requestBinding("com.draralix.draralix.domain.storage.UserManagement", SendPickUpCodeInteractorImp.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(webServices);
    getBindings.add(userManagement);
  }

  @Override
  public SendPickUpCodeInteractorImp get() {
    SendPickUpCodeInteractorImp result = new SendPickUpCodeInteractorImp(webServices.get(), userManagement.get());
    return result;
  }

}
