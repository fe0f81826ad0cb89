/*
 * A RecyclerView adapter that shows one row per withdrawal record, putting each record's amount,
 * payout time and state into three text views. onCreateViewHolder inflates a row and the holder
 * finds its views once; onBindViewHolder then fills them from the record at that position. The
 * list is kept by reference, so the caller changes it and notifies the adapter.
 */
package common.app.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quandaren.android.R;
import com.solnofen.android.entity.TxlistData;

import java.util.List;

/**
 * The user's withdrawals: amount, when it was paid out and its state.
 */
public class TxlistAdapter extends RecyclerView.Adapter<TxlistAdapter.WithdrawHolder> {

    private final Context context;
    /**
     * Stored as passed, not copied; every bind and count reads it live, so a change made without a
     * notify call leaves the rows out of step.
     */
    private final List<TxlistData.DataBean.DataListBean> withdrawals;

    public TxlistAdapter(Context context, List<TxlistData.DataBean.DataListBean> withdrawals) {
        this.context = context;
        this.withdrawals = withdrawals;
    }

    @Override
    public WithdrawHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed only for the row's layout params; attachToRoot is false because
        // RecyclerView adds the row itself.
        return new WithdrawHolder(LayoutInflater.from(context).inflate(R.layout.item_txlist, parent, false));
    }

    @Override
    public void onBindViewHolder(WithdrawHolder holder, int position) {
        TxlistData.DataBean.DataListBean withdrawal = withdrawals.get(position);
        // The three values are shown as the record returns them, with no formatting here.
        holder.amount.setText(withdrawal.getAmount());
        holder.sendTime.setText(withdrawal.getHbSendTime());
        holder.status.setText(withdrawal.getHbStatus());
    }

    @Override
    public int getItemCount() {
        return withdrawals.size();
    }

    static class WithdrawHolder extends RecyclerView.ViewHolder {
        final TextView amount;
        final TextView sendTime;
        final TextView status;

        WithdrawHolder(View itemView) {
            super(itemView);
            amount = itemView.findViewById(R.id.text_amount);
            sendTime = itemView.findViewById(R.id.text_hbsendtime);
            status = itemView.findViewById(R.id.text_hbstatus);
        }
    }
}
