/*
 * Dashboard row that inflates its layout, binds its child views and is configured through
 * createItem with an id, label, icon and divider visibility. A notification count can later be
 * shown in a badge inside the notification layout.
 */
package com.draralix.draralix.ui.widgets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.draralix.draralix.R;
import com.draralix.draralix.ui.widgets.typefaced.TypefacedTextView;

public class DashboardItem extends LinearLayout {

    @InjectView(R.id.text_tv)
    public TypefacedTextView tvText;


    @InjectView(R.id.image)
    ImageView image;
    TextView tvNumber;
    @InjectView(R.id.notification_layout)
    LinearLayout notificationLayout;
    @InjectView(R.id.divider_line)
    View divider;


    public DashboardItem(Context context) {
        super(context);
        init();
    }

    /**
     * The given id becomes the view id, so the item can be found or told apart by it.
     */
    public static DashboardItem createItem(Context context, int id, String text, int image, boolean hideDivider) {
        DashboardItem dashboardItem = new DashboardItem(context);
        dashboardItem.setId(id);
        dashboardItem.setText(text);
        dashboardItem.setImage(image);
        dashboardItem.hideDivider(hideDivider);
        return dashboardItem;
    }


    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.item_dashboard_layout, this);
        ButterKnife.inject(this);
    }

    private void setText(String text) {
        tvText.setText(text);
    }

    private void setImage(int res) {
        image.setImageResource(res);
    }

    private void hideDivider(boolean hideDivider) {
        // INVISIBLE rather than GONE keeps the divider's space in the row.
        if (hideDivider)
            divider.setVisibility(View.INVISIBLE);
        else
            divider.setVisibility(View.VISIBLE);
    }

    public View getNotificationLayout() {
        return notificationLayout;
    }

    public void setNotificationLayout(int number) {
        // The badge TextView is looked up once, on first use, and cached in tvNumber.
        if (tvNumber == null)
            tvNumber = (TextView) notificationLayout.findViewById(R.id.number_tv);
        // A zero or negative count hides the badge entirely.
        if (number <= 0) {
            tvNumber.setVisibility(GONE);
        } else {
            String text = getNumberText(number);
            tvNumber.setText(text);
            tvNumber.setVisibility(VISIBLE);
        }
    }

    private String getNumberText(int number) {
        // Counts above nine are capped: 7 shows as "7", and 12 shows as "9+".
        String num = number < 10 ? String.valueOf(number) : "9+";
        return num;
    }
}
