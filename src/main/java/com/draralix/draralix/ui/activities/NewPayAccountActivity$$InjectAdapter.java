/*
 * Creates NewPayAccountActivity instances and fills their injected fields for Dagger 1. attach
 * asks the Linker for the two presenter bindings and for the members binding of
 * DraralixBaseActivity, and getDependencies reports all three as members-injection dependencies.
 * get builds an activity with its no-argument constructor and passes it to injectMembers. attach
 * must run before get or injectMembers, because the three binding fields stay null until then.
 */
package com.draralix.draralix.ui.activities;

import com.draralix.draralix.ui.presenters.AddPaymentAccountPresenter;
import com.draralix.draralix.ui.presenters.GetZipCodePresenter;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class NewPayAccountActivity$$InjectAdapter extends Binding<NewPayAccountActivity> implements Provider<NewPayAccountActivity>, MembersInjector<NewPayAccountActivity> {
  private Binding<AddPaymentAccountPresenter> presenter;
  private Binding<GetZipCodePresenter> zipCodePresenter;
  private Binding<DraralixBaseActivity> supertype;

  public NewPayAccountActivity$$InjectAdapter() {
    // The first key is used to provide instances and the second, prefixed with members/, to inject
    // fields; false marks the binding as not a singleton.
    super("com.draralix.draralix.ui.activities.NewPayAccountActivity", "members/com.draralix.draralix.ui.activities.NewPayAccountActivity", false, NewPayAccountActivity.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    presenter = (Binding<AddPaymentAccountPresenter>) linker.requestBinding("com.draralix.draralix.ui.presenters.AddPaymentAccountPresenter", NewPayAccountActivity.class, getClass().getClassLoader());
    zipCodePresenter = (Binding<GetZipCodePresenter>) linker.requestBinding("com.draralix.draralix.ui.presenters.GetZipCodePresenter", NewPayAccountActivity.class, getClass().getClassLoader());
    // The members/ key asks only for the base class's field injection, not for a way to construct
    // a DraralixBaseActivity.
    supertype = (Binding<DraralixBaseActivity>) linker.requestBinding("members/com.draralix.draralix.ui.activities.DraralixBaseActivity", NewPayAccountActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(presenter);
    injectMembersBindings.add(zipCodePresenter);
    injectMembersBindings.add(supertype);
  }

  @Override
  public NewPayAccountActivity get() {
    NewPayAccountActivity result = new NewPayAccountActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(NewPayAccountActivity object) {
    object.presenter = presenter.get();
    object.zipCodePresenter = zipCodePresenter.get();
    // Runs the base activity's field injection on the same object, so inherited @Inject fields are
    // filled after this class's two presenters.
    supertype.injectMembers(object);
  }

}
