package com.draralix.draralix.ui.presenters;

import com.draralix.draralix.domain.interactors.GetCategoriesInteractor;
import com.draralix.draralix.domain.interactors.SearchProductInteractor;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binder} for {@code com.draralix.draralix.ui.presenters.SearchPresenter}.
 */
public final class SearchPresenter$$InjectAdapter extends Binding<SearchPresenter>
    implements Provider<SearchPresenter> {
  /**
   * Named after the constructor parameters and resolved in attach.
   */
  private Binding<SearchProductInteractor> searchProductInteractor;
  private Binding<GetCategoriesInteractor> getCategoriesInteractor;

  public SearchPresenter$$InjectAdapter() {
    // The false flag leaves the binding unscoped, so each get() returns a new instance.
    super("com.draralix.draralix.ui.presenters.SearchPresenter", "members/com.draralix.draralix.ui.presenters.SearchPresenter", false, SearchPresenter.class);
  }

  /*
   * Attach this Binding to the specified {@code Linker}. This step resolves
   * all dependencies of this binding.
   */
  @Override
  public void attach(Linker linker) {
    // SearchPresenter is passed as the requiring class, which the linker names when a binding
    // cannot be found.
    searchProductInteractor = (Binding<SearchProductInteractor>) linker.requestBinding("com.draralix.draralix.domain.interactors.SearchProductInteractor", SearchPresenter.class, getClass().getClassLoader());
    getCategoriesInteractor = (Binding<GetCategoriesInteractor>) linker.requestBinding("com.draralix.draralix.domain.interactors.GetCategoriesInteractor", SearchPresenter.class, getClass().getClassLoader());
  }

  /*
   * This method collects this bindings dependencies to be later retrieved
   * by the {@code getDependencies} method.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both are constructor dependencies, so no members-injection bindings are added.
    getBindings.add(searchProductInteractor);
    getBindings.add(getCategoriesInteractor);
  }

  /*
   * This method returns a fully-injected instance of SearchPresenter.
   */
  @Override
  public SearchPresenter get() {
    // The search interactor comes first and the categories interactor second, matching the
    // constructor.
    SearchPresenter result = new SearchPresenter(searchProductInteractor.get(), getCategoriesInteractor.get());
    return result;
  }
}
