/*
 * Dagger 1 members binding for BaseActivity, reached when a subclass's adapter walks up its
 * supertype chain.
 */
package com.draralix.draralix.ui.activities;

import dagger.MembersInjector;
import dagger.internal.Binding;

/**
 * Dagger Injector. BaseActivity has no injected fields and is abstract, so this binding only
 * serves the "members/" key its subclasses' adapters request as their supertype, and cannot
 * provide instances (no provide key).
 */
public final class BaseActivity$$InjectAdapter extends Binding<BaseActivity> implements MembersInjector<BaseActivity> {

  public BaseActivity$$InjectAdapter() {
    // This members key must match, package included, the string the subclasses' adapters request,
    // or their linking fails.
    super(null, "members/com.draralix.draralix.ui.activities.BaseActivity", false, BaseActivity.class);
  }

  /**
   * Nothing to set: BaseActivity declares no @Inject fields, and its superclass is a platform
   * class.
   */
  @Override public void injectMembers(BaseActivity object) {
  }
}
