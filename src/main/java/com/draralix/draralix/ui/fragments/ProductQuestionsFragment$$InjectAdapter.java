package com.draralix.draralix.ui.fragments;

import com.draralix.draralix.domain.interactors.SendQuestionInteractor;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A class for Dagger to use for constructor injection,
 * since it cannot read the @Inject annotation inside the injected class
 */
public final class ProductQuestionsFragment$$InjectAdapter extends Binding<ProductQuestionsFragment> implements Provider<ProductQuestionsFragment>, MembersInjector<ProductQuestionsFragment> {
  /**
   * Bindings for the injected interactor and for BaseFragment's own members.
   */
  private Binding<SendQuestionInteractor> sendQuestionInteractor;
  private Binding<BaseFragment> supertype;

  public ProductQuestionsFragment$$InjectAdapter() {
    // The false marks the binding as not a singleton, so every get() builds a new fragment.
    super("com.draralix.draralix.ui.fragments.ProductQuestionsFragment", "members/com.draralix.draralix.ui.fragments.ProductQuestionsFragment", false, ProductQuestionsFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependencies.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    // Both lookups use string keys, so moving or renaming SendQuestionInteractor or BaseFragment
    // changes the keys these strings must match.
    sendQuestionInteractor = (Binding<SendQuestionInteractor>) linker.requestBinding("com.draralix.draralix.domain.interactors.SendQuestionInteractor", ProductQuestionsFragment.class, getClass().getClassLoader());
    supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.draralix.draralix.ui.fragments.BaseFragment", ProductQuestionsFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally gather dependencies
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Construction needs nothing, so only the member-injection set is filled.
    injectMembersBindings.add(sendQuestionInteractor);
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns a fully-injected instance of ProductQuestionsFragment.
   * Satisfies {@link Provider#get()}.
   */
  @Override
  public ProductQuestionsFragment get() {
    ProductQuestionsFragment result = new ProductQuestionsFragment();
    injectMembers(result);
    return result;
  }

  /**
   * Injects any {@link Inject} annotated fields in the given instance,
   * satisfying the contract for {@link MembersInjector#injectMembers(Object)}
   */
  @Override
  public void injectMembers(ProductQuestionsFragment object) {
    // The interactor field is set first. The BaseFragment members are injected afterwards on the
    // same object.
    object.sendQuestionInteractor = sendQuestionInteractor.get();
    supertype.injectMembers(object);
  }
}
