/*
 * Lets the dependency-injection framework build CameraPresenter; the presenter takes no
 * dependencies, so get only calls the constructor and returns a new instance on each call.
 */
package com.draralix.draralix.ui.presenters;

import dagger.internal.Binding;

import javax.inject.Provider;

/**
 * A binding of {@link com.draralix.draralix.ui.presenters.CameraPresenter}'s constructor for use with dependency injection.
 */
public final class CameraPresenter$$InjectAdapter extends Binding<CameraPresenter> implements Provider<CameraPresenter> {

  public CameraPresenter$$InjectAdapter() {
    super("com.draralix.draralix.ui.presenters.CameraPresenter", "members/com.draralix.draralix.ui.presenters.CameraPresenter", false, CameraPresenter.class);
  }

  @Override
  public CameraPresenter get() {
    CameraPresenter result = new CameraPresenter();
    return result;
  }

}
