/*
 * Creates CameraActivity instances for Dagger and fills in their injected fields. attach looks up
 * the presenter binding and the base activity's members binding. After that, get builds the
 * activity and injectMembers sets the presenter before passing the object to the base class's
 * injector.
 */
package com.draralix.draralix.ui.activities;

import com.draralix.draralix.ui.presenters.CameraPresenter;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger binding that creates a CameraActivity and fills its members. That covers the presenter
 * and the fields injected into DraralixBaseActivity.
 */
public final class CameraActivity$$InjectAdapter extends Binding<CameraActivity>
        implements Provider<CameraActivity>, MembersInjector<CameraActivity> {
    private Binding<CameraPresenter> presenter;
    private Binding<DraralixBaseActivity> supertype;

    /**
     * The first key is the one the activity is provided under and the second its members-injection
     * key. false marks the binding as not a singleton.
     */
    public CameraActivity$$InjectAdapter() {
        super("com.draralix.draralix.ui.activities.CameraActivity",
                "members/com.draralix.draralix.ui.activities.CameraActivity", false,
                CameraActivity.class);
    }

    @Override public void attach(Linker linker) {
        presenter = (Binding<CameraPresenter>) linker.requestBinding(
                "com.draralix.draralix.ui.presenters.CameraPresenter", CameraActivity.class,
                getClass().getClassLoader());
        supertype = (Binding<DraralixBaseActivity>) linker.requestBinding(
                "members/com.draralix.draralix.ui.activities.DraralixBaseActivity",
                CameraActivity.class, getClass().getClassLoader(), false, true);
    }

    /**
     * The activity needs no constructor arguments, so nothing goes into getBindings. Both bindings
     * serve only to fill members.
     */
    @Override public void getDependencies(Set<Binding<?>> getBindings,
                                          Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(presenter);
        injectMembersBindings.add(supertype);
    }

    @Override public CameraActivity get() {
        CameraActivity result = new CameraActivity();
        injectMembers(result);
        return result;
    }

    /**
     * attach must have run first, or both bindings are still null here.
     */
    @Override public void injectMembers(CameraActivity object) {
        object.presenter = presenter.get();
        supertype.injectMembers(object);
    }
}
