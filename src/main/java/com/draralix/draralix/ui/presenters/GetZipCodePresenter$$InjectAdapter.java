/*
 * Supplies GetZipCodePresenter instances: attach resolves the GetZipCodesInteractor binding,
 * getDependencies lists it as a constructor dependency, and get constructs the presenter with it.
 * The field stays null until attach runs, so get depends on that order.
 */
package com.draralix.draralix.ui.presenters;

import com.draralix.draralix.domain.interactors.GetZipCodesInteractor;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A Dagger adapter for com.draralix.draralix.ui.presenters.GetZipCodePresenter.
 */
public final class GetZipCodePresenter$$InjectAdapter extends Binding<GetZipCodePresenter> implements Provider<GetZipCodePresenter> {
  private Binding<GetZipCodesInteractor> getZipCodesInteractor;

  public GetZipCodePresenter$$InjectAdapter() {
    // Passing false means no singleton, so each get returns a new presenter.
    super("com.draralix.draralix.ui.presenters.GetZipCodePresenter", "members/com.draralix.draralix.ui.presenters.GetZipCodePresenter", false, GetZipCodePresenter.class);
  }

  @Override
  public void attach(Linker linker) {
    getZipCodesInteractor = (Binding<GetZipCodesInteractor>) linker.requestBinding("com.draralix.draralix.domain.interactors.GetZipCodesInteractor", GetZipCodePresenter.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(getZipCodesInteractor);
  }

  @Override
  public GetZipCodePresenter get() {
    // A fresh instance is built on every call, using the interactor binding's current value.
    GetZipCodePresenter result = new GetZipCodePresenter(getZipCodesInteractor.get());
    return result;
  }
}
