/*
 * Binds bill records to rows of a list that looks grouped by date. Each row shows the bill's name,
 * its remark, a signed and coloured amount, and an icon. The first row of a date group also gets a
 * date header with a weekday label and that day's income and spending totals. The isFirstDate and
 * isDateEnd flags on each item, together with its position, decide the card corners and the
 * divider, so those flags must be set on the items before binding. The view holder keeps no view
 * references, so every bind looks each view up again with findViewById.
 */
package app.detail.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseAdapter;
import app.util2.CommonUtils;
import com.tool.ellatix.MyApp;
import com.tool.ellatix.R;
import com.tool.ellatix.detail.api.bean.GetBillResponse;
import com.bumptech.glide.Glide;
import kotlin.text.StringsKt;

import java.util.Calendar;
import java.util.List;

public final class BillListAdapter extends BaseAdapter<GetBillResponse.GetBillDataDTO.BillListDTO, BillListAdapter.BillViewHolder> {
    public BillListAdapter(Context context) {
        super(context);
    }

    @Override
    public BillViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false leaves attaching the row to the RecyclerView, which
        // uses parent only for the layout params.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.detail_recycle_item_recent_record, parent, false);
        return new BillViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BillViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        // position indexes straight into getItems, so the list must not change between the adapter
        // being notified and binding.
        GetBillResponse.GetBillDataDTO.BillListDTO vo = getItems().get(position);
        ((TextView) holder.itemView.findViewById(R.id.tvType)).setText(vo.getName());

        // Round the card corners and show the divider depending on the item's place in its date group
        if (position == 0 && vo.isDateEnd()) {
            // Every branch sets both the divider and the background, because recycled holders keep
            // whatever the previous item set. The branches are checked in order and the first
            // match wins: a top row that also ends its group gets a fully rounded card here.
            CommonUtils.setVisible(holder.itemView.findViewById(R.id.viewLine), false);
            ((ConstraintLayout) holder.itemView.findViewById(R.id.clRoot)).setBackgroundResource(R.drawable.app_white_bg_radius_12dp);
        } else if (vo.isDateEnd() && vo.isFirstDate()) {
            // A group with a single row is both its first and its last row, so its card is rounded
            // on all corners.
            CommonUtils.setVisible(holder.itemView.findViewById(R.id.viewLine), false);
            ((ConstraintLayout) holder.itemView.findViewById(R.id.clRoot)).setBackgroundResource(R.drawable.app_white_bg_radius_12dp);
        } else if (vo.isFirstDate() && position == getItems().size() - 1) {
            // A row that starts a group and is also the last in the list closes its group, even if
            // isDateEnd is not set.
            CommonUtils.setVisible(holder.itemView.findViewById(R.id.viewLine), false);
            ((ConstraintLayout) holder.itemView.findViewById(R.id.clRoot)).setBackgroundResource(R.drawable.app_white_bg_radius_12dp);
        } else if (vo.isFirstDate() && !vo.isDateEnd()) {
            // The row opens a group of several rows, so only its top corners are rounded and the
            // divider separates it from the next row.
            CommonUtils.setVisible(holder.itemView.findViewById(R.id.viewLine), true);
            ((ConstraintLayout) holder.itemView.findViewById(R.id.clRoot)).setBackgroundResource(R.drawable.app_white_bg_top_radius_12dp);
        } else if (vo.isDateEnd()) {
            // The row closes a group that began on an earlier row, so only its bottom corners are
            // rounded.
            CommonUtils.setVisible(holder.itemView.findViewById(R.id.viewLine), false);
            ((ConstraintLayout) holder.itemView.findViewById(R.id.clRoot)).setBackgroundResource(R.drawable.app_white_bg_bottom_radius_12dp);
        } else if (position == getItems().size() - 1) {
            // The last row of the list is closed off with bottom corners even when its isDateEnd
            // flag is false.
            CommonUtils.setVisible(holder.itemView.findViewById(R.id.viewLine), false);
            ((ConstraintLayout) holder.itemView.findViewById(R.id.clRoot)).setBackgroundResource(R.drawable.app_white_bg_bottom_radius_12dp);
        } else {
            // A middle row of a group has a square white background and keeps its divider.
            CommonUtils.setVisible(holder.itemView.findViewById(R.id.viewLine), true);
            ((ConstraintLayout) holder.itemView.findViewById(R.id.clRoot)).setBackgroundResource(R.color.app_white);
        }

        // A null or empty remark hides the view. Both branches set visibility so that a recycled
        // row does not keep a stale remark.
        if (TextUtils.isEmpty(vo.getRemark())) {
            CommonUtils.setVisible(holder.itemView.findViewById(R.id.tvRemark), false);
        } else {
            CommonUtils.setVisible(holder.itemView.findViewById(R.id.tvRemark), true);
            ((TextView) holder.itemView.findViewById(R.id.tvRemark)).setText(vo.getRemark());
        }

        if (vo.isFirstDate()) {
            CommonUtils.setVisible(holder.itemView.findViewById(R.id.tvDate), true);
            CommonUtils.setVisible(holder.itemView.findViewById(R.id.tvIncomeSpending), true);

            // create_date is split on "-" with limit 0, meaning no limit, so a year-month-day
            // value gives three parts. Fewer than three parts throws IndexOutOfBoundsException,
            // and a part that is not a number throws NumberFormatException below.
            List<String> times = StringsKt.split(vo.getCreate_date(), new String[]{"-"}, false, 0);

            String year = times.get(0);
            String month = times.get(1);
            String day = times.get(2);
            Calendar c = Calendar.getInstance();
            // Calendar months are zero-based, so a month string of "5" becomes index 4. Only the
            // day of the week is read back, and the header text reuses the original strings, so
            // any leading zeros are kept as written.
            c.set(Integer.parseInt(times.get(0)), Integer.parseInt(month) - 1, Integer.parseInt(day));

            // The seven cases cover every DAY_OF_WEEK value. Each one appends the Chinese weekday
            // name after a year.month.day date.
            switch (c.get(Calendar.DAY_OF_WEEK)) {
                case Calendar.SUNDAY:
                    ((TextView) holder.itemView.findViewById(R.id.tvDate)).setText(year + "." + month + "." + day + " 星期天");
                    break;
                case Calendar.MONDAY:
                    ((TextView) holder.itemView.findViewById(R.id.tvDate)).setText(year + "." + month + "." + day + " 星期一");
                    break;
                case Calendar.TUESDAY:
                    ((TextView) holder.itemView.findViewById(R.id.tvDate)).setText(year + "." + month + "." + day + " 星期二");
                    break;
                case Calendar.WEDNESDAY:
                    ((TextView) holder.itemView.findViewById(R.id.tvDate)).setText(year + "." + month + "." + day + " 星期三");
                    break;
                case Calendar.THURSDAY:
                    ((TextView) holder.itemView.findViewById(R.id.tvDate)).setText(year + "." + month + "." + day + " 星期四");
                    break;
                case Calendar.FRIDAY:
                    ((TextView) holder.itemView.findViewById(R.id.tvDate)).setText(year + "." + month + "." + day + " 星期五");
                    break;
                case Calendar.SATURDAY:
                    ((TextView) holder.itemView.findViewById(R.id.tvDate)).setText(year + "." + month + "." + day + " 星期六");
                    break;
            }

            // The totals line is hidden only when both totals are empty. If just one of them is
            // present, the line is still shown with both labels.
            if (TextUtils.isEmpty(vo.getDayIncome()) && TextUtils.isEmpty(vo.getDaySpending())) {
                CommonUtils.setVisible(holder.itemView.findViewById(R.id.tvIncomeSpending), false);
            } else {
                CommonUtils.setVisible(holder.itemView.findViewById(R.id.tvIncomeSpending), true);
                ((TextView) holder.itemView.findViewById(R.id.tvIncomeSpending)).setText("收入：" + CommonUtils.stripZeroCents(vo.getDayIncome()) + "   支出：" + CommonUtils.stripZeroCents(vo.getDaySpending()));
            }

        } else {
            CommonUtils.setVisible(holder.itemView.findViewById(R.id.tvDate), false);
            CommonUtils.setVisible(holder.itemView.findViewById(R.id.tvIncomeSpending), false);
        }

        // An is_income value of exactly 1 gets a "-" prefix and the red colour. Any other value
        // gets "+" and the dark colour.
        if (vo.is_income() == 1) {
            ((TextView) holder.itemView.findViewById(R.id.tvRecordNum)).setText("-" + CommonUtils.stripZeroCents(vo.getAmount()));
            CommonUtils.setContentColor((TextView) holder.itemView.findViewById(R.id.tvRecordNum), R.color.app_red_6c);
        } else {
            ((TextView) holder.itemView.findViewById(R.id.tvRecordNum)).setText("+" + CommonUtils.stripZeroCents(vo.getAmount()));
            CommonUtils.setContentColor((TextView) holder.itemView.findViewById(R.id.tvRecordNum), R.color.app_black_33);
        }


        // Fall back to the account book's cover when the bill has none
        String cover = vo.getCover();
        if (TextUtils.isEmpty(cover)) {
            cover = vo.getAccount_book_cover();
        }

        // Glide is tied to the application context, so the load is not cancelled by an activity's
        // lifecycle. into() on the reused ImageView replaces any earlier request for that view.
        Glide.with(MyApp.getInstance())
                .load(cover)
                .into((ImageView) holder.itemView.findViewById(R.id.ivIcon));

    }

    /**
     * Holds only the row's root view.
     */
    public static final class BillViewHolder extends RecyclerView.ViewHolder {
        public BillViewHolder(View itemView) {
            super(itemView);
        }
    }
}
