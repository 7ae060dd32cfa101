package com.draralix.draralix.modules;

import com.draralix.draralix.ui.activities.TutorialActivity;
import com.draralix.draralix.ui.fragments.FacebookEmailFragment;
import com.draralix.draralix.ui.fragments.InviteCodeFragment;
import com.draralix.draralix.ui.fragments.InviteCodeSocialFragment;
import com.draralix.draralix.ui.fragments.JoinNowFragment;
import com.draralix.draralix.ui.fragments.SignInFragment;

import dagger.Module;

/**
 * Graph of the login flow hosted by TutorialActivity. It includes MainModule, which binds the
 * LogUserInteractor and CreateUserInteractor that LoginPresenter needs and registers the screens
 * the flow may open (InviteCodeSocialFragment, ConfirmationFragment, ChangeEmail).
 */
@Module(
        library = true,
        complete = false,
        includes = MainModule.class,
        injects = {
                TutorialActivity.class,
                JoinNowFragment.class,
                SignInFragment.class,
                FacebookEmailFragment.class,
                InviteCodeFragment.class,
                InviteCodeSocialFragment.class
        }
)
public class LoginModule {
}
