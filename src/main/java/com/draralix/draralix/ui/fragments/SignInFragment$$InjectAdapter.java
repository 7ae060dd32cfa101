/*
 * attach looks up the LoginPresenter binding and the members binding of BaseFragment, and
 * getDependencies reports both so the graph can link them. injectMembers sets presenter directly,
 * so that field must stay non-private in this package. It then lets the supertype binding inject
 * inherited members. get builds a fresh instance with the no-argument constructor.
 */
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
public final class SignInFragment$$InjectAdapter extends Binding<SignInFragment> implements Provider<SignInFragment>, MembersInjector<SignInFragment> {
  /**
   * Resolved in attach and null until then, so get and injectMembers depend on attach having run.
   */
  private Binding<LoginPresenter> presenter;
  private Binding<BaseFragment> supertype;

  public SignInFragment$$InjectAdapter() {
    // The first key provides the type itself, the second is the members key that other bindings
    // request, and false marks it as not a singleton.
    super("com.draralix.draralix.ui.fragments.SignInFragment", "members/com.draralix.draralix.ui.fragments.SignInFragment", false, SignInFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependencies.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    presenter = (Binding<LoginPresenter>) linker.requestBinding("com.draralix.draralix.ui.presenters.LoginPresenter", SignInFragment.class, getClass().getClassLoader());
    // The last two flags mean the supertype need not declare @Inject members of its own and is
    // requested as a library binding.
    supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.draralix.draralix.ui.fragments.BaseFragment", SignInFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally gather dependencies
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both are needed only to inject members, so both go to that set rather than to getBindings.
    injectMembersBindings.add(presenter);
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns a fully-injected instance of SignInFragment.
   * Satisfies {@link Provider#get()}.
   */
  @Override
  public SignInFragment get() {
    SignInFragment result = new SignInFragment();
    // A newly built fragment gets the same field injection as one the system created.
    injectMembers(result);
    return result;
  }

  /**
   * Injects any {@link Inject} annotated fields in the given instance,
   * satisfying the contract for {@link MembersInjector#injectMembers(Object)}
   */
  @Override
  public void injectMembers(SignInFragment object) {
    // Own field first, then inherited members; BaseFragment declares no @Inject fields, but this
    // call covers any it gains.
    object.presenter = presenter.get();
    supertype.injectMembers(object);
  }
}
