/*
 * Dagger binding that builds GetProductInteractorImp from the WebServices binding. attach resolves
 * that binding by key string, and getDependencies reports it for linking. get, which must come
 * after attach, builds a new interactor each time.
 */
package com.draralix.draralix.domain.interactors;

import com.draralix.draralix.domain.api.WebServices;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class GetProductInteractorImp$$InjectAdapter extends Binding<GetProductInteractorImp> implements Provider<GetProductInteractorImp> {
  private Binding<WebServices> webServices;

  public GetProductInteractorImp$$InjectAdapter() {
    // The false argument is Dagger's singleton flag, so the graph builds a separate interactor for
    // each request.
    super("com.draralix.draralix.domain.interactors.GetProductInteractorImp", "members/com.draralix.draralix.domain.interactors.GetProductInteractorImp", false, GetProductInteractorImp.class);
  }

  @Override
  public void attach(Linker linker) {
    webServices = (Binding<WebServices>) linker.requestBinding("com.draralix.draralix.domain.api.WebServices", GetProductInteractorImp.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(webServices);
  }

  @Override
  public GetProductInteractorImp get() {
    GetProductInteractorImp result = new GetProductInteractorImp(webServices.get());
    return result;
  }
}
