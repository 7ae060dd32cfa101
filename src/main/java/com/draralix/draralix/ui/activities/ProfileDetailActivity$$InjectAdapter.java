/*
 * Builds ProfileDetailActivity instances and injects their EditUserPresenter for Dagger. attach()
 * resolves the presenter binding and the base activity's members binding. injectMembers then sets
 * the presenter and passes the same object on so that DraralixBaseActivity's own fields are
 * filled.
 */
package com.draralix.draralix.ui.activities;

import com.draralix.draralix.ui.presenters.EditUserPresenter;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger Injector
 */
public final class ProfileDetailActivity$$InjectAdapter extends Binding<ProfileDetailActivity> implements Provider<ProfileDetailActivity>, MembersInjector<ProfileDetailActivity> {
  private Binding<EditUserPresenter> presenter;
  private Binding<DraralixBaseActivity> supertype;

  public ProfileDetailActivity$$InjectAdapter() {
    // The class-name key lets this binding provide instances, and the "members/" key lets it
    // inject existing ones. The false flag means each get() builds a new activity.
    super("com.draralix.draralix.ui.activities.ProfileDetailActivity", "members/com.draralix.draralix.ui.activities.ProfileDetailActivity", false, ProfileDetailActivity.class);
  }

  @Override public void attach(Linker linker) {
    presenter = (Binding<EditUserPresenter>) linker.requestBinding("com.draralix.draralix.ui.presenters.EditUserPresenter", ProfileDetailActivity.class, getClass().getClassLoader());
    // Only the base class's member injection is requested, never a way to construct it.
    supertype = (Binding<DraralixBaseActivity>) linker.requestBinding("members/com.draralix.draralix.ui.activities.DraralixBaseActivity", ProfileDetailActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // There are no constructor dependencies, so everything goes into the members set.
    injectMembersBindings.add(presenter);
    injectMembersBindings.add(supertype);
  }

  @Override public ProfileDetailActivity get() {
    // The no-argument constructor is used, and then the fields are filled just as for an activity
    // created by the platform.
    ProfileDetailActivity result = new ProfileDetailActivity();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(ProfileDetailActivity object) {
    object.presenter = presenter.get();
    supertype.injectMembers(object);
  }
}
