package com.draralix.draralix.ui.fragments;

import com.draralix.draralix.ui.presenters.LoginPresenter;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A class for Dagger to use for constructor injection,
 * since it cannot read the @Inject annotation inside the injected class
 */
public final class JoinNowFragment$$InjectAdapter extends Binding<JoinNowFragment> implements Provider<JoinNowFragment>, MembersInjector<JoinNowFragment> {
  private Binding<LoginPresenter> presenter;
  private Binding<BaseFragment> supertype;

  public JoinNowFragment$$InjectAdapter() {
    // The arguments are the provide key, the members key, false for not singleton, and the class.
    // Every get() therefore returns a new fragment.
    super("com.draralix.draralix.ui.fragments.JoinNowFragment", "members/com.draralix.draralix.ui.fragments.JoinNowFragment", false, JoinNowFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependencies.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    // Bindings are looked up by key string, so renaming or moving LoginPresenter or BaseFragment
    // changes the keys these strings must match.
    presenter = (Binding<LoginPresenter>) linker.requestBinding("com.draralix.draralix.ui.presenters.LoginPresenter", JoinNowFragment.class, getClass().getClassLoader());
    supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.draralix.draralix.ui.fragments.BaseFragment", JoinNowFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally gather dependencies
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both bindings are needed only for member injection. Construction takes no arguments, so
    // getBindings stays empty.
    injectMembersBindings.add(presenter);
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns a fully-injected instance of JoinNowFragment.
   * Satisfies {@link Provider#get()}.
   */
  @Override
  public JoinNowFragment get() {
    JoinNowFragment result = new JoinNowFragment();
    injectMembers(result);
    return result;
  }

  /**
   * Injects any {@link Inject} annotated fields in the given instance,
   * satisfying the contract for {@link MembersInjector#injectMembers(Object)}
   */
  @Override
  public void injectMembers(JoinNowFragment object) {
    // The presenter field is set first. The BaseFragment members are injected after it on the same
    // object.
    object.presenter = presenter.get();
    supertype.injectMembers(object);
  }
}
