/*
 * Provides DashboardActivityPresenter to the Dagger 1 graph. attach requests one binding for the
 * activity-qualified Context and one for AcceptCounterOfferInteractor, getDependencies reports
 * both, and get constructs a presenter from them. attach has to run before get.
 */
package com.draralix.draralix.ui.presenters;

import android.content.Context;

import com.draralix.draralix.domain.interactors.AcceptCounterOfferInteractor;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A Dagger injections implementation class.
 */
public final class DashboardActivityPresenter$$InjectAdapter extends Binding<DashboardActivityPresenter> implements Provider<DashboardActivityPresenter> {
  private Binding<Context> context;
  private Binding<AcceptCounterOfferInteractor> acceptCounterOfferInteractor;

  public DashboardActivityPresenter$$InjectAdapter() {
    // The false argument marks the binding as not a singleton, so each get returns a new
    // presenter.
    super("com.draralix.draralix.ui.presenters.DashboardActivityPresenter", "members/com.draralix.draralix.ui.presenters.DashboardActivityPresenter", false, DashboardActivityPresenter.class);
  }

  @Override
  public void attach(Linker linker) {
    context = (Binding<Context>) linker.requestBinding("@com.draralix.draralix.modules.ActivityContext()/android.content.Context", DashboardActivityPresenter.class, getClass().getClassLoader());
    acceptCounterOfferInteractor = (Binding<AcceptCounterOfferInteractor>) linker.requestBinding("com.draralix.draralix.domain.interactors.AcceptCounterOfferInteractor", DashboardActivityPresenter.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(context);
    getBindings.add(acceptCounterOfferInteractor);
  }

  @Override
  public DashboardActivityPresenter get() {
    // Both dependencies are resolved from their bindings on every call.
    DashboardActivityPresenter result = new DashboardActivityPresenter(context.get(), acceptCounterOfferInteractor.get());
    return result;
  }

}
