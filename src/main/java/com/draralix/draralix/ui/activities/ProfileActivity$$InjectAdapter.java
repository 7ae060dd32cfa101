/*
 * Supplies ProfileActivity instances to the Dagger object graph and fills their injected fields.
 * attach resolves the ProductPresenter binding and the field injection of DraralixBaseActivity.
 * get builds the activity with its no-argument constructor and delegates to injectMembers. attach
 * must run first, because both binding fields are null until then.
 */
package com.draralix.draralix.ui.activities;

import com.draralix.draralix.ui.presenters.ProductPresenter;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class ProfileActivity$$InjectAdapter extends Binding<ProfileActivity>
    implements Provider<ProfileActivity>, MembersInjector<ProfileActivity> {
  private Binding<ProductPresenter> presenter;
  private Binding<DraralixBaseActivity> supertype;

  public ProfileActivity$$InjectAdapter() {
    // Provide key first, field-injection key second; false leaves the binding non-singleton.
    super("com.draralix.draralix.ui.activities.ProfileActivity", "members/com.draralix.draralix.ui.activities.ProfileActivity", false, ProfileActivity.class);
  }

  @Override
  public void attach(Linker linker) {
    presenter = (Binding<ProductPresenter>) linker.requestBinding("com.draralix.draralix.ui.presenters.ProductPresenter", ProfileActivity.class, getClass().getClassLoader());
    supertype = (Binding<DraralixBaseActivity>) linker.requestBinding("members/com.draralix.draralix.ui.activities.DraralixBaseActivity", ProfileActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both bindings are needed only for field injection; construction takes no arguments, so
    // getBindings stays empty.
    injectMembersBindings.add(presenter);
    injectMembersBindings.add(supertype);
  }

  @Override
  public ProfileActivity get() {
    ProfileActivity result = new ProfileActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ProfileActivity object) {
    // The activity's own field is set before the fields declared in DraralixBaseActivity.
    object.presenter = presenter.get();
    supertype.injectMembers(object);
  }

}
