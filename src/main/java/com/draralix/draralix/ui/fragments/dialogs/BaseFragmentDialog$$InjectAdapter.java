/*
 * Lets the graph resolve BaseFragmentDialog's members key, which SignOutFragmentDialog's binding
 * requests as its supertype and calls after setting its own field.
 */
package com.draralix.draralix.ui.fragments.dialogs;

import dagger.MembersInjector;
import dagger.internal.Binding;

/**
 * Dagger Injector. BaseFragmentDialog has no injected fields and is abstract, so this binding
 * only serves the "members/" key its subclasses request as their supertype, and cannot provide
 * instances (no provide key).
 */
public final class BaseFragmentDialog$$InjectAdapter extends Binding<BaseFragmentDialog> implements MembersInjector<BaseFragmentDialog> {

  public BaseFragmentDialog$$InjectAdapter() {
    // false marks the binding as not a singleton; the class argument records what required it.
    super(null, "members/com.draralix.draralix.ui.fragments.dialogs.BaseFragmentDialog", false, BaseFragmentDialog.class);
  }

  /**
   * Nothing to set: BaseFragmentDialog declares no @Inject fields, and its superclass is a
   * platform class.
   */
  @Override public void injectMembers(BaseFragmentDialog object) {
  }
}
