/*
 * Dagger binding that builds GetCategoriesInteractorImp with its only dependency, WebServices.
 * attach resolves that binding by key string, and getDependencies reports it to the graph. get
 * then constructs a new interactor, which requires attach to have run first.
 */
package com.draralix.draralix.domain.interactors;

import com.draralix.draralix.domain.api.WebServices;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class GetCategoriesInteractorImp$$InjectAdapter extends Binding<GetCategoriesInteractorImp> implements Provider<GetCategoriesInteractorImp> {
  private Binding<WebServices> webServices;

  public GetCategoriesInteractorImp$$InjectAdapter() {
    // The false argument is Dagger's singleton flag, so no shared instance is kept.
    super("com.draralix.draralix.domain.interactors.GetCategoriesInteractorImp", "members/com.draralix.draralix.domain.interactors.GetCategoriesInteractorImp", false, GetCategoriesInteractorImp.class);
  }

  @Override
  public void attach(Linker linker) {
    webServices = (Binding<WebServices>) linker.requestBinding("com.draralix.draralix.domain.api.WebServices", GetCategoriesInteractorImp.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(webServices);
  }

  @Override
  public GetCategoriesInteractorImp get() {
    GetCategoriesInteractorImp result = new GetCategoriesInteractorImp(webServices.get());
    return result;
  }
}
