/*
 * Supplies DashboardPresenter instances to the injection graph: attach asks the linker for the
 * four constructor dependencies, getDependencies reports them so the graph can be checked, and get
 * builds a new presenter from their current values. attach has to run before get, because get
 * reads the binding fields that attach fills.
 */
package com.draralix.draralix.ui.presenters;

import android.content.Context;

import com.draralix.draralix.domain.interactors.GetBuyingDashboardInteractor;
import com.draralix.draralix.domain.interactors.GetSellingDashboardInteractor;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A Dagger adapter for com.draralix.draralix.ui.presenters.DashboardPresenter.
 */
public final class DashboardPresenter$$InjectAdapter extends Binding<DashboardPresenter> implements Provider<DashboardPresenter> {
  private Binding<Context> context;
  private Binding<BundleDashboard> bundleDashboard;
  private Binding<GetBuyingDashboardInteractor> getBuyingDashboardInteractor;
  private Binding<GetSellingDashboardInteractor> getSellingDashboardInteractor;

  public DashboardPresenter$$InjectAdapter() {
    // The two key strings name the type for provision and for members injection. The false flag
    // means the binding is not a singleton, so every get call builds a new presenter.
    super("com.draralix.draralix.ui.presenters.DashboardPresenter", "members/com.draralix.draralix.ui.presenters.DashboardPresenter", false, DashboardPresenter.class);
  }

  @Override
  public void attach(Linker linker) {
    // The Context key carries the ActivityContext qualifier, so only a Context bound under that
    // qualifier satisfies it, and an unqualified Context does not.
    context = (Binding<Context>) linker.requestBinding("@com.draralix.draralix.modules.ActivityContext()/android.content.Context", DashboardPresenter.class, getClass().getClassLoader());
    bundleDashboard = (Binding<BundleDashboard>) linker.requestBinding("com.draralix.draralix.ui.presenters.BundleDashboard", DashboardPresenter.class, getClass().getClassLoader());
    getBuyingDashboardInteractor = (Binding<GetBuyingDashboardInteractor>) linker.requestBinding("com.draralix.draralix.domain.interactors.GetBuyingDashboardInteractor", DashboardPresenter.class, getClass().getClassLoader());
    getSellingDashboardInteractor = (Binding<GetSellingDashboardInteractor>) linker.requestBinding("com.draralix.draralix.domain.interactors.GetSellingDashboardInteractor", DashboardPresenter.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All four are constructor dependencies, so they go to getBindings and injectMembersBindings
    // stays empty.
    getBindings.add(context);
    getBindings.add(bundleDashboard);
    getBindings.add(getBuyingDashboardInteractor);
    getBindings.add(getSellingDashboardInteractor);
  }

  @Override
  public DashboardPresenter get() {
    // The argument order must match the DashboardPresenter constructor: context, bundle, buying
    // interactor, selling interactor.
    DashboardPresenter result = new DashboardPresenter(context.get(), bundleDashboard.get(), getBuyingDashboardInteractor.get(), getSellingDashboardInteractor.get());
    return result;
  }
}
