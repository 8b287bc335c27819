/*
 * Renders a bill's details as titled sections, each holding its own vertical list of name/value
 * rows. Each SectionHolder creates a nested RecyclerView with a BillItemAdapter once. Binding then
 * only sets the section title and swaps that nested adapter's contents through replaceAll, which
 * notifies the inner list.
 */
package com.android.pig.travel.adapter.recyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.asdid.pdfig.tfdgel.R;
import com.obririx.api.business.protobuf.BillSection;

public class BillDetailAdapter extends BaseListAdapter<BillSection> {
    public BillDetailAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.bill_detail_item_view, parent, false);
        return new SectionHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder == null)
            return;
        // The cast depends on onCreateViewHolder returning only SectionHolder instances.
        SectionHolder faceHolder = (SectionHolder) holder;
        BillSection section = getItems().get(position);
        faceHolder.titleView.setText(section.title);
        // replaceAll clears the inner list before adding, so a recycled holder shows only this
        // section's rows and never a mix of two sections.
        faceHolder.itemAdapter.replaceAll(section.billItem);
    }

    private class SectionHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        RecyclerView itemsView;
        BillItemAdapter itemAdapter;

        public SectionHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.section_name);
            itemsView = (RecyclerView) itemView.findViewById(R.id.recycler_view);
            // The nested list's layout manager, bottom spacing and adapter are set up once per
            // holder, so binding never stacks extra decorations.
            itemsView.setLayoutManager(new LinearLayoutManager(getContext()));
            itemsView.addItemDecoration(new BottomSpaceDecoration());
            itemAdapter = new BillItemAdapter(getContext());
            itemsView.setAdapter(itemAdapter);
        }
    }
}
