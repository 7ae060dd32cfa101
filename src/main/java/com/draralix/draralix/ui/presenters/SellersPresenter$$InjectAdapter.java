package com.draralix.draralix.ui.presenters;

import android.content.Context;

import com.draralix.draralix.domain.interactors.GetProfileInteractor;
import com.draralix.draralix.domain.storage.UserManagement;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binder} for {@code com.draralix.draralix.ui.presenters.SellersPresenter}.
 */
public final class SellersPresenter$$InjectAdapter extends Binding<SellersPresenter>
    implements Provider<SellersPresenter> {
  /**
   * One field per constructor argument, all set in attach before get uses them.
   */
  private Binding<Context> context;
  private Binding<GetProfileInteractor> getprofileInteractor;
  private Binding<UserManagement> userManagement;

  public SellersPresenter$$InjectAdapter() {
    // Unscoped binding: every get() constructs a new presenter.
    super("com.draralix.draralix.ui.presenters.SellersPresenter", "members/com.draralix.draralix.ui.presenters.SellersPresenter", false, SellersPresenter.class);
  }

  /*
   * Attach this Binding to the specified {@code Linker}. This step resolves
   * all dependencies of this binding.
   */
  @Override
  public void attach(Linker linker) {
    // Qualified key for the @ActivityContext Context. A plain Context key would resolve a
    // different binding.
    context = (Binding<Context>) linker.requestBinding("@com.draralix.draralix.modules.ActivityContext()/android.content.Context", SellersPresenter.class, getClass().getClassLoader());
    getprofileInteractor = (Binding<GetProfileInteractor>) linker.requestBinding("com.draralix.draralix.domain.interactors.GetProfileInteractor", SellersPresenter.class, getClass().getClassLoader());
    userManagement = (Binding<UserManagement>) linker.requestBinding("com.draralix.draralix.domain.storage.UserManagement", SellersPresenter.class, getClass().getClassLoader());
  }

  /*
   * This method collects this bindings dependencies to be later retrieved
   * by the {@code getDependencies} method.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All three are constructor dependencies, and nothing is member-injected.
    getBindings.add(context);
    getBindings.add(getprofileInteractor);
    getBindings.add(userManagement);
  }

  /*
   * This method returns a fully-injected instance of SellersPresenter.
   */
  @Override
  public SellersPresenter get() {
    // Arguments follow the constructor order: context, profile interactor, user management.
    SellersPresenter result = new SellersPresenter(context.get(), getprofileInteractor.get(), userManagement.get());
    return result;
  }
}
