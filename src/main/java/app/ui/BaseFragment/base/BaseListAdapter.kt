package app.ui.BaseFragment.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cs.mappilot.bdtdh.R

/**
 * 两行文字的列表：texts 给出每项的标题和副标题；列表为空时显示设置的空布局
 */
open class BaseListAdapter<T>(private val texts: (T) -> Pair<String, String>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var items: List<T> = emptyList()
    private var emptyLayoutId = 0
    private var onItemClick: ((BaseListAdapter<T>, View, Int) -> Unit)? = null

    fun getItem(position: Int): T = items[position]

    protected fun setItems(list: List<T>) {
        items = list
        notifyDataSetChanged()
    }

    protected fun setOnItemClick(listener: (BaseListAdapter<T>, View, Int) -> Unit) {
        onItemClick = listener
    }

    protected fun setEmptyLayout(layoutId: Int) {
        emptyLayoutId = layoutId
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = if (items.isEmpty() && emptyLayoutId != 0) 1 else items.size

    override fun getItemViewType(position: Int): Int = if (items.isEmpty()) emptyLayoutId else R.layout.item_two_line

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (items.isEmpty()) return
        val (title, subtitle) = texts(items[position])
        holder.itemView.findViewById<TextView>(R.id.item_title).text = title
        holder.itemView.findViewById<TextView>(R.id.item_subtitle).text = subtitle
        holder.itemView.setOnClickListener { onItemClick?.invoke(this, it, holder.adapterPosition) }
    }
}
