/*
 * Dagger 1 binding for CreateProductActivity: attach looks up the presenter binding and the
 * DraralixBaseActivity members binding; injectMembers sets the presenter field and then lets the
 * supertype inject its own fields; get builds a new activity and injects it.
 */
package com.draralix.draralix.ui.activities;

import com.draralix.draralix.ui.presenters.CreateProductPresenter;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger Injector
 */
public final class CreateProductActivity$$InjectAdapter extends Binding<CreateProductActivity> implements Provider<CreateProductActivity>, MembersInjector<CreateProductActivity> {
  private Binding<CreateProductPresenter> presenter;
  private Binding<DraralixBaseActivity> supertype;

  public CreateProductActivity$$InjectAdapter() {
    super("com.draralix.draralix.ui.activities.CreateProductActivity", "members/com.draralix.draralix.ui.activities.CreateProductActivity", false, CreateProductActivity.class);
  }

  @Override public void attach(Linker linker) {
    presenter = (Binding<CreateProductPresenter>) linker.requestBinding("com.draralix.draralix.ui.presenters.CreateProductPresenter", CreateProductActivity.class, getClass().getClassLoader());
    // The two flags let the supertype have no injected fields and mark the request as library, so
    // a superclass with nothing to inject still links.
    supertype = (Binding<DraralixBaseActivity>) linker.requestBinding("members/com.draralix.draralix.ui.activities.DraralixBaseActivity", CreateProductActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both go in the members set because they serve field injection, not constructor arguments.
    injectMembersBindings.add(presenter);
    injectMembersBindings.add(supertype);
  }

  @Override public CreateProductActivity get() {
    CreateProductActivity result = new CreateProductActivity();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(CreateProductActivity object) {
    // Each get runs CreateProductPresenter's own binding, so the activity gets a new presenter
    // unless that binding is a singleton.
    object.presenter = presenter.get();
    supertype.injectMembers(object);
  }
}
