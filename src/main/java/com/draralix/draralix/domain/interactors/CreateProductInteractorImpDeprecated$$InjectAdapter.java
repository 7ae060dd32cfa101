package com.draralix.draralix.domain.interactors;

import com.draralix.draralix.domain.api.WebServices;
import com.draralix.draralix.domain.storage.UserManagement;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A manifold of linked bindings used by {@link CreateProductInteractorImpDeprecated}.
 */
public final class CreateProductInteractorImpDeprecated$$InjectAdapter extends Binding<CreateProductInteractorImpDeprecated> implements Provider<CreateProductInteractorImpDeprecated> {
  /**
   * Each field is filled by attach and read by get, so attach must run before get.
   */
  private Binding<WebServices> webServices;
  private Binding<UserManagement> userManagement;

  /**
   * The arguments are the provide key, the members key, false so that each get makes a new
   * instance, and the bound class.
   */
  public CreateProductInteractorImpDeprecated$$InjectAdapter() {
    super("com.draralix.draralix.domain.interactors.CreateProductInteractorImpDeprecated", "members/com.draralix.draralix.domain.interactors.CreateProductInteractorImpDeprecated", false, CreateProductInteractorImpDeprecated.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // These keys are fully qualified class names, so a rename of WebServices or UserManagement
    // must change them too.
    webServices = (Binding<WebServices>) linker.requestBinding("com.draralix.draralix.domain.api.WebServices", CreateProductInteractorImpDeprecated.class, getClass().getClassLoader());
    userManagement = (Binding<UserManagement>) linker.requestBinding("com.draralix.draralix.domain.storage.UserManagement", CreateProductInteractorImpDeprecated.class, getClass().getClassLoader());
  }

  /**
   * Used internally retrieve a list of dependencies
   * according to their dependency graph.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Only constructor dependencies are listed, because the class has no injected fields or
    // methods.
    getBindings.add(webServices);
    getBindings.add(userManagement);
  }

  /**
   * Creates a new instance with its constructor dependencies supplied.
   */
  @Override
  public CreateProductInteractorImpDeprecated get() {
    // The order of the arguments must match the @Inject constructor.
    CreateProductInteractorImpDeprecated result = new CreateProductInteractorImpDeprecated(webServices.get(), userManagement.get());
    return result;
  }
}
