/*
 * A Dagger binding that builds SettingsFragment and fills in its injected fields. The Linker first
 * calls attach, which looks up the SettingsPresenter binding and the members binding of
 * BaseFragment. getDependencies reports both as member-injection dependencies. injectMembers sets
 * presenter and then lets the BaseFragment binding inject the inherited fields. get creates the
 * fragment with its no-arg constructor and injects it, so each call returns a new fragment.
 */
package com.draralix.draralix.ui.fragments;

import com.draralix.draralix.ui.presenters.SettingsPresenter;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding representing an object's inject and provides methods.
 */
public final class SettingsFragment$$InjectAdapter extends Binding<SettingsFragment>
    implements Provider<SettingsFragment>, MembersInjector<SettingsFragment> {
  private Binding<SettingsPresenter> presenter;
  private Binding<BaseFragment> supertype;

  public SettingsFragment$$InjectAdapter() {
    // The false flag marks this binding as not a singleton, so each get call builds a fresh
    // fragment.
    super("com.draralix.draralix.ui.fragments.SettingsFragment", "members/com.draralix.draralix.ui.fragments.SettingsFragment", false, SettingsFragment.class);
  }

  @Override public void attach(Linker linker) {
    presenter = (Binding<SettingsPresenter>) linker.requestBinding("com.draralix.draralix.ui.presenters.SettingsPresenter", SettingsFragment.class, getClass().getClassLoader());
    supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.draralix.draralix.ui.fragments.BaseFragment", SettingsFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(presenter);
    injectMembersBindings.add(supertype);
  }

  @Override public SettingsFragment get() {
    SettingsFragment result = new SettingsFragment();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(SettingsFragment object) {
    // presenter and supertype stay null until attach has run, so calling this before linking
    // throws a NullPointerException.
    object.presenter = presenter.get();
    supertype.injectMembers(object);
  }

}
