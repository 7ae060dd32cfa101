/*
 * Connects MessageSingleUserActivity to a Dagger 1 object graph. attach looks up bindings for
 * WebServices, UserManagement and the base-class field injector through the Linker.
 * getDependencies reports those bindings to the graph. injectMembers fills the activity's fields
 * from them, and get builds a new activity and injects it. attach has to run first, because the
 * three binding fields stay null until it does.
 */
package com.draralix.draralix.ui.activities;

import com.draralix.draralix.domain.api.WebServices;
import com.draralix.draralix.domain.storage.UserManagement;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class MessageSingleUserActivity$$InjectAdapter extends Binding<MessageSingleUserActivity> implements Provider<MessageSingleUserActivity>, MembersInjector<MessageSingleUserActivity> {
  private Binding<WebServices> webServices;
  private Binding<UserManagement> userManagement;
  private Binding<DraralixBaseActivity> supertype;

  public MessageSingleUserActivity$$InjectAdapter() {
    // The first key is used when the activity itself is requested and the second when only its
    // fields are injected; false marks the binding as not a singleton.
    super("com.draralix.draralix.ui.activities.MessageSingleUserActivity", "members/com.draralix.draralix.ui.activities.MessageSingleUserActivity", false, MessageSingleUserActivity.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    webServices = (Binding<WebServices>) linker.requestBinding("com.draralix.draralix.domain.api.WebServices", MessageSingleUserActivity.class, getClass().getClassLoader());
    userManagement = (Binding<UserManagement>) linker.requestBinding("com.draralix.draralix.domain.storage.UserManagement", MessageSingleUserActivity.class, getClass().getClassLoader());
    // The "members/" key asks for the base class's field injector, so fields of DraralixBaseActivity
    // are injected as well.
    supertype = (Binding<DraralixBaseActivity>) linker.requestBinding("members/com.draralix.draralix.ui.activities.DraralixBaseActivity", MessageSingleUserActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All three bindings go into the members set, because they are used only to fill fields and
    // never to call a constructor.
    injectMembersBindings.add(webServices);
    injectMembersBindings.add(userManagement);
    injectMembersBindings.add(supertype);
  }

  @Override
  public MessageSingleUserActivity get() {
    MessageSingleUserActivity result = new MessageSingleUserActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(MessageSingleUserActivity object) {
    object.webServices = webServices.get();
    object.userManagement = userManagement.get();
    // The activity's own fields are filled first, and then the base-class injector fills the
    // inherited ones on the same object.
    supertype.injectMembers(object);
  }

}
