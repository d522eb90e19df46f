/*
 * Shows a two-level help screen: a strip of category buttons, a list of the selected category's
 * questions, and a detail pane for one question. onCreateView inflates a layout for the current
 * orientation, finds views by resource name, adds one button per category and loads category 0
 * into the list. A category click moves the button highlight and gives the list a new adapter; a
 * list click hides the list and fills the detail pane from the current questions. selectedIndex is
 * static, so all instances share it; detailShown records which pane is visible, and
 * showQuestionList switches back to the list.
 */
package com.bridetra.platform.view.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bridetra.platform.adapter.QuestionAdapter;
import com.bridetra.platform.ui.model.FeedbackCategory;
import com.bridetra.platform.ui.model.QuestionItem;
import com.bridetra.platform.ui.dialog.BaseDialog;
import com.bridetra.platform.ui.dialog.DpUtil;
import com.bridetra.platform.util.Logger;
import com.bridetra.platform.util.ResourceUtil;

import java.util.ArrayList;

@SuppressLint("ValidFragment")
public class QuestionFragment extends BaseFragment {
    private boolean detailShown;
    /**
     * Static, so every instance sees the same value; the constructor resets it to 0 so a new
     * fragment starts on the first category, matching the highlight in addCategoryButtons and the
     * selectCategory(0) call in onCreateView.
     */
    private static int selectedIndex = 0;

    /**
     * May be null or empty, in which case selectCategory and addCategoryButtons do nothing;
     * positions here match button tags and child positions in categoryLayout.
     */
    private ArrayList<FeedbackCategory> categories;

    private LinearLayout titleLayout;
    private LinearLayout categoryLayout;
    private LinearLayout questionListLayout;
    private LinearLayout detailLayout;

    // landscape
    private ScrollView typeScrollView;
    // portrait
    private HorizontalScrollView typeHorizontalScrollView;

    private ListView questionList;
    private QuestionAdapter questionAdapter;
    /**
     * Set by selectCategory to the selected category's list and handed to the adapter, so a
     * clicked list position indexes the same items the user sees.
     */
    private ArrayList<QuestionItem> questions;

    private View detailTypeView;
    private TextView detailTitle;
    private Button detailTypeButton;
    private TextView detailContent;

    public QuestionFragment(Context context,
            ArrayList<FeedbackCategory> categories) {
        super(context);

        this.categories = categories;

        selectedIndex = 0;
    }

    private View.OnClickListener categoryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // When the detail pane is showing, the list is hidden, so a category click first
            // switches back to list view before changing category.
            if (!questionList.isShown()) {
                if (null != questionList) {
                    detailShown = false;

                    detailLayout.setVisibility(View.GONE);
                    questionListLayout.setVisibility(View.VISIBLE);
                    if (!BaseDialog.getInstance().isLandscape()) {
                        titleLayout.setVisibility(View.VISIBLE);
                    }
                }

            }

            // Relies on addCategoryButtons inserting item i at child position i, so the old
            // selectedIndex finds the previously highlighted item and resets its button
            // background.
            View previousItem = categoryLayout.getChildAt(selectedIndex);
            Button previousButton = (Button) previousItem.findViewById(ResourceUtil.getId(context,
                    "dk_btn_customer_type"));

            previousButton.setBackgroundResource(ResourceUtil.getDrawableId(context,
                    "dk_bg_kubi_engouth"));

            // The tag is the Integer set in addCategoryButtons; for example, tag 2 becomes "2" and
            // then index 2.
            int index = Integer.valueOf(v.getTag().toString());
            selectedIndex = index;

            v.setBackgroundResource(ResourceUtil.getDrawableId(context,
                    "dk_bg_other_pay_press"));

            selectCategory(selectedIndex);
        }
    };

    private AdapterView.OnItemClickListener questionClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view,
                int position, long id) {
            detailShown = true;
            // In portrait the title bar is hidden while a detail is shown; showQuestionList and a
            // category click make it visible again.
            if (!BaseDialog.getInstance().isLandscape()) {
                titleLayout.setVisibility(View.GONE);
            }
            questionListLayout.setVisibility(View.GONE);
            detailLayout.setVisibility(View.VISIBLE);

            categoryLayout.setVisibility(View.VISIBLE);

            // position indexes questions, the list of the category at selectedIndex, which is the
            // list the current adapter was built from.
            detailTitle.setText(questions.get(position).getTitle());

            detailContent
                    .setText(Html.fromHtml(questions.get(position).getContent()));

            // Labels the detail with the name of the category whose list was clicked.
            detailTypeButton
                    .setText(categories.get(selectedIndex).getName());

        }
    };

    /**
     * Builds a new adapter on each call instead of updating the old one; index must be a valid
     * position in categories.
     */
    private void selectCategory(int index) {
        if (categories != null && categories.size() != 0) {
            questions = categories.get(index)
                    .getQuestions();
            questionAdapter = new QuestionAdapter(context, questions);
            questionList.setAdapter(questionAdapter);

        }
    }

    private void addCategoryButtons() {
        if (categories != null && categories.size() != 0) {
            for (int i = 0; i < categories.size(); i++) {
                // The item layout depends on orientation and is inflated without a parent, so it
                // has no layout params until the portrait branch below sets them.
                View itemView = inflater.inflate(ResourceUtil.getLayoutId(
                        context,
                        BaseDialog.getInstance().isLandscape() ? "dk_fragment_common_item_type" : "dk_fragment_common_item_port"), null,
                        false);
                Button button = (Button) itemView.findViewById(ResourceUtil.getId(context,
                        "dk_btn_customer_type"));
                button.setTag(i);
                button.setText(categories.get(i).getName());
                button.setOnClickListener(categoryClickListener);

                if (!BaseDialog.getInstance().isLandscape()) {
                    LinearLayout.LayoutParams itemViewParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                    // Puts 8 dp of space to the right of each button in the portrait strip.
                    itemViewParams.setMargins(0, 0, DpUtil.dpToPx(context, 8.0F), 0);
                    itemView.setLayoutParams(itemViewParams);
                }

                // Inserting at i keeps child index equal to category index, which the category
                // click listener depends on.
                categoryLayout.addView(itemView, i);

                // Highlights the initial selection, index 0 after the constructor's reset.
                if (i == selectedIndex) {
                    button.setBackgroundResource(ResourceUtil.getDrawableId(
                            context, "dk_bg_other_pay_press"));
                }
            }
        }
    }

    /**
     * True from a question click until showQuestionList or a category click that returns to the
     * list.
     */
    public boolean isDetailShown() {
        return detailShown;
    }

    /**
     * Unlike the category click path, this also makes typeHorizontalScrollView visible again in
     * portrait.
     */
    public void showQuestionList() {
        detailShown = false;

        detailLayout.setVisibility(View.GONE);
        questionListLayout.setVisibility(View.VISIBLE);

        // Show the title bar again in portrait
        if (!BaseDialog.getInstance().isLandscape()) {
            titleLayout.setVisibility(View.VISIBLE);

            typeHorizontalScrollView.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // getLayoutId receives both the portrait and the landscape layout name, so the inflated
        // tree and the view types below depend on orientation.
        View layout = inflater.inflate(BaseDialog.getInstance().getLayoutId(context,
                "dk_fragment_common_portrait", "dk_fragment_common_landscape"), container, false);

        questionList = (ListView) layout.findViewById(ResourceUtil.getId(context,
                "dk_list_view_question"));

        titleLayout = (LinearLayout) layout.findViewById(ResourceUtil.getId(context,
                "dk_layout_common_title"));
        categoryLayout = (LinearLayout) layout.findViewById(ResourceUtil.getId(context,
                "dk_layout_question_type"));
        questionListLayout = (LinearLayout) layout.findViewById(ResourceUtil.getId(context,
                "dk_layout_question_list"));
        detailLayout = (LinearLayout) layout.findViewById(ResourceUtil.getId(context,
                "dk_layout_question_detail"));

        detailTypeView = layout.findViewById(ResourceUtil.getId(context,
                "dk_layout_question_detail_type"));
        detailTitle = (TextView) layout.findViewById(ResourceUtil.getId(context,
                "dk_tv_question_detail_title"));
        detailTypeButton = (Button) layout.findViewById(ResourceUtil.getId(context,
                "dk_btn_question_detail_type"));
        detailContent = (TextView) layout.findViewById(ResourceUtil.getId(context,
                "dk_tv_question_detail_content"));

        // The same id resolves to a vertical scroll view in landscape and a horizontal one in
        // portrait, so only the field for the current orientation is set and the other stays null.
        if (BaseDialog.getInstance().isLandscape()) {
            typeScrollView = (ScrollView) layout.findViewById(ResourceUtil.getId(context,
                    "dk_scroll_view_question_type"));
        } else {
            typeHorizontalScrollView = (HorizontalScrollView) layout.findViewById(ResourceUtil.getId(
                    context, "dk_scroll_view_question_type"));
        }

        questionList.setOnItemClickListener(questionClickListener);

        setupView(layout);

        // The views must be found first because adding the buttons uses categoryLayout, and
        // selectCategory(0) sets the adapter on questionList.
        addCategoryButtons();
        selectCategory(0);

        Logger.getLogger(this.getClass().getName()).debug(
                "DKCommonFragment--onCreateView");

        return layout;
    }

}
