/*
 * Builds, once per Dagger graph, a single Retrofit proxy whose methods map one-to-one onto server
 * endpoints under BASE_URL. Callers get it through ApiInterface() and call a method with its
 * arguments plus a Callback; Retrofit sends the request on a background thread and, on Android,
 * delivers success or failure to that Callback on the main thread. Every request first passes
 * through the token interceptor, and every reply body is decoded by the Gson converter set up
 * here. Endpoints acting for a signed-in user carry both id_user and token.
 */
package com.draralix.draralix.domain.api;

import com.draralix.draralix.domain.storage.UserManagement;
import com.draralix.draralix.model.Category;
import com.draralix.draralix.model.CreateProduct;
import com.draralix.draralix.model.Messages;
import com.draralix.draralix.model.User;
import com.draralix.draralix.model.api_model.BaseProduct;
import com.draralix.draralix.model.api_model.BaseResult;
import com.draralix.draralix.model.api_model.ClientToken;
import com.draralix.draralix.model.api_model.DashboardBuyingResult;
import com.draralix.draralix.model.api_model.DashboardSellingResult;
import com.draralix.draralix.model.api_model.LoginResult;
import com.draralix.draralix.model.api_model.MakeOfferResult;
import com.draralix.draralix.model.api_model.ProductResult;
import com.draralix.draralix.model.api_model.SearchResult;
import com.draralix.draralix.model.api_model.ZipCodesResult;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.squareup.okhttp.OkHttpClient;

import org.json.JSONObject;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.client.OkClient;
import retrofit.converter.GsonConverter;
import retrofit.http.Body;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.Part;
import retrofit.http.PartMap;
import retrofit.http.Query;
import retrofit.mime.MultipartTypedOutput;
import retrofit.mime.TypedFile;

/**
 * The REST API: Retrofit 1 on an okhttp client that refreshes an expired token (TokenInterceptor),
 * with every reply read through BaseResultAdapter. The token always travels as "token".
 */
@Singleton
public class WebServices {

    /**
     * Created once in the constructor and never replaced, so all callers share one client, one
     * interceptor chain and one converter.
     */
    private final ApiInterface apiInterface;

    @Inject
    public WebServices(UserManagement userManagement, BaseResultAdapter baseResultAdapter) {
        OkHttpClient client = new OkHttpClient();
        // Added as an application interceptor, TokenInterceptor runs once for every call made
        // through apiInterface; it is handed the injected UserManagement and this instance.
        client.interceptors().add(new TokenInterceptor(userManagement, this));
        // Every ApiInterface callback is typed BaseResult<...>; the injected adapter is registered
        // for that wrapper class on the Gson the converter uses.
        Gson gson = new GsonBuilder().registerTypeAdapter(BaseResult.class, baseResultAdapter).create();
        apiInterface = new RestAdapter.Builder()
                .setEndpoint(ApiConstants.BASE_URL)
                .setClient(new OkClient(client))
                .setConverter(new GsonConverter(gson))
                .build()
                .create(ApiInterface.class);
    }

    /**
     * Returns the proxy built in the constructor; it is never null once construction has finished.
     */
    public ApiInterface ApiInterface() {
        return apiInterface;
    }

    public interface ApiInterface {

        /**
         * Email and password go in a form body, not in the URL, and the reply carries a
         * LoginResult inside the wrapper.
         */
        @FormUrlEncoded @POST("/login")
        void login(@Field("email") String email, @Field("password") String password,
                   Callback<BaseResult<LoginResult>> callback);

        /**
         * Sends the Facebook id with the profile fields in one form request and answers with the
         * same LoginResult shape as login.
         */
        @FormUrlEncoded @POST("/loginSocial")
        void loginSocial(@Field("id_facebook") String idFacebook, @Field("register_source") String registerSource,
                         @Field("first_name") String firstName, @Field("last_name") String lastName,
                         @Field("level") String level, @Field("email") String email, @Field("refer_code") String referCode,
                         Callback<BaseResult<LoginResult>> callback);

        /**
         * Answers with a bare String payload rather than a LoginResult.
         */
        @FormUrlEncoded @POST("/register")
        void register(@Field("first_name") String firstName, @Field("last_name") String lastName,
                      @Field("email") String email, @Field("password") String password,
                      @Field("invite_code") String inviteCode, Callback<BaseResult<String>> callback);

        @FormUrlEncoded @POST("/changeRegisterEmail")
        void changeRegisterEmail(@Field("email") String email, @Field("new_email") String newEmail,
                                 Callback<BaseResult<Boolean>> callback);

        @FormUrlEncoded @POST("/resend_validation_email")
        void resend_validation_email(@Field("email") String email, Callback<BaseResult<Boolean>> callback);

        /**
         * Takes no parameters and no token; the payload is a list of Category.
         */
        @GET("/getCategories")
        void getCategories(Callback<BaseResult<List<Category>>> callback);

        /**
         * All nine filters are strings in the query string, so a caller sends "20" rather than 20
         * for how_many; a filter left null is dropped, e.g. only zip and query set gives
         * "/searchProduct?zip=10001&query=desk".
         */
        @GET("/searchProduct")
        void searchProduct(@Query("zip") String zip, @Query("query") String query, @Query("id_category") String idCategory,
                           @Query("how_many") String howMany, @Query("from") String from,
                           @Query("id_loged_user") String idLogedUser, @Query("filter_brand") String filterBrand,
                           @Query("order") String order, @Query("page_no") String pageNo,
                           Callback<BaseResult<SearchResult>> callback);

        /**
         * getProduct and getProductString take the same id_product but decode into different
         * payloads, ProductResult and BaseProduct.
         */
        @GET("/getProduct")
        void getProduct(@Query("id_product") String idProduct, Callback<BaseResult<ProductResult>> callback);

        @GET("/getProductString")
        void getProductString(@Query("id_product") String idProduct, Callback<BaseResult<BaseProduct>> callback);

        /**
         * Reads a profile by id with GET and no token, whereas getUser below posts the token along
         * with the id.
         */
        @GET("/getProfile")
        void getProfile(@Query("id_profile") String idProfile, Callback<BaseResult<User>> callback);

        @FormUrlEncoded @POST("/getUser")
        void getUser(@Field("token") String token, @Field("id_user") String userId, Callback<BaseResult<User>> callback);

        /**
         * This editUser and the next share one path; this one is multipart because it carries the
         * image as a file part, while the form-encoded overload sends the same fields without an
         * image.
         */
        @Multipart @POST("/editUser")
        void editUser(@Part("id_user") String userId, @Part("token") String token, @Part("username") String username,
                      @Part("first_name") String firstName, @Part("last_name") String lastName,
                      @Part("telephone") String phone, @Part("major") String major, @Part("graduating") String graduation,
                      @Part("college") String college, @Part("image") TypedFile image,
                      Callback<BaseResult<Boolean>> callback);

        @FormUrlEncoded @POST("/editUser")
        void editUser(@Field("id_user") String userId, @Field("token") String token, @Field("username") String username,
                      @Field("first_name") String firstName, @Field("last_name") String lastName,
                      @Field("telephone") String phone, @Field("major") String major, @Field("graduating") String graduation,
                      @Field("college") String college, Callback<BaseResult<Boolean>> callback);

        /**
         * Both dashboards post the same id_user and token pair and differ only in path and payload
         * type.
         */
        @FormUrlEncoded @POST("/getBuyingDashboard")
        void getBuyingDashboard(@Field("id_user") String userId, @Field("token") String token,
                                Callback<BaseResult<DashboardBuyingResult>> callback);

        @FormUrlEncoded @POST("/getSellingDashboard")
        void getSellingDashboard(@Field("id_user") String userId, @Field("token") String token,
                                 Callback<BaseResult<DashboardSellingResult>> callback);

        /**
         * offer is a Double written with String.valueOf, so 12.5 goes as "12.5" and 12 as "12.0".
         */
        @FormUrlEncoded @POST("/makeOffer")
        void makeOffer(@Field("id_user") String userId, @Field("token") String token,
                       @Field("payment_account_id") String paymentAccountId, @Field("offer") Double quantity,
                       @Field("id_product") String idProduct, Callback<BaseResult<MakeOfferResult>> callback);

        /**
         * counteroffer is formatted the same way as offer in makeOffer and points at an existing
         * offer through id_offer.
         */
        @FormUrlEncoded @POST("/makeCounteroffer")
        void makeCounteroffer(@Field("id_user") String userId, @Field("token") String token,
                              @Field("id_offer") String offerId, @Field("counteroffer") Double counterOfferAmount,
                              Callback<BaseResult<Boolean>> callback);

        /**
         * acceptOffer and acceptCounteroffer send identical fields and differ only in path.
         */
        @FormUrlEncoded @POST("/acceptOffer")
        void acceptOffer(@Field("id_user") String userId, @Field("token") String token,
                         @Field("id_offer") String offerId, Callback<BaseResult<Boolean>> callback);

        @FormUrlEncoded @POST("/acceptCounteroffer")
        void acceptCounteroffer(@Field("id_user") String userId, @Field("token") String token,
                                @Field("id_offer") String offerId, Callback<BaseResult<Boolean>> callback);

        /**
         * Each entry of pictures becomes its own file part named by its key, e.g. {"image1": file}
         * adds a part named image1; an empty map adds no picture parts.
         */
        @Multipart @POST("/product_create")
        void createProduct(@Part("id_user") String userId, @Part("token") String token,
                           @Part("id_category") String idCategory, @Part("title") String title,
                           @Part("price") String price, @Part("zip") String zip,
                           @Part("description") String description, @Part("duration") String daysLeft,
                           @PartMap Map<String, TypedFile> pictures, Callback<BaseResult<CreateProduct>> callback);

        @POST("/product_create")
        void createProductMultipart(@Body MultipartTypedOutput body, Callback<BaseResult<CreateProduct>> callback);

        /**
         * Two part maps share one body: picturesToAdd become file parts and picturesToDelete
         * become plain string parts, each named by its map key.
         */
        @Multipart @POST("/editProduct")
        void editProduct(@Part("id_user") String userId, @Part("token") String token,
                         @Part("id_product") String idProduct, @Part("id_category") String idCategory,
                         @Part("title") String title, @Part("price") String price, @Part("zip") String zip,
                         @Part("description") String description, @Part("duration") String daysLeft,
                         @PartMap Map<String, TypedFile> picturesToAdd, @PartMap Map<String, String> picturesToDelete,
                         Callback<BaseResult<CreateProduct>> callback);

        @FormUrlEncoded @POST("/deleteProduct")
        void deleteProduct(@Field("id_user") String userId, @Field("token") String token,
                           @Field("id_product") String idProduct, Callback<BaseResult<Boolean>> callback);

        /**
         * Any field passed as null is left out of the form, so this one method serves every value
         * of type.
         */
        @FormUrlEncoded @POST("/addPaymentAccount")
        void addPaymentAccount(@Field("id_user") String userId, @Field("token") String token, @Field("type") String type,
                               @Field("first_name") String firstName, @Field("last_name") String lastName,
                               @Field("email") String email, @Field("telephone") String phone,
                               @Field("birth_date") String birthDate, @Field("address_street") String addressStreet,
                               @Field("address_city") String addressCity, @Field("address_state") String addressState,
                               @Field("address_zip") String addressZip, @Field("venmo_cell") String venmoCell,
                               @Field("braintree_bank_account_number") String bankAccountNumber,
                               @Field("braintree_bank_routing_number") String bankRoutingNumber,
                               Callback<BaseResult<JSONObject>> callback);

        @FormUrlEncoded @POST("/removePaymentAccount")
        void removePaymentAccount(@Field("id_user") String userId, @Field("token") String token,
                                  @Field("id_payment_account") String idPaymentAccount, Callback<BaseResult<Boolean>> callback);

        /**
         * Like getCategories, a parameterless GET whose payload is a list.
         */
        @GET("/zip_codes")
        void getZip_codes(Callback<BaseResult<List<ZipCodesResult>>> callback);

        @FormUrlEncoded @POST("/sendPickUpCode")
        void sendPickUpCode(@Field("id_user") String userId, @Field("token") String token,
                            @Field("id_offer") String idOffer, @Field("pickup_code") String code,
                            Callback<BaseResult<Boolean>> callback);

        @FormUrlEncoded @POST("/sendQuestion")
        void sendQuestion(@Field("id_user") String userId, @Field("token") String token,
                          @Field("id_product") String idProduct, @Field("buyer_id") String buyerId,
                          @Field("question") String question, Callback<BaseResult<Boolean>> callback);

        @FormUrlEncoded @POST("/getCredit")
        void getCredit(@Field("id_user") String userId, @Field("token") String token, Callback<BaseResult<String>> callback);

        /**
         * In the Braintree flow the client token sets up the client side, which yields the nonce
         * that the two payment calls below send.
         */
        @FormUrlEncoded @POST("/paymentCreateBraintreeClientToken")
        void paymentCreateBraintreeClientToken(@Field("id_user") String userId, @Field("token") String token,
                                               Callback<BaseResult<ClientToken>> callback);

        /**
         * Pays against the offer named by id_offer, whereas paymentCreateBraintreePayment pays for
         * a product by id_product; amount and credit go as ready-made strings.
         */
        @FormUrlEncoded @POST("/paymentCreateBraintreePaymentForoffer")
        void paymentCreateBraintreePaymentForoffer(@Field("id_user") String userId, @Field("token") String token,
                                                   @Field("id_offer") String idOffer, @Field("amount") String amount,
                                                   @Field("nonce") String nonce, @Field("credit") String credit,
                                                   Callback<BaseResult<Boolean>> callback);

        @FormUrlEncoded @POST("/paymentCreateBraintreePayment")
        void paymentCreateBraintreePayment(@Field("id_user") String userId, @Field("token") String token,
                                           @Field("id_product") String idProduct, @Field("amount") String amount,
                                           @Field("nonce") String nonce, @Field("credit") String credit,
                                           Callback<BaseResult<Boolean>> callback);

        @FormUrlEncoded @POST("/sendMessages")
        void sendMessages(@Field("token") String token, @Field("id_user") String userId,
                          @Field("id_product") String idProduct, @Field("id_receiver") String idReceiver,
                          @Field("message") String message, @Field("id_buyer") String idBuyer,
                          Callback<BaseResult<String>> callback);

        /**
         * The four getMessages variants narrow the same Messages payload: all of the user's
         * messages, one collection, one product, or one product and buyer.
         */
        @FormUrlEncoded @POST("/getMessages")
        void getMessages(@Field("token") String token, @Field("id_user") String userId, Callback<BaseResult<Messages>> callback);

        @FormUrlEncoded @POST("/getMessagesSingleUser")
        void getMessagesSingleUser(@Field("token") String token, @Field("id_user") String userId,
                                   @Field("id_collection") String idCollection, Callback<BaseResult<Messages>> callback);

        @FormUrlEncoded @POST("/getMessagesSingleUserForProduct")
        void getMessagesSingleUserForProduct(@Field("token") String token, @Field("id_user") String userId,
                                             @Field("id_product") String idProduct, Callback<BaseResult<Messages>> callback);

        @FormUrlEncoded @POST("/getMessagesSingleUserForProductBuyer")
        void getMessagesSingleUserForProductBuyer(@Field("token") String token, @Field("id_user") String userId,
                                                  @Field("id_product") String idProduct, @Field("id_buyer") String idBuyer,
                                                  Callback<BaseResult<Messages>> callback);

        /**
         * The rater is id_user and the rated user is id_rated_user; grade and review are tied to a
         * payment through id_payment.
         */
        @FormUrlEncoded @POST("/rateUser")
        void rateUser(@Field("id_user") String userId, @Field("token") String token,
                      @Field("id_rated_user") String idRatedUser, @Field("id_payment") String idPayment,
                      @Field("grade") String grade, @Field("review") String review, Callback<BaseResult<Boolean>> callback);

        @FormUrlEncoded @POST("/reportAbuseProduct")
        void reportAbuseProduct(@Field("token") String token, @Field("id_user") String userId,
                                @Field("id_product") String idProduct, Callback<BaseResult<String>> callback);
    }
}
