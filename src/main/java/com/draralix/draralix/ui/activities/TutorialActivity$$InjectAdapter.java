/*
 * Builds a TutorialActivity and fills its injected fields through Dagger's binding API. attach
 * looks up the bindings for WebServices, UserManagement and the base class's members through the
 * Linker. getDependencies reports all three as member-injection dependencies. get makes a new
 * activity and passes it to injectMembers, which sets the two fields from their bindings and then
 * hands the object to the base-class binding. attach has to run before get or injectMembers,
 * because the three binding fields stay null until it does.
 */
package com.draralix.draralix.ui.activities;

import com.draralix.draralix.domain.api.WebServices;
import com.draralix.draralix.domain.storage.UserManagement;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binding<TutorialActivity>} implementation which injects the
 * {@link WebServices} and {@link UserManagement} fields and then the members
 * of {@link DraralixBaseActivity}.
 */
public final class TutorialActivity$$InjectAdapter extends Binding<TutorialActivity>
    implements Provider<TutorialActivity>, MembersInjector<TutorialActivity> {
  /**
   * Requested under the "members/" key, so it only injects DraralixBaseActivity's fields and never
   * constructs anything.
   */
  private Binding<DraralixBaseActivity> supertype;
  private Binding<WebServices> webServices;
  private Binding<UserManagement> userManagement;

  /**
   * The arguments are the provide key, the members key, a false singleton flag and the bound
   * class, so each get() builds a new activity.
   */
  public TutorialActivity$$InjectAdapter() {
    super("com.draralix.draralix.ui.activities.TutorialActivity", "members/com.draralix.draralix.ui.activities.TutorialActivity", false, TutorialActivity.class);
  }
  @Override public void attach(Linker linker) {
    // Each key is the fully qualified class name of the field type, and TutorialActivity is
    // recorded as the class that needs it.
    webServices = (Binding<WebServices>) linker.requestBinding("com.draralix.draralix.domain.api.WebServices", TutorialActivity.class, getClass().getClassLoader());
    userManagement = (Binding<UserManagement>) linker.requestBinding("com.draralix.draralix.domain.storage.UserManagement", TutorialActivity.class, getClass().getClassLoader());
    supertype = (Binding<DraralixBaseActivity>) linker.requestBinding("members/com.draralix.draralix.ui.activities.DraralixBaseActivity", TutorialActivity.class, getClass().getClassLoader(), false, true);
  }
  /**
   * All three go into injectMembersBindings and none into getBindings, because get() calls the
   * no-argument constructor and needs no injected values for it.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(webServices);
    injectMembersBindings.add(userManagement);
    injectMembersBindings.add(supertype);
  }
  @Override public TutorialActivity get() {
    TutorialActivity result = new TutorialActivity();
    injectMembers(result);
    return result;
  }
  @Override public void injectMembers(TutorialActivity object) {
    object.webServices = webServices.get();
    object.userManagement = userManagement.get();
    // This class's own fields are set before DraralixBaseActivity's members are injected.
    supertype.injectMembers(object);
  }

}
