/*
 * Shows the message thread about one product and lets the user post to it. onCreate reads the
 * intent extras and binds the views, then calls getMessages. getMessages picks one of three API
 * calls by which ids are present and passes the activity itself as the Retrofit callback. success
 * stores the result in messages, and paintViews marks which rows show the image and date and then
 * builds the adapter. sendMessage posts Base64 text and, once the server accepts it, appends a
 * local row to the same list. The messages field stays null until the first successful load, and
 * sendMessage and onProductClicked both read it.
 */
package com.draralix.draralix.ui.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.draralix.draralix.R;
import com.draralix.draralix.domain.api.WebServices;
import com.draralix.draralix.domain.storage.UserManagement;
import com.draralix.draralix.model.MessageItems;
import com.draralix.draralix.model.Messages;
import com.draralix.draralix.model.api_model.BaseProduct;
import com.draralix.draralix.model.api_model.BaseResult;
import com.draralix.draralix.modules.MainModule;
import com.draralix.draralix.ui.adapters.BaseRecyclerAdapter;
import com.draralix.draralix.ui.adapters.EventsClickListener;
import com.draralix.draralix.ui.adapters.MessagesViewHolderSingleUser;
import com.draralix.draralix.ui.receiver.GCBroadcastReceiver;
import com.draralix.draralix.ui.widgets.CustomToast;
import com.draralix.draralix.ui.widgets.SquareImageView;
import com.draralix.draralix.ui.widgets.typefaced.TypefacedEditText;
import com.draralix.draralix.ui.widgets.typefaced.TypefacedTextView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Shows the conversation about a single product and lets the user send
 * new messages in it.
 */
public class MessageSingleUserActivity extends DraralixBaseActivity implements Callback<BaseResult<Messages>> {

    /**
     * Extra keys that the getIntent factories write and onCreate reads back.
     */
    public static String INTENT_IC_COLLECTION_KEY = "idCollection";
    public static String INTENT_ID_PRODUCT_KEY = "idProduct";
    public static String INTENT_ID_BUYER_ID_KEY = "buyerId";
    public static String INTENT_IS_PRODUCT_SALE_PURCHASED_KEY = "isProductPurchsedOrSold";
    public static String INTENT_IS_FROM_PRODUCT_DETAIL = "isfromproductdetails";

    @InjectView(R.id.toolbar)
    Toolbar toolbar;

    @InjectView(R.id.recycler)
    RecyclerView recyclerView;

    @InjectView(R.id.progress_layout)
    LinearLayout progressLayout;

    @InjectView(R.id.container_layout)
    LinearLayout containerLayout;
    @InjectView(R.id.terms_layout)
    LinearLayout termsLayout;

    @InjectView(R.id.user_frame_layout)
    RelativeLayout userFrameLayout;
    @InjectView(R.id.user_image)
    SquareImageView userImage;
    @InjectView(R.id.user_name)
    TypefacedTextView userName;
    @InjectView(R.id.user_price)
    TypefacedTextView userPrice;
    @InjectView(R.id.text_message)
    TypefacedEditText etTextMessage;
    @InjectView(R.id.text_message_send)
    TypefacedTextView tvMessageSend;

    @InjectView(R.id.show_sold)
    View show_sold;

    @InjectView(R.id.txt_here)
    View  txt_here;

    @Inject
    WebServices webServices;
    @Inject
    UserManagement userManagement;

    Messages messages;

    String idCollection;
    String idProduct;
    String idBuyer;
    boolean isProductPurchsedOrSold;
    boolean isProductFromDetail;

    BaseRecyclerAdapter<MessageItems, MessagesViewHolderSingleUser> messageAdapter;
    /**
     * Static, so it is shared by every instance; onResume sets it to true and onPause sets it back
     * to false.
     */
    public static boolean isAvailable = false;

    /**
     * Opens the screen by collection id; the from-detail flag is false, so tapping the product
     * header fetches the product instead of closing this screen.
     */
    public static Intent getIntent(Context context, String id_collection, boolean isProductPurchsedOrSold) {

        Intent intent = new Intent(context, MessageSingleUserActivity.class);
        intent.putExtra(INTENT_IC_COLLECTION_KEY, id_collection);
        intent.putExtra(INTENT_IS_PRODUCT_SALE_PURCHASED_KEY, isProductPurchsedOrSold);
        intent.putExtra(INTENT_IS_FROM_PRODUCT_DETAIL, false);
        return intent;
    }

    /**
     * Opens the screen by product id alone; idBuyer stays null, so getMessages takes the
     * product-only branch.
     */
    public static Intent getIntent(Context context, String id_product) {

        Intent intent = new Intent(context, MessageSingleUserActivity.class);
        intent.putExtra(INTENT_ID_PRODUCT_KEY, id_product);
        intent.putExtra(INTENT_IS_FROM_PRODUCT_DETAIL, true);
        return intent;
    }

    /**
     * Product plus buyer id; getMessages sends both to the product/buyer endpoint.
     */
    public static Intent getIntent(Context context, String id_product, String id_buyer) {

        Intent intent = new Intent(context, MessageSingleUserActivity.class);
        intent.putExtra(INTENT_ID_PRODUCT_KEY, id_product);
        intent.putExtra(INTENT_ID_BUYER_ID_KEY, id_buyer);
        intent.putExtra(INTENT_IS_FROM_PRODUCT_DETAIL, true);
        return intent;
    }

    /**
     * Reads the intent extras, sets up the views and loads the messages
     *
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_single_user);
        // A missing string extra reads as null and a missing boolean as false, and getMessages
        // relies on these nulls to choose its request.
        idCollection = getIntent().getStringExtra(INTENT_IC_COLLECTION_KEY);
        idProduct = getIntent().getStringExtra(INTENT_ID_PRODUCT_KEY);
        idBuyer = getIntent().getStringExtra(INTENT_ID_BUYER_ID_KEY);
        isProductPurchsedOrSold = getIntent().getBooleanExtra(INTENT_IS_PRODUCT_SALE_PURCHASED_KEY, false);
        isProductFromDetail = getIntent().getBooleanExtra(INTENT_IS_FROM_PRODUCT_DETAIL, false);
        // This has to run after setContentView and before any bound view, such as recyclerView, is
        // used.
        ButterKnife.inject(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        setSupportActionBar(toolbar);
        TypefacedTextView topTitle = (TypefacedTextView) toolbar.findViewById(R.id.action_bar_title);
        topTitle.setText("MESSAGES");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getMessages();
        etTextMessage.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The scroll to the last message runs 400 ms after the touch rather than at once;
                // returning false lets the EditText still handle the touch for focus and the
                // cursor.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        // The adapter exists only after the first successful load, so a touch
                        // before that does nothing.
                        if (messageAdapter != null && recyclerView != null)
                            recyclerView.scrollToPosition(messageAdapter.getItemCount() - 1);
                    }
                }, 400);
                return false;

            }
        });
    }

    /**
     * Displaying progress image
     */
    @Override
    public void showProgress() {

        // Hides the whole conversation while a load is running, and resets the message text and
        // spinner that showError may have changed.
        containerLayout.setVisibility(View.GONE);

        progressLayout.setVisibility(View.VISIBLE);
        ((TypefacedTextView) progressLayout.findViewById(R.id.message)).setText("Getting messages...");
        progressLayout.findViewById(R.id.progress).setVisibility(View.VISIBLE);
    }

    /**
     * Showing error message in view
     *
     * @param error
     */
    private void showError(String error) {
        // Keeps the progress area visible but swaps the spinner for the error text, so the failed
        // load stays on screen.
        progressLayout.setVisibility(View.VISIBLE);
        progressLayout.findViewById(R.id.progress).setVisibility(View.GONE);
        progressLayout.findViewById(R.id.message).setVisibility(View.VISIBLE);
        ((TypefacedTextView) progressLayout.findViewById(R.id.message)).setText(error);
    }


    /**
     * Hiding progress in layout - invisible
     */
    @Override
    public void hideProgress() {
        progressLayout.setVisibility(View.GONE);
        containerLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onResume() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(GCBroadcastReceiver.BROADCAST_ACTION);
        // Registered here and unregistered in onPause, so broadcasts reload the thread only while
        // the screen is in the foreground.
        registerReceiver(receiver, filter);
        super.onResume();
        isAvailable = true;
    }

    @OnClick(R.id.text_message_send)
    public void sendMessage() {
           final String message = etTextMessage.getText().toString().trim();
        // The text is trimmed first, so input made only of whitespace is ignored and nothing is
        // sent.
        if (!message.isEmpty()){
            String id_buyer = "";
            // A null or empty buyer id is sent as "0".
            if (TextUtils.isEmpty(idBuyer)) {
                id_buyer = "0";
            }
            else {
                id_buyer = idBuyer;
            }
            // Sends the product and receiver ids of the loaded thread, so messages has to be
            // loaded before this runs; the text is sent Base64-encoded.
            webServices.ApiInterface().sendMessages(userManagement.getToken(), userManagement.getUserId(), messages.product.id_product, messages.product.id_receiver, getBase64EncodedData(message), id_buyer,new Callback<BaseResult<String>>() {
                @Override
                public void success(BaseResult<String> stringBaseResult, Response response) {
                    // The terms layout is shown only for an empty thread, so the first sent
                    // message hides it.
                    if (termsLayout.getVisibility() == View.VISIBLE)
                        termsLayout.setVisibility(View.GONE);
                    MessageItems messageItems = new MessageItems();
                    messageItems.picture = userManagement.getUserimage()==null?"":userManagement.getUserimage();
                    messageItems.id_user = userManagement.getUserId();
                    messageItems.created = getCurrentDateTime();
                    // The local row stores the same encoded text that was sent.
                    messageItems.message = getBase64EncodedData(message);
                    messageItems.is_me = "1";
                    messageItems.showImageDate = true;
                    messages.messages.add(messageItems);
                    // Only the new row and the one before it can change. For example, if the
                    // previous row came from the same user, the previous row loses its image and
                    // date, and only the new row keeps them.
                    setPredecisorAndSuccesorForPosition(messages.messages.size() - 1);
                    messageAdapter.notifyDataSetChanged();
                    etTextMessage.setText("");
                    tvMessageSend.setEnabled(true);
                    tvMessageSend.setText("Send");
                    scrollToBottam();
                }

                @Override
                public void failure(RetrofitError error) {
                    CustomToast.show(error.getMessage());
                    tvMessageSend.setEnabled(true);
                    tvMessageSend.setText("Send");
                }
            });
            // The button stays disabled while the request is pending, and both callbacks enable it
            // again.
            tvMessageSend.setEnabled(false);
            tvMessageSend.setText("Sending...");

        }

    }

    private void scrollToBottam() {
        recyclerView.scrollToPosition(messageAdapter.getItemCount() - 1);
    }

    @OnClick(R.id.user_frame_layout)
    public void onProductClicked() {

        // When the screen was opened from a product's detail, closing this screen is used instead
        // of opening the product again.
        if (isProductFromDetail) {
            finish();
        } else {
            try {
                // A sold flag of "1" shows the sold overlay, and tapping txt_here then closes the
                // screen; any other value loads the product.
                if ("1".equalsIgnoreCase(messages.product.getSold())) {
                    show_sold.setVisibility(View.VISIBLE);
                    txt_here.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    });


                } else {
                    // Fetches the full product by id and opens ProductActivity with it, passing
                    // the header view as well.
                    webServices.ApiInterface().getProductString(messages.product.id_product, new Callback<BaseResult<BaseProduct>>() {
                        @Override
                        public void success(BaseResult<BaseProduct> stringBaseResult, Response response) {
                            BaseProduct result = stringBaseResult.getResult();

                            ProductActivity.launch(MessageSingleUserActivity.this, result.getProduct(), false, userFrameLayout);
                        }

                        @Override
                        public void failure(RetrofitError error) {

                            CustomToast.show("Sorry Something went Wrong!");
                        }
                    });
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * Returns "" if encoding fails. With Base64.DEFAULT the output ends in a newline, so "hi"
     * (bytes 0x68 0x69) becomes "aGk=\n".
     */
    private String getBase64EncodedData(String message_) {

        String base64 = "";
        try {
            base64 = Base64.encodeToString(message_.getBytes("utf-8"), Base64.DEFAULT);
            Log.i("Base 64 ", base64);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return base64;
    }

    private String getCurrentDateTime() {
        // hh is the 1–12 hour that goes with the AM/PM marker of aa, so the time part reads like
        // "02:05:09 PM".
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy hh:mm:ss aa");
        String currentDateandTime = sdf.format(new Date());
        return currentDateandTime;
    }

    EventsClickListener eventsClickListener = new EventsClickListener() {
        @Override
        public void onItemClickListener(View v, int itemPosition) {
        }

        @Override
        public void onItemSubViewClickListener(int position, int viewId, View view) {
        }
    };

    /**
     * Injecting list of modules
     *
     * @return list of modules
     */
    @Override
    protected List<Object> getModules() {
        // Returns a single module class, MainModule, for the base activity to use.
        List<Object> modules = new ArrayList<>();
        modules.add(MainModule.class);
        return modules;
    }

    /**
     * Receiviong back api result
     *
     * @param messagesBaseResult that we get when call api
     * @param response
     */
    @Override
    public void success(BaseResult<Messages> messagesBaseResult, Response response) {
        hideProgress();
        // The status is compared case-insensitively with "true"; any other status shows a generic
        // toast and keeps the earlier messages value.
        if (messagesBaseResult.getStatus().equalsIgnoreCase("true")) {
            messages = messagesBaseResult.getResult();
            if (messages.messages.isEmpty())
                termsLayout.setVisibility(View.VISIBLE);
            paintViews();
        } else
            CustomToast.show("Error");
    }


    //Decide when to show date or user images
    private void setPredecisorAndSuccessor() {
        // Only the last message in a run from the same user shows its image and date. For example,
        // users A, A, B give false, true, true: at i = 1 the first A is switched off, and at i = 2
        // B starts a new run.
        List<MessageItems> messages_temp = messages.messages;
        for (int i = 0; i < messages_temp.size(); i++) {
            if (i > 0) {
                if (messages_temp.get(i - 1).id_user.equalsIgnoreCase(messages_temp.get(i).id_user)) {
                    messages_temp.get(i - 1).showImageDate = false;
                    messages_temp.get(i).showImageDate = true;
                } else {
                    messages_temp.get(i).showImageDate = true;
                }
            } else {
                messages_temp.get(i).showImageDate = true;
            }
        }
    }

    //Decide when to show date or user images for particular positions
    private void setPredecisorAndSuccesorForPosition(int position) {
        // Applies the same rule to a single index, and compares it only with the row before it.
        List<MessageItems> messages_temp = messages.messages;
        if (position - 1 >= 0) {
            if (messages_temp.get(position - 1).id_user.equalsIgnoreCase(messages_temp.get(position).id_user)) {
                messages_temp.get(position - 1).showImageDate = false;
                messages_temp.get(position).showImageDate = true;
            } else {
                messages_temp.get(position).showImageDate = true;
            }
        } else {
            messages_temp.get(position).showImageDate = true;
        }
    }


    /**
     * Builds the reversed list by inserting each item at index 0, and removes items from the
     * source as it goes. For example, [a, b, c] returns [c, b, a] and leaves the source empty.
     */
    private List<MessageItems> reverseListOrder(List<MessageItems> status) {
        Iterator<MessageItems> iterator = status.iterator();
        List<MessageItems> dest = new ArrayList<MessageItems>();
        while (iterator.hasNext()) {
            dest.add(0, iterator.next());
            iterator.remove();
        }
        return dest;
    }

    /**
     * Receiving back api failure
     *
     * @param error - text of error
     */
    @Override
    public void failure(RetrofitError error) {
        // A load failure is reported twice: as text in the progress area and as a toast.
        showError(error.getMessage());
        CustomToast.show(error.getMessage());
    }


    /**
     * Receiver - reloads the messages when something new comes up
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Reads the collection id again from the activity's current intent, then reloads the
            // whole thread.
            MessageSingleUserActivity.this.idCollection = getIntent().getStringExtra(INTENT_IC_COLLECTION_KEY);
            getMessages();
        }
    };

    @Override
    protected void onPause() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(GCBroadcastReceiver.BROADCAST_ACTION);
        // Has to mirror the registration in onResume, because unregistering a receiver that is not
        // registered throws IllegalArgumentException.
        unregisterReceiver(receiver);
        super.onPause();
        isAvailable = false;
    }

    /**
     * Back Parameter on Click
     *
     * @param item home
     * @return back
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes the screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Getting all messages - by collection, by product, or by product and buyer
     */
    private void getMessages() {

        showProgress();

        // A collection id takes priority over everything else. After that, the product id alone or
        // the product id with a buyer id picks the endpoint. If none is set, no request is made
        // and the progress view stays visible.
        if (idCollection != null) {
            webServices.ApiInterface().getMessagesSingleUser(userManagement.getToken(), userManagement.getUserId(), idCollection, this);
        } else if (idBuyer == null && idProduct != null) {
            webServices.ApiInterface().getMessagesSingleUserForProduct(userManagement.getToken(), userManagement.getUserId(), idProduct, this);
        } else if (idBuyer != null && idProduct != null) {
            webServices.ApiInterface().getMessagesSingleUserForProductBuyer(userManagement.getToken(), userManagement.getUserId(), idProduct, idBuyer, this);
        }
    }

    /**
     * Filling all views with data - render view
     */
    private void paintViews() {

        // The image and date flags must be set before the adapter is built, because the view
        // holders read them.
        setPredecisorAndSuccessor();

        ImageLoader.getInstance().displayImage(messages.product.image, userImage);
        userName.setText(messages.product.title);
        // A sold product shows no price; otherwise the price gets a "$" prefix, so "25" is shown
        // as "$25".
        if (messages.product.sold.equalsIgnoreCase("1"))
            userPrice.setText("");
        else {
            userPrice.setText("$" + messages.product.price);
        }
        // The adapter wraps messages.messages itself, so rows that sendMessage adds later appear
        // after notifyDataSetChanged; each load replaces the adapter.
        messageAdapter = new BaseRecyclerAdapter<>(messages.messages, new MessagesViewHolderSingleUser.Factory(eventsClickListener,this));
        recyclerView.setAdapter(messageAdapter);
        scrollToBottam();
    }
}
