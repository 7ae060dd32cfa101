/*
 * Supplies and fills CheckOutActivity instances for the dependency graph. attach must run first:
 * it asks the linker for the WebServices, UserManagement and base-activity member bindings and
 * keeps them in fields that every later call reads. getDependencies reports those three as
 * member-injection dependencies so the graph can be checked for cycles. get builds a new activity
 * and hands it to injectMembers, which sets the two service fields from their bindings and then
 * lets the base-class binding fill the inherited fields.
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
 * A {@code dagger.internal.Binding} which injects members into an instance of
 * {@link com.draralix.draralix.ui.activities.CheckOutActivity com.draralix.draralix.ui.activities.CheckOutActivity}.
 */
public final class CheckOutActivity$$InjectAdapter extends Binding<CheckOutActivity>
    implements Provider<CheckOutActivity>, MembersInjector<CheckOutActivity> {
  private Binding<WebServices> webServices;
  private Binding<UserManagement> userManagement;
  /**
   * Fills the fields declared in DraralixBaseActivity.
   */
  private Binding<DraralixBaseActivity> supertype;

  /**
   * The false flag makes this binding non-singleton, so each get call yields a fresh activity; the
   * second key names the members-only binding of this class.
   */
  public CheckOutActivity$$InjectAdapter() {
    super("com.draralix.draralix.ui.activities.CheckOutActivity", "members/com.draralix.draralix.ui.activities.CheckOutActivity", false, CheckOutActivity.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    webServices = (Binding<WebServices>) linker.requestBinding("com.draralix.draralix.domain.api.WebServices", CheckOutActivity.class, getClass().getClassLoader());
    userManagement = (Binding<UserManagement>) linker.requestBinding("com.draralix.draralix.domain.storage.UserManagement", CheckOutActivity.class, getClass().getClassLoader());
    // Requested by its members key, so only the base class's injectable fields are filled on the
    // given object and no base instance is ever created.
    supertype = (Binding<DraralixBaseActivity>) linker.requestBinding("members/com.draralix.draralix.ui.activities.DraralixBaseActivity", CheckOutActivity.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally obtain dependency information, such as for cyclical
   * graph detection.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(webServices);
    injectMembersBindings.add(userManagement);
    injectMembersBindings.add(supertype);
  }

  @Override
  public CheckOutActivity get() {
    CheckOutActivity result = new CheckOutActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(CheckOutActivity object) {
    object.webServices = webServices.get();
    object.userManagement = userManagement.get();
    supertype.injectMembers(object);
  }

}
