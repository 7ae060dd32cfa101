/*
 * Shows one product row in the seller's dashboard and sends its clicks back to an
 * EventsClickListener. The Factory holds the listener, a Context and the dashboard type, and
 * builds each holder from them. bindView sets the image and title and then branches on the type:
 * active rows get a row click and an optional offer count, inactive rows get the edit controls,
 * and sold rows get pick-up buttons, an expired notice or a completed message. Optional parts live
 * in ViewStubs that are inflated on first use. The cached child views also mark that a stub is
 * already inflated, so a recycled holder only toggles visibility.
 */
package com.draralix.draralix.ui.adapters.dashboard_adapters;

import android.content.Context;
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
import android.widget.TextView;

import butterknife.InjectView;

import com.draralix.draralix.R;
import com.draralix.draralix.model.Offer;
import com.draralix.draralix.model.Product;
import com.draralix.draralix.model.ProductActive;
import com.draralix.draralix.ui.activities.DashboardActivity;
import com.draralix.draralix.ui.adapters.BaseRecyclerAdapter;
import com.draralix.draralix.ui.adapters.EventsClickListener;
import com.draralix.draralix.ui.widgets.typefaced.TypefacedButton;
import com.draralix.draralix.ui.widgets.typefaced.TypefacedTextView;
import com.nostra13.universalimageloader.core.ImageLoader;

public class DashboardSellingViewHolder extends BaseRecyclerAdapter.ViewHolder<Product> {

	@InjectView(R.id.image) ImageView image;
	@InjectView(R.id.title_tv) TypefacedTextView titleTv;
	@InjectView(R.id.desc_tv) TypefacedTextView descTv;
	@InjectView(R.id.layout_dashboard_edit_product) ViewStub layoutDashboardEditProduct;
	@InjectView(R.id.layout_dashboard_complete_product) ViewStub layoutDashboardCompleteProduct;
	@InjectView(R.id.expired_tv) TypefacedTextView expiredTv;
	@InjectView(R.id.layout_item_dashboard_buttons) ViewStub layoutItemDashboardButtons;
	@InjectView(R.id.complete_listing_btn) Button btnCompleteListing;
	@InjectView(R.id.confirmation_green_message) ViewStub confirmationGreenMessage;
	@InjectView(R.id.text_pick_up_expired) TypefacedTextView pickupCodeExpired;
	/**
	 * Both stay null until showEditLayout or showCompleteLayout inflates its stub, and a null
	 * value is read as "not inflated yet".
	 */
	private Button btnEdit, btnComplete;
	private ImageView btnRelist;
	private TypefacedTextView labelPickup;
	/**
	 * The pick-up fields are filled by the single inflation in showPickUpButtons and are then
	 * reused by every later bind of this holder.
	 */
	private Button leftPickUp, rightPickUp;
	private TextView pickUpBtn,tran_complete;
	private final EventsClickListener events;
	Context ctx;
	/**
	 * This is compared with DashboardActivity's ACTIVE, INACTIVE and SOLD selling constants. With
	 * any other value, the type-specific views stay as the layout or a previous bind left them.
	 */
	private int typeDashboard;
	/**
	 * Both text fields are filled on the first inflation of confirmationGreenMessage. Non-null
	 * values tell showConfirmationMessage not to inflate again.
	 */
	private TypefacedTextView messageTextTop;
	private TypefacedTextView messageTextBottom;

	public DashboardSellingViewHolder(View itemView) {
		super(itemView);
		events = null;
	}

	/**
	 * Factory.build calls this constructor, so one holder class serves every selling tab, told
	 * apart by type.
	 */
	public DashboardSellingViewHolder(View view, EventsClickListener events, Context ctx, int type) {
		super(view);
		this.events = events;
		this.ctx = ctx;
		this.typeDashboard = type;
	}

	@Override
	public void bindView(Product item) {
		ImageLoader.getInstance().displayImage(item.getImage_350(), image);
		titleTv.setText( item.getTitle());

		switch (typeDashboard) {
			case DashboardActivity.DASHBOARD_SELLING_ACTIVE:
				// The listener is replaced on each bind. getAdapterPosition is read at click time,
				// so the position still matches if rows have moved since binding.
				itemView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						events.onItemClickListener(view, getAdapterPosition());
					}
				});

				if(item instanceof ProductActive){
					int value = ((ProductActive) item).getOffersActive();
					if(value>0) {
						// The text is the show_offer string followed by the count and a closing
						// parenthesis, so 3 offers give text ending in "3)". Both spans cover the
						// whole text, from index 0 to its length, and make it bold and green.
						String newText = ctx.getString(R.string.show_offer) + value + ")";

						Spannable spannable = Spannable.Factory.getInstance().newSpannable(newText);
						spannable.setSpan(new StyleSpan(Typeface.BOLD), 0, newText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						spannable.setSpan(new ForegroundColorSpan(ctx.getResources().getColor(R.color.green)), 0, newText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

						descTv.setText(spannable);
						descTv.setVisibility(View.VISIBLE);
					} else {
						descTv.setVisibility(View.GONE);
					}
				}else {
					descTv.setVisibility(View.GONE);
				}
				break;

			case DashboardActivity.DASHBOARD_SELLING_INACTIVE:
				descTv.setVisibility(View.GONE);
				// Both outcomes hide the complete-listing button and show the edit layout. Only an
				// unpublished item, with published null, also gets the complete-listing click
				// handler.
				if (item.getPublished() == null) {
					btnCompleteListing.setVisibility(View.GONE);
					descTv.setVisibility(View.GONE);

					//complete Listing
					btnCompleteListing.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							events.onItemSubViewClickListener(getAdapterPosition(), R.id.complete_listing_btn, view);
						}
					});

					showEditLayout();
				} else {
					btnCompleteListing.setVisibility(View.GONE);
					descTv.setVisibility(View.GONE);

					showEditLayout();
				}

				break;

			case DashboardActivity.DASHBOARD_SELLING_SOLD:
				descTv.setVisibility(View.GONE);
				expiredTv.getVisibility();

				// This requires item.getOffer() to be non-null, since it is read several times.
				// The offer text is shown when present, otherwise the counteroffer.
				if(item.getOffer().getOffer()!=null) {
					expiredTv.setText(item.getOffer().getOffer());
				}else if(item.getOffer().getCounteroffer()!=null){
					expiredTv.setText(item.getOffer().getCounteroffer());
				}else {
					expiredTv.setText(item.getOffer().getCounteroffer());
				}

				// No pick-up code yet: an expired code window, flagged by pickup_expired equal to
				// "1", shows the expired notice. Otherwise the seller gets the contact and
				// enter-code buttons.
				if(item.getOffer().getPickup_code()==null){
					// check to see if the code has expired

					if(item.getOffer().pickup_expired.equals("1")){
						hidePickUpbuttons();
						pickupCodeExpired.setVisibility(View.VISIBLE);
					}else {
						pickupCodeExpired.setVisibility(View.GONE);
					/* There is no pick up code */
						showPickUpButtons();
						layoutItemDashboardButtons.setVisibility(View.VISIBLE);
						// labelPickup comes from findViewById inside the inflated stub, so it is
						// checked before it is hidden.
						if(labelPickup !=null)
							labelPickup.setVisibility(View.INVISIBLE);
						// The button texts are set on each bind because the same buttons are
						// reused for every item this holder shows.
						leftPickUp.setText(ctx.getString(R.string.contact_buyer));
						rightPickUp.setText(ctx.getString(R.string.enter_pickup_code));
					}
					// The completed message belongs only to the state with a pick-up code, so both
					// no-code cases hide it. Before inflation this hides the stub itself.
					hideConfirmationMessage();
				}else if(item.getOffer().getPickup_code()!=null){
					/* There is a pick up code */
					layoutItemDashboardButtons.setVisibility(View.GONE);
					pickupCodeExpired.setVisibility(View.GONE);
					if(labelPickup !=null)
						labelPickup.setVisibility(View.INVISIBLE);
					/* show the transaction completed message */
					hidePickUpbuttons();
					// A pick-up code means the handover has happened, so the pick-up controls are
					// replaced by the transaction-completed message and the rating button.
					showConfirmationMessage(ctx.getString(R.string.transaction_completed), "", item);

				}
				break;
			default:
				break;
		}

	}

	/**
	 * The caller must pass a ProductActive, since the item is cast. Two offers give the show_offer
	 * text followed by "2)". A null or empty offers list leaves descTv unchanged.
	 */
	private void paintNumberActive(Product item) {

		if(((ProductActive) item).getOffers()!=null)
			if(((ProductActive) item).getOffers().size()>0){
				descTv.setText(ctx.getString(R.string.show_offer)+((ProductActive) item).getOffers().size()+")");
			}

	}

	/**
	 * The edit stub is inflated once, and its edit and relist controls are cached. Only btnEdit is
	 * tested, because both views come from the same inflation. The listeners are reattached on
	 * each call and pass itemView, not the clicked control, along with the control's id.
	 */
	private void showEditLayout() {
		if (btnEdit == null) {
			View view = layoutDashboardEditProduct.inflate();

			btnEdit = (Button) view.findViewById(R.id.edit_btn);
			btnRelist = (ImageView) view.findViewById(R.id.relist_img);
		}
		btnEdit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				events.onItemSubViewClickListener(getAdapterPosition(), R.id.edit_btn, itemView);
			}
		});
		btnRelist.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				events.onItemSubViewClickListener(getAdapterPosition(), R.id.relist_img, itemView);
			}
		});
	}

	/**
	 * Before the stub has been inflated this does nothing. Afterwards, hiding the stub hides the
	 * inflated edit layout.
	 */
	private void hideEditLayout() {
		if (btnEdit != null) {
			layoutDashboardEditProduct.setVisibility(View.GONE);
		}
	}

	/**
	 * The complete-product stub is inflated on first use, and complete_btn's click handler is
	 * rebound on every call.
	 */
	private void showCompleteLayout(){
		if (btnComplete == null) {
			View view = layoutDashboardCompleteProduct.inflate();
			btnComplete = (Button) view.findViewById(R.id.complete_btn);
		}
		btnComplete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				events.onItemSubViewClickListener(getAdapterPosition(), R.id.complete_btn, itemView);
			}
		});
	}

	/**
	 * The texts are set only on the first inflation. Later calls just make the stub visible again
	 * and leave texTop and textBottom as they were. The rate button is set on every call, because
	 * the holder may be showing another item.
	 */
	private void showConfirmationMessage(String texTop, String textBottom, Product item){
		// Non-null text fields mean an earlier bind inflated this stub, so it only needs to be
		// made visible again.
		if (messageTextTop != null && messageTextBottom != null) {
			confirmationGreenMessage.setVisibility(View.VISIBLE);
		} else {
			View view = confirmationGreenMessage.inflate();
			FrameLayout messageBox = (FrameLayout) view.findViewById(R.id.layout_green_confirmation_message_box);
			TypefacedTextView textCompleted = (TypefacedTextView) view.findViewById(R.id.layout_green_confirmation_transection_completed);

			// The inflated layout hides its message box and shows the transaction-completed text,
			// so this stub is only set up for the completed state.
			messageBox.setVisibility(View.GONE);
			textCompleted.setVisibility(View.VISIBLE);

			messageTextTop = (TypefacedTextView) view.findViewById(R.id.green_msg_text_up);
			messageTextBottom = (TypefacedTextView) view.findViewById(R.id.green_msg_text_down);
			confirmationGreenMessage.setVisibility(View.VISIBLE);

			messageTextTop.setText(texTop);
			messageTextBottom.setText(textBottom);
		}

		// rating must be non-null. The button is found through itemView, which works because the
		// stub has been inflated above. INVISIBLE keeps the button's space in the layout.
		if(item.rating.equals("1")) {
			((TypefacedButton) itemView.findViewById(R.id.layout_green_confirmation_rate_seller)).setVisibility(View.INVISIBLE);
		}else {
			// rate button
			((TypefacedButton) itemView.findViewById(R.id.layout_green_confirmation_rate_seller)).setVisibility(View.VISIBLE);
			((TypefacedButton) itemView.findViewById(R.id.layout_green_confirmation_rate_seller)).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					events.onItemSubViewClickListener(getAdapterPosition(), R.id.layout_green_confirmation_rate_seller, itemView);
				}
			});
		}
	}

	/**
	 * This works before and after inflation: an uninflated stub hides itself, and an inflated one
	 * passes the visibility on to its layout.
	 */
	private void hideConfirmationMessage(){
		confirmationGreenMessage.setVisibility(View.GONE);
	}

	private void showPickUpButtons() {
		// All three cached views being non-null means an earlier call already inflated the stub,
		// so it is only shown again.
		if (leftPickUp !=null && rightPickUp !=null && labelPickup!=null) {
			layoutItemDashboardButtons.setVisibility(View.VISIBLE);
		} else	{
			View view = layoutItemDashboardButtons.inflate();
			leftPickUp = (Button) view.findViewById(R.id.left_pickup_btn);
			rightPickUp = (Button) view.findViewById(R.id.right_pickup_btn);
			pickUpBtn = (TextView) view.findViewById(R.id.what_btn);
			labelPickup = (TypefacedTextView) view.findViewById(R.id.pickup_label);
			tran_complete = (TextView) view.findViewById(R.id.tran_complete);
			layoutItemDashboardButtons.setVisibility(View.VISIBLE);
		}
		// The three click handlers are reattached on every call. Each reports its own id
		// (left_pickup_btn, right_pickup_btn or what_btn) with itemView.
		leftPickUp.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				events.onItemSubViewClickListener(getAdapterPosition(), R.id.left_pickup_btn, itemView);
			}
		});
		rightPickUp.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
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

	private void hidePickUpbuttons() {
		// The null check covers the field after the injector's reset has cleared it.
		if (layoutItemDashboardButtons != null) {
			layoutItemDashboardButtons.setVisibility(View.GONE);
		}
	}

	/**
	 * Builds up to three lines: price, then offer, then counteroffer. Each line is added only if
	 * the one before it was. start and end always mark the last line appended, and only that line
	 * is bolded. Example: price "10", offer "8" and no counter give "10\n8", with bold over
	 * indices 3 to 4.
	 */
	private Spannable getPriceSpannable(Offer item) {
		StringBuilder builder = new StringBuilder();
		String newText;

		String price = null;
		String offer = null;
		String counter = null;
		// The offer's own price wins. An empty one falls back to the attached product's price, and
		// if that is empty too the price stays null.
		if(TextUtils.isEmpty(item.getPrice())){
			if (item.getProduct() != null && !TextUtils.isEmpty(item.getProduct().getPrice())) {
				price = item.getProduct().getPrice();
			}
		}else {
			price = item.getPrice();
		}
		if(!TextUtils.isEmpty(item.getOffer())){
			offer = item.getOffer();
		}
		if(!TextUtils.isEmpty(item.getCounteroffer())){
			counter = item.getCounteroffer();
		}
		int start = -1;
		int end = -1;
		// With no price nothing is appended, so the text is empty, start stays -1, and no span is
		// set.
		if(price!=null){
			start = 0;
			builder.append(price);
			end = builder.length();
			if (offer!=null) {
				builder.append("\n");
				start = builder.length();
				builder.append(offer);
				end = builder.length();
				if (counter!=null){
					builder.append("\n");
					start = builder.length();
					builder.append(counter);
					end = builder.length();
				}
			}
		}
		newText = builder.toString();

		Spannable spannable = Spannable.Factory.getInstance().newSpannable(newText);

		if (start != -1) {
			spannable.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}

		return spannable;
	}

	/**
	 * The factory keeps the listener, Context and dashboard type, so every holder it builds shares
	 * them. getLayout names the item layout, and build wraps a given view in a holder with the
	 * stored settings.
	 */
	public static class Factory implements BaseRecyclerAdapter.Factory<DashboardSellingViewHolder>{

		private final EventsClickListener listener;
		private final int typeDashboard;
		Context ctx;

		public Factory(EventsClickListener listener, Context ctx, int typeDashboard) {
			this.listener = listener;
			this.ctx = ctx;
			this.typeDashboard = typeDashboard;
		}

		@Override
		public int getLayout() {
			return R.layout.item_dashboard_product;
		}

		@Override
		public DashboardSellingViewHolder build(View view) {
			return new DashboardSellingViewHolder(view, listener, ctx, typeDashboard);
		}
	}
}
