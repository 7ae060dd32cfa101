/*
 * Tells a Dagger 1 graph how to supply the app's interactor interfaces and its
 * DraralixPreferences, and lists the activities, fragments and dialogs the graph may inject. Each
 * interactor method takes the concrete implementation as its parameter, so the graph builds that
 * class and the method returns it under the interface type. DraralixPreferences is the only object
 * constructed here, from a Preferences value another module has to supply.
 */
package com.draralix.draralix.modules;

import com.draralix.draralix.domain.interactors.AcceptCounterOfferInteractor;
import com.draralix.draralix.domain.interactors.AcceptCounterOfferInteractorImp;
import com.draralix.draralix.domain.interactors.AcceptOfferInteractor;
import com.draralix.draralix.domain.interactors.AcceptOfferInteractorImp;
import com.draralix.draralix.domain.interactors.CreatePaymentAccountInteractor;
import com.draralix.draralix.domain.interactors.CreatePaymentAccountInteractorImp;
import com.draralix.draralix.domain.interactors.CreateProductInteractor;
import com.draralix.draralix.domain.interactors.CreateProductInteractorImpDeprecated;
import com.draralix.draralix.domain.interactors.CreateUserInteractor;
import com.draralix.draralix.domain.interactors.CreateUserInteractorImp;
import com.draralix.draralix.domain.interactors.DeleteProductInteractor;
import com.draralix.draralix.domain.interactors.DeleteProductInteractorImp;
import com.draralix.draralix.domain.interactors.EditProductInteractor;
import com.draralix.draralix.domain.interactors.EditProductInteractorImp;
import com.draralix.draralix.domain.interactors.EditUserInteractor;
import com.draralix.draralix.domain.interactors.EditUserInteractorImp;
import com.draralix.draralix.domain.interactors.GetBuyingDashboardInteractor;
import com.draralix.draralix.domain.interactors.GetBuyingDashboardInteractorImp;
import com.draralix.draralix.domain.interactors.GetCategoriesInteractor;
import com.draralix.draralix.domain.interactors.GetCategoriesInteractorImp;
import com.draralix.draralix.domain.interactors.GetProductInteractor;
import com.draralix.draralix.domain.interactors.GetProductInteractorImp;
import com.draralix.draralix.domain.interactors.GetProfileInteractor;
import com.draralix.draralix.domain.interactors.GetProfileInteractorImp;
import com.draralix.draralix.domain.interactors.GetSellingDashboardInteractor;
import com.draralix.draralix.domain.interactors.GetSellingDashboardInteractorImp;
import com.draralix.draralix.domain.interactors.GetUserInteractor;
import com.draralix.draralix.domain.interactors.GetUserInteractorImp;
import com.draralix.draralix.domain.interactors.GetZipCodesImp;
import com.draralix.draralix.domain.interactors.GetZipCodesInteractor;
import com.draralix.draralix.domain.interactors.LogUserInteractor;
import com.draralix.draralix.domain.interactors.LogUserInteractorImp;
import com.draralix.draralix.domain.interactors.MakeCounterOfferInteractor;
import com.draralix.draralix.domain.interactors.MakeCounterOfferInteractorImp;
import com.draralix.draralix.domain.interactors.MakeOfferInteractor;
import com.draralix.draralix.domain.interactors.MakeOfferInteractorImp;
import com.draralix.draralix.domain.interactors.RemovePaymentAccountInteractor;
import com.draralix.draralix.domain.interactors.RemovePaymentAccountOkImp;
import com.draralix.draralix.domain.interactors.SearchProductInteractor;
import com.draralix.draralix.domain.interactors.SearchProductInteractorImp;
import com.draralix.draralix.domain.interactors.SendPickUpCodeInteractor;
import com.draralix.draralix.domain.interactors.SendPickUpCodeInteractorImp;
import com.draralix.draralix.domain.interactors.SendQuestionInteractor;
import com.draralix.draralix.domain.interactors.SendQuestionInteractorImp;
import com.draralix.draralix.domain.storage.DraralixPreferences;
import com.draralix.draralix.domain.storage.Preferences;
import com.draralix.draralix.ui.activities.AboutActivity;
import com.draralix.draralix.ui.activities.DraralixMainActivity;
import com.draralix.draralix.ui.activities.BuyerActivity;
import com.draralix.draralix.ui.activities.CameraActivity;
import com.draralix.draralix.ui.activities.CheckOutActivity;
import com.draralix.draralix.ui.activities.CounterofferActivity;
import com.draralix.draralix.ui.activities.CreateProductActivity;
import com.draralix.draralix.ui.activities.DashboardActivity;
import com.draralix.draralix.ui.activities.EditionBrightnessActivity;
import com.draralix.draralix.ui.activities.FreeCreditActivity;
import com.draralix.draralix.ui.activities.GetPaidActivity;
import com.draralix.draralix.ui.activities.LegalActivity;
import com.draralix.draralix.ui.activities.MessageActivity;
import com.draralix.draralix.ui.activities.MessageSingleUserActivity;
import com.draralix.draralix.ui.activities.NewPayAccountActivity;
import com.draralix.draralix.ui.activities.PickupCodeActivity;
import com.draralix.draralix.ui.activities.ProductActivity;
import com.draralix.draralix.ui.activities.ProductOffersActivity;
import com.draralix.draralix.ui.activities.ProfileActivity;
import com.draralix.draralix.ui.activities.ProfileDetailActivity;
import com.draralix.draralix.ui.activities.ProfileEditActivity;
import com.draralix.draralix.ui.activities.RateActivity;
import com.draralix.draralix.ui.activities.SellerActivity;
import com.draralix.draralix.ui.activities.SendPickUpCodeActivity;
import com.draralix.draralix.ui.activities.SupportActivity;
import com.draralix.draralix.ui.activities.UpdateVersionActivity;
import com.draralix.draralix.ui.activities.ZipCodeActivity;
import com.draralix.draralix.ui.fragments.ChangeEmail;
import com.draralix.draralix.ui.fragments.ChooseFragment;
import com.draralix.draralix.ui.fragments.ConfirmationFragment;
import com.draralix.draralix.ui.fragments.DashboardFragment;
import com.draralix.draralix.ui.fragments.HomeFragment;
import com.draralix.draralix.ui.fragments.InfoFragment;
import com.draralix.draralix.ui.fragments.InviteCodeSocialFragment;
import com.draralix.draralix.ui.fragments.ProductQuestionsFragment;
import com.draralix.draralix.ui.fragments.ProfileOtherProductFragment;
import com.draralix.draralix.ui.fragments.ProfileRatingFragment;
import com.draralix.draralix.ui.fragments.SearchFragment;
import com.draralix.draralix.ui.fragments.SettingsFragment;
import com.draralix.draralix.ui.fragments.UpdateVersionFragment;
import com.draralix.draralix.ui.fragments.VisorPhotosFragment;
import com.draralix.draralix.ui.fragments.dialogs.ChooseFragmentDialog;
import com.draralix.draralix.ui.fragments.dialogs.OpenWebFragmentDialog;
import com.draralix.draralix.ui.fragments.dialogs.SignOutFragmentDialog;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module(
        library = true,
        complete = false,
        injects = {
                DraralixMainActivity.class,
                HomeFragment.class,
                SearchFragment.class,
                ProductActivity.class,
                ProfileActivity.class,
                ProductQuestionsFragment.class,
                ProfileRatingFragment.class,
                ProfileOtherProductFragment.class,
                InfoFragment.class,
                CreateProductActivity.class,
                CameraActivity.class,
                ChooseFragment.class,
                DashboardFragment.class,
                DashboardActivity.class,
                CheckOutActivity.class,
                SellerActivity.class,
                PickupCodeActivity.class,
                ProductOffersActivity.class,
                CounterofferActivity.class,
                LegalActivity.class,
                AboutActivity.class,
                SettingsFragment.class,
                ProfileDetailActivity.class,
                ProfileEditActivity.class,
                SupportActivity.class,
                EditionBrightnessActivity.class,
                ZipCodeActivity.class,
                SendPickUpCodeActivity.class,
                OpenWebFragmentDialog.class,
                GetPaidActivity.class,
                NewPayAccountActivity.class,
                VisorPhotosFragment.class,
                SignOutFragmentDialog.class,
                ChooseFragmentDialog.class,
                ConfirmationFragment.class,
                ChangeEmail.class,
                FreeCreditActivity.class,
                RateActivity.class,
                BuyerActivity.class,
                MessageActivity.class,
                MessageSingleUserActivity.class,
                UpdateVersionFragment.class,
                InviteCodeSocialFragment.class,
                UpdateVersionActivity.class
        }
)
public class MainModule {

    // This is the only scoped binding in the module. @Singleton makes the graph build one
    // DraralixPreferences and reuse it at every injection site. Preferences is not provided here, so
    // another source in the graph must supply it, otherwise linking fails.
    @Singleton @Provides DraralixPreferences provideDraralixPreferences(Preferences prefs) {
        // Wraps the Preferences resolved by the graph; with @Singleton, that happens on the first
        // request and the same wrapper is reused afterwards.
        return new DraralixPreferences(prefs);
    }

    // Each interactor method binds an interface to an implementation by returning its argument
    // unchanged. The parameter is a concrete class, so the graph has to be able to build it,
    // through an @Inject constructor or another module, or linking fails.
    @Provides LogUserInteractor providesLogUserInteractor(LogUserInteractorImp imp) {
        // Without @Singleton on this method, the lifetime of the returned object is whatever the
        // LogUserInteractorImp binding gives; an unscoped implementation means a new object at
        // each injection.
        return imp;
    }

    @Provides CreateUserInteractor providesCreateUserInteractor(CreateUserInteractorImp imp) {
        return imp;
    }

    // Same pattern: the categories interface maps to GetCategoriesInteractorImp, with no scope of
    // its own.
    @Provides GetCategoriesInteractor providesGetCategoriesInteractor(GetCategoriesInteractorImp imp) {
        return imp;
    }

    @Provides GetProductInteractor providesGetProductInteractor(GetProductInteractorImp imp) {
        return imp;
    }

    @Provides GetProfileInteractor providesGetProfileInteractor(GetProfileInteractorImp imp) {
        return imp;
    }

    @Provides SearchProductInteractor providesSearchProductInteractor(SearchProductInteractorImp imp) {
        return imp;
    }

    // The parameter name differs from the imp used elsewhere. Dagger matches parameters by type,
    // so the name has no effect.
    @Provides MakeOfferInteractor providesMakeOfferInteractor(MakeOfferInteractorImp makeOfferInteractorImp) {
        return makeOfferInteractorImp;
    }

    // Counteroffers bind to their own implementation type, separate from the offer binding above.
    @Provides MakeCounterOfferInteractor providesMakeCounterOfferInteractor(MakeCounterOfferInteractorImp makeCounterOfferInteractorImp) {
        return makeCounterOfferInteractorImp;
    }

    // CreateProductInteractor resolves to CreateProductInteractorImpDeprecated. Switching classes
    // means changing this parameter type, which also changes the key the adapter requests.
    @Provides CreateProductInteractor providesCreateProductInteractor(CreateProductInteractorImpDeprecated imp) {
        return imp;
    }

    @Provides EditProductInteractor providesEditProductInteractor(EditProductInteractorImp imp) {
        return imp;
    }

    @Provides GetBuyingDashboardInteractor providesGetBuyingDashboardInteractor(GetBuyingDashboardInteractorImp imp) {
        return imp;
    }

    // The selling and buying dashboards are separate keys with separate implementations, so
    // changing one leaves the other untouched.
    @Provides GetSellingDashboardInteractor providesGetSellingDashboardInteractor(GetSellingDashboardInteractorImp imp) {
        return imp;
    }

    @Provides AcceptOfferInteractor providesAcceptOfferInteractor(AcceptOfferInteractorImp imp) {
        return imp;
    }

    @Provides GetUserInteractor providesGetUserInteractor(GetUserInteractorImp imp) {
        return imp;
    }

    // Accepting a counteroffer has its own interface and implementation, distinct from
    // AcceptOfferInteractor above.
    @Provides AcceptCounterOfferInteractor providesAcceptCounterOfferInteractor(AcceptCounterOfferInteractorImp imp) {
        return imp;
    }

    @Provides CreatePaymentAccountInteractor providesCreatePaymentAccountInteractor(CreatePaymentAccountInteractorImp imp) {
        return imp;
    }

    // The implementation for this key is RemovePaymentAccountOkImp, used as named.
    @Provides RemovePaymentAccountInteractor providesRemovePaymentAccountInteractor(RemovePaymentAccountOkImp imp) {
        return imp;
    }

    @Provides SendQuestionInteractor providesSendQuestionInteractor(SendQuestionInteractorImp imp) {
        return imp;
    }

    @Provides SendPickUpCodeInteractor providesSendPickUpCodeInteractor(SendPickUpCodeInteractorImp imp) {
        return imp;
    }

    // Each injection of EditUserInteractor receives the object built for EditUserInteractorImp.
    @Provides EditUserInteractor providesEditUserInteractor(EditUserInteractorImp imp) {
        return imp;
    }

    @Provides DeleteProductInteractor providesDeleteProductInteractor(DeleteProductInteractorImp imp) {
        return imp;
    }

    // The method name breaks the provides prefix pattern; only the return type sets the key, so
    // injection sites still ask for GetZipCodesInteractor.
    @Provides GetZipCodesInteractor proGetZipCodesInteractor(GetZipCodesImp imp) {
        return imp;
    }

}
