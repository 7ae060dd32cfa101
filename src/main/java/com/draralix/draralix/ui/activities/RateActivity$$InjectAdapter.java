/*
 * Creates RateActivity instances and injects their fields for Dagger. attach looks up the three
 * bindings, and getDependencies lists them so the linker can resolve them. injectMembers uses them
 * to set webServices and userManagement and then passes the object to the DraralixBaseActivity
 * members binding. get builds a new activity with the no-argument constructor and injects it the
 * same way.
 */
package com.draralix.draralix.ui.activities;

import com.draralix.draralix.domain.api.WebServices;
import com.draralix.draralix.domain.storage.UserManagement;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class RateActivity$$InjectAdapter extends Binding<RateActivity> implements Provider<RateActivity>, MembersInjector<RateActivity> {
  private Binding<WebServices> webServices;
  private Binding<UserManagement> userManagement;
  private Binding<DraralixBaseActivity> supertype;

  public RateActivity$$InjectAdapter() {
    // false as the third argument means no singleton, so every get call returns a new
    // RateActivity.
    super("com.draralix.draralix.ui.activities.RateActivity", "members/com.draralix.draralix.ui.activities.RateActivity", false, RateActivity.class);
  }

  @Override
  public void attach(Linker linker) {
    webServices = (Binding<WebServices>) linker.requestBinding("com.draralix.draralix.domain.api.WebServices", RateActivity.class, getClass().getClassLoader());
    userManagement = (Binding<UserManagement>) linker.requestBinding("com.draralix.draralix.domain.storage.UserManagement", RateActivity.class, getClass().getClassLoader());
    // Injects DraralixBaseActivity's own fields. The flags allow this even when the base class has
    // no injected fields.
    supertype = (Binding<DraralixBaseActivity>) linker.requestBinding("members/com.draralix.draralix.ui.activities.DraralixBaseActivity", RateActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(webServices);
    injectMembersBindings.add(userManagement);
    injectMembersBindings.add(supertype);
  }

  @Override
  public RateActivity get() {
    RateActivity result = new RateActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(RateActivity object) {
    // The subclass fields are set before the base class members are injected.
    object.webServices = webServices.get();
    object.userManagement = userManagement.get();
    supertype.injectMembers(object);
  }
}
