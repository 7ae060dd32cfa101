package com.draralix.draralix.ui.activities;

import com.draralix.draralix.domain.interactors.LogUserInteractor;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger binding for DraralixMainActivity. It is not a singleton, so each get() returns a newly
 * built and injected instance.
 */
public final class DraralixMainActivity$$InjectAdapter extends Binding<DraralixMainActivity> implements Provider<DraralixMainActivity>, MembersInjector<DraralixMainActivity> {
  private Binding<LogUserInteractor> logUserInteractor;
  private Binding<DraralixBaseActivity> supertype;

  public DraralixMainActivity$$InjectAdapter() {
    super("com.draralix.draralix.ui.activities.DraralixMainActivity", "members/com.draralix.draralix.ui.activities.DraralixMainActivity", false, DraralixMainActivity.class);
  }

  @Override
  public void attach(Linker linker) {
    logUserInteractor = (Binding<LogUserInteractor>) linker.requestBinding("com.draralix.draralix.domain.interactors.LogUserInteractor", DraralixMainActivity.class, getClass().getClassLoader());
    // Injects DraralixBaseActivity's own fields (userManagement).
    supertype = (Binding<DraralixBaseActivity>) linker.requestBinding("members/com.draralix.draralix.ui.activities.DraralixBaseActivity", DraralixMainActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(logUserInteractor);
    injectMembersBindings.add(supertype);
  }

  @Override
  public DraralixMainActivity get() {
    DraralixMainActivity result = new DraralixMainActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(DraralixMainActivity object) {
    object.logUserInteractor = logUserInteractor.get();
    supertype.injectMembers(object);
  }
}
