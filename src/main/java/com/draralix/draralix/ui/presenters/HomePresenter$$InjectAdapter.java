/*
 * Supplies HomePresenter instances to the graph. attach obtains bindings for the
 * activity-qualified Context, the categories interactor, the product search interactor and
 * DraralixPreferences. getDependencies reports all four as constructor dependencies, and get calls
 * the constructor with their values in that order. get relies on attach having filled the fields
 * first.
 */
package com.draralix.draralix.ui.presenters;

import android.content.Context;

import com.draralix.draralix.domain.interactors.GetCategoriesInteractor;
import com.draralix.draralix.domain.interactors.SearchProductInteractor;
import com.draralix.draralix.domain.storage.DraralixPreferences;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A Dagger adapter for com.draralix.draralix.ui.presenters.HomePresenter.
 */
public final class HomePresenter$$InjectAdapter extends Binding<HomePresenter> implements Provider<HomePresenter> {
  private Binding<Context> context;
  private Binding<GetCategoriesInteractor> getCategoriesInteractor;
  private Binding<SearchProductInteractor> searchProductInteractor;
  private Binding<DraralixPreferences> preferences;

  public HomePresenter$$InjectAdapter() {
    // The third argument, false, makes the binding unscoped, so each get gives a new presenter.
    super("com.draralix.draralix.ui.presenters.HomePresenter", "members/com.draralix.draralix.ui.presenters.HomePresenter", false, HomePresenter.class);
  }

  @Override
  public void attach(Linker linker) {
    // Only a Context bound with the ActivityContext qualifier matches this key.
    context = (Binding<Context>) linker.requestBinding("@com.draralix.draralix.modules.ActivityContext()/android.content.Context", HomePresenter.class, getClass().getClassLoader());
    getCategoriesInteractor = (Binding<GetCategoriesInteractor>) linker.requestBinding("com.draralix.draralix.domain.interactors.GetCategoriesInteractor", HomePresenter.class, getClass().getClassLoader());
    searchProductInteractor = (Binding<SearchProductInteractor>) linker.requestBinding("com.draralix.draralix.domain.interactors.SearchProductInteractor", HomePresenter.class, getClass().getClassLoader());
    preferences = (Binding<DraralixPreferences>) linker.requestBinding("com.draralix.draralix.domain.storage.DraralixPreferences", HomePresenter.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // injectMembersBindings is left empty because the presenter is built only through its
    // constructor.
    getBindings.add(context);
    getBindings.add(getCategoriesInteractor);
    getBindings.add(searchProductInteractor);
    getBindings.add(preferences);
  }

  @Override
  public HomePresenter get() {
    // The argument order must match the HomePresenter constructor: context, categories, search,
    // preferences.
    HomePresenter result = new HomePresenter(context.get(), getCategoriesInteractor.get(), searchProductInteractor.get(), preferences.get());
    return result;
  }
}
