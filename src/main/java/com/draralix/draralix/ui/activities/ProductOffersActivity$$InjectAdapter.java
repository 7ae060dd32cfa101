/*
 * Supplies ProductOffersActivity instances to the Dagger object graph and fills their injected
 * fields. attach looks up three bindings by key: BundleDashboard, AcceptOfferInteractor, and the
 * field injection of DraralixBaseActivity. getDependencies reports all three so the linker can
 * check them, and get builds the activity with its no-argument constructor and hands it to
 * injectMembers. attach has to run before get or injectMembers, because the binding fields stay
 * null until it does.
 */
package com.draralix.draralix.ui.activities;

import com.draralix.draralix.domain.interactors.AcceptOfferInteractor;
import com.draralix.draralix.ui.presenters.BundleDashboard;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class ProductOffersActivity$$InjectAdapter extends Binding<ProductOffersActivity>
    implements Provider<ProductOffersActivity>, MembersInjector<ProductOffersActivity> {
  private Binding<BundleDashboard> bundleDashboard;
  private Binding<AcceptOfferInteractor> acceptOfferInteractor;
  private Binding<DraralixBaseActivity> supertype;

  public ProductOffersActivity$$InjectAdapter() {
    // The first key is the one used to provide instances; the "members/" key is the one used to
    // inject fields into an existing object; false leaves the binding non-singleton.
    super("com.draralix.draralix.ui.activities.ProductOffersActivity", "members/com.draralix.draralix.ui.activities.ProductOffersActivity", false, ProductOffersActivity.class);
  }

  @Override
  public void attach(Linker linker) {
    bundleDashboard = (Binding<BundleDashboard>) linker.requestBinding("com.draralix.draralix.ui.presenters.BundleDashboard", ProductOffersActivity.class, getClass().getClassLoader());
    acceptOfferInteractor = (Binding<AcceptOfferInteractor>) linker.requestBinding("com.draralix.draralix.domain.interactors.AcceptOfferInteractor", ProductOffersActivity.class, getClass().getClassLoader());
    // The "members/" key asks only for field injection of the superclass, not for a way to
    // construct it.
    supertype = (Binding<DraralixBaseActivity>) linker.requestBinding("members/com.draralix.draralix.ui.activities.DraralixBaseActivity", ProductOffersActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Nothing is added to getBindings because construction takes no arguments; all three bindings
    // are used only when fields are injected.
    injectMembersBindings.add(bundleDashboard);
    injectMembersBindings.add(acceptOfferInteractor);
    injectMembersBindings.add(supertype);
  }

  @Override
  public ProductOffersActivity get() {
    ProductOffersActivity result = new ProductOffersActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ProductOffersActivity object) {
    // Each get() call on a binding yields the value the graph provides for that key at the moment
    // of injection.
    object.bundleDashboard = bundleDashboard.get();
    object.acceptOfferInteractor = acceptOfferInteractor.get();
    // Own fields are set first, then those declared in DraralixBaseActivity.
    supertype.injectMembers(object);
  }

}
