/*
 * Draws one chat message row. The layout holds both a "my" bubble and a sender bubble, and binding
 * shows one and hides the other. bindView picks the side from isMyMsg. Each paint method decodes
 * the Base64 message text, formats the created time, switches the avatar, time and tail on or off
 * by showImageDate, and then loads the avatar or resets it to a placeholder. The constructor works
 * out the maximum bubble width and the sender's left padding once, and binding reuses them.
 * Factory gives the row layout and builds holders with its listener and context.
 */
package com.draralix.draralix.ui.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.InjectView;

import com.draralix.draralix.R;
import com.draralix.draralix.domain.utils.CommanUtilities;
import com.draralix.draralix.domain.utils.ConverterDpToPx;
import com.draralix.draralix.model.MessageItems;
import com.draralix.draralix.ui.widgets.typefaced.TypefacedTextView;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class MessagesViewHolderSingleUser extends BaseRecyclerAdapter.ViewHolder<MessageItems> {

    private Context context;
    /**
     * Maximum width in pixels for both message views, set on every bind.
     */
    int sizeForWidth;
    /**
     * 56 dp converted to pixels, used as the sender message's left margin when its avatar is
     * hidden.
     */
    int sizeForPadding;

    public enum HOLDER_TYPE {
        multipleMsg, singleMsg
    }


    @InjectView(R.id.item_messages_single_user_sender)
    LinearLayout senderLayout;
    @InjectView(R.id.item_messages_single_user_sender_image)
    CircleImageView senderImage;
    @InjectView(R.id.item_messages_single_user_sender_msg)
    TypefacedTextView senderMsg;
    @InjectView(R.id.item_messages_single_user_sender_msg_time)
    TypefacedTextView senderMsgTime;


    @InjectView(R.id.item_messages_single_user_my)
    LinearLayout myLayout;
    @InjectView(R.id.item_messages_single_user_my_image)
    CircleImageView myImage;
    @InjectView(R.id.item_messages_single_user_my_tail)
    ImageView myTail;
    @InjectView(R.id.item_messages_single_user_sender_tail)
    ImageView senderTail;
    @InjectView(R.id.item_messages_single_user_my_msg)
    TypefacedTextView myMsg;
    @InjectView(R.id.item_messages_single_user_my_msg_time)
    TypefacedTextView myMsgTime;
    @InjectView(R.id.right_supporter)
    View suppoterView;

    EventsClickListener eventsClickListener;

    /**
     * Leaves the listener and context null and both sizes at zero; Factory builds holders with the
     * other constructor.
     */
    MessagesViewHolderSingleUser(View itemView) {
        super(itemView);
    }

    MessagesViewHolderSingleUser(View itemView, EventsClickListener eventsClickListener, Context context) {
        super(itemView);

        this.eventsClickListener = eventsClickListener;
        this.context = context;
        // Half of the first value from getWidthHieght plus 20 passed through convertPixelsToDp,
        // truncated to int; for example a first value of 1080 gives 540 plus the converted 20.
        sizeForWidth = (int) ((CommanUtilities.getWidthHieght(context)[0] / 2) + ConverterDpToPx.convertPixelsToDp(20, context));
        sizeForPadding = ConverterDpToPx.convertDpToPx(context, 56);
    }


    /**
     * Reads the Base64 text as UTF-8. If decoding throws, the input is returned unchanged, so text
     * that is not valid Base64 is still shown.
     */
    public static String getConvertedString(String base64) {
        String decodedString = null;
        try {
            byte[] dataDec = Base64.decode(base64, Base64.DEFAULT);
            decodedString = new String(dataDec, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            decodedString = base64;
        }
        return decodedString;
    }

    /**
     * Max widths are set after either branch, so both bubbles get the same limit whichever one is
     * visible.
     */
    @Override
    public void bindView(final MessageItems item) {


        if (item.isMyMsg()) {
            paintMyMsg(item);
        } else {
            paintSenderMsg(item);
        }
        senderMsg.setMaxWidth(sizeForWidth);
        myMsg.setMaxWidth(sizeForWidth);


    }


    /**
     * Shows the "my" side and hides the sender side. Every view it touches is set in both the
     * shown and hidden cases, so a recycled holder keeps nothing from its previous item.
     */
    private void paintMyMsg(final MessageItems items) {


        senderLayout.setVisibility(View.GONE);
        myLayout.setVisibility(View.VISIBLE);
        myMsg.setText(getConvertedString(items.message));

        // A non-empty created value made only of digits is treated as Unix seconds and formatted.
        // Anything else is shown as it stands.
        if (!TextUtils.isEmpty(items.created) && TextUtils.isDigitsOnly(items.created)) {
            long unixtime = Long.parseLong(items.created);
            String timeStamp = getTimeStamp(unixtime);
            myMsgTime.setText(timeStamp);
        } else {
            myMsgTime.setText(items.created);
        }

        // Without the avatar and time, suppoterView is shown in their place.
        if (items.showImageDate) {
            myImage.setVisibility(View.VISIBLE);
            myMsgTime.setVisibility(View.VISIBLE);
            suppoterView.setVisibility(View.GONE);
            myTail.setVisibility(View.VISIBLE);
        } else {
            myImage.setVisibility(View.GONE);
            myMsgTime.setVisibility(View.GONE);
            setRightMargin();
            myTail.setVisibility(View.GONE);
        }
        // picture must be non-null here. Cancelling the pending load stops an earlier request for
        // this recycled ImageView from replacing the placeholder.
        if (!items.picture.isEmpty()) {
            ImageLoader.getInstance().displayImage(items.picture, myImage);
        } else {
            ImageLoader.getInstance().cancelDisplayTask(myImage);
            myImage.setImageResource(R.drawable.profile_icon);
        }

    }

    /**
     * Mirror of paintMyMsg for the other side, with the same digits-only rule for created.
     */
    private void paintSenderMsg(final MessageItems items) {


        senderLayout.setVisibility(View.VISIBLE);
        myLayout.setVisibility(View.GONE);
        senderMsg.setText(getConvertedString(items.message));
        if (!TextUtils.isEmpty(items.created) && TextUtils.isDigitsOnly(items.created)) {
            long unixtime = Long.parseLong(items.created);
            String timeStamp = getTimeStamp(unixtime);
            senderMsgTime.setText(timeStamp);
        } else {
            senderMsgTime.setText(items.created);
        }
        if (items.showImageDate) {
            senderImage.setVisibility(View.VISIBLE);
            senderMsgTime.setVisibility(View.VISIBLE);
            // Clears the left margin that setLeftMargin may have set when this holder last showed
            // a message without an avatar.
            setMarginToZero(senderMsg);
            senderTail.setVisibility(View.VISIBLE);
        } else {
            senderImage.setVisibility(View.GONE);
            senderMsgTime.setVisibility(View.GONE);
            setLeftMargin();
            senderTail.setVisibility(View.GONE);
        }
        if (!items.picture.isEmpty()) {
            ImageLoader.getInstance().displayImage(items.picture, senderImage);
        } else {
            ImageLoader.getInstance().cancelDisplayTask(senderImage);
            senderImage.setImageResource(R.drawable.profile_icon);
        }

    }

    /**
     * Changes no layout params; it only makes suppoterView visible.
     */
    private void setRightMargin() {
        suppoterView.setVisibility(View.VISIBLE);
    }

    /**
     * The cast requires v to sit in a RelativeLayout; all four margins are set to 0.
     */
    private void setMarginToZero(View v) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) v.getLayoutParams();
        params.rightMargin = 0;
        params.leftMargin = 0;
        params.bottomMargin = 0;
        params.topMargin = 0;
        v.setLayoutParams(params);
    }

    /**
     * Only leftMargin changes; the other margins keep their current values.
     */
    private void setLeftMargin() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) senderMsg.getLayoutParams();
        params.leftMargin = sizeForPadding;
        senderMsg.setLayoutParams(params);
    }


    /**
     * Multiplies seconds by 1000 to get milliseconds, then formats the time in the device's
     * default time zone. For example, 0 in a UTC zone gives 01/01/70 00:00 followed by the zone
     * name.
     */
    public String getTimeStamp(long unixTime) {
        Date dateFromUnixTime = new Date(unixTime * 1000L);
        SimpleDateFormat destFormat = new SimpleDateFormat("dd/MM/yy HH:mm z");
        Calendar cal = Calendar.getInstance(Locale.getDefault());
        TimeZone tz = cal.getTimeZone();
        destFormat.setTimeZone(tz);
        String result = destFormat.format(dateFromUnixTime);

        return result;

    }

    /**
     * Holds the listener and context so that each holder it builds gets the same pair.
     */
    public static class Factory implements BaseRecyclerAdapter.Factory<MessagesViewHolderSingleUser> {

        private final EventsClickListener listener;
        Context ctx;

        public Factory(EventsClickListener listener, Context ctx) {
            this.listener = listener;
            this.ctx = ctx;
        }

        @Override
        public int getLayout() {
            return R.layout.item_message_single_user;
        }

        @Override
        public MessagesViewHolderSingleUser build(View view) {
            return new MessagesViewHolderSingleUser(view, listener, ctx);
        }
    }
}
