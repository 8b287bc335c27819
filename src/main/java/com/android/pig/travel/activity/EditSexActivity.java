/*
 * Lists three sex choices in the order secret, man, woman, with the session user's current value
 * marked. A tap marks the new row and returns its sex value under key_user_sex with result code
 * 159. selectedSex starts as the user's stored sex value and is then overwritten with the tapped
 * row's position, which finishWithSex uses as the adapter index.
 */
package com.android.pig.travel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.pig.travel.adapter.BaseViewCreator;
import com.android.pig.travel.adapter.MultiTypeAdapter;
import com.android.pig.travel.adapter.SexSelectView;
import com.android.pig.travel.manager.UserSessionManager;
import com.asdid.pdfig.tfdgel.R;
import com.obririx.api.business.protobuf.SEX;

import java.util.ArrayList;
import java.util.List;

public class EditSexActivity extends BaseActivity {

    @BindView(R.id.list_view)
    ListView listView;

    MultiTypeAdapter sexAdapter;

    /**
     * Holds -1 until onInitView reads the user's value.
     */
    private int selectedSex = -1;

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_edit_sex);
        ButterKnife.bind(this);

        sexAdapter = new MultiTypeAdapter(context);

        List<BaseViewCreator> items = new ArrayList<>();

        selectedSex = UserSessionManager.getInstance().getUser().sex;
        items.add(new SexSelectView(SEX.SERECT.getValue(), selectedSex == SEX.SERECT.getValue()));
        items.add(new SexSelectView(SEX.MAN.getValue(), selectedSex == SEX.MAN.getValue()));
        items.add(new SexSelectView(SEX.WOMAN.getValue(), selectedSex == SEX.WOMAN.getValue()));

        sexAdapter.replaceItems(items);
        listView.setAdapter(sexAdapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap on the row whose position equals selectedSex returns without finishing.
                if (selectedSex == position) {
                    // do nothing
                    return;
                }

                // Only the tapped row is marked confirmed; every other row is cleared.
                for (int i = 0; i < sexAdapter.getCount(); i++) {
                    SexSelectView item = (SexSelectView) sexAdapter.getItemAt(i);
                    item.setConfirmed(i == position);
                }

                selectedSex = position;

                finishWithSex();
            }
        });
    }

    public void finishWithSex() {
        // Reads the sex value from the row at index selectedSex, rather than returning the index
        // itself.
        SexSelectView sexSelectView = (SexSelectView) sexAdapter.getItemAt(selectedSex);
        Intent intent = new Intent();
        intent.putExtra("key_user_sex", sexSelectView.getSex());
        setResult(159, intent);
        finish();
    }
}
