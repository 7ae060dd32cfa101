/*
 * Lets the Dagger object graph build a SearchProductInteractorImp, which needs only WebServices:
 * attach resolves that binding by key, getDependencies reports it, and get passes its current
 * instance to the constructor.
 */
package com.draralix.draralix.domain.interactors;

import com.draralix.draralix.domain.api.WebServices;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class SearchProductInteractorImp$$InjectAdapter extends Binding<SearchProductInteractorImp> implements Provider<SearchProductInteractorImp> {
  private Binding<WebServices> webServices;

  public SearchProductInteractorImp$$InjectAdapter() {
    super("com.draralix.draralix.domain.interactors.SearchProductInteractorImp", "members/com.draralix.draralix.domain.interactors.SearchProductInteractorImp", false, SearchProductInteractorImp.class);
  }

  @Override
  public void attach(Linker linker) {
    // Until this runs the field is null, so get must not be called before attach.
    webServices = (Binding<WebServices>) linker.requestBinding("com.draralix.draralix.domain.api.WebServices", SearchProductInteractorImp.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(webServices);
  }

  @Override
  public SearchProductInteractorImp get() {
    SearchProductInteractorImp result = new SearchProductInteractorImp(webServices.get());
    return result;
  }

}
