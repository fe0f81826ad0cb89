/*
 * Shows a fixed list of GroupBean entries in a RecyclerView, one inflated rv_choice_vender row per
 * entry. Each row shows the trimmed title in a TextView, and the trimmed image address goes to
 * ImageLoader for the ImageView. Taps go to the one listener set through setListener.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util.ImageLoader
import com.quandaren.android.R
import com.solnofen.android.entity.GroupBean

class VendorAdapter(private val context: Context, private val groupList: List<GroupBean>,) : RecyclerView.Adapter<VendorAdapter.VendorHolder>() {

    /**
     * Stays null until setListener is called, so taps before that are dropped by the safe call in
     * the click handler.
     */
    private var listener: OnItemClickListener? = null

    fun setListener(choiceItemClick: OnItemClickListener) {
        this.listener = choiceItemClick
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VendorHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.rv_choice_vender, parent, false)
        return VendorHolder(view)
    }

    override fun onBindViewHolder(holder: VendorHolder, position: Int) {
        val group = groupList[position]
        holder.titleView.text = group.title.trim()
        ImageLoader.load(context, group.img.trim(), holder.imageView)
        holder.itemView.setOnClickListener {
            // Reports the position this row was bound at, together with its GroupBean.
            listener?.onItemClick(position, group)
        }
    }

    override fun getItemCount(): Int {
        return groupList.size
    }

    inner class VendorHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleView: TextView = view.findViewById(R.id.tv_vender)
        val imageView: ImageView = view.findViewById(R.id.iv_vender)
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int, item: GroupBean)
    }

}
