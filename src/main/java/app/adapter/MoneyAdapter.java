/*
 * Shows ledger entries from a list held by reference: each row sets its description, amount and
 * insert time from one DataListBean, and clearData empties that same list and redraws.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quandaren.android.R;
import com.solnofen.android.entity.MoneyData;

import java.util.List;

/**
 * The balance ledger: what each entry was, its amount and its time.
 */
public class MoneyAdapter extends RecyclerView.Adapter<MoneyAdapter.EntryHolder> {

    private final Context context;
    /**
     * The caller's list itself; nothing here adds to it, so entries added from outside need a
     * notify call by the caller before they show.
     */
    private final List<MoneyData.DataBean.DataListBean> entries;

    public MoneyAdapter(Context context, List<MoneyData.DataBean.DataListBean> entries) {
        this.context = context;
        this.entries = entries;
    }

    /**
     * Empties the shared list, so the caller's reference is empty too, then redraws all rows.
     */
    public void clearData() {
        entries.clear();
        notifyDataSetChanged();
    }

    @Override
    public EntryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new EntryHolder(LayoutInflater.from(context).inflate(R.layout.item_money, parent, false));
    }

    @Override
    public void onBindViewHolder(EntryHolder holder, int position) {
        MoneyData.DataBean.DataListBean entry = entries.get(position);
        holder.desp.setText(entry.getDesp());
        holder.amount.setText(entry.getAmount());
        holder.insertTime.setText(entry.getInsertTime());
    }

    @Override
    public int getItemCount() {
        return entries.size();
    }

    /**
     * Looks up the three text views once per holder so each bind only sets text.
     */
    static class EntryHolder extends RecyclerView.ViewHolder {
        final TextView desp;
        final TextView amount;
        final TextView insertTime;

        EntryHolder(View itemView) {
            super(itemView);
            desp = itemView.findViewById(R.id.text_desp);
            amount = itemView.findViewById(R.id.text_amount);
            insertTime = itemView.findViewById(R.id.text_insertTime);
        }
    }
}
