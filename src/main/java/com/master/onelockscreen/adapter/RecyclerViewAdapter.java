/*
 * Shows one row per app usage entry in a RecyclerView and opens a detail screen when a row is
 * tapped. onCreateViewHolder inflates app_list_item, ViewHolder looks up its four child views
 * once, and onBindViewHolder fills them from the entry at the given position. The progress bar
 * compares the entry's time with the total foreground time held by UsageStatsHelper, so both
 * values must be in milliseconds.
 */
package com.master.onelockscreen.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;
import com.dalnolin.pseudo.notification.UsageStatsHelper;
import com.master.onelockscreen.R;
import com.master.onelockscreen.activity.AppDetailActivity;
import com.master.onelockscreen.bean.MyAppEntity;

import java.util.List;

/**
 * RecyclerView的适配器
 */
public final class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder> {
    /**
     * Used both to inflate rows and to build and start the detail intent.
     */
    private final Context context;
    /**
     * 数据集合
     */
    private final List<MyAppEntity> data;

    public RecyclerViewAdapter(Context context, List<MyAppEntity> data) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(data, "data");
        
        this.context = context;
        this.data = data;
    }

    /**
     * Caches the row's child views so each bind avoids new lookups; findViewById returns null for
     * an id missing from the layout, which is why binding checks every getter for null.
     */
    public final class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView iconView;
        private TextView nameView;
        private TextView timeView;
        private ProgressBar progressBar;
        
        public ViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            this.iconView = itemView.findViewById(R.id.item_icon);
            this.timeView = itemView.findViewById(R.id.item_time);
            this.nameView = itemView.findViewById(R.id.item_name);
            this.progressBar = itemView.findViewById(R.id.item_progress);
        }

        public final TextView getNameView() {
            return this.nameView;
        }

        public final ImageView getIconView() {
            return this.iconView;
        }

        public final TextView getTimeView() {
            return this.timeView;
        }

        public final ProgressBar getProgressBar() {
            return this.progressBar;
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        TextView nameView = holder.getNameView();
        if (nameView != null) {
            nameView.setText(this.data.get(position).getAppName());
        }
        TextView timeView = holder.getTimeView();
        if (timeView != null) {
            timeView.setText(this.data.get(position).getTimeStr());
        }
        ImageView iconView = holder.getIconView();
        if (iconView != null) {
            iconView.setImageDrawable(this.data.get(position).getIcon());
        }

        // Both time values are divided by 1000, so the bar works in seconds and fits an int. For
        // example, 90,000 ms of a 360,000 ms total gives progress 90 of max 360, a quarter-filled
        // bar. Entries of 1000 ms or less show an empty bar and leave the max as it was.
        long useMillis = this.data.get(position).getTime();
        if (useMillis > 1000) {
            ProgressBar progressBar = holder.getProgressBar();
            if (progressBar != null) {
                progressBar.setMax((int) (UsageStatsHelper.INSTANCE.getTotalForegroundMillis() / 1000));
            }
            ProgressBar progressBar2 = holder.getProgressBar();
            if (progressBar2 != null) {
                progressBar2.setProgress((int) (this.data.get(position).getTime() / 1000));
            }
        } else {
            ProgressBar progressBar = holder.getProgressBar();
            if (progressBar != null) {
                progressBar.setProgress(0);
            }
        }

        // The listener captures this bind's position and reads the entry again at click time.
        // Every value reaches the detail screen as an extra, and a missing time string is sent as
        // "0".
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                Intent intent = new Intent(RecyclerViewAdapter.this.context, AppDetailActivity.class);
                intent.putExtra("appname", RecyclerViewAdapter.this.data.get(position).getAppName());
                if (RecyclerViewAdapter.this.data.get(position).getTimeStr() != null) {
                    intent.putExtra("usetime", RecyclerViewAdapter.this.data.get(position).getTimeStr());

                } else {
                    intent.putExtra("usetime", "0");
                }

                if (RecyclerViewAdapter.this.data.get(position).getUseCount() != null) {
                    Integer num = RecyclerViewAdapter.this.data.get(position).getUseCount();
                    Intrinsics.checkNotNull(num);
                    // A count of 3 is sent as "3"; a count of 0 or below is sent as "0", the same
                    // as a null count.
                    if (num.intValue() > 0) {
                        intent.putExtra("usecount", String.valueOf(RecyclerViewAdapter.this.data.get(position).getUseCount()));
                    } else {
                        intent.putExtra("usecount", "0");
                    }
                } else {
                    intent.putExtra("usecount", "0");

                }

                // The flow value is passed as it is, with no default applied.
                intent.putExtra("flow", (RecyclerViewAdapter.this.data.get(position).getFlow()));
                RecyclerViewAdapter.this.context.startActivity(intent);
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // The parent supplies layout params, but attachToRoot is false because RecyclerView
        // attaches the row itself.
        View view = LayoutInflater.from(this.context).inflate(R.layout.app_list_item, parent, false);
        return new ViewHolder(view);
    }
}
