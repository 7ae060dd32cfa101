package com.draralix.draralix.domain.interactors;

import com.draralix.draralix.domain.api.WebServices;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A manifold of linked bindings used by {@link CreateUserInteractorImp}.
 */
public final class CreateUserInteractorImp$$InjectAdapter extends Binding<CreateUserInteractorImp> implements Provider<CreateUserInteractorImp> {
  /**
   * Filled by attach and read by get, so attach must run before get.
   */
  private Binding<WebServices> webServices;

  /**
   * The arguments are the provide key, the members key, false so that each get makes a new
   * instance, and the bound class.
   */
  public CreateUserInteractorImp$$InjectAdapter() {
    super("com.draralix.draralix.domain.interactors.CreateUserInteractorImp", "members/com.draralix.draralix.domain.interactors.CreateUserInteractorImp", false, CreateUserInteractorImp.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // The key is the fully qualified class name, so a rename of WebServices must change it too.
    webServices = (Binding<WebServices>) linker.requestBinding("com.draralix.draralix.domain.api.WebServices", CreateUserInteractorImp.class, getClass().getClassLoader());
  }

  /**
   * Used internally retrieve a list of dependencies
   * according to their dependency graph.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Only the constructor dependency is listed.
    getBindings.add(webServices);
  }

  /**
   * Creates a new instance with its constructor dependencies supplied.
   */
  @Override
  public CreateUserInteractorImp get() {
    // Builds a new instance on each call.
    CreateUserInteractorImp result = new CreateUserInteractorImp(webServices.get());
    return result;
  }
}
