/*
 * Lists the user's conversations and returns an unread total to whoever started it. onCreate binds
 * the views and requests messages with the stored token and user id, passing this activity as the
 * Retrofit callback. success or failure then switch between the progress area and the list.
 * Tapping a row opens that conversation and zeroes its count locally. Leaving through back or the
 * home arrow goes through bindCallbackData, which sums the remaining counts into the result intent
 * before finishing.
 */
package com.draralix.draralix.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.draralix.draralix.R;
import com.draralix.draralix.domain.api.WebServices;
import com.draralix.draralix.domain.storage.UserManagement;
import com.draralix.draralix.model.MessageItems;
import com.draralix.draralix.model.Messages;
import com.draralix.draralix.model.api_model.BaseResult;
import com.draralix.draralix.modules.MainModule;
import com.draralix.draralix.ui.adapters.BaseRecyclerAdapter;
import com.draralix.draralix.ui.adapters.EventsClickListener;
import com.draralix.draralix.ui.adapters.MessagesViewHolder;
import com.draralix.draralix.ui.widgets.CustomToast;
import com.draralix.draralix.ui.widgets.typefaced.TypefacedTextView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class MessageActivity extends DraralixBaseActivity implements retrofit.Callback<BaseResult<Messages>>
{

    @InjectView(R.id.toolbar)
    Toolbar toolbar;

    @InjectView(R.id.recycler)
    RecyclerView recyclerView;

    @Inject
    WebServices webServices;

    @Inject
    UserManagement userManagement;

    /**
     * Created in paintViews only when a non-empty list arrives, and null otherwise.
     */
    BaseRecyclerAdapter<MessageItems, MessagesViewHolder> messageAdapter;

    @InjectView(R.id.progress_layout)
    LinearLayout progressLayout;

    @InjectView(R.id.container_layout)
    LinearLayout containerLayout;

    /**
     * Set in success when the status is "true"; read by the row click listener and by
     * bindCallbackData, and null before that.
     */
    Messages messages;

    public static int INTENT_MESSAGE_ACTIVITY_REQ_CODE = 101;
    /**
     * bindCallbackData stores the unread total in the result intent under this extra key.
     */
    public static String NOTIFICATION_COUNT_KEY = "notification_count";

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        ButterKnife.inject(this);
        // A RecyclerView lays out nothing without a layout manager, so one is set here before any
        // adapter arrives.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        setSupportActionBar(toolbar);
        ((TypefacedTextView) toolbar.findViewById(R.id.action_bar_title)).setText("MESSAGES");
        // Works only because setSupportActionBar above has already installed the toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getMessages();
    }

    @Override
    public void showProgress()
    {
        // Hides the list while loading; hideProgress reverses both visibilities.
        containerLayout.setVisibility(View.GONE);
        progressLayout.setVisibility(View.VISIBLE);
        ((TypefacedTextView) progressLayout.findViewById(R.id.message)).setText("Getting mesages...");
        progressLayout.findViewById(R.id.progress).setVisibility(View.VISIBLE);
    }

    private void showError(String errorMessage)
    {
        // Reuses the progress area as a message panel by hiding the spinner and showing text. The
        // container keeps its current visibility: visible after hideProgress in success, but
        // hidden after showProgress in failure.
        progressLayout.setVisibility(View.VISIBLE);
        progressLayout.findViewById(R.id.progress).setVisibility(View.GONE);
        progressLayout.findViewById(R.id.message).setVisibility(View.VISIBLE);
        ((TypefacedTextView) progressLayout.findViewById(R.id.message)).setText(errorMessage);
    }

    @Override
    public void hideProgress()
    {
        containerLayout.setVisibility(View.VISIBLE);
        progressLayout.setVisibility(View.GONE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        boolean resultVal = false;

        switch (item.getItemId())
        {
            case android.R.id.home:
                // The home arrow follows the same result path as back instead of only finishing.
                bindCallbackData();
                resultVal = true;
                break;

            default:
                resultVal = super.onOptionsItemSelected(item);
        }

        return resultVal;
    }

    private void getMessages()
    {
        showProgress();
        // The call is asynchronous, and its outcome arrives later in success or failure.
        this.webServices.ApiInterface().getMessages(this.userManagement.getToken(), this.userManagement.getUserId(), this);
    }

    EventsClickListener eventsClickListener = new EventsClickListener()
    {
        @Override
        public void onItemClickListener(View view, int position)
        {
            // The position indexes messages.messages, the list paintViews gave the adapter.
            Intent i = MessageSingleUserActivity.getIntent(MessageActivity.this, messages.messages.get(position).id_collection, false);
            MessageActivity.this.startActivity(i);
            // Clearing the count here lowers the total bindCallbackData reports, and the row's
            // badge is hidden to match.
            messages.messages.get(position).totlamessage = "0";
            view.findViewById(R.id.item_messages_notification).setVisibility(View.GONE);
        }

        @Override
        public void onItemSubViewClickListener(int position, int viewId, View view)
        {

        }
    };

    private void paintViews()
    {
        this.messageAdapter = new BaseRecyclerAdapter<MessageItems, MessagesViewHolder>(messages.messages, new MessagesViewHolder.Factory(eventsClickListener, this));
        recyclerView.setAdapter(this.messageAdapter);
    }

    @Override
    protected List<Object> getModules()
    {
        List<Object> modules = new ArrayList<Object>();
        modules.add(MainModule.class);
        return modules;
    }

    @Override
    public void success(BaseResult<Messages> messagesBaseResult, Response response)
    {
        hideProgress();
        // The status is a string compared to "true" ignoring case. Any other value only shows a
        // toast, leaving the list empty and the progress area hidden.
        if (messagesBaseResult.getStatus().equalsIgnoreCase("true"))
        {
            messages = messagesBaseResult.getResult();
            // An empty list still sets messages, so bindCallbackData later sums zero items.
            if (messages.messages.isEmpty())
            {
                showError("Oops! No Messages Yet. Start Chatting to See Activity in This Dashboard.");
            }
            else
                paintViews();
        }
        else
            CustomToast.show("Error");
    }

    @Override
    public void failure(RetrofitError error)
    {
        showError(error.getMessage());
        CustomToast.show(error.getMessage());
    }

    /**
     * Does not call super, so the result is always set by bindCallbackData before the activity
     * finishes.
     */
    @Override
    public void onBackPressed()
    {
        // bindCallbackData sets the result before finishing the activity
        bindCallbackData();
    }

    private void bindCallbackData()
    {
        // Example: counts "2", "" and "3" give 2 + 0 + 3 = 5.
        int totalMessageCount = 0;
        // Any exception stops the loop and keeps the sum reached so far. This covers a non-numeric
        // count, and also messages still being null because loading never succeeded, which leaves
        // 0.
        try
        {
            for (int i = 0; i < messages.messages.size(); i++)
            {
                String number = messages.messages.get(i).totlamessage.isEmpty() ? "0" : messages.messages.get(i).totlamessage;
                totalMessageCount += Integer.parseInt(number);
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        // RESULT_OK is set on every exit through this method, even after a failed load.
        MessageActivity.this.setResult(RESULT_OK, new Intent().putExtra(NOTIFICATION_COUNT_KEY, totalMessageCount));
        finish();
    }
}
