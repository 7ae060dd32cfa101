package com.draralix.draralix.ui.fragments;

import com.draralix.draralix.ui.presenters.DashboardPresenter;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger binding for DashboardFragment: it fills the presenter field and hands the remaining
 * members to BaseFragment's injection.
 */
public final class DashboardFragment$$InjectAdapter extends Binding<DashboardFragment> implements Provider<DashboardFragment>, MembersInjector<DashboardFragment> {
    private Binding<DashboardPresenter> presenter;
    private Binding<BaseFragment> supertype;

    public DashboardFragment$$InjectAdapter() {
        // The provide key is the class name and the members key adds the "members/" prefix; false
        // means no singleton.
        super("com.draralix.draralix.ui.fragments.DashboardFragment", "members/com.draralix.draralix.ui.fragments.DashboardFragment", false, DashboardFragment.class);
    }

    /**
     * Used internally to link bindings/providers together at run time
     * according to their dependency graph.
     */
    @Override
    public void attach(Linker linker) {
        presenter = (Binding<DashboardPresenter>) linker.requestBinding("com.draralix.draralix.ui.presenters.DashboardPresenter", DashboardFragment.class, getClass().getClassLoader());
        // Superclass members binding; BaseFragment need not have injectable members of its own.
        supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.draralix.draralix.ui.fragments.BaseFragment", DashboardFragment.class, getClass().getClassLoader(), false, true);
    }

    /**
     * Used internally to collect dependencies for bindings/providers.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(presenter);
        injectMembersBindings.add(supertype);
    }

    /**
     * Returns the fully provisioned instance satisfying this binding.
     */
    @Override
    public DashboardFragment get() {
        DashboardFragment result = new DashboardFragment();
        injectMembers(result);
        return result;
    }

    /**
     * Injects any {@code @Inject} annotated fields in the given instance,
     * satisfying the dependencies of {@code type}.
     */
    @Override
    public void injectMembers(DashboardFragment object) {
        // The presenter is set before the superclass members are injected.
        object.presenter = presenter.get();
        supertype.injectMembers(object);
    }
}
