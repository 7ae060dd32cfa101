/*
 * Dagger binding that builds GetProfileInteractorImp from the WebServices binding. attach resolves
 * the binding by key string, and getDependencies reports it to the graph. get builds a fresh
 * interactor each call, once attach has run.
 */
package com.draralix.draralix.domain.interactors;

import com.draralix.draralix.domain.api.WebServices;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class GetProfileInteractorImp$$InjectAdapter extends Binding<GetProfileInteractorImp> implements Provider<GetProfileInteractorImp> {
  private Binding<WebServices> webServices;

  public GetProfileInteractorImp$$InjectAdapter() {
    // The false argument is Dagger's singleton flag, so the interactor is never shared through the
    // graph.
    super("com.draralix.draralix.domain.interactors.GetProfileInteractorImp", "members/com.draralix.draralix.domain.interactors.GetProfileInteractorImp", false, GetProfileInteractorImp.class);
  }

  @Override
  public void attach(Linker linker) {
    webServices = (Binding<WebServices>) linker.requestBinding("com.draralix.draralix.domain.api.WebServices", GetProfileInteractorImp.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(webServices);
  }

  @Override
  public GetProfileInteractorImp get() {
    GetProfileInteractorImp result = new GetProfileInteractorImp(webServices.get());
    return result;
  }
}
