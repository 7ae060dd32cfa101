/*
 * Supplies CreateProductPresenter instances to the Dagger 1 object graph. attach looks up one
 * binding per constructor argument, getDependencies reports those bindings to the linker, and get
 * builds a presenter from their current values. attach must run before get, because get
 * dereferences the binding fields that attach fills.
 */
package com.draralix.draralix.ui.presenters;

import android.content.Context;

import com.draralix.draralix.domain.interactors.CreateProductInteractor;
import com.draralix.draralix.domain.interactors.DeleteProductInteractor;
import com.draralix.draralix.domain.interactors.EditProductInteractor;
import com.draralix.draralix.domain.interactors.GetCategoriesInteractor;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A Dagger injections implementation class.
 */
public final class CreateProductPresenter$$InjectAdapter extends Binding<CreateProductPresenter> implements Provider<CreateProductPresenter> {
  /**
   * Bindings for the five constructor arguments, null until attach runs. The Context key carries
   * the ActivityContext qualifier, so the context bound under that qualifier is the one injected.
   */
  private Binding<Context> context;
  private Binding<GetCategoriesInteractor> getCategoriesInteractor;
  private Binding<CreateProductInteractor> createProductInteractor;
  private Binding<EditProductInteractor> editProductInteractor;
  private Binding<DeleteProductInteractor> deleteProductInteractor;

  public CreateProductPresenter$$InjectAdapter() {
    // Registers under the class's provide key and its members key. The false argument marks the
    // binding as not a singleton, so each get call constructs a fresh presenter.
    super("com.draralix.draralix.ui.presenters.CreateProductPresenter", "members/com.draralix.draralix.ui.presenters.CreateProductPresenter", false, CreateProductPresenter.class);
  }

  @Override
  public void attach(Linker linker) {
    context = (Binding<Context>) linker.requestBinding("@com.draralix.draralix.modules.ActivityContext()/android.content.Context", CreateProductPresenter.class, getClass().getClassLoader());
    getCategoriesInteractor = (Binding<GetCategoriesInteractor>) linker.requestBinding("com.draralix.draralix.domain.interactors.GetCategoriesInteractor", CreateProductPresenter.class, getClass().getClassLoader());
    createProductInteractor = (Binding<CreateProductInteractor>) linker.requestBinding("com.draralix.draralix.domain.interactors.CreateProductInteractor", CreateProductPresenter.class, getClass().getClassLoader());
    editProductInteractor = (Binding<EditProductInteractor>) linker.requestBinding("com.draralix.draralix.domain.interactors.EditProductInteractor", CreateProductPresenter.class, getClass().getClassLoader());
    deleteProductInteractor = (Binding<DeleteProductInteractor>) linker.requestBinding("com.draralix.draralix.domain.interactors.DeleteProductInteractor", CreateProductPresenter.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Only getBindings is filled, because every dependency arrives through the constructor and
    // there are no member-injection bindings to report.
    getBindings.add(context);
    getBindings.add(getCategoriesInteractor);
    getBindings.add(createProductInteractor);
    getBindings.add(editProductInteractor);
    getBindings.add(deleteProductInteractor);
  }

  @Override
  public CreateProductPresenter get() {
    // Each call resolves every dependency anew from its binding and runs the presenter
    // constructor, which starts loading categories at once.
    CreateProductPresenter result = new CreateProductPresenter(context.get(), getCategoriesInteractor.get(), createProductInteractor.get(), editProductInteractor.get(), deleteProductInteractor.get());
    return result;
  }

}
