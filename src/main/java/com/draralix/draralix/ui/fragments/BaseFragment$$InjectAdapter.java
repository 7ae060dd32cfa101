/*
 * Acts as the end of the Dagger member-injection chain for BaseFragment subclasses.
 */
package com.draralix.draralix.ui.fragments;

import dagger.MembersInjector;
import dagger.internal.Binding;

/**
 * Dagger Injector. BaseFragment has no injected fields and is abstract, so this binding only
 * serves the "members/" key its subclasses' adapters request as their supertype, and cannot
 * provide instances (no provide key).
 */
public final class BaseFragment$$InjectAdapter extends Binding<BaseFragment> implements MembersInjector<BaseFragment> {

  public BaseFragment$$InjectAdapter() {
    // The false flag marks the binding as not a singleton.
    super(null, "members/com.draralix.draralix.ui.fragments.BaseFragment", false, BaseFragment.class);
  }

  /**
   * Nothing to set: BaseFragment declares no @Inject fields, and its superclass is a platform
   * class.
   */
  @Override public void injectMembers(BaseFragment object) {
  }
}
