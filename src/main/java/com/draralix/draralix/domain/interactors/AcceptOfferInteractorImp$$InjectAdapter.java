/*
 * Dagger binding for AcceptOfferInteractorImp. attach resolves the WebServices and UserManagement
 * bindings, getDependencies registers them, and get passes their values to the injectable
 * constructor. The binding fields are null until attach has run, so get depends on that order.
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
public final class AcceptOfferInteractorImp$$InjectAdapter extends Binding<AcceptOfferInteractorImp> implements Provider<AcceptOfferInteractorImp> {
  private Binding<WebServices> webServices;
  private Binding<UserManagement> userManagement;

  public AcceptOfferInteractorImp$$InjectAdapter() {
    // Provide key and members key for the class; the false flag leaves the binding unscoped, so
    // each get returns a fresh interactor.
    super("com.draralix.draralix.domain.interactors.AcceptOfferInteractorImp", "members/com.draralix.draralix.domain.interactors.AcceptOfferInteractorImp", false, AcceptOfferInteractorImp.class);
  }

  /**
   * Used internally to link bindings/providers together
   * according to their dependencies.
   */
  @Override public void attach(Linker linker) {
    webServices = (Binding<WebServices>) linker.requestBinding("com.draralix.draralix.domain.api.WebServices", AcceptOfferInteractorImp.class, getClass().getClassLoader());
    userManagement = (Binding<UserManagement>) linker.requestBinding("com.draralix.draralix.domain.storage.UserManagement", AcceptOfferInteractorImp.class, getClass().getClassLoader());
  }

  /**
   * Used internally to obtain dependency information.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(webServices);
    // Nothing goes into injectMembersBindings, as the class takes all its dependencies through the
    // constructor.
    getBindings.add(userManagement);
  }

  /**
   * Returns the fully injected instance.
   */
  @Override public AcceptOfferInteractorImp get() {
    AcceptOfferInteractorImp result = new AcceptOfferInteractorImp(webServices.get(), userManagement.get());
    return result;
  }
}
