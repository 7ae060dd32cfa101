/*
 * Dagger binding that creates BaseResultAdapter objects and sets their Context field. The linker
 * calls attach first to resolve the Context binding, getDependencies then reports it as a
 * members-injection dependency, and get builds an instance with the no-argument constructor before
 * injectMembers fills it in. The false flag in the constructor leaves the binding unscoped, so
 * each get returns a new adapter.
 */
package com.draralix.draralix.domain.api;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class BaseResultAdapter$$InjectAdapter extends Binding<BaseResultAdapter>
                implements Provider<BaseResultAdapter>, MembersInjector<BaseResultAdapter> {
    private Binding<Context> context;

    public BaseResultAdapter$$InjectAdapter() {
      super("com.draralix.draralix.domain.api.BaseResultAdapter", "members/com.draralix.draralix.domain.api.BaseResultAdapter", false, BaseResultAdapter.class);
    }

    @SuppressWarnings("unchecked")
    @Override public void attach(Linker linker) {
      context = (Binding<Context>) linker.requestBinding("android.content.Context", BaseResultAdapter.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      injectMembersBindings.add(context);
    }

    @Override public BaseResultAdapter get() {
    BaseResultAdapter result = new BaseResultAdapter();
      injectMembers(result);
      return result;
    }

    @Override public void injectMembers(BaseResultAdapter object) {
      object.context = context.get();
    }

  }
