/*
 * Binds a Grade to a row that shows its grade, review text and reviewer's name, and passes row
 * clicks to an EventsClickListener. The nested Factory supplies the item_grade layout. It builds
 * each holder with the listener and context it was given, so every row it creates shares them.
 */
package com.draralix.draralix.ui.adapters.grade_adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import com.draralix.draralix.R;
import com.draralix.draralix.model.Grade;
import com.draralix.draralix.ui.adapters.BaseRecyclerAdapter;
import com.draralix.draralix.ui.adapters.EventsClickListener;
import com.draralix.draralix.ui.widgets.typefaced.TypefacedTextView;

public class GradeViewHolder extends BaseRecyclerAdapter.ViewHolder<Grade> {

    @InjectView(R.id.txt_grade)
    TextView txtGrade;

    @InjectView(R.id.text_tv)
    TypefacedTextView textTv;

    @InjectView(R.id.author_tv)
    TypefacedTextView authorTv;

    private final EventsClickListener events;

    Context ctx;

    /**
     * Leaves events null, so clicks on rows built this way are ignored, and ctx stays null.
     */
    public GradeViewHolder(View itemView) {
        super(itemView);
        events = null;
    }

    public GradeViewHolder(View view, EventsClickListener events, Context ctx) {
        super(view);
        this.events = events;
        this.ctx = ctx;
    }

    @Override
    public void bindView(Grade item) {

        txtGrade.setText(item.getGrade());

        textTv.setText(item.getReview());

        // The value is read through getUser(), so a grade with a null user throws here.
        authorTv.setText(item.getUser().getName());

        // A new listener replaces the old one on every bind, and the position is read when the
        // click happens rather than when the row is bound.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (events != null)
                    events.onItemClickListener(txtGrade, getPosition());
            }
        });
    }


    public static class Factory implements BaseRecyclerAdapter.Factory<GradeViewHolder> {


        private final EventsClickListener listener;

        Context ctx;

        public Factory(EventsClickListener listener, Context context) {
            this.listener = listener;
            this.ctx = context;
        }

        @Override
        public int getLayout() {
            return R.layout.item_grade;
        }

        @Override
        public GradeViewHolder build(View view) {
            return new GradeViewHolder(view, listener, ctx);
        }
    }

}
