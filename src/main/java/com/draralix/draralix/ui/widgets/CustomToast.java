/*
 * Keeps one shared Toast that build creates once with a centered custom layout, and reuses it for
 * every message. The show methods set the icon, write the text into the shared TextView and
 * display the toast. checkToast throws InternalError when build has not run.
 */
package com.draralix.draralix.ui.widgets;

import android.content.Context;
import android.text.Spanned;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.draralix.draralix.R;

/**
 * Class that make a custom Toast for displaying information
 */

public class CustomToast {

    private static Toast toast;
    private static TextView textview;
    private static ImageView img_right;

    public static void build(Context context) {


        toast = new Toast(context);

        // Inflated with no parent because the Toast hosts it. The text and icon views are kept in
        // static fields for every later call.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_toast, null);
        textview = (TextView) view.findViewById(R.id.toast_layout_text_tv);
        img_right = (ImageView) view.findViewById(R.id.img_right);


        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setView(view);

    }

    private static void checkToast() {
        if (toast == null)
            throw new InternalError("Toast must to be initialized in Application Class");
    }

    public static void show(String text) {
        img_right.setImageResource(R.drawable.x_white);
        show(text, Toast.LENGTH_SHORT);
    }

    public static void showRight(String text, int image) {
        // Uses the check mark icon, where the other one-argument show methods use the x icon.
        img_right.setImageResource(R.drawable.check_mark_white);
        show(text, Toast.LENGTH_SHORT);
    }

    public static void show(Spanned text) {
        img_right.setImageResource(R.drawable.x_white);
        show(text, Toast.LENGTH_SHORT);
    }

    public static void show(String text, int duration) {
        checkToast();
        textview.setText(text);
        toast.setDuration(duration);
        toast.show();
    }

    public static void show(Spanned text, int duration) {
        checkToast();
        textview.setText(text);
        toast.setDuration(duration);
        toast.show();
    }

}
