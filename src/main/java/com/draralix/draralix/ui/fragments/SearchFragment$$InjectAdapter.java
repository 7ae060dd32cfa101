/*
 * Dagger binding that builds SearchFragment, injects its presenter and preferencesDraralix fields,
 * then hands the instance to BaseFragment's members binding for the inherited fields. The linker
 * calls attach first, which resolves the three bindings by key. getDependencies reports those
 * bindings to the graph, and get and injectMembers read them, so none of these can run before
 * attach.
 */
package com.draralix.draralix.ui.fragments;

import com.draralix.draralix.domain.storage.DraralixPreferences;
import com.draralix.draralix.ui.presenters.SearchPresenter;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding adapter for {@link SearchFragment}.
 *
 * Injectable members:
 * <pre>
 * {@literal @}javax.inject.Inject
 *   com.draralix.draralix.ui.presenters.SearchPresenter presenter;
 *   com.draralix.draralix.domain.storage.DraralixPreferences preferencesDraralix;
 * </pre>
 *
 */
public final class SearchFragment$$InjectAdapter extends Binding<SearchFragment>
    implements Provider<SearchFragment>, MembersInjector<SearchFragment> {
  private Binding<SearchPresenter> presenter;
  private Binding<DraralixPreferences> preferencesDraralix;
  private Binding<BaseFragment> supertype;

  public SearchFragment$$InjectAdapter() {
    // The provide key is the class name and the members key adds the members/ prefix; false marks
    // the binding as not a singleton, so each get call builds a new fragment.
    super("com.draralix.draralix.ui.fragments.SearchFragment", "members/com.draralix.draralix.ui.fragments.SearchFragment", false, SearchFragment.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    presenter = (Binding<SearchPresenter>) linker.requestBinding("com.draralix.draralix.ui.presenters.SearchPresenter", SearchFragment.class, getClass().getClassLoader());
    preferencesDraralix = (Binding<DraralixPreferences>) linker.requestBinding("com.draralix.draralix.domain.storage.DraralixPreferences", SearchFragment.class, getClass().getClassLoader());
    // Requested by its members key so that BaseFragment's own injected fields are filled after
    // this class's two fields.
    supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.draralix.draralix.ui.fragments.BaseFragment", SearchFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(presenter);
    injectMembersBindings.add(preferencesDraralix);
    injectMembersBindings.add(supertype);
  }

  @Override
  public SearchFragment get() {
    SearchFragment result = new SearchFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(SearchFragment object) {
    object.presenter = presenter.get();
    object.preferencesDraralix = preferencesDraralix.get();
    // The superclass fields are filled last, after both of this class's fields are already set.
    supertype.injectMembers(object);
  }

}
