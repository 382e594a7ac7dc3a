/*
 * Keeps the views of a home screen in final fields; a subclass passes them in a fixed order. Ten
 * of them are exposed again under names that match their view ids. When HomeBinding2 builds it,
 * the positional names often describe other views: rootLayout holds R.id.clNoData rather than the
 * layout root, backImage holds R.id.ivCalendar, and surplusText holds R.id.tvRecentRecord. Reading
 * through the id-named fields avoids depending on that mismatch.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tool.jizhang.detail.widget.MyScrollView;

public abstract class HomeBaseBinding2 extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final ImageView backImage;
    @NonNull
    public final ImageView explainImage;
    /**
     * When HomeBinding2 builds it, this is the custom scroll container from slot 3
     * (R.id.myScrollView).
     */
    @NonNull
    public final MyScrollView scrollView;
    @NonNull
    public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView booksRecycler;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recentRecordRecycler;
    @NonNull
    public final TextView calendarContentText;
    @NonNull
    public final TextView incomeText;
    @NonNull
    public final TextView payNumText;
    @NonNull
    public final TextView surplusText;
    @NonNull
    public final TextView incomeNumText;
    /**
     * Same object as rootLayout; both name the R.id.clNoData view, not the screen root.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clNoData;
    @NonNull
    public final ImageView ivCalendar;
    @NonNull
    public final ImageView ivStatisticalBtn;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvBooks;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvRecentRecord;
    @NonNull
    public final TextView tvCalendarContent;
    @NonNull
    public final TextView tvIncomeNum;
    @NonNull
    public final TextView tvPayNum;
    @NonNull
    public final TextView tvRecentRecord;
    @NonNull
    public final TextView tvSurplusNum;

    public HomeBaseBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , com.scwang.smart.refresh.header.MaterialHeader header
        , ImageView backImage
        , ImageView noDataImage
        , ImageView payInfoFrameImage
        , ImageView explainImage
        , MyScrollView scrollView
        , com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout
        , androidx.recyclerview.widget.RecyclerView booksRecycler
        , androidx.recyclerview.widget.RecyclerView recentRecordRecycler
        , TextView calendarContentText
        , TextView incomeLabelText
        , TextView incomeText
        , TextView payLabelText
        , TextView payNumText
        , TextView surplusText
        , TextView surplusLabelText
        , TextView incomeNumText
    ) {
        // Must come before any field assignment; HomeBinding2 passes 0 as the local field count.
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.backImage = backImage;
        this.explainImage = explainImage;
        this.scrollView = scrollView;
        this.refreshLayout = refreshLayout;
        this.booksRecycler = booksRecycler;
        this.recentRecordRecycler = recentRecordRecycler;
        this.calendarContentText = calendarContentText;
        this.incomeText = incomeText;
        this.payNumText = payNumText;
        this.surplusText = surplusText;
        this.incomeNumText = incomeNumText;
        // The names of the view ids, for the same views as the fields above.
        this.clNoData = rootLayout;
        this.ivCalendar = backImage;
        this.ivStatisticalBtn = explainImage;
        this.rvBooks = booksRecycler;
        this.rvRecentRecord = recentRecordRecycler;
        this.tvCalendarContent = calendarContentText;
        this.tvIncomeNum = incomeText;
        this.tvPayNum = payNumText;
        this.tvRecentRecord = surplusText;
        this.tvSurplusNum = incomeNumText;
    }
}
