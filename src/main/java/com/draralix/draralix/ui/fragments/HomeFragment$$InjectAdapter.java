package com.draralix.draralix.ui.fragments;

import com.draralix.draralix.domain.storage.DraralixPreferences;
import com.draralix.draralix.ui.presenters.HomePresenter;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@link HomeFragment}'s constructor. This creates objects by
 * invoking no-args constructor and also injects fields and methods.
 */
public final class HomeFragment$$InjectAdapter extends Binding<HomeFragment> implements Provider<HomeFragment>, MembersInjector<HomeFragment> {

  private Binding<DraralixPreferences> preferencesDraralix;
  private Binding<HomePresenter> presenter;
  private Binding<BaseFragment> supertype;

  public HomeFragment$$InjectAdapter() {
    // The first key provides new HomeFragment instances and the second injects members into
    // existing ones. false marks the binding as not a singleton.
    super("com.draralix.draralix.ui.fragments.HomeFragment", "members/com.draralix.draralix.ui.fragments.HomeFragment", false, com.draralix.draralix.ui.fragments.HomeFragment.class);
  }

  /**
   * Invoked during linking. Link related implementations.
   */
  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    // These keys must equal the fully qualified class names of the field types, or the lookup
    // fails at link time.
    preferencesDraralix = (Binding<DraralixPreferences>) linker.requestBinding("com.draralix.draralix.domain.storage.DraralixPreferences", HomeFragment.class, getClass().getClassLoader());
    presenter = (Binding<HomePresenter>) linker.requestBinding("com.draralix.draralix.ui.presenters.HomePresenter", HomeFragment.class, getClass().getClassLoader());
    // Requests the members binding of BaseFragment so that the superclass's own injected fields
    // are filled too.
    supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.draralix.draralix.ui.fragments.BaseFragment", HomeFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Invoked during linking. Returns dependencies of this binding. This returns
   * all of the bindings used to perform injections.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(preferencesDraralix);
    injectMembersBindings.add(presenter);
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns a newly-created instance of {@link HomeFragment} with dependencies injected.
   */
  @Override public HomeFragment get() {
    HomeFragment result = new HomeFragment();
    // Fields are injected straight after construction.
    injectMembers(result);
    return result;
  }

  /**
   * Sets the dependencies of a given {@link HomeFragment} instance.
   */
  @Override public void injectMembers(HomeFragment object) {
    // This class's own fields are set first, then the superclass's fields through supertype.
    object.preferencesDraralix = preferencesDraralix.get();
    object.presenter = presenter.get();
    supertype.injectMembers(object);
  }
}
