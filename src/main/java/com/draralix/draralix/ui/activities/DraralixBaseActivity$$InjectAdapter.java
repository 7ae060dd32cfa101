package com.draralix.draralix.ui.activities;

import com.draralix.draralix.domain.storage.UserManagement;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * Dagger Injector. DraralixBaseActivity is abstract, so this binding has no provide key and only
 * injects members: its userManagement field, then the members of {@link BaseActivity}.
 */
public final class DraralixBaseActivity$$InjectAdapter extends Binding<DraralixBaseActivity> implements MembersInjector<DraralixBaseActivity> {
  private Binding<UserManagement> userManagement;
  private Binding<BaseActivity> supertype;

  public DraralixBaseActivity$$InjectAdapter() {
    super(null, "members/com.draralix.draralix.ui.activities.DraralixBaseActivity", false, DraralixBaseActivity.class);
  }

  @Override public void attach(Linker linker) {
    userManagement = (Binding<UserManagement>) linker.requestBinding("com.draralix.draralix.domain.storage.UserManagement", DraralixBaseActivity.class, getClass().getClassLoader());
    supertype = (Binding<BaseActivity>) linker.requestBinding("members/com.draralix.draralix.ui.activities.BaseActivity", DraralixBaseActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(userManagement);
    injectMembersBindings.add(supertype);
  }

  @Override public void injectMembers(DraralixBaseActivity object) {
    object.userManagement = userManagement.get();
    supertype.injectMembers(object);
  }
}
