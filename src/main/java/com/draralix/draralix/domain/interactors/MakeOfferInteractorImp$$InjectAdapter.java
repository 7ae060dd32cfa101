/*
 * Tells the Dagger object graph how to build a MakeOfferInteractorImp from a WebServices and a
 * UserManagement. attach looks up both bindings by their type keys, getDependencies reports them
 * so the linker can check the graph, and get calls the constructor with the current instance from
 * each. attach has to run before get, because the two binding fields stay null until then.
 */
package com.draralix.draralix.domain.interactors;

import com.draralix.draralix.domain.api.WebServices;
import com.draralix.draralix.domain.storage.UserManagement;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class MakeOfferInteractorImp$$InjectAdapter extends Binding<MakeOfferInteractorImp> implements Provider<MakeOfferInteractorImp> {
  private Binding<WebServices> webServices;
  private Binding<UserManagement> userManagement;

  public MakeOfferInteractorImp$$InjectAdapter() {
    // The two keys name the provided type and its members form; false marks this as a
    // non-singleton binding, so each get builds a new interactor.
    super("com.draralix.draralix.domain.interactors.MakeOfferInteractorImp", "members/com.draralix.draralix.domain.interactors.MakeOfferInteractorImp", false, MakeOfferInteractorImp.class);
  }

  @Override
  public void attach(Linker linker) {
    webServices = (Binding<WebServices>) linker.requestBinding("com.draralix.draralix.domain.api.WebServices", MakeOfferInteractorImp.class, getClass().getClassLoader());
    userManagement = (Binding<UserManagement>) linker.requestBinding("com.draralix.draralix.domain.storage.UserManagement", MakeOfferInteractorImp.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(webServices);
    getBindings.add(userManagement);
  }

  @Override
  public MakeOfferInteractorImp get() {
    MakeOfferInteractorImp result = new MakeOfferInteractorImp(webServices.get(), userManagement.get());
    return result;
  }

}
