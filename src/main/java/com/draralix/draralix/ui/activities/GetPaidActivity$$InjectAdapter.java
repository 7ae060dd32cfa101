/*
 * Creates GetPaidActivity instances and fills their injected fields for Dagger. attach() must run
 * before get() or injectMembers(), because it resolves the two bindings those calls read.
 * Injection sets the presenter field first, then hands the object to the base activity's members
 * binding.
 */
package com.draralix.draralix.ui.activities;

import com.draralix.draralix.ui.presenters.RemovePaymentAccountPresenter;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger Injector
 */
public final class GetPaidActivity$$InjectAdapter extends Binding<GetPaidActivity> implements Provider<GetPaidActivity>, MembersInjector<GetPaidActivity> {
  private Binding<RemovePaymentAccountPresenter> presenter;
  private Binding<DraralixBaseActivity> supertype;

  public GetPaidActivity$$InjectAdapter() {
    super("com.draralix.draralix.ui.activities.GetPaidActivity", "members/com.draralix.draralix.ui.activities.GetPaidActivity", false, GetPaidActivity.class);
  }

  @Override public void attach(Linker linker) {
    // The presenter is looked up by its class-name key. Each injection takes a fresh value from
    // this binding's get().
    presenter = (Binding<RemovePaymentAccountPresenter>) linker.requestBinding("com.draralix.draralix.ui.presenters.RemovePaymentAccountPresenter", GetPaidActivity.class, getClass().getClassLoader());
    // This uses the "members/" key, so only DraralixBaseActivity's field injection is linked and
    // no instance of the base class is built.
    supertype = (Binding<DraralixBaseActivity>) linker.requestBinding("members/com.draralix.draralix.ui.activities.DraralixBaseActivity", GetPaidActivity.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Both bindings are member dependencies. getBindings stays empty because the constructor takes
   * no arguments.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(presenter);
    injectMembersBindings.add(supertype);
  }

  @Override public GetPaidActivity get() {
    GetPaidActivity result = new GetPaidActivity();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(GetPaidActivity object) {
    object.presenter = presenter.get();
    // Base-class fields are filled after this class's own field.
    supertype.injectMembers(object);
  }
}
