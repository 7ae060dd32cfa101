/*
 * Supplies ChangeEmail instances for Dagger and fills their injected fields. attach looks up
 * bindings for the three services and for BaseFragment's members. get creates the fragment and
 * calls injectMembers, which copies each service into its field and then lets the BaseFragment
 * binding inject the inherited fields. attach has to run before get or injectMembers, since both
 * read the bindings it sets.
 */
package com.draralix.draralix.ui.fragments;

import com.draralix.draralix.domain.api.WebServices;
import com.draralix.draralix.domain.interactors.LogUserInteractor;
import com.draralix.draralix.domain.storage.UserManagement;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class ChangeEmail$$InjectAdapter extends Binding<ChangeEmail> implements Provider<ChangeEmail>, MembersInjector<ChangeEmail> {
  private Binding<WebServices> webServices;
  private Binding<LogUserInteractor> logUserInteractor;
  private Binding<UserManagement> userManagement;
  private Binding<BaseFragment> supertype;

  public ChangeEmail$$InjectAdapter() {
    // Registers the class name as the provide key and the members/-prefixed name as the members
    // key.
    super("com.draralix.draralix.ui.fragments.ChangeEmail", "members/com.draralix.draralix.ui.fragments.ChangeEmail", false, ChangeEmail.class);
  }

  @Override
  public void attach(Linker linker) {
    webServices = (Binding<WebServices>) linker.requestBinding("com.draralix.draralix.domain.api.WebServices", ChangeEmail.class, getClass().getClassLoader());
    logUserInteractor = (Binding<LogUserInteractor>) linker.requestBinding("com.draralix.draralix.domain.interactors.LogUserInteractor", ChangeEmail.class, getClass().getClassLoader());
    userManagement = (Binding<UserManagement>) linker.requestBinding("com.draralix.draralix.domain.storage.UserManagement", ChangeEmail.class, getClass().getClassLoader());
    // The members/ key asks for BaseFragment's field injection rather than for a way to create
    // one.
    supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.draralix.draralix.ui.fragments.BaseFragment", ChangeEmail.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Every dependency is a member binding because the fragment is built with its no-argument
    // constructor.
    injectMembersBindings.add(webServices);
    injectMembersBindings.add(logUserInteractor);
    injectMembersBindings.add(userManagement);
    injectMembersBindings.add(supertype);
  }

  @Override
  public ChangeEmail get() {
    ChangeEmail result = new ChangeEmail();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ChangeEmail object) {
    object.webServices = webServices.get();
    object.logUserInteractor = logUserInteractor.get();
    object.userManagement = userManagement.get();
    supertype.injectMembers(object);
  }

}
