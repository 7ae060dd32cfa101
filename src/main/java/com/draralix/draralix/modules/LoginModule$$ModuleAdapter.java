/*
 * Tells Dagger 1 which classes LoginModule may inject and that it includes MainModule; it
 * contributes no bindings of its own, and newModule lets the graph create the module without being
 * handed an instance.
 */
package com.draralix.draralix.modules;

import dagger.internal.ModuleAdapter;

/**
 * A manifest of {@code @Provides} methods for LoginModule. It has none: its bindings come from
 * the included MainModule.
 */
public final class LoginModule$$ModuleAdapter extends ModuleAdapter<LoginModule> {
  /**
   * Keys of the classes that may be injected, each one "members/" followed by the fully qualified
   * name, matching the injects list on LoginModule entry for entry.
   */
  private static final String[] INJECTS = { "members/com.draralix.draralix.ui.activities.TutorialActivity", "members/com.draralix.draralix.ui.fragments.JoinNowFragment", "members/com.draralix.draralix.ui.fragments.SignInFragment", "members/com.draralix.draralix.ui.fragments.FacebookEmailFragment", "members/com.draralix.draralix.ui.fragments.InviteCodeFragment", "members/com.draralix.draralix.ui.fragments.InviteCodeSocialFragment", };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  /**
   * MainModule joins the graph along with this module and supplies the bindings the listed screens
   * need.
   */
  private static final Class<?>[] INCLUDES = { MainModule.class, };

  public LoginModule$$ModuleAdapter() {
    // complete is false: the injected classes rely on bindings from other modules, such as
    // ContextModule, so Dagger does not require them to resolve here.
    super(LoginModule.class, INJECTS, STATIC_INJECTIONS, false /*overrides*/, INCLUDES, false /*complete*/, true /*library*/);
  }

  @Override public LoginModule newModule() {
    return new LoginModule();
  }
}
