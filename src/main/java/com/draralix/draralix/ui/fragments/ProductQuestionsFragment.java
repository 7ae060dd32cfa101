/*
 * Lets the user pick one of a product's category questions and send it. The product travels
 * serialized in the arguments set by newInstance and is read back in onCreate; onActivityCreated
 * then fills the list with one row per question. Tapping a row makes it the only selected one.
 * submit sends the selected row's question through SendQuestionInteractor and, on success, removes
 * it from the product's list and rebuilds the rows.
 */
package com.draralix.draralix.ui.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.draralix.draralix.ApplicationDraralix;
import com.draralix.draralix.R;
import com.draralix.draralix.domain.interactors.SendQuestionInteractor;
import com.draralix.draralix.model.Product;
import com.draralix.draralix.model.Question;
import com.draralix.draralix.ui.widgets.CustomToast;
import com.draralix.draralix.ui.widgets.typefaced.TypefacedButton;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import javax.inject.Inject;

public class ProductQuestionsFragment extends BaseFragment implements View.OnClickListener {
    public static final String  TAG = "ProductQuestionsFragment";
    public static final String KEY_PRODUCT = "KEY_PRODUCT";

    @InjectView(R.id.prod_quest_submit)
    TypefacedButton btnSubmit;

    @InjectView(R.id.layout_questions)
    LinearLayout layoutQuestions;

    @Inject
    SendQuestionInteractor sendQuestionInteractor;


    Product product;

    /**
     * onCreate reads the product from the arguments, so the fragment has to be created here for
     * them to exist.
     */
    public static ProductQuestionsFragment newInstance(Product product){
        ProductQuestionsFragment fragment = new ProductQuestionsFragment();
        Bundle args = new Bundle();
        args.putSerializable(KEY_PRODUCT, product);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        product = (Product)getArguments().getSerializable(KEY_PRODUCT);

        Tracker t = ((ApplicationDraralix) getActivity().getApplication()).getTracker(ApplicationDraralix.TrackerName.APP_TRACKER);
        t.setScreenName("ProductQuestions Fragment");
        t.send(new HitBuilders.AppViewBuilder().build());

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button pops the back stack and returns true to mark the item handled; other
        // items go to the superclass.
        if (item.getItemId() == android.R.id.home) {
            this.getFragmentManager().popBackStack();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        populateQuestions();

    }

    private void populateQuestions(){
        // Clearing first means a rebuild after a send shows only the remaining questions instead
        // of adding rows twice.
        layoutQuestions.removeAllViews();
        for(Question q : product.getCategory().getQuestions())
            createItem(q);

    }

    private void createItem(Question question){
        // Inflating against the list with attachToRoot false gives the row the list's layout
        // params; addView below attaches it.
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.item_question, layoutQuestions, false);
        TextView tvOption = (TextView) v.findViewById(R.id.item_question_text_tv);
        tvOption.setText(question.getQuestion());
        // The tag carries the Question so submit can recover it from the selected row.
        v.setTag(question);
        v.setOnClickListener(this);
        layoutQuestions.addView(v);

    }



    /**
     * The selection lives only in the rows' selected state; the scan takes the first selected row.
     * With none selected, progress is hidden again and nothing is sent.
     */
    private void submit(){
        showProgress();
        Question q = null;
        for(int i=0; i< layoutQuestions.getChildCount(); i++){
            if(layoutQuestions.getChildAt(i).isSelected()){
                q = (Question)layoutQuestions.getChildAt(i).getTag();
                break;
            }
        }
        if(q != null) {
            // A final copy lets the anonymous callback remove this question later.
            final Question finalQuestion = q;
            sendQuestionInteractor.execute(product.getId_product(), q.getId(), q.getQuestion(), new SendQuestionInteractor.SendQuestionInteractorCallback() {
                @Override
                public void onSendQuestionOK(String idQuestion) {
                    hideProgress();
                    // The rebuild creates fresh rows, so the sent question disappears and no row
                    // is selected afterwards.
                    product.getCategory().getQuestions().remove(finalQuestion);
                    populateQuestions();
                }

                @Override
                public void onSendQuestionError(String error) {
                    hideProgress();
                    // The literal ERROR_CONNECTION maps to the localized connection message; any
                    // other string is shown as it is.
                    if ("ERROR_CONNECTION".equals(error))
                        CustomToast.show(getString(R.string.error_conection));
                    else
                        CustomToast.show(error);
                }
            });
        } else {
            hideProgress();
        }
    }

    @Override
    public void onClick(View v) {
        // Clearing every row before selecting the tapped one keeps at most one row selected.
        disableButtons();
        v.setSelected(true);
    }

    private void disableButtons(){
        for(int i=0; i< layoutQuestions.getChildCount(); i++){
            layoutQuestions.getChildAt(i).setSelected(false);
        }
    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_product_questions;
    }
}
