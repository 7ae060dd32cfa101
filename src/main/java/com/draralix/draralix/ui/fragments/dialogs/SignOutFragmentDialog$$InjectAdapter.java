/*
 * attach asks the linker for the UserManagement binding and for BaseFragmentDialog's members
 * binding, and getDependencies lists both as needed for member injection. get builds a new dialog
 * with the no-argument constructor and injects it the same way the graph injects an existing one.
 */
package com.draralix.draralix.ui.fragments.dialogs;

import com.draralix.draralix.domain.storage.UserManagement;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger binding for SignOutFragmentDialog: it fills the UserManagement field and then the members
 * of BaseFragmentDialog.
 */
public final class SignOutFragmentDialog$$InjectAdapter extends Binding<SignOutFragmentDialog>
        implements Provider<SignOutFragmentDialog>, MembersInjector<SignOutFragmentDialog> {
    /**
     * Null until attach runs; both get and injectMembers dereference it.
     */
    private Binding<UserManagement> userManagement;
    private Binding<BaseFragmentDialog> supertype;

    public SignOutFragmentDialog$$InjectAdapter() {
        super("com.draralix.draralix.ui.fragments.dialogs.SignOutFragmentDialog", "members/com.draralix.draralix.ui.fragments.dialogs.SignOutFragmentDialog", false, SignOutFragmentDialog.class);
    }

    @Override
    public void attach(Linker linker) {
        userManagement = (Binding<UserManagement>) linker.requestBinding("com.draralix.draralix.domain.storage.UserManagement", SignOutFragmentDialog.class, getClass().getClassLoader());
        // Flags: the supertype need not have @Inject members of its own and is requested as a
        // library binding.
        supertype = (Binding<BaseFragmentDialog>) linker.requestBinding("members/com.draralix.draralix.ui.fragments.dialogs.BaseFragmentDialog", SignOutFragmentDialog.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(userManagement);
        injectMembersBindings.add(supertype);
    }

    @Override
    public SignOutFragmentDialog get() {
        SignOutFragmentDialog result = new SignOutFragmentDialog();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(SignOutFragmentDialog object) {
        // Own field first, then the supertype, in the same order as SignInFragment's adapter.
        object.userManagement = userManagement.get();
        supertype.injectMembers(object);
    }
}
