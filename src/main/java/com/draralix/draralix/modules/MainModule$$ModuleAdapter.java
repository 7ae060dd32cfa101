/*
 * Exposes MainModule's provider methods to a Dagger 1 object graph as one binding object per
 * provided key. The graph gets a module instance, either one it is handed or one from newModule,
 * then calls getBindings to collect bindings keyed by fully qualified type names. Later the linker
 * calls attach on each binding to look up the bindings it depends on, and getDependencies reports
 * those for validation. At injection time get fetches the dependency and passes it to the matching
 * MainModule method. Each binding keeps the module instance it was built with, and get relies on
 * attach having run first, because every dependency field starts as null.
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

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

/**
 * A manifest of {@code @Provides} methods for MainModule.
 */
public final class MainModule$$ModuleAdapter extends ModuleAdapter<MainModule> {
  /**
   * Members-injection keys, one for each class in MainModule's injects list and in the same order.
   * The "members/" prefix marks a key for filling the fields of an existing object, not for
   * constructing a type. A class added to the annotation must also appear here under its exact
   * fully qualified name, or the graph will not accept it as an injection target.
   */
  private static final String[] INJECTS = { "members/com.draralix.draralix.ui.activities.DraralixMainActivity", "members/com.draralix.draralix.ui.fragments.HomeFragment", "members/com.draralix.draralix.ui.fragments.SearchFragment", "members/com.draralix.draralix.ui.activities.ProductActivity", "members/com.draralix.draralix.ui.activities.ProfileActivity", "members/com.draralix.draralix.ui.fragments.ProductQuestionsFragment", "members/com.draralix.draralix.ui.fragments.ProfileRatingFragment", "members/com.draralix.draralix.ui.fragments.ProfileOtherProductFragment", "members/com.draralix.draralix.ui.fragments.InfoFragment", "members/com.draralix.draralix.ui.activities.CreateProductActivity", "members/com.draralix.draralix.ui.activities.CameraActivity", "members/com.draralix.draralix.ui.fragments.ChooseFragment", "members/com.draralix.draralix.ui.fragments.DashboardFragment", "members/com.draralix.draralix.ui.activities.DashboardActivity", "members/com.draralix.draralix.ui.activities.CheckOutActivity", "members/com.draralix.draralix.ui.activities.SellerActivity", "members/com.draralix.draralix.ui.activities.PickupCodeActivity", "members/com.draralix.draralix.ui.activities.ProductOffersActivity", "members/com.draralix.draralix.ui.activities.CounterofferActivity", "members/com.draralix.draralix.ui.activities.LegalActivity", "members/com.draralix.draralix.ui.activities.AboutActivity", "members/com.draralix.draralix.ui.fragments.SettingsFragment", "members/com.draralix.draralix.ui.activities.ProfileDetailActivity", "members/com.draralix.draralix.ui.activities.ProfileEditActivity", "members/com.draralix.draralix.ui.activities.SupportActivity", "members/com.draralix.draralix.ui.activities.EditionBrightnessActivity", "members/com.draralix.draralix.ui.activities.ZipCodeActivity", "members/com.draralix.draralix.ui.activities.SendPickUpCodeActivity", "members/com.draralix.draralix.ui.fragments.dialogs.OpenWebFragmentDialog", "members/com.draralix.draralix.ui.activities.GetPaidActivity", "members/com.draralix.draralix.ui.activities.NewPayAccountActivity", "members/com.draralix.draralix.ui.fragments.VisorPhotosFragment", "members/com.draralix.draralix.ui.fragments.dialogs.SignOutFragmentDialog", "members/com.draralix.draralix.ui.fragments.dialogs.ChooseFragmentDialog", "members/com.draralix.draralix.ui.fragments.ConfirmationFragment", "members/com.draralix.draralix.ui.fragments.ChangeEmail", "members/com.draralix.draralix.ui.activities.FreeCreditActivity", "members/com.draralix.draralix.ui.activities.RateActivity", "members/com.draralix.draralix.ui.activities.BuyerActivity", "members/com.draralix.draralix.ui.activities.MessageActivity", "members/com.draralix.draralix.ui.activities.MessageSingleUserActivity", "members/com.draralix.draralix.ui.fragments.UpdateVersionFragment", "members/com.draralix.draralix.ui.fragments.InviteCodeSocialFragment", "members/com.draralix.draralix.ui.activities.UpdateVersionActivity", };
  /**
   * Empty because the module asks for no static field injection.
   */
  private static final Class<?>[] STATIC_INJECTIONS = { };
  /**
   * Empty because MainModule includes no other modules, so anything it cannot supply must come
   * from another module given to the same graph.
   */
  private static final Class<?>[] INCLUDES = {  };

  public MainModule$$ModuleAdapter() {
    // complete is false, so validation does not fail just because Preferences or the
    // implementation classes have no binding in this module. library is true, so bindings no entry
    // point uses are not reported. overrides is false, so a second binding for one of these keys
    // from another non-overriding module counts as a duplicate, not a replacement.
    super(MainModule.class, INJECTS, STATIC_INJECTIONS, false /*overrides*/, INCLUDES, false /*complete*/, true /*library*/);
  }

  /**
   * Used when the graph has to build MainModule itself; it relies on the default no-argument
   * constructor, since MainModule declares none.
   */
  @Override public MainModule newModule() {
    return new MainModule();
  }

  /**
   * Contributes one binding per provided key, and each binding gets the same module object, so
   * every get call runs a method on that one instance. The keys are bare fully qualified names
   * with no qualifier. Injection sites are matched against them, so a key that differs from the
   * declared type's name is never found.
   */
  @Override public void getBindings(BindingsGroup bindings, MainModule module) {
    // Lookup is by key string, so the order of these calls does not change which binding an
    // injection site receives.
    bindings.contributeProvidesBinding("com.draralix.draralix.domain.interactors.LogUserInteractor", new ProvidesLogUserInteractorProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.draralix.draralix.domain.interactors.CreateUserInteractor", new ProvidesCreateUserInteractorProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.draralix.draralix.domain.interactors.GetCategoriesInteractor", new ProvidesGetCategoriesInteractorProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.draralix.draralix.domain.interactors.GetProductInteractor", new ProvidesGetProductInteractorProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.draralix.draralix.domain.interactors.GetProfileInteractor", new ProvidesGetProfileInteractorProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.draralix.draralix.domain.interactors.SearchProductInteractor", new ProvidesSearchProductInteractorProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.draralix.draralix.domain.interactors.MakeOfferInteractor", new ProvidesMakeOfferInteractorProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.draralix.draralix.domain.interactors.MakeCounterOfferInteractor", new ProvidesMakeCounterOfferInteractorProvidesAdapter(module));
    // This key is served by the adapter that depends on CreateProductInteractorImpDeprecated, so
    // that class's instance is what CreateProductInteractor sites receive.
    bindings.contributeProvidesBinding("com.draralix.draralix.domain.interactors.CreateProductInteractor", new ProvidesCreateProductInteractorProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.draralix.draralix.domain.interactors.EditProductInteractor", new ProvidesEditProductInteractorProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.draralix.draralix.domain.interactors.GetBuyingDashboardInteractor", new ProvidesGetBuyingDashboardInteractorProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.draralix.draralix.domain.interactors.GetSellingDashboardInteractor", new ProvidesGetSellingDashboardInteractorProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.draralix.draralix.domain.interactors.AcceptOfferInteractor", new ProvidesAcceptOfferInteractorProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.draralix.draralix.domain.interactors.GetUserInteractor", new ProvidesGetUserInteractorProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.draralix.draralix.domain.interactors.AcceptCounterOfferInteractor", new ProvidesAcceptCounterOfferInteractorProvidesAdapter(module));
    // This is the only entry whose adapter declares itself singleton, so the graph caches the
    // first DraralixPreferences it builds.
    bindings.contributeProvidesBinding("com.draralix.draralix.domain.storage.DraralixPreferences", new ProvideDraralixPreferencesProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.draralix.draralix.domain.interactors.CreatePaymentAccountInteractor", new ProvidesCreatePaymentAccountInteractorProvidesAdapter(module));
    // The adapter for this key depends on RemovePaymentAccountOkImp, matching the parameter type
    // of MainModule's method.
    bindings.contributeProvidesBinding("com.draralix.draralix.domain.interactors.RemovePaymentAccountInteractor", new ProvidesRemovePaymentAccountInteractorProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.draralix.draralix.domain.interactors.SendQuestionInteractor", new ProvidesSendQuestionInteractorProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.draralix.draralix.domain.interactors.SendPickUpCodeInteractor", new ProvidesSendPickUpCodeInteractorProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.draralix.draralix.domain.interactors.EditUserInteractor", new ProvidesEditUserInteractorProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.draralix.draralix.domain.interactors.DeleteProductInteractor", new ProvidesDeleteProductInteractorProvidesAdapter(module));
    // The key is GetZipCodesInteractor even though the adapter and the module method use the pro
    // prefix. Only the key string decides which injection sites match.
    bindings.contributeProvidesBinding("com.draralix.draralix.domain.interactors.GetZipCodesInteractor", new ProGetZipCodesInteractorProvidesAdapter(module));
  }

  /**
   * A {@code Binding<GetZipCodesInteractor>} with {@code @Provides} method linked to
   * {@link MainModule}.
   */
  public static final class ProGetZipCodesInteractorProvidesAdapter extends ProvidesBinding<GetZipCodesInteractor>
      implements Provider<GetZipCodesInteractor> {
    /**
     * The module that get calls into. As with every adapter here, it is the instance passed to
     * getBindings, not one this class creates.
     */
    private final MainModule module;
    /**
     * Null until attach runs; getDependencies and get both read it without a check, so calling
     * either before linking fails.
     */
    private Binding<GetZipCodesImp> imp;

    public ProGetZipCodesInteractorProvidesAdapter(MainModule module) {
      // false marks the binding as unscoped. The last two arguments name the module class and
      // method behind the binding, and the method name has to match proGetZipCodesInteractor in
      // MainModule.
      super("com.draralix.draralix.domain.interactors.GetZipCodesInteractor", false, "com.draralix.draralix.modules.MainModule", "proGetZipCodesInteractor");
      this.module = module;
      // Flags the binding as coming from a library module, matching library = true on MainModule.
      setLibrary(true);
    }

    /**
     * The linker calls this during linking. requestBinding may return a binding that is not yet
     * linked, which is why its result is only stored here and never called.
     */
    @Override public void attach(Linker linker) {
      // The cast is unchecked because the linker hands back a Binding<?> found by string key.
      // MainModule.class is recorded as the requester for error messages, and this adapter's class
      // loader is offered for loading the named class.
      imp = (Binding<GetZipCodesImp>) linker.requestBinding("com.draralix.draralix.domain.interactors.GetZipCodesImp", MainModule.class, getClass().getClassLoader());
    }

    /**
     * Reports the one dependency needed to produce a value. injectMembersBindings stays untouched
     * because this binding fills no fields of its own.
     */
    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(imp);
    }

    /**
     * Asks the implementation's binding for an instance on every call, so any reuse of instances
     * is decided by that binding, not by this unscoped one.
     */
    @Override public GetZipCodesInteractor get() {
      return module.proGetZipCodesInteractor(imp.get());
    }
  }

  /**
   * A {@code Binding<DeleteProductInteractor>} with {@code @Provides} method linked to
   * {@link MainModule}.
   */
  public static final class ProvidesDeleteProductInteractorProvidesAdapter
      extends ProvidesBinding<DeleteProductInteractor> implements Provider<DeleteProductInteractor> {
    /**
     * Because get calls providesDeleteProductInteractor on this reference, a MainModule subclass
     * handed to the graph would have its override used.
     */
    private final MainModule module;
    private Binding<DeleteProductInteractorImp> imp;

    public ProvidesDeleteProductInteractorProvidesAdapter(MainModule module) {
      super("com.draralix.draralix.domain.interactors.DeleteProductInteractor", false, "com.draralix.draralix.modules.MainModule", "providesDeleteProductInteractor");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      // If nothing in the graph can supply DeleteProductInteractorImp, linking reports a missing
      // binding and names MainModule as the requester.
      imp = (Binding<DeleteProductInteractorImp>) linker.requestBinding("com.draralix.draralix.domain.interactors.DeleteProductInteractorImp", MainModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(imp);
    }

    @Override public DeleteProductInteractor get() {
      // No caching here: two injections of DeleteProductInteractor cause two separate calls to
      // imp.get().
      return module.providesDeleteProductInteractor(imp.get());
    }
  }

  /**
   * A {@code Binding<EditUserInteractor>} with {@code @Provides} method linked to
   * {@link MainModule}.
   */
  public static final class ProvidesEditUserInteractorProvidesAdapter extends ProvidesBinding<EditUserInteractor>
      implements Provider<EditUserInteractor> {
    private final MainModule module;
    /**
     * Typed as the concrete EditUserInteractorImp because that is the module method's parameter
     * type. The interface appears only as this binding's own key.
     */
    private Binding<EditUserInteractorImp> imp;

    public ProvidesEditUserInteractorProvidesAdapter(MainModule module) {
      super("com.draralix.draralix.domain.interactors.EditUserInteractor", false, "com.draralix.draralix.modules.MainModule", "providesEditUserInteractor");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      imp = (Binding<EditUserInteractorImp>) linker.requestBinding("com.draralix.draralix.domain.interactors.EditUserInteractorImp", MainModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // getBindings holds the dependencies needed to build the returned value. Adding the
      // implementation here, not to injectMembersBindings, tells validation this binding cannot
      // produce anything without it.
      getBindings.add(imp);
    }

    @Override public EditUserInteractor get() {
      return module.providesEditUserInteractor(imp.get());
    }
  }

  /**
   * A {@code Binding<SendPickUpCodeInteractor>} with {@code @Provides} method linked to
   * {@link MainModule}.
   */
  public static final class ProvidesSendPickUpCodeInteractorProvidesAdapter
      extends ProvidesBinding<SendPickUpCodeInteractor> implements Provider<SendPickUpCodeInteractor> {
    private final MainModule module;
    private Binding<SendPickUpCodeInteractorImp> imp;

    public ProvidesSendPickUpCodeInteractorProvidesAdapter(MainModule module) {
      // The key and method name are plain literals, so renaming SendPickUpCodeInteractor or
      // providesSendPickUpCodeInteractor means editing these strings as well.
      super("com.draralix.draralix.domain.interactors.SendPickUpCodeInteractor", false, "com.draralix.draralix.modules.MainModule", "providesSendPickUpCodeInteractor");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      imp = (Binding<SendPickUpCodeInteractorImp>) linker.requestBinding("com.draralix.draralix.domain.interactors.SendPickUpCodeInteractorImp", MainModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(imp);
    }

    @Override public SendPickUpCodeInteractor get() {
      // A failure while building SendPickUpCodeInteractorImp shows up here, when something is
      // injected, not while linking.
      return module.providesSendPickUpCodeInteractor(imp.get());
    }
  }

  /**
   * A {@code Binding<SendQuestionInteractor>} with {@code @Provides} method linked to
   * {@link MainModule}.
   */
  public static final class ProvidesSendQuestionInteractorProvidesAdapter
      extends ProvidesBinding<SendQuestionInteractor> implements Provider<SendQuestionInteractor> {
    private final MainModule module;
    /**
     * Stays null if the graph never links this binding, for example when no entry point needs
     * SendQuestionInteractor.
     */
    private Binding<SendQuestionInteractorImp> imp;

    public ProvidesSendQuestionInteractorProvidesAdapter(MainModule module) {
      super("com.draralix.draralix.domain.interactors.SendQuestionInteractor", false, "com.draralix.draralix.modules.MainModule", "providesSendQuestionInteractor");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      // The string names SendQuestionInteractorImp. Nothing ties it to the field type at compile
      // time, so a typo still compiles and only fails when the graph links.
      imp = (Binding<SendQuestionInteractorImp>) linker.requestBinding("com.draralix.draralix.domain.interactors.SendQuestionInteractorImp", MainModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(imp);
    }

    @Override public SendQuestionInteractor get() {
      // Hands the instance to the module method, which returns it unchanged as
      // SendQuestionInteractor.
      return module.providesSendQuestionInteractor(imp.get());
    }
  }

  /**
   * A {@code Binding<RemovePaymentAccountInteractor>} with {@code @Provides} method linked to
   * {@link MainModule}.
   */
  public static final class ProvidesRemovePaymentAccountInteractorProvidesAdapter
      extends ProvidesBinding<RemovePaymentAccountInteractor> implements Provider<RemovePaymentAccountInteractor> {
    private final MainModule module;
    /**
     * Depends on RemovePaymentAccountOkImp, not on a class named after the key. Whatever instance
     * that binding yields is returned as the RemovePaymentAccountInteractor.
     */
    private Binding<RemovePaymentAccountOkImp> imp;

    public ProvidesRemovePaymentAccountInteractorProvidesAdapter(MainModule module) {
      super("com.draralix.draralix.domain.interactors.RemovePaymentAccountInteractor", false, "com.draralix.draralix.modules.MainModule", "providesRemovePaymentAccountInteractor");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      // The key has to name RemovePaymentAccountOkImp exactly, because the cast assumes it. A
      // different name still compiles, so a mismatch shows up only when the graph links or
      // injects.
      imp = (Binding<RemovePaymentAccountOkImp>) linker.requestBinding("com.draralix.draralix.domain.interactors.RemovePaymentAccountOkImp", MainModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(imp);
    }

    @Override public RemovePaymentAccountInteractor get() {
      return module.providesRemovePaymentAccountInteractor(imp.get());
    }
  }

  /**
   * A {@code Binding<CreatePaymentAccountInteractor>} with {@code @Provides} method linked to
   * {@link MainModule}.
   */
  public static final class ProvidesCreatePaymentAccountInteractorProvidesAdapter
      extends ProvidesBinding<CreatePaymentAccountInteractor> implements Provider<CreatePaymentAccountInteractor> {
    private final MainModule module;
    /**
     * Holds the CreatePaymentAccountInteractorImp binding; it is written once by attach and then
     * read on every get.
     */
    private Binding<CreatePaymentAccountInteractorImp> imp;

    public ProvidesCreatePaymentAccountInteractorProvidesAdapter(MainModule module) {
      super("com.draralix.draralix.domain.interactors.CreatePaymentAccountInteractor", false, "com.draralix.draralix.modules.MainModule", "providesCreatePaymentAccountInteractor");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      // Requested with this adapter's own class loader, so the implementation class is looked up
      // through the loader that loaded this module code.
      imp = (Binding<CreatePaymentAccountInteractorImp>) linker.requestBinding("com.draralix.draralix.domain.interactors.CreatePaymentAccountInteractorImp", MainModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(imp);
    }

    @Override public CreatePaymentAccountInteractor get() {
      // The module method adds no wrapping, so callers receive the very object imp.get() produced.
      return module.providesCreatePaymentAccountInteractor(imp.get());
    }
  }

  /**
   * A {@code Binding<DraralixPreferences>} with {@code @Provides @Singleton} method linked to
   * {@link MainModule}.
   */
  public static final class ProvideDraralixPreferencesProvidesAdapter extends ProvidesBinding<DraralixPreferences>
      implements Provider<DraralixPreferences> {
    private final MainModule module;
    /**
     * Resolved from elsewhere in the graph, because getBindings contributes no Preferences key.
     */
    private Binding<Preferences> prefs;

    public ProvideDraralixPreferencesProvidesAdapter(MainModule module) {
      // The second argument is true here and false in every other adapter in this file, in line
      // with the @Singleton on provideDraralixPreferences.
      super("com.draralix.draralix.domain.storage.DraralixPreferences", true, "com.draralix.draralix.modules.MainModule", "provideDraralixPreferences");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      // Requested like any other key. Since the graph keeps the first result, the Preferences
      // resolved on that first get is the one the shared DraralixPreferences holds from then on.
      prefs = (Binding<Preferences>) linker.requestBinding("com.draralix.draralix.domain.storage.Preferences", MainModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Listing Preferences here lets validation catch a graph that lacks it before anything is
      // injected.
      getBindings.add(prefs);
    }

    @Override public DraralixPreferences get() {
      // Builds a new DraralixPreferences around the resolved Preferences. This method does not cache
      // anything itself; the single instance comes from the singleton flag.
      return module.provideDraralixPreferences(prefs.get());
    }
  }

  /**
   * A {@code Binding<AcceptCounterOfferInteractor>} with {@code @Provides} method linked to
   * {@link MainModule}.
   */
  public static final class ProvidesAcceptCounterOfferInteractorProvidesAdapter
      extends ProvidesBinding<AcceptCounterOfferInteractor> implements Provider<AcceptCounterOfferInteractor> {
    private final MainModule module;
    /**
     * One dependency and no other state, like each interactor adapter in this file.
     */
    private Binding<AcceptCounterOfferInteractorImp> imp;

    public ProvidesAcceptCounterOfferInteractorProvidesAdapter(MainModule module) {
      super("com.draralix.draralix.domain.interactors.AcceptCounterOfferInteractor", false, "com.draralix.draralix.modules.MainModule", "providesAcceptCounterOfferInteractor");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      // The binding is found by string key alone, so renaming AcceptCounterOfferInteractorImp also
      // requires updating this literal.
      imp = (Binding<AcceptCounterOfferInteractorImp>) linker.requestBinding("com.draralix.draralix.domain.interactors.AcceptCounterOfferInteractorImp", MainModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(imp);
    }

    @Override public AcceptCounterOfferInteractor get() {
      // Returns whatever the implementation binding supplies, under the
      // AcceptCounterOfferInteractor key.
      return module.providesAcceptCounterOfferInteractor(imp.get());
    }
  }

  /**
   * A {@code Binding<GetUserInteractor>} with {@code @Provides} method linked to
   * {@link MainModule}.
   */
  public static final class ProvidesGetUserInteractorProvidesAdapter extends ProvidesBinding<GetUserInteractor>
      implements Provider<GetUserInteractor> {
    private final MainModule module;
    /**
     * The graph asks for GetUserInteractor, and this adapter resolves GetUserInteractorImp and
     * passes it through providesGetUserInteractor.
     */
    private Binding<GetUserInteractorImp> imp;

    public ProvidesGetUserInteractorProvidesAdapter(MainModule module) {
      super("com.draralix.draralix.domain.interactors.GetUserInteractor", false, "com.draralix.draralix.modules.MainModule", "providesGetUserInteractor");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      imp = (Binding<GetUserInteractorImp>) linker.requestBinding("com.draralix.draralix.domain.interactors.GetUserInteractorImp", MainModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(imp);
    }

    @Override public GetUserInteractor get() {
      // Called on each injection of GetUserInteractor, because the false flag in the constructor
      // leaves the result uncached.
      return module.providesGetUserInteractor(imp.get());
    }
  }

  /**
   * A {@code Binding<AcceptOfferInteractor>} with {@code @Provides} method linked to
   * {@link MainModule}.
   */
  public static final class ProvidesAcceptOfferInteractorProvidesAdapter extends ProvidesBinding<AcceptOfferInteractor>
      implements Provider<AcceptOfferInteractor> {
    private final MainModule module;
    private Binding<AcceptOfferInteractorImp> imp;

    public ProvidesAcceptOfferInteractorProvidesAdapter(MainModule module) {
      super("com.draralix.draralix.domain.interactors.AcceptOfferInteractor", false, "com.draralix.draralix.modules.MainModule", "providesAcceptOfferInteractor");
      this.module = module;
      // Set after super because the library flag is a setter on the binding, not a constructor
      // argument.
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      imp = (Binding<AcceptOfferInteractorImp>) linker.requestBinding("com.draralix.draralix.domain.interactors.AcceptOfferInteractorImp", MainModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(imp);
    }

    @Override public AcceptOfferInteractor get() {
      // imp must have been set by attach before this runs; an unlinked graph reaches a null here.
      return module.providesAcceptOfferInteractor(imp.get());
    }
  }

  /**
   * A {@code Binding<GetSellingDashboardInteractor>} with {@code @Provides} method linked to
   * {@link MainModule}.
   */
  public static final class ProvidesGetSellingDashboardInteractorProvidesAdapter
      extends ProvidesBinding<GetSellingDashboardInteractor> implements Provider<GetSellingDashboardInteractor> {
    private final MainModule module;
    /**
     * Implementation binding for the selling dashboard key. Kept separate from the buying
     * dashboard adapter below, so the two keys can resolve to different classes.
     */
    private Binding<GetSellingDashboardInteractorImp> imp;

    public ProvidesGetSellingDashboardInteractorProvidesAdapter(MainModule module) {
      super("com.draralix.draralix.domain.interactors.GetSellingDashboardInteractor", false, "com.draralix.draralix.modules.MainModule", "providesGetSellingDashboardInteractor");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      imp = (Binding<GetSellingDashboardInteractorImp>) linker.requestBinding("com.draralix.draralix.domain.interactors.GetSellingDashboardInteractorImp", MainModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(imp);
    }

    @Override public GetSellingDashboardInteractor get() {
      // Each GetSellingDashboardInteractor injection gets whatever the
      // GetSellingDashboardInteractorImp binding yields at that moment.
      return module.providesGetSellingDashboardInteractor(imp.get());
    }
  }

  /**
   * A {@code Binding<GetBuyingDashboardInteractor>} with {@code @Provides} method linked to
   * {@link MainModule}.
   */
  public static final class ProvidesGetBuyingDashboardInteractorProvidesAdapter
      extends ProvidesBinding<GetBuyingDashboardInteractor> implements Provider<GetBuyingDashboardInteractor> {
    private final MainModule module;
    /**
     * Counterpart of the selling adapter above, but keyed to GetBuyingDashboardInteractorImp.
     */
    private Binding<GetBuyingDashboardInteractorImp> imp;

    public ProvidesGetBuyingDashboardInteractorProvidesAdapter(MainModule module) {
      super("com.draralix.draralix.domain.interactors.GetBuyingDashboardInteractor", false, "com.draralix.draralix.modules.MainModule", "providesGetBuyingDashboardInteractor");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      imp = (Binding<GetBuyingDashboardInteractorImp>) linker.requestBinding("com.draralix.draralix.domain.interactors.GetBuyingDashboardInteractorImp", MainModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(imp);
    }

    @Override public GetBuyingDashboardInteractor get() {
      // Same pass-through as the other interactor adapters, producing the buying dashboard
      // interactor through its module method.
      return module.providesGetBuyingDashboardInteractor(imp.get());
    }
  }

  /**
   * A {@code Binding<EditProductInteractor>} with {@code @Provides} method linked to
   * {@link MainModule}.
   */
  public static final class ProvidesEditProductInteractorProvidesAdapter
      extends ProvidesBinding<EditProductInteractor> implements Provider<EditProductInteractor> {
    private final MainModule module;
    /**
     * Filled during linking with the binding for EditProductInteractorImp.
     */
    private Binding<EditProductInteractorImp> imp;

    public ProvidesEditProductInteractorProvidesAdapter(MainModule module) {
      super("com.draralix.draralix.domain.interactors.EditProductInteractor", false, "com.draralix.draralix.modules.MainModule", "providesEditProductInteractor");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      imp = (Binding<EditProductInteractorImp>) linker.requestBinding("com.draralix.draralix.domain.interactors.EditProductInteractorImp", MainModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(imp);
    }

    @Override public EditProductInteractor get() {
      // Invokes providesEditProductInteractor on the shared module, which returns the
      // implementation as EditProductInteractor.
      return module.providesEditProductInteractor(imp.get());
    }
  }

  /**
   * A {@code Binding<CreateProductInteractor>} with {@code @Provides} method linked to
   * {@link MainModule}.
   */
  public static final class ProvidesCreateProductInteractorProvidesAdapter
      extends ProvidesBinding<CreateProductInteractor> implements Provider<CreateProductInteractor> {
    private final MainModule module;
    /**
     * Typed to CreateProductInteractorImpDeprecated, so CreateProductInteractor sites receive an
     * instance of that class.
     */
    private Binding<CreateProductInteractorImpDeprecated> imp;

    public ProvidesCreateProductInteractorProvidesAdapter(MainModule module) {
      super("com.draralix.draralix.domain.interactors.CreateProductInteractor", false, "com.draralix.draralix.modules.MainModule", "providesCreateProductInteractor");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      // To point CreateProductInteractor at another class, this key string, the field type and the
      // module method's parameter all have to change together.
      imp = (Binding<CreateProductInteractorImpDeprecated>) linker.requestBinding("com.draralix.draralix.domain.interactors.CreateProductInteractorImpDeprecated", MainModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(imp);
    }

    @Override public CreateProductInteractor get() {
      return module.providesCreateProductInteractor(imp.get());
    }
  }

  /**
   * A {@code Binding<MakeCounterOfferInteractor>} with {@code @Provides} method linked to
   * {@link MainModule}.
   */
  public static final class ProvidesMakeCounterOfferInteractorProvidesAdapter
      extends ProvidesBinding<MakeCounterOfferInteractor> implements Provider<MakeCounterOfferInteractor> {
    private final MainModule module;
    /**
     * Holds the MakeCounterOfferInteractorImp binding, which is distinct from the
     * MakeOfferInteractorImp one used by the next adapter.
     */
    private Binding<MakeCounterOfferInteractorImp> imp;

    public ProvidesMakeCounterOfferInteractorProvidesAdapter(MainModule module) {
      super("com.draralix.draralix.domain.interactors.MakeCounterOfferInteractor", false, "com.draralix.draralix.modules.MainModule", "providesMakeCounterOfferInteractor");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      imp = (Binding<MakeCounterOfferInteractorImp>) linker.requestBinding("com.draralix.draralix.domain.interactors.MakeCounterOfferInteractorImp", MainModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(imp);
    }

    @Override public MakeCounterOfferInteractor get() {
      // Passes the counteroffer implementation through providesMakeCounterOfferInteractor
      // unchanged.
      return module.providesMakeCounterOfferInteractor(imp.get());
    }
  }

  /**
   * A {@code Binding<MakeOfferInteractor>} with {@code @Provides} method linked to
   * {@link MainModule}.
   */
  public static final class ProvidesMakeOfferInteractorProvidesAdapter extends ProvidesBinding<MakeOfferInteractor>
      implements Provider<MakeOfferInteractor> {
    private final MainModule module;
    /**
     * Dependency field for the offer interactor; it is null before attach.
     */
    private Binding<MakeOfferInteractorImp> imp;

    public ProvidesMakeOfferInteractorProvidesAdapter(MainModule module) {
      super("com.draralix.draralix.domain.interactors.MakeOfferInteractor", false, "com.draralix.draralix.modules.MainModule", "providesMakeOfferInteractor");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      imp = (Binding<MakeOfferInteractorImp>) linker.requestBinding("com.draralix.draralix.domain.interactors.MakeOfferInteractorImp", MainModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(imp);
    }

    @Override public MakeOfferInteractor get() {
      // MainModule names this parameter makeOfferInteractorImp rather than imp. That has no effect
      // here, since the adapter passes it by position.
      return module.providesMakeOfferInteractor(imp.get());
    }
  }

  /**
   * A {@code Binding<SearchProductInteractor>} with {@code @Provides} method linked to
   * {@link MainModule}.
   */
  public static final class ProvidesSearchProductInteractorProvidesAdapter
      extends ProvidesBinding<SearchProductInteractor> implements Provider<SearchProductInteractor> {
    private final MainModule module;
    /**
     * Binding for SearchProductInteractorImp, obtained from the linker by string key.
     */
    private Binding<SearchProductInteractorImp> imp;

    public ProvidesSearchProductInteractorProvidesAdapter(MainModule module) {
      super("com.draralix.draralix.domain.interactors.SearchProductInteractor", false, "com.draralix.draralix.modules.MainModule", "providesSearchProductInteractor");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      imp = (Binding<SearchProductInteractorImp>) linker.requestBinding("com.draralix.draralix.domain.interactors.SearchProductInteractorImp", MainModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(imp);
    }

    @Override public SearchProductInteractor get() {
      // A new call into the module on every injection of SearchProductInteractor, because this
      // binding is unscoped.
      return module.providesSearchProductInteractor(imp.get());
    }
  }

  /**
   * A {@code Binding<GetProfileInteractor>} with {@code @Provides} method linked to
   * {@link MainModule}.
   */
  public static final class ProvidesGetProfileInteractorProvidesAdapter extends ProvidesBinding<GetProfileInteractor>
      implements Provider<GetProfileInteractor> {
    private final MainModule module;
    /**
     * Binding for GetProfileInteractorImp, requested in attach below.
     */
    private Binding<GetProfileInteractorImp> imp;

    public ProvidesGetProfileInteractorProvidesAdapter(MainModule module) {
      super("com.draralix.draralix.domain.interactors.GetProfileInteractor", false, "com.draralix.draralix.modules.MainModule", "providesGetProfileInteractor");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      imp = (Binding<GetProfileInteractorImp>) linker.requestBinding("com.draralix.draralix.domain.interactors.GetProfileInteractorImp", MainModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(imp);
    }

    @Override public GetProfileInteractor get() {
      // Returns the profile implementation under the GetProfileInteractor key.
      return module.providesGetProfileInteractor(imp.get());
    }
  }

  /**
   * A {@code Binding<GetProductInteractor>} with {@code @Provides} method linked to
   * {@link MainModule}.
   */
  public static final class ProvidesGetProductInteractorProvidesAdapter extends ProvidesBinding<GetProductInteractor>
      implements Provider<GetProductInteractor> {
    private final MainModule module;
    /**
     * Binding for GetProductInteractorImp; get dereferences it without a null check.
     */
    private Binding<GetProductInteractorImp> imp;

    public ProvidesGetProductInteractorProvidesAdapter(MainModule module) {
      super("com.draralix.draralix.domain.interactors.GetProductInteractor", false, "com.draralix.draralix.modules.MainModule", "providesGetProductInteractor");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      imp = (Binding<GetProductInteractorImp>) linker.requestBinding("com.draralix.draralix.domain.interactors.GetProductInteractorImp", MainModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(imp);
    }

    @Override public GetProductInteractor get() {
      // Passes the product implementation through providesGetProductInteractor.
      return module.providesGetProductInteractor(imp.get());
    }
  }

  /**
   * A {@code Binding<GetCategoriesInteractor>} with {@code @Provides} method linked to
   * {@link MainModule}.
   */
  public static final class ProvidesGetCategoriesInteractorProvidesAdapter
      extends ProvidesBinding<GetCategoriesInteractor> implements Provider<GetCategoriesInteractor> {
    private final MainModule module;
    /**
     * Binding for GetCategoriesInteractorImp, set when the linker attaches this adapter.
     */
    private Binding<GetCategoriesInteractorImp> imp;

    public ProvidesGetCategoriesInteractorProvidesAdapter(MainModule module) {
      super("com.draralix.draralix.domain.interactors.GetCategoriesInteractor", false, "com.draralix.draralix.modules.MainModule", "providesGetCategoriesInteractor");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      imp = (Binding<GetCategoriesInteractorImp>) linker.requestBinding("com.draralix.draralix.domain.interactors.GetCategoriesInteractorImp", MainModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(imp);
    }

    @Override public GetCategoriesInteractor get() {
      // Returns the categories implementation as GetCategoriesInteractor.
      return module.providesGetCategoriesInteractor(imp.get());
    }
  }

  /**
   * A {@code Binding<CreateUserInteractor>} with {@code @Provides} method linked to
   * {@link MainModule}.
   */
  public static final class ProvidesCreateUserInteractorProvidesAdapter extends ProvidesBinding<CreateUserInteractor>
      implements Provider<CreateUserInteractor> {
    private final MainModule module;
    /**
     * Binding for CreateUserInteractorImp, stored by attach for use in get.
     */
    private Binding<CreateUserInteractorImp> imp;

    public ProvidesCreateUserInteractorProvidesAdapter(MainModule module) {
      super("com.draralix.draralix.domain.interactors.CreateUserInteractor", false, "com.draralix.draralix.modules.MainModule", "providesCreateUserInteractor");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      imp = (Binding<CreateUserInteractorImp>) linker.requestBinding("com.draralix.draralix.domain.interactors.CreateUserInteractorImp", MainModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(imp);
    }

    @Override public CreateUserInteractor get() {
      // Passes the user-creation implementation through providesCreateUserInteractor unchanged.
      return module.providesCreateUserInteractor(imp.get());
    }
  }

  /**
   * A {@code Binding<LogUserInteractor>} with {@code @Provides} method linked to
   * {@link MainModule}.
   */
  public static final class ProvidesLogUserInteractorProvidesAdapter extends ProvidesBinding<LogUserInteractor>
      implements Provider<LogUserInteractor> {
    private final MainModule module;
    /**
     * Binding for LogUserInteractorImp; this adapter is the first one contributed in getBindings,
     * though that order has no effect on lookup.
     */
    private Binding<LogUserInteractorImp> imp;

    public ProvidesLogUserInteractorProvidesAdapter(MainModule module) {
      super("com.draralix.draralix.domain.interactors.LogUserInteractor", false, "com.draralix.draralix.modules.MainModule", "providesLogUserInteractor");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      imp = (Binding<LogUserInteractorImp>) linker.requestBinding("com.draralix.draralix.domain.interactors.LogUserInteractorImp", MainModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(imp);
    }

    @Override public LogUserInteractor get() {
      // Returns the login implementation under the LogUserInteractor key, through the module
      // method.
      return module.providesLogUserInteractor(imp.get());
    }
  }
}
