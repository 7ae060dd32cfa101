/*
 * Supplies DashboardActivity objects to Dagger and fills their injected fields. attach must run
 * first: it resolves the three bindings by string key through the linker, and getDependencies then
 * reports them to the graph. get creates an activity with the no-arg constructor and passes it to
 * injectMembers. injectMembers sets this class's two fields and then runs the superclass's members
 * binding on the same object.
 */
package com.draralix.draralix.ui.activities;

import com.draralix.draralix.ui.presenters.BundleDashboard;
import com.draralix.draralix.ui.presenters.DashboardActivityPresenter;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger binding that fills bundleDashboard and presenter, then the DraralixBaseActivity members.
 */
public final class DashboardActivity$$InjectAdapter extends Binding<DashboardActivity>
  implements Provider<DashboardActivity>, MembersInjector<DashboardActivity> {
  private Binding<BundleDashboard> bundleDashboard;
  private Binding<DashboardActivityPresenter> presenter;
  private Binding<DraralixBaseActivity> supertype;


  public DashboardActivity$$InjectAdapter() {
    // The first key serves instance requests and the "members/" key serves field-only requests;
    // false means it is not a singleton, so each get call returns a new activity.
    super("com.draralix.draralix.ui.activities.DashboardActivity", "members/com.draralix.draralix.ui.activities.DashboardActivity", false,
        DashboardActivity.class);
  }

  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    bundleDashboard = (Binding<BundleDashboard>) linker.requestBinding("com.draralix.draralix.ui.presenters.BundleDashboard",
        DashboardActivity.class, getClass().getClassLoader());
    presenter = (Binding<DashboardActivityPresenter>) linker.requestBinding("com.draralix.draralix.ui.presenters.DashboardActivityPresenter",
        DashboardActivity.class, getClass().getClassLoader());
    // The "members/" key asks for the superclass's field injector, not for a constructed
    // DraralixBaseActivity.
    supertype = (Binding<DraralixBaseActivity>) linker.requestBinding("members/com.draralix.draralix.ui.activities.DraralixBaseActivity",
        DashboardActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All three go in the members set and none in the get set, because get needs no constructor
    // arguments.
    injectMembersBindings.add(bundleDashboard);
    injectMembersBindings.add(presenter);
    injectMembersBindings.add(supertype);
  }

  @Override public DashboardActivity get() {
    DashboardActivity result = new DashboardActivity();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(DashboardActivity object) {
    object.bundleDashboard = bundleDashboard.get();
    object.presenter = presenter.get();
    supertype.injectMembers(object);
  }

}
