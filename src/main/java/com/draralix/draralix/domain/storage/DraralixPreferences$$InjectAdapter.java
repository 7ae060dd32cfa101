/*
 * Dagger binding that builds DraralixPreferences through its injected constructor. attach must run
 * first to resolve the Preferences binding from the Linker. getDependencies then reports that
 * binding to the graph, and get constructs the object from it.
 */
package com.draralix.draralix.domain.storage;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class DraralixPreferences$$InjectAdapter extends Binding<DraralixPreferences> implements Provider<DraralixPreferences> {
  private Binding<Preferences> prefs;

  public DraralixPreferences$$InjectAdapter() {
    super("com.draralix.draralix.domain.storage.DraralixPreferences", "members/com.draralix.draralix.domain.storage.DraralixPreferences", false, DraralixPreferences.class);
  }

  @Override
  public void attach(Linker linker) {
    prefs = (Binding<Preferences>) linker.requestBinding("com.draralix.draralix.domain.storage.Preferences", DraralixPreferences.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(prefs);
  }

  @Override
  public DraralixPreferences get() {
    // A new instance is built on each call, using whatever Preferences the resolved binding
    // supplies.
    DraralixPreferences result = new DraralixPreferences(prefs.get());
    return result;
  }

}
