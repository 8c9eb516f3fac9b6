/*
 * Binds MyAppEntity usage records to rows showing name, time text, icon and a progress bar.
 * Tapping a row opens MyAppDetailActivity with that row's data as extras. Bars are measured in
 * whole seconds against UsageStatsHelper's total foreground time, so each bar shows the app's
 * share of overall use. The adapter keeps the caller's list itself, so later edits to it show
 * after RecyclerView is notified.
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

import com.dalnolin.pseudo.notification.UsageStatsHelper;
import com.master.onelockscreen.R;
import com.master.onelockscreen.activity.MyAppDetailActivity;
import com.master.onelockscreen.bean.MyAppEntity;

import java.util.List;

public final class MyRecyclerViewAdapter extends RecyclerView.Adapter<MyRecyclerViewAdapter.ViewHolder> {
    private final Context context;
    private final List<MyAppEntity> items;

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        TextView nameText = viewHolder.getNameText();
        // findViewById yields null when an id is absent from the row layout, so each view is
        // checked before use.
        if (nameText != null) {
            nameText.setText(this.items.get(i).getAppName());
        }
        TextView timeText = viewHolder.getTimeText();
        if (timeText != null) {
            timeText.setText(this.items.get(i).getTimeStr());
        }
        ImageView icon = viewHolder.getIcon();
        if (icon != null) {
            icon.setImageDrawable(this.items.get(i).getIcon());
        }
        // Times of 1000 ms or less show an empty bar. Larger ones are shown in seconds; for
        // example, 90000 ms of app time against 600000 ms total gives max 600 and progress 90, a
        // 15% bar.
        if (this.items.get(i).getTime() > 1000) {
            ProgressBar progressBar = viewHolder.getProgressBar();
            if (progressBar != null) {
                // Max is set before progress so the new value is not clamped to an older max. The
                // int casts drop any fractional second.
                progressBar.setMax((int) (UsageStatsHelper.INSTANCE.getTotalForegroundMillis() / 1000));
            }
            ProgressBar progressBar2 = viewHolder.getProgressBar();
            if (progressBar2 != null) {
                progressBar2.setProgress((int) (this.items.get(i).getTime() / 1000));
            }
        } else {
            ProgressBar progressBar3 = viewHolder.getProgressBar();
            if (progressBar3 != null) {
                // Resetting matters because a recycled holder keeps the previous row's progress.
                progressBar3.setProgress(0);
            }
        }
        // The listener is replaced on each bind and keeps the position it was bound with.
        viewHolder.itemView.setOnClickListener(view -> MyRecyclerViewAdapter.onItemClick(MyRecyclerViewAdapter.this, i, view));
    }

    // OnClickListener
    private static void onItemClick(MyRecyclerViewAdapter myRecyclerViewAdapter, int i, View view) {
        // Builds the extras the detail screen reads. usetime becomes "0" when the time text is
        // null. usecount becomes "0" for a null, zero or negative count and otherwise its decimal
        // string. appname and flow pass through as they are.
        Intent intent = new Intent(myRecyclerViewAdapter.context, MyAppDetailActivity.class);
        intent.putExtra("appname", myRecyclerViewAdapter.items.get(i).getAppName());
        if (myRecyclerViewAdapter.items.get(i).getTimeStr() != null) {
            intent.putExtra("usetime", myRecyclerViewAdapter.items.get(i).getTimeStr());
        } else {
            intent.putExtra("usetime", "0");
        }
        if (myRecyclerViewAdapter.items.get(i).getUseCount() == null || myRecyclerViewAdapter.items.get(i).getUseCount().intValue() <= 0) {
            intent.putExtra("usecount", "0");
        } else {
            intent.putExtra("usecount", String.valueOf(myRecyclerViewAdapter.items.get(i).getUseCount()));
        }
        intent.putExtra("flow", myRecyclerViewAdapter.items.get(i).getFlow());
        myRecyclerViewAdapter.context.startActivity(intent);
    }

    public MyRecyclerViewAdapter(Context context, List<MyAppEntity> list) {
        this.context = context;
        this.items = list;
    }

    @Override
    // androidx.recyclerview.widget.RecyclerView.Adapter
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflating against the parent without attaching gives the row the parent's layout params;
        // RecyclerView adds it itself.
        View inflate = LayoutInflater.from(context).inflate(R.layout.app_list_item, viewGroup, false);
        return new ViewHolder(inflate);
    }

    @Override
    // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * Looks up the four row views once per holder so binding does no repeated findViewById calls.
     */
    public final class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView icon;
        private TextView nameText;
        private ProgressBar progressBar;
        private TextView timeText;

        public ViewHolder(View view) {
            super(view);
            this.icon = view.findViewById(R.id.item_icon);
            this.timeText = view.findViewById(R.id.item_time);
            this.nameText = view.findViewById(R.id.item_name);
            this.progressBar = view.findViewById(R.id.item_progress);
        }

        public final TextView getNameText() {
            return this.nameText;
        }

        public final ImageView getIcon() {
            return this.icon;
        }

        public final ProgressBar getProgressBar() {
            return this.progressBar;
        }

        public final TextView getTimeText() {
            return this.timeText;
        }
    }
}
