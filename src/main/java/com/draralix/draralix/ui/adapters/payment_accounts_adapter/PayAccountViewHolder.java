/*
 * Binds one payment account row and reports its clicks to an EventsClickListener. Factory supplies
 * the row layout and builds holders that carry the listener and a Context. bindView then picks one
 * of two looks from the item: a placeholder row for adding an account when the name is null, or an
 * existing account with a type image, a masked number and a delete control. Click handlers are set
 * again on every bind and read the position only when a click happens.
 */
package com.draralix.draralix.ui.adapters.payment_accounts_adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import butterknife.InjectView;

import com.draralix.draralix.R;
import com.draralix.draralix.ui.adapters.BaseRecyclerAdapter;
import com.draralix.draralix.ui.adapters.EventsClickListener;
import com.draralix.draralix.ui.widgets.typefaced.TypefacedButton;
import com.draralix.draralix.ui.widgets.typefaced.TypefacedTextView;

public class PayAccountViewHolder extends BaseRecyclerAdapter.ViewHolder<PayAccountItem> {

    private final
    EventsClickListener events;
    @InjectView(R.id.pay_account_txt)
    TypefacedTextView payAccountTxt;
    @InjectView(R.id.paid_account_edit_btn)
    TypefacedButton paidAccountEditBtn;
    @InjectView(R.id.paid_account_btn_delete)
    TypefacedTextView paidAccountBtnDelete;

    @InjectView(R.id.imagevenmo_1)
    ImageView imagevenmo;
    @InjectView(R.id.imagePay)
    ImageView imagePay;


   /**
    * Used only in bindView to read the Venmo type string; set by the three-argument constructor.
    */
   Context ctx;
    public PayAccountViewHolder(View itemView) {
        super(itemView);
        events = null;
    }

    public PayAccountViewHolder(View view, EventsClickListener events,Context ctx) {
        super(view);
        this.events = events;
        this.ctx=ctx;

    }

    @Override
    public void bindView(final PayAccountItem item) {
        // A null name marks the add-account entry: only the generic image and the fixed label are
        // shown.
        if (item.getPayAccountItemName() == null) {
            paidAccountBtnDelete.setVisibility(View.GONE);
            paidAccountEditBtn.setVisibility(View.GONE);
            imagePay.setVisibility(View.VISIBLE);
          imagevenmo.setVisibility(View.GONE);
           payAccountTxt.setText("New Account");
        }
        else {
            // The type is compared with a string resource, so ctx must be set for any item that
            // has a name.
            if (item.getTypePay().equals(ctx.getString(R.string.type_venmo_cell))){
                imagevenmo.setImageResource(R.drawable.venmobtn);
                payAccountTxt.setText(item.getPayAccountItemName());
            }else{
                String acc = "";
                imagevenmo.setImageResource(R.drawable.ach);
               // Non-Venmo names are masked except for their last two characters, e.g. 12345678
               // (length 8) becomes XXXXXX78; names of two characters or fewer are shown unmasked.
               int accno_length= item.getPayAccountItemName().length();
                if(accno_length>2) {
                    for (int i = 0; i < accno_length - 2; i++) {
                        acc = acc + "X";

                    }
                    payAccountTxt.setText(acc + item.getPayAccountItemName().substring(accno_length-2,accno_length));
                }else{
                    payAccountTxt.setText(item.getPayAccountItemName());

                }

            }
            paidAccountBtnDelete.setVisibility(View.VISIBLE);
            // The edit button stays hidden in both branches; only delete is offered.
            paidAccountEditBtn.setVisibility(View.GONE);
            imagePay.setVisibility(View.GONE);
            imagevenmo.setVisibility(View.VISIBLE);
        }


        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (events != null) {
                    // getAdapterPosition is read at click time, so the position matches the row's
                    // current place even after items above it change.
                    events.onItemClickListener(v, getAdapterPosition());
                }
            }
        });
        paidAccountEditBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Edit and delete share one callback; the listener tells them apart by the view id
                // passed in.
                events.onItemSubViewClickListener(getAdapterPosition(), v.getId(), v);
            }
        });

        paidAccountBtnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                events.onItemSubViewClickListener(getAdapterPosition(), v.getId(), v);
            }
        });

    }
    public static class Factory implements BaseRecyclerAdapter.Factory<PayAccountViewHolder> {
        private final EventsClickListener listener;
        Context ctx;

        public Factory(EventsClickListener listener,Context context) {
            this.listener = listener;
            this.ctx=context;
        }

        @Override
        public int getLayout() {
            return R.layout.item_paid_account;
        }

        @Override
        public PayAccountViewHolder build(View view) {
            return new PayAccountViewHolder(view, listener,ctx);
        }
    }
}
