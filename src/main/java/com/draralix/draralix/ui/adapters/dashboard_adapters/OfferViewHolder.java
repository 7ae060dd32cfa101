/*
 * Shows one Offer on an offer list row: either the amount, the sender, a countdown and accept and
 * counteroffer buttons, or a single status line for offers that are no longer open. The nested
 * Factory names item_offer as the layout and builds each holder with a shared listener and
 * context. bindView works out an effective status, switches between two visibility sets, and then
 * wires both buttons to report the adapter position and their own id.
 */
package com.draralix.draralix.ui.adapters.dashboard_adapters;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.InjectView;

import com.draralix.draralix.R;
import com.draralix.draralix.model.Offer;
import com.draralix.draralix.ui.adapters.BaseRecyclerAdapter;
import com.draralix.draralix.ui.adapters.EventsClickListener;
import com.draralix.draralix.ui.widgets.typefaced.TypefacedButton;
import com.draralix.draralix.ui.widgets.typefaced.TypefacedTextView;

/** Custom viewHolder implementation for the {@link com.draralix.draralix.ui.adapters.BaseRecyclerAdapter}. */
public class OfferViewHolder extends BaseRecyclerAdapter.ViewHolder<Offer> {

  /**
   * Null only after the one-argument constructor; the Factory always passes its listener.
   */
  private final EventsClickListener events;

  @InjectView(R.id.text_tv) TypefacedTextView textTv;
  @InjectView(R.id.username_tv) TypefacedTextView usernameTv;
  @InjectView(R.id.desc_tv) TypefacedTextView descTv;
  @InjectView(R.id.time_tv) TypefacedTextView timeTv;
  @InjectView(R.id.accept_btn) TypefacedButton acceptBtn;
  @InjectView(R.id.counteroffer_btn) TypefacedButton counterofferBtn;
  @InjectView(R.id.progress) FrameLayout progress;
  @InjectView(R.id.buttons_layout) LinearLayout buttonsLayout;

  Context ctx;

  /**
   * Leaves ctx unset, although bindView reads it; the Factory uses the three-argument constructor.
   */
  public OfferViewHolder(View itemView) {
    super(itemView);

    events = null;
  }

  public OfferViewHolder(View view, EventsClickListener events, Context context) {
    super(view);

    this.events = events;
    this.ctx = context;
  }

  @Override
  public void bindView(Offer item) {
    textTv.setText("$" + item.getOffer());
    usernameTv.setText(ctx.getString(R.string.from) + " " + item.getUsername());
    // The HTML wraps the time left in a red font tag, and the username follows the to_respond
    // string directly.
    timeTv.setText(Html.fromHtml(
        ctx.getString(R.string.you_have) + "<font color=\"#ff0000\">" + item.getTimeLeftToString()
            + "</font>" + ctx.getString(R.string.to_respond) + item.getUsername()));

    // show or hide views depending of the state
    String status = item.getStatus();
    // A non-null counteroffer stands for an open counteroffer only when no status is given.
    if (item.getCounteroffer() != null && TextUtils.isEmpty(status)) {
      status = "counteroffer";
    }
    // Each named status shows only the description line; any other status, including an empty one,
    // falls through to showTop with the countdown, sender and buttons.
    switch (status) {
      case "accepted_expired":
        descTv.setText("Accepted offer expired");
        hideBottom();
        break;
      case "counteroffer_expired":
        descTv.setText("Your counteroffer of $" + item.getCounteroffer() + " expired");
        hideBottom();
        break;
      case "offer_expired":
        descTv.setText(item.getUsername() + " offer of $" + item.getOffer() + " expired");
        hideBottom();
        break;
      case "accepted":
        descTv.setText("I have accepted this offer and waiting buyer to check out.");
        hideBottom();
        break;
      // Reached either from the status itself or from the rule above.
      case "counteroffer":
        descTv.setText(item.getUsername() + " has " + item.getTimeLeftToString() + " to respond");
        hideBottom();
        break;
      default:
        showTop();
        break;
    }

    // Listeners are set on every bind and pass v, the pressed button, whereas the
    // DashboardViewHolder listeners pass itemView.
    acceptBtn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        events.onItemSubViewClickListener(getAdapterPosition(), R.id.accept_btn, v);
      }
    });
    counterofferBtn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        events.onItemSubViewClickListener(getAdapterPosition(), R.id.counteroffer_btn, v);
      }
    });
  }

  /**
   * Layout for an open offer: the description is hidden and the countdown, sender and buttons are
   * shown.
   */
  private void showTop() {
    descTv.setVisibility(View.GONE);
    timeTv.setVisibility(View.VISIBLE);
    usernameTv.setVisibility(View.VISIBLE);
    buttonsLayout.setVisibility(View.VISIBLE);
  }

  /**
   * The exact inverse of showTop: only descTv stays visible.
   */
  private void hideBottom() {
    descTv.setVisibility(View.VISIBLE);
    timeTv.setVisibility(View.GONE);
    usernameTv.setVisibility(View.GONE);
    buttonsLayout.setVisibility(View.GONE);
  }

  /**
   * Holds the listener and context shared by every holder it builds.
   */
  public static class Factory implements BaseRecyclerAdapter.Factory<OfferViewHolder> {

    private final EventsClickListener listener;
    Context ctx;

    public Factory(EventsClickListener listener, Context context) {
      this.listener = listener;
      ctx = context;
    }

    @Override public int getLayout() {
      return R.layout.item_offer;
    }

    @Override public OfferViewHolder build(View view) {
      return new OfferViewHolder(view, listener, ctx);
    }
  }
}
