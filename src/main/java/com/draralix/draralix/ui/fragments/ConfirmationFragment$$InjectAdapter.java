package com.draralix.draralix.ui.fragments;

import com.draralix.draralix.domain.api.WebServices;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger binding for ConfirmationFragment: it fills the WebServices field and hands the remaining
 * members to BaseFragment's injection.
 */
public final class ConfirmationFragment$$InjectAdapter extends Binding<ConfirmationFragment>
        implements Provider<ConfirmationFragment>, MembersInjector<ConfirmationFragment> {
    private Binding<WebServices> webServices;
    private Binding<BaseFragment> supertype;

    public ConfirmationFragment$$InjectAdapter() {
        // The provide key is the class name and the members key adds the "members/" prefix; false
        // means no singleton.
        super("com.draralix.draralix.ui.fragments.ConfirmationFragment", "members/com.draralix.draralix.ui.fragments.ConfirmationFragment", false, ConfirmationFragment.class);
    }

    /**
     * Used internally to link bindings/providers together at run time
     * according to their dependency graph.
     */
    @Override
    public void attach(Linker linker) {
        webServices = (Binding<WebServices>) linker.requestBinding("com.draralix.draralix.domain.api.WebServices", ConfirmationFragment.class, getClass().getClassLoader());
        // Superclass members binding; BaseFragment need not have injectable members of its own.
        supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.draralix.draralix.ui.fragments.BaseFragment", ConfirmationFragment.class, getClass().getClassLoader(), false, true);
    }

    /**
     * Used internally to collect dependencies for bindings/providers.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(webServices);
        injectMembersBindings.add(supertype);
    }

    /**
     * Returns the fully provisioned instance satisfying this binding.
     */
    @Override
    public ConfirmationFragment get() {
        ConfirmationFragment result = new ConfirmationFragment();
        injectMembers(result);
        return result;
    }

    /**
     * Injects any {@code @Inject} annotated fields in the given instance,
     * satisfying the dependencies of {@code type}.
     */
    @Override
    public void injectMembers(ConfirmationFragment object) {
        // This class's own field is set before the superclass members are injected.
        object.webServices = webServices.get();
        supertype.injectMembers(object);
    }
}
