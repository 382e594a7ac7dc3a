/*
 * Binds each statistics entry to one calendar cell that shows a date label with its expense and
 * income totals. An entry with a non-empty sevenDay becomes a header cell showing only that text.
 * An isEmpty entry keeps its space but hides its content. Any other entry is a date cell, coloured
 * by isSelect. The adapter-wide showMonth decides whether the label is create_month or the day cut
 * from create_date.
 */
package app.detail.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import app.base.BaseAdapter
import app.util2.CommonUtils
import com.tool.ellatix.R
import com.tool.ellatix.detail.api.bean.StatisticalResponse

class StatisticalCalendarAdapter(context: Context) : BaseAdapter<StatisticalResponse.StatisticalDTO.DateListDTO, StatisticalCalendarAdapter.StatisticalViewHolder>(context){
    /**
     * This is read on each bind, so a change reaches cells already on screen only when they are
     * bound again.
     */
    var showMonth:Boolean=false//日 月
    class StatisticalViewHolder(view: View): RecyclerView.ViewHolder(view)
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StatisticalViewHolder {
        return StatisticalViewHolder(LayoutInflater.from(context).inflate(R.layout.detail_recycle_item_calendar_record,parent,false))
    }

    override fun onBindViewHolder(holder: StatisticalViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)

        val bean = items[position]
        bean.apply {
            if (sevenDay.isEmpty()){
                CommonUtils.setVisible(holder.itemView.findViewById(R.id.tvSevenDay),false)
                if (isEmpty){
                    // INVISIBLE keeps the cell's size, so the cell still takes its slot.
                    holder.itemView.findViewById<ConstraintLayout>(R.id.clDateContent).visibility= View.INVISIBLE
                }else{
                    holder.itemView.findViewById<ConstraintLayout>(R.id.clDateContent).visibility= View.VISIBLE
                    // Both colour schemes set the background and all three text colours, so a
                    // recycled cell never keeps any part of the other scheme.
                    if (isSelect){
                        holder.itemView.findViewById<ConstraintLayout>(R.id.clDateContent).setBackgroundResource(R.drawable.app_green_bg_radius_4dp)
                        CommonUtils.setContentColor(holder.itemView.findViewById(R.id.tvDateNum), R.color.app_white)
                        CommonUtils.setContentColor(holder.itemView.findViewById(R.id.tvPayNum), R.color.app_white)
                        CommonUtils.setContentColor(holder.itemView.findViewById(R.id.tvIncomeNum), R.color.app_white)
                    }else{
                        holder.itemView.findViewById<ConstraintLayout>(R.id.clDateContent).setBackgroundResource(R.drawable.app_gray_f9_bg_radius_4dp)
                        CommonUtils.setContentColor(holder.itemView.findViewById(R.id.tvDateNum), R.color.app_black_33)
                        CommonUtils.setContentColor(holder.itemView.findViewById(R.id.tvPayNum), R.color.app_red_67)
                        CommonUtils.setContentColor(holder.itemView.findViewById(R.id.tvIncomeNum), R.color.app_black_33)
                    }
                    if (showMonth){//日 月
                        holder.itemView.findViewById<TextView>(R.id.tvDateNum).text = create_month
                    }else{
                        // This keeps the last two characters, so a create_date ending in "14"
                        // shows "14". create_date must be at least two characters long, or
                        // substring throws.
                        holder.itemView.findViewById<TextView>(R.id.tvDateNum).text = create_date.substring(create_date.length-2,create_date.length)//14日
                    }
                    // A total that converts to 0f is made INVISIBLE, which keeps its space. Any
                    // other total is shown with a minus sign, so 12.5 becomes -12.5.
                    if (sum_out.toFloat() ==0f){
                        holder.itemView.findViewById<TextView>(R.id.tvPayNum).visibility= View.INVISIBLE
                    }else{
                        holder.itemView.findViewById<TextView>(R.id.tvPayNum).visibility= View.VISIBLE
                        holder.itemView.findViewById<TextView>(R.id.tvPayNum).text = "-${sum_out.toString()}"//支出
                    }
                    // Income follows the same rule with a plus sign, so 3 becomes +3.
                    if (sum_in.toFloat() ==0f){
                        holder.itemView.findViewById<TextView>(R.id.tvIncomeNum).visibility= View.INVISIBLE
                    }else{
                        holder.itemView.findViewById<TextView>(R.id.tvIncomeNum).visibility= View.VISIBLE
                        holder.itemView.findViewById<TextView>(R.id.tvIncomeNum).text = "+${sum_in.toString()}"//收入
                    }

                }
            }else{
                // Header cells hide the date block and show tvSevenDay. Date cells hide tvSevenDay
                // in the other branch, so a recycled view is reset both ways.
                CommonUtils.setVisible(holder.itemView.findViewById<ConstraintLayout>(R.id.clDateContent),false)
                CommonUtils.setVisible(holder.itemView.findViewById(R.id.tvSevenDay),true)
                holder.itemView.findViewById<TextView>(R.id.tvSevenDay).text = sevenDay
            }

        }

    }

}
