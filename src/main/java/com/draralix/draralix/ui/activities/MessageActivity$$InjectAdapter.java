/*
 * Lets Dagger create and populate MessageActivity. attach asks the linker for the WebServices and
 * UserManagement bindings and for the members binding of DraralixBaseActivity. getDependencies
 * reports all three as members-injection dependencies. injectMembers fills the two fields and then
 * lets the base class binding inject its own fields. attach must run before get or injectMembers,
 * otherwise the binding fields are still null.
 */
package com.draralix.draralix.ui.activities;

import com.draralix.draralix.domain.api.WebServices;
import com.draralix.draralix.domain.storage.UserManagement;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class MessageActivity$$InjectAdapter extends Binding<MessageActivity> implements Provider<MessageActivity>, MembersInjector<MessageActivity>
{
    private Binding<WebServices> webServices;
    private Binding<UserManagement> userManagement;
    private Binding<DraralixBaseActivity> supertype;

    public MessageActivity$$InjectAdapter()
    {
        // The two keys name the class as a provided type and as a members-injection target; false
        // marks it as not a singleton, so each get builds a new instance.
        super("com.draralix.draralix.ui.activities.MessageActivity", "members/com.draralix.draralix.ui.activities.MessageActivity", false, MessageActivity.class);
    }

    @Override
    public void attach(Linker linker)
    {
        webServices = (Binding<WebServices>) linker.requestBinding("com.draralix.draralix.domain.api.WebServices", MessageActivity.class, getClass().getClassLoader());
        userManagement = (Binding<UserManagement>) linker.requestBinding("com.draralix.draralix.domain.storage.UserManagement", MessageActivity.class, getClass().getClassLoader());
        supertype = (Binding<DraralixBaseActivity>) linker.requestBinding("members/com.draralix.draralix.ui.activities.DraralixBaseActivity", MessageActivity.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings)
    {
        injectMembersBindings.add(webServices);
        injectMembersBindings.add(userManagement);
        injectMembersBindings.add(supertype);
    }

    @Override
    public MessageActivity get()
    {
        // Builds the activity with its no-argument constructor, then injects it the same way as an
        // instance that already exists.
        MessageActivity result = new MessageActivity();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(MessageActivity object)
    {
        object.webServices = webServices.get();
        object.userManagement = userManagement.get();
        supertype.injectMembers(object);
    }
}
