/*
 * Supplies ProductPresenter instances to Dagger's linker-based object graph. attach looks up a
 * binding for each of the presenter's five constructor arguments, getDependencies reports those
 * bindings so the graph can link and check them, and get builds a presenter from their current
 * values. attach must run before get, because get dereferences the binding fields that attach
 * fills. Each call to get constructs a new presenter.
 */
package com.draralix.draralix.ui.presenters;

import android.content.Context;

import com.draralix.draralix.domain.interactors.GetProductInteractor;
import com.draralix.draralix.domain.interactors.GetProfileInteractor;
import com.draralix.draralix.domain.interactors.MakeCounterOfferInteractor;
import com.draralix.draralix.domain.interactors.MakeOfferInteractor;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binder} for {@code com.draralix.draralix.ui.presenters.ProductPresenter}.
 */
public final class ProductPresenter$$InjectAdapter extends Binding<ProductPresenter>
    implements Provider<ProductPresenter> {
  /**
   * The Context binding is looked up under the ActivityContext qualifier, so only a Context bound
   * with that qualifier satisfies it, not an unqualified Context.
   */
  private Binding<Context> context;
  private Binding<GetProductInteractor> productInteractor;
  private Binding<GetProfileInteractor> getProfileInteractor;
  private Binding<MakeOfferInteractor> makeOfferInteractor;
  private Binding<MakeCounterOfferInteractor> makeCounterOfferInteractor;

  public ProductPresenter$$InjectAdapter() {
    // The provide key is the plain class name and the members key carries the "members/" prefix.
    // The false argument marks this binding as not a singleton, and ProductPresenter.class is
    // recorded as the type that requires it.
    super("com.draralix.draralix.ui.presenters.ProductPresenter", "members/com.draralix.draralix.ui.presenters.ProductPresenter", false, ProductPresenter.class);
  }

  /*
   * Attach this Binding to the specified {@code Linker}. This step resolves
   * all dependencies of this binding.
   */
  @Override
  public void attach(Linker linker) {
    // The key starts with the qualifier annotation, followed by "/" and the type name. This is how
    // the qualified activity Context is told apart from other Context bindings.
    context = (Binding<Context>) linker.requestBinding("@com.draralix.draralix.modules.ActivityContext()/android.content.Context", ProductPresenter.class, getClass().getClassLoader());
    productInteractor = (Binding<GetProductInteractor>) linker.requestBinding("com.draralix.draralix.domain.interactors.GetProductInteractor", ProductPresenter.class, getClass().getClassLoader());
    getProfileInteractor = (Binding<GetProfileInteractor>) linker.requestBinding("com.draralix.draralix.domain.interactors.GetProfileInteractor", ProductPresenter.class, getClass().getClassLoader());
    makeOfferInteractor = (Binding<MakeOfferInteractor>) linker.requestBinding("com.draralix.draralix.domain.interactors.MakeOfferInteractor", ProductPresenter.class, getClass().getClassLoader());
    makeCounterOfferInteractor = (Binding<MakeCounterOfferInteractor>) linker.requestBinding("com.draralix.draralix.domain.interactors.MakeCounterOfferInteractor", ProductPresenter.class, getClass().getClassLoader());
  }

  /*
   * This method collects this bindings dependencies to be later retrieved
   * by the {@code getDependencies} method.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All five bindings go into getBindings and none into injectMembersBindings, because the
    // presenter gets everything through its constructor and has no injected fields.
    getBindings.add(context);
    getBindings.add(productInteractor);
    getBindings.add(getProfileInteractor);
    getBindings.add(makeOfferInteractor);
    getBindings.add(makeCounterOfferInteractor);
  }

  /*
   * This method returns a fully-injected instance of ProductPresenter.
   */
  @Override
  public ProductPresenter get() {
    // The arguments follow the @Inject constructor's parameter order: context, product, profile,
    // offer and counter-offer interactors. Each dependency is resolved through its binding at the
    // moment get is called.
    ProductPresenter result = new ProductPresenter(context.get(), productInteractor.get(), getProfileInteractor.get(), makeOfferInteractor.get(), makeCounterOfferInteractor.get());
    return result;
  }
}
