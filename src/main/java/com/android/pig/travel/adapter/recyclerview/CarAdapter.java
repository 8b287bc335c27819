/*
 * Lists cars with a formatted title and subtitle per row. A row click and an edit button each
 * report the Car and its position to one optional listener. Each CarHolder looks up its views
 * once, and every bind formats the strings and installs fresh click listeners.
 */
package com.android.pig.travel.adapter.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.asdid.pdfig.tfdgel.R;
import com.obririx.api.business.protobuf.Car;

public class CarAdapter extends BaseListAdapter<Car> {
    private OnCarActionListener listener;

    public CarAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(getContext()).inflate(R.layout.item_car, parent, false);
        return new CarHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder == null)
            return;
        CarHolder myHolder = (CarHolder) holder;
        final Car car = getItem(position);
        // The Car fields are boxed and may be null; each one defaults to "" or 0 before
        // formatting, so a car with model "X" and no year is formatted with ("X", 0) instead of
        // throwing when unboxed.
        String model = car.model != null ? car.model : "";
        int year = car.year != null ? car.year : 0;
        int seats = car.seats != null ? car.seats : 0;
        int baggages = car.baggages != null ? car.baggages : 0;

        // The order of the format arguments, model then year and seats then baggages, must match
        // the placeholders in these string resources.
        String title = getContext().getResources().getString(R.string.label_car_item_title, model, year);
        myHolder.titleView.setText(title);
        String subTitle = getContext().getResources().getString(R.string.label_car_item_sub_title, seats, baggages);
        myHolder.subTitleView.setText(subTitle);

        // Both listeners are replaced on every bind, so the captured car and position belong to
        // the car now shown in this recycled row; with no listener set the clicks do nothing.
        myHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemClick(car, position);
                }
            }
        });

        myHolder.editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onEditClick(car, position);
                }
            }
        });
    }

    public void setListener(OnCarActionListener listener) {
        this.listener = listener;
    }

    public interface OnCarActionListener {
        void onItemClick(Car car, int position);
        void onEditClick(Car car, int position);
    }

    private class CarHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private TextView subTitleView;
        private Button editButton;

        /**
         * The three views are found once here, so each bind only sets text and listeners.
         */
        public CarHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.tv_title);
            subTitleView = (TextView) itemView.findViewById(R.id.tv_sub_title);
            editButton = (Button) itemView.findViewById(R.id.btn_edit);
        }
    }
}
