/*
 * Dagger binding that creates EditPaymentAccountActivity instances and fills their injected
 * fields. attach has to run first: it asks the Linker for the two presenter bindings by their type
 * keys and for the members binding of DraralixBaseActivity. getDependencies reports all three as
 * members-injection dependencies, so the graph links them before use. get builds a new activity
 * and runs injectMembers, which sets presenter and zipCodePresenter and then lets the base class
 * binding inject its own fields.
 */
package com.draralix.draralix.ui.activities;

import com.draralix.draralix.ui.presenters.AddPaymentAccountPresenter;
import com.draralix.draralix.ui.presenters.GetZipCodePresenter;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class EditPaymentAccountActivity$$InjectAdapter extends Binding<EditPaymentAccountActivity>
    implements Provider<EditPaymentAccountActivity>, MembersInjector<EditPaymentAccountActivity> {
  private Binding<AddPaymentAccountPresenter> presenter;
  private Binding<GetZipCodePresenter> zipCodePresenter;
  private Binding<DraralixBaseActivity> supertype;

  public EditPaymentAccountActivity$$InjectAdapter() {
    // Registers both the plain key and the members/ key for the activity and marks it
    // non-singleton, so each get() yields a fresh instance.
    super("com.draralix.draralix.ui.activities.EditPaymentAccountActivity", "members/com.draralix.draralix.ui.activities.EditPaymentAccountActivity", false, EditPaymentAccountActivity.class);
  }

  @Override
  public void attach(Linker linker) {
    presenter = (Binding<AddPaymentAccountPresenter>) linker.requestBinding("com.draralix.draralix.ui.presenters.AddPaymentAccountPresenter", EditPaymentAccountActivity.class, getClass().getClassLoader());
    zipCodePresenter = (Binding<GetZipCodePresenter>) linker.requestBinding("com.draralix.draralix.ui.presenters.GetZipCodePresenter", EditPaymentAccountActivity.class, getClass().getClassLoader());
    // The members/ prefix requests only field injection of the base class, not its construction,
    // so the activity's inherited fields are filled by DraralixBaseActivity's own binding.
    supertype = (Binding<DraralixBaseActivity>) linker.requestBinding("members/com.draralix.draralix.ui.activities.DraralixBaseActivity", EditPaymentAccountActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(presenter);
    injectMembersBindings.add(zipCodePresenter);
    injectMembersBindings.add(supertype);
  }

  @Override
  public EditPaymentAccountActivity get() {
    EditPaymentAccountActivity result = new EditPaymentAccountActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(EditPaymentAccountActivity object) {
    object.presenter = presenter.get();
    object.zipCodePresenter = zipCodePresenter.get();
    supertype.injectMembers(object);
  }

}
