/*
 * Renders one Offer as a row on the dashboard list, with an image, title, status line, price lines
 * and action buttons that depend on the dashboard type fixed at construction. The nested Factory
 * supplies the row layout and builds every holder with a shared listener, context and type.
 * bindView fills the text views and calls buildButtons, and every click is routed to the
 * EventsClickListener with the holder's position and a view id. The two button groups live in
 * ViewStubs that are inflated at most once per holder and reused on later binds. The price colour
 * read at construction is restored on every bind because one case overrides it.
 */
package com.draralix.draralix.ui.adapters.dashboard_adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.draralix.draralix.R;
import com.draralix.draralix.model.Offer;
import com.draralix.draralix.ui.activities.DashboardActivity;
import com.draralix.draralix.ui.adapters.BaseRecyclerAdapter;
import com.draralix.draralix.ui.adapters.EventsClickListener;
import com.draralix.draralix.ui.widgets.typefaced.TypefacedButton;
import com.draralix.draralix.ui.widgets.typefaced.TypefacedTextView;
import com.nostra13.universalimageloader.core.ImageLoader;

/** Custom viewHolder implementation for the {@link com.draralix.draralix.ui.adapters.BaseRecyclerAdapter}. */
public class DashboardViewHolder extends BaseRecyclerAdapter.ViewHolder<Offer> {

  /**
   * Receives row and button clicks; it is null only after the one-argument constructor, and the
   * row click listener checks for that before calling it.
   */
  private final EventsClickListener events;

  /**
   * One of the DashboardActivity DASHBOARD_* constants; it selects both the description text and
   * the buttons buildButtons shows. A value matched by no case leaves the description empty and
   * inflates no buttons.
   */
  private int typeDashboard;

  @InjectView(R.id.image) ImageView image;
  @InjectView(R.id.title_tv) TypefacedTextView titleTv;
  @InjectView(R.id.desc_tv) TypefacedTextView descTv;
  @InjectView(R.id.price_tv) TypefacedTextView priceTv;
  @InjectView(R.id.sold_tv) TypefacedTextView soldTv;
  @InjectView(R.id.layout_item_dashboard_buttons) ViewStub layoutItemDashboardButtons;
  @InjectView(R.id.layout_pickup_item_dashboard_buttons)
  ViewStub layoutPickupItemDashboardButtons;
  @InjectView(R.id.layout_pickup_item_confirmed_and_rate)
  LinearLayout layoutConfirmedAndrate;
  @InjectView(R.id.text_pick_up_expired)
  TypefacedTextView pickupCodeExpired;

  /**
   * Taken from the normal button stub; null until showNormalButtons inflates it.
   */
  private Button left;
  private Button right;
  /**
   * Taken from the pickup stub; null until showPickUpButtons inflates it.
   */
  private Button leftPickUp;
  private Button rightPickUp;
  private TextView pickUpBtn,labelPickup;
  /**
   * The original price colours, used to undo the green that the sold case sets when this holder is
   * rebound to another offer.
   */
  private ColorStateList priceColors;
  Context ctx;

  /**
   * Leaves events null and ctx, type and priceColors unset; the Factory uses the four-argument
   * constructor instead.
   */
  public DashboardViewHolder(View itemView) {
    super(itemView);

    events = null;
  }

  public DashboardViewHolder(View view, EventsClickListener events, Context context, int typeDashboard) {
    super(view);

    this.events = events;
    this.ctx = context;
    this.typeDashboard = typeDashboard;
    // priceTv must already be bound when super(view) returns, since it is read here.
    this.priceColors = priceTv.getTextColors();
  }

  /**
   * The price set here may later be hidden or set again by buildButtons, so buildButtons must run
   * after it.
   */
  @Override
  public void bindView(final Offer item) {
    ImageLoader.getInstance().displayImage(item.getProduct().getImage_350(), image);
    titleTv.setText(item.getProduct().getTitle());
    descTv.setText(getDescriptionText());
    priceTv.setText(getPriceSpannable(item));

    buildButtons(item);

    itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (events != null) {
          events.onItemClickListener(v, getPosition());
        }
      }
    });
  }

  /**
   * Builds the status line for the two buying types that show a countdown, recording where the
   * time starts and ends so only that part is bold and red. For example, a 10-character prefix
   * followed by "2:5:9" styles offsets 10 to 15. Any other type yields an empty Spannable, and the
   * -1 sentinel skips both setSpan calls.
   */
  private Spannable getDescriptionText() {
    StringBuilder builder = new StringBuilder();
    int initPosSpan = -1;
    int endPosSpan = -1;
    switch (typeDashboard) {
      case DashboardActivity.DASHBOARD_BUYING_MY_TURN:
        builder.append(ctx.getString(R.string.you_have_));
        initPosSpan = builder.length();
        builder.append(getTimeLeft());
        endPosSpan = builder.length();
        builder.append(ctx.getString(R.string._to_respond));
        // For an accepted offer, a second line is added after the styled range.
        if ("accepted".equals(getItem().getStatus())) {
          builder.append("\n");
          builder.append(ctx.getString(R.string.first_buyer));
        }
        break;
      case DashboardActivity.DASHBOARD_BUYING_SELLER_TURN:
        builder.append(ctx.getString(R.string.the_seller_has_));
        initPosSpan = builder.length();
        builder.append(getTimeLeft());
        endPosSpan = builder.length();
        builder.append(ctx.getString(R.string._to_respond));
        break;
    }
    Spannable span = Spannable.Factory.getInstance().newSpannable(builder.toString());
    if (initPosSpan != -1) {
      span.setSpan(new StyleSpan(Typeface.BOLD), initPosSpan, endPosSpan,
          Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      span.setSpan(new ForegroundColorSpan(Color.RED), initPosSpan, endPosSpan,
          Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    return span;
  }

  /**
   * Joins the three remaining-time parts with colons exactly as the model returns them, without
   * padding, so 2, 5 and 9 give "2:5:9".
   */
  private String getTimeLeft(){
    return getItem().getHours_left()+":"+getItem().getMinutes_left()+":"+getItem().getSeconds_left();
  }

  /** Here build buttons for the current dashboard type */
  private void buildButtons(Offer item) {

    // Reset first, because only the sold case of type 2 swaps priceTv for soldTv and colours it.
    soldTv.setVisibility(View.GONE);
    priceTv.setVisibility(View.VISIBLE);
    priceTv.setTextColor(priceColors);

    switch (typeDashboard) {
      case DashboardActivity.DASHBOARD_BUYING_MY_TURN:
        showNormalButtons();
        // For an accepted offer only the left button shows; otherwise only the right one does.
        if ("accepted".equals(item.getStatus())) {
          right.setVisibility(View.GONE);
          left.setVisibility(View.VISIBLE);
        } else {
          left.setVisibility(View.GONE);
          right.setVisibility(View.VISIBLE);
        }
        break;
      // Expired: only the right button shows, relabelled "try again". When sold is "1" the button
      // is disabled and soldTv takes the price's place; otherwise the button is enabled again,
      // since a reused holder may have disabled it.
      case DashboardActivity.DASHBOARD_BUYING_EXPIRED:
        showNormalButtons();
        left.setVisibility(View.GONE);
        right.setText(ctx.getString(R.string.try_again));
        if ("1".equals(item.getSold())) {
          right.setEnabled(false);
          priceTv.setTextColor(ctx.getResources().getColor(R.color.green));
          priceTv.setText(ctx.getString(R.string.sold_));priceTv.setVisibility(View.GONE);
          soldTv.setVisibility(View.VISIBLE);
        } else {
          right.setEnabled(true);
          priceTv.setText(getPriceSpannable(item));
        }
        break;
      // Purchased: with no pickup code, the contact-seller and payment-code buttons and the what
      // button show, the confirmation box is hidden, and the expired note shows unless
      // pickup_expired is "0". With a code, the pickup controls are hidden and the
      // confirm-and-rate box is shown instead.
      case DashboardActivity.DASHBOARD_BUYING_PURCHASED:
        showPickUpButtons();
        priceTv.setText(getPriceSpannable(item));
        if(priceTv.getVisibility() == View.VISIBLE){

        }
        if(item.getPickup_code() == null) {
          leftPickUp.setVisibility(View.VISIBLE);
          rightPickUp.setVisibility(View.VISIBLE);
          labelPickup.setVisibility(View.INVISIBLE);
          leftPickUp.setText(ctx.getString(R.string.contact_seller));
          rightPickUp.setText(item.getPayment_code());
          pickUpBtn.setVisibility(View.VISIBLE);
          layoutConfirmedAndrate.setVisibility(View.GONE);
          if(item.pickup_expired.equals("0")) {
            pickupCodeExpired.setVisibility(View.GONE);
          }else{
            pickupCodeExpired.setVisibility(View.VISIBLE);
          }
        }else{
            pickupCodeExpired.setVisibility(View.GONE);
            pickUpBtn.setVisibility(View.GONE);
            labelPickup.setVisibility(View.INVISIBLE);
            leftPickUp.setVisibility(View.GONE);
            rightPickUp.setVisibility(View.GONE);
            showConfirmationAndRateView(item);
        }
        break;
    }
  }

  /**
   * Shows the confirmation box with its green message hidden. The rate-seller button is INVISIBLE,
   * still taking its space, when rating is "1", and visible otherwise. The button is restyled and
   * its listener replaced on each call, reporting its own id with itemView.
   */
  public void showConfirmationAndRateView(Offer item){
    if(layoutConfirmedAndrate != null) {
      layoutConfirmedAndrate.setVisibility(View.VISIBLE);
      FrameLayout layout = (FrameLayout) layoutConfirmedAndrate.findViewById(R.id.layout_green_confirmation_message_box);
      layout.setVisibility(View.GONE);
      if(item.rating.equals("1")){
        layoutConfirmedAndrate.findViewById(R.id.layout_green_confirmation_rate_seller).setVisibility(View.INVISIBLE);
      }else{
        layoutConfirmedAndrate.findViewById(R.id.layout_green_confirmation_rate_seller).setVisibility(View.VISIBLE);
      }
      TypefacedButton rate_btn = (TypefacedButton) layoutConfirmedAndrate.findViewById(R.id.layout_green_confirmation_rate_seller);
      rate_btn.setText(R.string.rate_seller);
      rate_btn.setBackgroundResource(R.drawable.green_gradient);
      rate_btn.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          events.onItemSubViewClickListener(getAdapterPosition(), R.id.layout_green_confirmation_rate_seller, itemView);
        }
      });
    }
  }

  /**
   * A ViewStub can be inflated only once, so the stub is inflated on the first pickup bind and the
   * stored views are reused afterwards. Listeners are set again on each call, and each one passes
   * the adapter position, the control's id and itemView so the listener can tell which control was
   * pressed.
   */
  private void showPickUpButtons() {
    if (leftPickUp == null || rightPickUp == null) {
      View view = layoutPickupItemDashboardButtons.inflate();

      leftPickUp = (Button) view.findViewById(R.id.left_pickup_btn);
      rightPickUp = (Button) view.findViewById(R.id.right_pickup_btn);
      pickUpBtn = (TextView) view.findViewById(R.id.what_btn);
      labelPickup = (TypefacedTextView) view.findViewById(R.id.pickup_label);


    }
    leftPickUp.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        events.onItemSubViewClickListener(getAdapterPosition(), R.id.left_pickup_btn, itemView);
      }
    });
    rightPickUp.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        events.onItemSubViewClickListener(getAdapterPosition(), R.id.right_pickup_btn, itemView);
      }
    });
    pickUpBtn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        events.onItemSubViewClickListener(getAdapterPosition(), R.id.what_btn, itemView);
      }
    });
  }

  /**
   * Uses the same inflate-once pattern for the left and right buttons, which report R.id.left_btn
   * or R.id.right_btn.
   */
  private void showNormalButtons() {
    if (left == null || right == null) {
      View view = layoutItemDashboardButtons.inflate();

      left = (Button) view.findViewById(R.id.left_btn);
      right = (Button) view.findViewById(R.id.right_btn);
    }

    left.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        events.onItemSubViewClickListener(getAdapterPosition(), R.id.left_btn, itemView);
      }
    });
    right.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        events.onItemSubViewClickListener(getAdapterPosition(), R.id.right_btn, itemView);
      }
    });
  }

  /**
   * Stacks up to three dollar lines (price, offer, counteroffer) and bolds only the last one
   * present. The price comes from the offer, or else from its product. Without a price nothing is
   * shown even when an offer exists, and a counteroffer is shown only after an offer. For example,
   * price "20" and offer "15" give "$20\n$15", with bold on offsets 4 to 7.
   */
  private Spannable getPriceSpannable(Offer item) {
    StringBuilder builder = new StringBuilder();
    String price = null;
    String offer = null;
    String counteroffer = null;

    if (!TextUtils.isEmpty(item.getPrice())) {
      price = item.getPrice();
    } else if (item.getProduct() != null && !TextUtils.isEmpty(item.getProduct().getPrice())) {
      price = item.getProduct().getPrice();
    }
    if (!TextUtils.isEmpty(item.getOffer())) {
      offer = item.getOffer();
    }
    if (!TextUtils.isEmpty(item.getCounteroffer())) {
      counteroffer = item.getCounteroffer();
    }

    int initPosBold = -1;
    int lastPos = -1;
    if (price != null) {
      initPosBold = 0;
      builder.append("$");
      builder.append(price);
      lastPos = builder.length();
      if (offer != null) {
        builder.append("\n");
        initPosBold = builder.length();
        builder.append("$");
        builder.append(offer);
        lastPos = builder.length();
        if (counteroffer != null) {
          builder.append("\n");
          initPosBold = builder.length();
          builder.append("$");
          builder.append(counteroffer);
          lastPos = builder.length();
        }
      }
    }

    Spannable span = Spannable.Factory.getInstance().newSpannable(builder.toString());
    if (initPosBold != -1) {
      span.setSpan(new StyleSpan(Typeface.BOLD), initPosBold, lastPos,
          Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
    return span;
  }

  /**
   * Holds the listener, context and dashboard type shared by every holder it builds, and names
   * item_dashboard_offer as the row layout.
   */
  public static class Factory implements BaseRecyclerAdapter.Factory<DashboardViewHolder> {

    private final EventsClickListener listener;
    private final int typeDashboard;
    Context ctx;

    public Factory(EventsClickListener listener, Context context, int typeDashboard) {
      this.listener = listener;
      ctx = context;
      this.typeDashboard = typeDashboard;
    }

    @Override public int getLayout() {
      return R.layout.item_dashboard_offer;
    }

    @Override public DashboardViewHolder build(View view) {
      return new DashboardViewHolder(view, listener, ctx,typeDashboard);
    }
  }
}
