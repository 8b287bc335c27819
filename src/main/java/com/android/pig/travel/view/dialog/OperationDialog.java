/*
 * Shows a title-less dialog that holds a list of strings. A nested builder sets up a click handler
 * that passes on the tapped row and then closes the dialog. The builder keeps a context and an
 * optional listener. create() builds the dialog, fills its list from an array adapter and returns
 * it without showing it.
 */
package com.android.pig.travel.view.dialog;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.asdid.pdfig.tfdgel.R;

public final class OperationDialog extends SimpleDialog {

    /**
     * initView sets this during construction, and the builder reads it directly. It stays null if
     * the layout has no list_view id.
     */
    ListView listView = null;

    protected OperationDialog(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        // The platform requires window features to be requested before content is set, so this
        // call has to come before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_operation);

        listView = (ListView) findViewById(R.id.list_view);
    }

    public static class Builder {

        private Context context;
        private OnItemClickListener itemClickListener;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setOnItemClickListener(OnItemClickListener itemClickListener) {
            this.itemClickListener = itemClickListener;
            return this;
        }

        /**
         * setContext must be called first, because create passes that context straight to both the
         * dialog and the adapter. If no listener was set, tapping a row does nothing.
         */
        public OperationDialog create(String[] data) {
            final OperationDialog dialog = new OperationDialog(context);
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, R.layout.adapter_simple_string_list, R.id.content, data);
            dialog.listView.setAdapter(adapter);
            if (itemClickListener != null) {
                dialog.listView.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        itemClickListener.onItemClick(parent, view, position, id);
                        // The caller's listener runs first, so it still sees the dialog open when
                        // it handles the tap.
                        dialog.dismiss();
                    }
                });
            }
            return dialog;
        }

    }

}
