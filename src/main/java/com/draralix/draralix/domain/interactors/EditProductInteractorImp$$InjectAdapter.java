/*
 * Dagger binding that builds EditProductInteractorImp through its constructor. The linker calls
 * attach to look up the WebServices and UserManagement bindings by key string, getDependencies
 * reports both so the graph can link and check them, and get then builds an instance from their
 * current values. get only works after attach has filled both fields.
 */
package com.draralix.draralix.domain.interactors;

import com.draralix.draralix.domain.api.WebServices;
import com.draralix.draralix.domain.storage.UserManagement;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class EditProductInteractorImp$$InjectAdapter extends Binding<EditProductInteractorImp> implements Provider<EditProductInteractorImp> {
  private Binding<WebServices> webServices;
  private Binding<UserManagement> userManagement;

  public EditProductInteractorImp$$InjectAdapter() {
    // The first key is used for provision and the second for members injection. The false argument
    // is Dagger's singleton flag, so the graph does not cache the result.
    super("com.draralix.draralix.domain.interactors.EditProductInteractorImp", "members/com.draralix.draralix.domain.interactors.EditProductInteractorImp", false, EditProductInteractorImp.class);
  }

  @Override
  public void attach(Linker linker) {
    webServices = (Binding<WebServices>) linker.requestBinding("com.draralix.draralix.domain.api.WebServices", EditProductInteractorImp.class, getClass().getClassLoader());
    userManagement = (Binding<UserManagement>) linker.requestBinding("com.draralix.draralix.domain.storage.UserManagement", EditProductInteractorImp.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(webServices);
    getBindings.add(userManagement);
  }

  @Override
  public EditProductInteractorImp get() {
    // A new interactor is built on each call, taking whatever instances the two bindings supply at
    // that moment.
    EditProductInteractorImp result = new EditProductInteractorImp(webServices.get(), userManagement.get());
    return result;
  }
}
