/*
 * Dagger binding that creates and field-injects SendPickUpCodeActivity. attach resolves the
 * SendPickUpCodePresenter binding and the members binding of DraralixBaseActivity, and
 * getDependencies reports both as field dependencies. get builds the activity with its no-argument
 * constructor and passes it to injectMembers.
 */
package com.draralix.draralix.ui.activities;

import com.draralix.draralix.ui.presenters.SendPickUpCodePresenter;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger Injector
 */
public final class SendPickUpCodeActivity$$InjectAdapter extends Binding<SendPickUpCodeActivity> implements Provider<SendPickUpCodeActivity>, MembersInjector<SendPickUpCodeActivity> {
  /**
   * Filled by attach and used for the presenter field. Null until attach has run, so injectMembers
   * must not be called before linking.
   */
  private Binding<SendPickUpCodePresenter> presenter;
  private Binding<DraralixBaseActivity> supertype;

  public SendPickUpCodeActivity$$InjectAdapter() {
    super("com.draralix.draralix.ui.activities.SendPickUpCodeActivity", "members/com.draralix.draralix.ui.activities.SendPickUpCodeActivity", false, SendPickUpCodeActivity.class);
  }

  @Override public void attach(Linker linker) {
    presenter = (Binding<SendPickUpCodePresenter>) linker.requestBinding("com.draralix.draralix.ui.presenters.SendPickUpCodePresenter", SendPickUpCodeActivity.class, getClass().getClassLoader());
    // The inherited DraralixBaseActivity members are a library binding (true) that need not declare
    // injections (false).
    supertype = (Binding<DraralixBaseActivity>) linker.requestBinding("members/com.draralix.draralix.ui.activities.DraralixBaseActivity", SendPickUpCodeActivity.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Nothing goes in getBindings, since construction needs no arguments.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(presenter);
    injectMembersBindings.add(supertype);
  }

  @Override public SendPickUpCodeActivity get() {
    SendPickUpCodeActivity result = new SendPickUpCodeActivity();
    injectMembers(result);
    return result;
  }

  /**
   * The own presenter field is set first, then the inherited members are filled by the base
   * binding.
   */
  @Override public void injectMembers(SendPickUpCodeActivity object) {
    object.presenter = presenter.get();
    supertype.injectMembers(object);
  }
}
