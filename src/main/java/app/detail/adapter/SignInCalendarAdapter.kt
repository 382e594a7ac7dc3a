/*
 * Binds each sign-in entry to one calendar cell and picks one of four looks from the entry's
 * flags. An isEmpty entry shows only the filler view. An entry with a non-empty sevenDay becomes a
 * header cell showing that text. Any other entry is a day cell, drawn one way for today, another
 * for past days and another for future days. Day cells show the coin amount in the status text and
 * the day number or a fixed label in the date text. Every cell inflates the same layout, so all
 * branches write to the same views.
 */
package app.detail.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import app.base.BaseAdapter
import app.util2.CommonUtils
import com.tool.ellatix.R
import com.tool.ellatix.detail.api.bean.SignInDetailResponse

class SignInCalendarAdapter(context: Context): BaseAdapter<SignInDetailResponse.SignInDetailBean.SignupListDTO, SignInCalendarAdapter.SignInViewHolder>(context) {
    var selectedIndex = 0

    /**
     * Views are recycled, so a property set in one branch stays on the holder for the next item
     * bound to it unless a later bind sets it again. When adding a case, keep the visibility, text
     * and colour writes in step across branches.
     */
    override fun onBindViewHolder(holder: SignInViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val bean = items[position]
        if (bean.isEmpty){//前填充
            holder.itemView.findViewById<View>(R.id.viewEmpty).visibility = View.VISIBLE
        }else{//不填充
            // INVISIBLE rather than GONE keeps the filler's space, so the cell's size stays the
            // same either way.
            holder.itemView.findViewById<View>(R.id.viewEmpty).visibility = View.INVISIBLE
            if (bean.sevenDay.isEmpty()){//日历
                holder.itemView.findViewById<ConstraintLayout>(R.id.clCalendarStatus).visibility = View.VISIBLE
                // Today's cell does not check is_sign or isFormerly. It shows the coin amount
                // under a fixed red label.
                if (bean.isToday) {//今日
                    CommonUtils.setVisible(holder.itemView.findViewById(R.id.tvCalendarStatus),true)
                    holder.itemView.findViewById<TextView>(R.id.tvCalendarDate).text = "今日已签"
                    CommonUtils.setContentColor(holder.itemView.findViewById(R.id.tvCalendarDate), R.color.app_red_6c)//字体红色
                    holder.itemView.findViewById<ImageView>(R.id.ivCalendarStatus).setImageResource(R.mipmap.detail_calendar_item_two_status_bg)//签到背景
                    holder.itemView.findViewById<TextView>(R.id.tvCalendarStatus).text = bean.coin.toString()
                    CommonUtils.setContentColor(holder.itemView.findViewById(R.id.tvCalendarStatus), R.color.app_gray_99)//字体灰色
                    //是否翻倍
                    if (bean.is_double == 0) {
                        holder.itemView.findViewById<TextView>(R.id.tvCalendarDate).text = "点击翻倍"
                        CommonUtils.setContentColor(holder.itemView.findViewById(R.id.tvCalendarDate), R.color.app_red_6c)//字体红色
                        holder.itemView.findViewById<ImageView>(R.id.ivCalendarStatus).setImageResource(R.mipmap.welfare_sign_in_video_btn)//签到背景
                        CommonUtils.setVisible(holder.itemView.findViewById(R.id.tvCalendarStatus),false)
                    }
                } else {
                    if (bean.isFormerly) {//前
                        bean.coin.apply {
                            // When is_sign is 1 the coin amount is shown; any other value shows a
                            // fixed label instead. Past cells use grey text in both cases.
                            if (bean.is_sign == 1){//是否签到
                                holder.itemView.findViewById<TextView>(R.id.tvCalendarStatus).text = bean.coin.toString()
                            }else{
                                holder.itemView.findViewById<TextView>(R.id.tvCalendarStatus).text = "未签"
                            }
                            holder.itemView.findViewById<ImageView>(R.id.ivCalendarStatus).setImageResource(R.mipmap.detail_calendar_item_two_status_bg)//签到背景
                            CommonUtils.setContentColor(holder.itemView.findViewById(R.id.tvCalendarStatus), R.color.app_gray_99)//字体灰色
                            CommonUtils.setContentColor(holder.itemView.findViewById(R.id.tvCalendarDate), R.color.app_gray_99)//字体灰色
                        }

                    } else {//后
                        // For future cells, an is_red of 1 picks the third background with white
                        // text. Any other value picks the first background with red text. The coin
                        // amount is shown in both cases.
                        if (bean.is_red == 1) {
                            holder.itemView.findViewById<ImageView>(R.id.ivCalendarStatus).setImageResource(R.mipmap.detail_calendar_item_three_status_bg)//签到背景
                            CommonUtils.setContentColor(holder.itemView.findViewById(R.id.tvCalendarStatus), R.color.app_white)//字体白色
                        } else {
                            holder.itemView.findViewById<ImageView>(R.id.ivCalendarStatus).setImageResource(R.mipmap.detail_calendar_item_one_status_bg)//签到背景
                            CommonUtils.setContentColor(holder.itemView.findViewById(R.id.tvCalendarStatus), R.color.app_red_0b)//字体红色
                        }
                        bean.coin.apply {
                            holder.itemView.findViewById<TextView>(R.id.tvCalendarStatus).text = this.toString()
                            CommonUtils.setContentColor(holder.itemView.findViewById(R.id.tvCalendarDate), R.color.app_blue_4ff)//蓝色
                        }
                    }
                    // This runs for past and future cells only and keeps the last two characters
                    // of signup_date, so a value ending in "07" shows "07". signup_date must be at
                    // least two characters long, or substring throws.
                    bean.signup_date.apply {
                        holder.itemView.findViewById<TextView>(R.id.tvCalendarDate).text = this.substring(length-2,length)//日期
                    }
                }
            }else{//七日
                // GONE collapses the status block so the header text in tvDay gets the whole cell.
                holder.itemView.findViewById<ConstraintLayout>(R.id.clCalendarStatus).visibility = View.GONE
                holder.itemView.findViewById<TextView>(R.id.tvDay).text = bean.sevenDay
            }
        }
    }

    class SignInViewHolder(view: View): RecyclerView.ViewHolder(view)
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SignInViewHolder {
        /**
         * With attachToRoot set to false, RecyclerView adds the view itself, while parent still
         * supplies the layout params.
         */
        return SignInViewHolder(LayoutInflater.from(context).inflate(R.layout.detail_recycle_item_calendar,parent,false)
        )
    }

}
