/*
 * Supplies ProfileEditActivity instances to Dagger and fills their injected fields. attach looks
 * up the WebServices and UserManagement bindings and the DraralixBaseActivity members binding
 * through the Linker. getDependencies reports all three as members dependencies, and injectMembers
 * sets the two fields before handing the same object to the base class binding. attach must run
 * before get or injectMembers, because the binding fields stay null until then.
 */
package com.draralix.draralix.ui.activities;

import com.draralix.draralix.domain.api.WebServices;
import com.draralix.draralix.domain.storage.UserManagement;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class ProfileEditActivity$$InjectAdapter extends Binding<ProfileEditActivity>
    implements Provider<ProfileEditActivity>, MembersInjector<ProfileEditActivity> {
  private Binding<WebServices> webServices;
  private Binding<UserManagement> userManagement;
  private Binding<DraralixBaseActivity> supertype;

  public ProfileEditActivity$$InjectAdapter() {
    // The plain class name is the key for providing and the members/ name is the key for field
    // injection; false marks the binding as not a singleton, so each get call builds a new
    // activity.
    super("com.draralix.draralix.ui.activities.ProfileEditActivity", "members/com.draralix.draralix.ui.activities.ProfileEditActivity", false, ProfileEditActivity.class);
  }

  @Override
  public void attach(Linker linker) {
    webServices = (Binding<WebServices>) linker.requestBinding("com.draralix.draralix.domain.api.WebServices", ProfileEditActivity.class, getClass().getClassLoader());
    userManagement = (Binding<UserManagement>) linker.requestBinding("com.draralix.draralix.domain.storage.UserManagement", ProfileEditActivity.class, getClass().getClassLoader());
    supertype = (Binding<DraralixBaseActivity>) linker.requestBinding("members/com.draralix.draralix.ui.activities.DraralixBaseActivity", ProfileEditActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // getBindings stays empty because the no-argument constructor takes no injected parameters.
    injectMembersBindings.add(webServices);
    injectMembersBindings.add(userManagement);
    injectMembersBindings.add(supertype);
  }

  @Override
  public ProfileEditActivity get() {
    ProfileEditActivity result = new ProfileEditActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ProfileEditActivity object) {
    object.webServices = webServices.get();
    object.userManagement = userManagement.get();
    supertype.injectMembers(object);
  }
}
