/*
 * Dagger binding that creates and field-injects SplashActivity. attach resolves UserManagement and
 * the members binding of BaseActivity, and getDependencies lists both as field dependencies. get
 * and injectMembers then fill the activity from them.
 */
package com.draralix.draralix.ui.activities;

import com.draralix.draralix.domain.storage.UserManagement;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger Injector
 */
public final class SplashActivity$$InjectAdapter extends Binding<SplashActivity> implements Provider<SplashActivity>, MembersInjector<SplashActivity> {
  private Binding<UserManagement> userManagement;
  private Binding<BaseActivity> supertype;

  public SplashActivity$$InjectAdapter() {
    super("com.draralix.draralix.ui.activities.SplashActivity", "members/com.draralix.draralix.ui.activities.SplashActivity", false, SplashActivity.class);
  }

  @Override public void attach(Linker linker) {
    userManagement = (Binding<UserManagement>) linker.requestBinding("com.draralix.draralix.domain.storage.UserManagement", SplashActivity.class, getClass().getClassLoader());
    // The supertype here is BaseActivity, not DraralixBaseActivity, matching what SplashActivity
    // extends.
    supertype = (Binding<BaseActivity>) linker.requestBinding("members/com.draralix.draralix.ui.activities.BaseActivity", SplashActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(userManagement);
    injectMembersBindings.add(supertype);
  }

  @Override public SplashActivity get() {
    SplashActivity result = new SplashActivity();
    injectMembers(result);
    return result;
  }

  /**
   * userManagement is set before the base members, and splashHandler reads it when it runs.
   */
  @Override public void injectMembers(SplashActivity object) {
    object.userManagement = userManagement.get();
    supertype.injectMembers(object);
  }
}
