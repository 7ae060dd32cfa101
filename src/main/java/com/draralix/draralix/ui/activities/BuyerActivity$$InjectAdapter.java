/*
 * Builds and fills BuyerActivity for the Dagger object graph. attach resolves the SellersPresenter
 * binding and the superclass members binding through the Linker, and getDependencies reports both
 * as member dependencies. injectMembers sets the presenter field and then hands the object to the
 * superclass binding; get constructs a new activity and runs the same member injection. attach
 * must run before get or injectMembers, since both binding fields are null until then.
 */
package com.draralix.draralix.ui.activities;

import com.draralix.draralix.ui.presenters.SellersPresenter;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class BuyerActivity$$InjectAdapter extends Binding<BuyerActivity> implements Provider<BuyerActivity>, MembersInjector<BuyerActivity> {
  private Binding<SellersPresenter> presenter;
  private Binding<DraralixBaseActivity> supertype;

  public BuyerActivity$$InjectAdapter() {
    // Provide key and members key both name BuyerActivity; the false flag makes it a
    // non-singleton, so each get call returns a new instance.
    super("com.draralix.draralix.ui.activities.BuyerActivity", "members/com.draralix.draralix.ui.activities.BuyerActivity", false, BuyerActivity.class);
  }

  @Override public void attach(Linker linker) {
    presenter = (Binding<SellersPresenter>) linker.requestBinding("com.draralix.draralix.ui.presenters.SellersPresenter", BuyerActivity.class, getClass().getClassLoader());
    // A members-only binding for the superclass, so the fields DraralixBaseActivity injects get
    // filled as well.
    supertype = (Binding<DraralixBaseActivity>) linker.requestBinding("members/com.draralix.draralix.ui.activities.DraralixBaseActivity", BuyerActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both go only in the members set, because get constructs through the no-argument constructor
    // and needs nothing for it.
    injectMembersBindings.add(presenter);
    injectMembersBindings.add(supertype);
  }

  @Override public BuyerActivity get() {
    BuyerActivity result = new BuyerActivity();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(BuyerActivity object) {
    // The presenter is fetched on every injection; whether this is a shared instance is decided by
    // the presenter's own binding.
    object.presenter = presenter.get();
    supertype.injectMembers(object);
  }
}
