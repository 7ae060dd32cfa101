/*
 * Lets the Dagger object graph create SendQuestionInteractorImp objects. attach must come first:
 * it fetches the WebServices and UserManagement bindings from the linker by key. getDependencies
 * then reports both, and get passes the instance each currently provides to the package-private
 * constructor.
 */
package com.draralix.draralix.domain.interactors;

import com.draralix.draralix.domain.api.WebServices;
import com.draralix.draralix.domain.storage.UserManagement;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class SendQuestionInteractorImp$$InjectAdapter extends Binding<SendQuestionInteractorImp> implements Provider<SendQuestionInteractorImp> {
  private Binding<WebServices> webServices;
  private Binding<UserManagement> userManagement;

  public SendQuestionInteractorImp$$InjectAdapter() {
    // The first key identifies the provided type and the second its members-injection form; false
    // means this binding keeps no single shared instance.
    super("com.draralix.draralix.domain.interactors.SendQuestionInteractorImp", "members/com.draralix.draralix.domain.interactors.SendQuestionInteractorImp", false, SendQuestionInteractorImp.class);
  }

  @Override
  public void attach(Linker linker) {
    webServices = (Binding<WebServices>) linker.requestBinding("com.draralix.draralix.domain.api.WebServices", SendQuestionInteractorImp.class, getClass().getClassLoader());
    userManagement = (Binding<UserManagement>) linker.requestBinding("com.draralix.draralix.domain.storage.UserManagement", SendQuestionInteractorImp.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Only getBindings is filled, since both dependencies are constructor arguments and the class
    // has no injected fields.
    getBindings.add(webServices);
    getBindings.add(userManagement);
  }

  @Override
  public SendQuestionInteractorImp get() {
    SendQuestionInteractorImp result = new SendQuestionInteractorImp(webServices.get(), userManagement.get());
    return result;
  }

}
