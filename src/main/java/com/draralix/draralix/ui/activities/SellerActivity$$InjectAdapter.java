/*
 * Dagger binding that creates and field-injects SellerActivity. attach asks the linker for the
 * SellersPresenter binding and the members binding of DraralixBaseActivity, getDependencies
 * reports both as member-injection needs, and get or injectMembers then uses them.
 */
package com.draralix.draralix.ui.activities;

import com.draralix.draralix.ui.presenters.SellersPresenter;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger Injector
 */
public final class SellerActivity$$InjectAdapter extends Binding<SellerActivity> implements Provider<SellerActivity>, MembersInjector<SellerActivity> {
  private Binding<SellersPresenter> presenter;
  private Binding<DraralixBaseActivity> supertype;

  public SellerActivity$$InjectAdapter() {
    super("com.draralix.draralix.ui.activities.SellerActivity", "members/com.draralix.draralix.ui.activities.SellerActivity", false, SellerActivity.class);
  }

  @Override public void attach(Linker linker) {
    // The key is the plain type name, so the linker resolves whatever provides SellersPresenter.
    presenter = (Binding<SellersPresenter>) linker.requestBinding("com.draralix.draralix.ui.presenters.SellersPresenter", SellerActivity.class, getClass().getClassLoader());
    // The "members/" prefix asks for the binding that fills the inherited fields, not one that
    // constructs a base activity.
    supertype = (Binding<DraralixBaseActivity>) linker.requestBinding("members/com.draralix.draralix.ui.activities.DraralixBaseActivity", SellerActivity.class, getClass().getClassLoader(), false, true);
  }

  /**
   * getBindings is left empty because get uses the no-argument constructor; every dependency is a
   * field.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(presenter);
    injectMembersBindings.add(supertype);
  }

  /**
   * Builds with the no-argument constructor and then fills the fields.
   */
  @Override public SellerActivity get() {
    SellerActivity result = new SellerActivity();
    injectMembers(result);
    return result;
  }

  /**
   * Sets this class's field first, then lets the DraralixBaseActivity binding inject the inherited
   * members.
   */
  @Override public void injectMembers(SellerActivity object) {
    object.presenter = presenter.get();
    supertype.injectMembers(object);
  }
}
