package com.draralix.draralix.ui.activities;

import com.draralix.draralix.domain.api.WebServices;
import com.draralix.draralix.domain.storage.UserManagement;
import com.draralix.draralix.ui.presenters.ProductPresenter;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for members of com.draralix.draralix.ui.activities.ProductActivity that don't have an
 * {@literal @}Inject constructor.
 */
public final class ProductActivity$$InjectAdapter extends Binding<ProductActivity>
        implements Provider<ProductActivity>, MembersInjector<ProductActivity> {
    private Binding<ProductPresenter> presenter;
    private Binding<WebServices> webServices;
    private Binding<UserManagement> loggedInUser;
    private Binding<DraralixBaseActivity> supertype;

    public ProductActivity$$InjectAdapter() {
        // The keys are fully qualified class names. The third argument marks the binding as not a
        // singleton, so each get() builds a new instance.
        super("com.draralix.draralix.ui.activities.ProductActivity", "members/com.draralix.draralix.ui.activities.ProductActivity", false, ProductActivity.class);
    }

    /**
     * Used internally to link bindings/providers together at run time
     * according to their dependency graph.
     */
    @Override
    public void attach(Linker linker) {
        // The key strings must match the injected types. Renaming or moving one of those classes
        // breaks this lookup.
        presenter = (Binding<ProductPresenter>) linker.requestBinding("com.draralix.draralix.ui.presenters.ProductPresenter", ProductActivity.class, getClass().getClassLoader());
        webServices = (Binding<WebServices>) linker.requestBinding("com.draralix.draralix.domain.api.WebServices", ProductActivity.class, getClass().getClassLoader());
        loggedInUser = (Binding<UserManagement>) linker.requestBinding("com.draralix.draralix.domain.storage.UserManagement", ProductActivity.class, getClass().getClassLoader());
        supertype = (Binding<DraralixBaseActivity>) linker.requestBinding( "members/com.draralix.draralix.ui.activities.DraralixBaseActivity", ProductActivity.class, getClass().getClassLoader(), false, true);
    }

    /**
     * Adds the bindings needed to inject the members of this type.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(presenter);
        injectMembersBindings.add(webServices);
        injectMembersBindings.add(loggedInUser);
        injectMembersBindings.add(supertype);
    }

    /**
     * Creates a new instance and injects its members.
     */
    @Override
    public ProductActivity get() {
        // get() uses the no-argument constructor, then fills the fields the same way injectMembers
        // does.
        ProductActivity result = new ProductActivity();
        injectMembers(result);
        return result;
    }

    /**
     * Injects dependencies into the fields of {@code object}, then into those of its superclass.
     */
    @Override
    public void injectMembers(ProductActivity object) {
        // This class's own fields are filled first, and the superclass's members after.
        object.presenter = presenter.get();
        object.webServices = webServices.get();
        object.loggedInUser = loggedInUser.get();
        supertype.injectMembers(object);
    }
}
