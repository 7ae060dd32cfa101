/*
 * Builds and injects CounterofferActivity for Dagger's object graph. attach asks the linker for
 * the interactor binding and for the members-only binding of DraralixBaseActivity, and
 * getDependencies reports both as members-injection dependencies. get constructs the activity and
 * passes it to injectMembers, which sets the interactor field and then lets the supertype binding
 * fill the base-class fields. attach must run before get or injectMembers, because both binding
 * fields are null until then.
 */
package com.draralix.draralix.ui.activities;

import com.draralix.draralix.domain.interactors.MakeCounterOfferInteractor;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

@SuppressWarnings("ALL")
public final class CounterofferActivity$$InjectAdapter extends Binding<CounterofferActivity> implements Provider<CounterofferActivity>, MembersInjector<CounterofferActivity> {
  private Binding<MakeCounterOfferInteractor> counterOfferInteractor;
  private Binding<DraralixBaseActivity> supertype;

  public CounterofferActivity$$InjectAdapter() {
    // Passes the provider key and the "members/" key for the activity, false for the singleton
    // flag, and the class that requires the binding.
    super("com.draralix.draralix.ui.activities.CounterofferActivity", "members/com.draralix.draralix.ui.activities.CounterofferActivity", false, com.draralix.draralix.ui.activities.CounterofferActivity.class);
  }

  @Override
  public void attach(Linker linker) {
    counterOfferInteractor = (Binding<MakeCounterOfferInteractor>) linker.requestBinding("com.draralix.draralix.domain.interactors.MakeCounterOfferInteractor", com.draralix.draralix.ui.activities.CounterofferActivity.class, getClass().getClassLoader());
    // The "members/" key requests only field injection of the base class, not construction of a
    // DraralixBaseActivity.
    supertype = (Binding<DraralixBaseActivity>) linker.requestBinding("members/com.draralix.draralix.ui.activities.DraralixBaseActivity", com.draralix.draralix.ui.activities.CounterofferActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(counterOfferInteractor);
    injectMembersBindings.add(supertype);
  }

  @Override
  public com.draralix.draralix.ui.activities.CounterofferActivity get() {
    com.draralix.draralix.ui.activities.CounterofferActivity result = new com.draralix.draralix.ui.activities.CounterofferActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(com.draralix.draralix.ui.activities.CounterofferActivity object) {
    object.counterOfferInteractor = counterOfferInteractor.get();
    // Sets the subclass field first and then hands the same object to the base-class binding, so
    // one call injects the whole class hierarchy.
    supertype.injectMembers(object);
  }

}
