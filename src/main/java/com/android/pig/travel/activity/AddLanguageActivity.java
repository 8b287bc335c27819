/*
 * Lets the user enter a language name and pick a skill level from a list dialog, then returns both
 * to the caller. The dialog is built once in initViews and reopened on each tap of the level row.
 * A choice stores a 1-based level string and shows its text, and the toolbar's right button
 * returns "language_name" and "language_level" with RESULT_OK.
 */
package com.android.pig.travel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.android.pig.travel.util.CommonUtils;
import com.android.pig.travel.util.DialogUtils;
import com.android.pig.travel.view.CommonListItem;
import com.android.pig.travel.view.TitleEditText;
import com.android.pig.travel.view.dialog.OperationDialog;
import com.asdid.pdfig.tfdgel.R;

public class AddLanguageActivity extends ToolbarActivity {

    private TitleEditText languageInput;
    private CommonListItem levelView;
    private OperationDialog levelDialog;

    /**
     * The 1-based list position as a string, null until a level is chosen; submit will not finish
     * while it is null.
     */
    private String level;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_add_language;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);
        initViews();
    }

    private void initViews() {
        languageInput = findViewById(R.id.language_input_view);
        levelView = findViewById(R.id.skill_level_view);

        setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });

        // The returned dialog is kept so taps on the level row can reopen it; the click handler
        // below checks it for null before showing it.
        levelDialog = DialogUtils.showListDialogInContext(this,
                getResources().getStringArray(R.array.language_level_array),
                new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                        // Position 0 becomes "1" and position 2 becomes "3"; getSkillLevelText
                        // turns that code into the row's text.
                        level = String.valueOf(position + 1);
                        String levelText = CommonUtils.getSkillLevelText(level);
                        levelView.setContent(levelText);
                    }
                });

        levelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (levelDialog != null) {
                    levelDialog.show();
                }
            }
        });
    }

    private void submit() {
        String language = languageInput.getContent();
        // An empty language and an unset level both return silently, with no toast.
        if (TextUtils.isEmpty(language)) {
            return;
        }
        if (level == null) {
            return;
        }

        Intent intent = new Intent();
        intent.putExtra("language_name", language);
        intent.putExtra("language_level", level);
        setResult(RESULT_OK, intent);
        finish();
    }

}
