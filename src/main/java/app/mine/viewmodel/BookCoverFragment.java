/*
 * Loads the available book covers through the presenter, shows them in a sideways-scrolling list
 * with a large preview, and tracks which cover URL is chosen. loadCovers starts the request.
 * onSuccess fills the list, pre-selects the first cover and sets coverUrl. Taps in the adapter
 * update coverUrl through setCoverUrl, and saveCover then posts the current URL on the default
 * EventBus.
 */
package app.mine.viewmodel;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.tool.ellatix.MyApp;
import com.tool.ellatix.detail.api.bean.BookCoverResponse;

import app.base.ApiResponse;
import app.base.BaseViewModel;
import app.detail.adapter.BookCoverAdapter;
import app.databinding.BookCoverBaseBinding;
import app.model.holder.CoverHolder;
import app.ellatix.net.presenter.BookCoverPresenter;

import kotlin.collections.CollectionsKt;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public final class BookCoverFragment extends BaseViewModel<BookCoverBaseBinding> {
    public BookCoverPresenter presenter = new BookCoverPresenter(this);
    /**
     * Stays empty until a response with at least one cover arrives, so calling saveCover before
     * then posts an empty URL.
     */
    public String coverUrl = "";

    @Override
    public void onSuccess(ApiResponse json) {
        super.onSuccess(json);
        // A null or empty cover list leaves the list, the preview and coverUrl unchanged.
        List<BookCoverResponse.DataDTO> data = ((BookCoverResponse) json).getData();
        if ((data != null) && !data.isEmpty()) {
            // The first cover is marked selected and previewed, so a save without any tap still
            // carries a URL.
            BookCoverResponse.DataDTO cover = (BookCoverResponse.DataDTO) data.get(0);
            cover.setSelect(true);
            coverUrl = cover.getCover();
            LinearLayoutManager layout = new LinearLayoutManager(getContext());
            BookCoverAdapter coverAdapter = new BookCoverAdapter(getContext(), ((BookCoverBaseBinding) getDataBinding()).ivBookCover);
            coverAdapter.setItems(CollectionsKt.toMutableList(data));
            coverAdapter.setListener(new BookCoverAdapter.OnBookSelectListener() {
                @Override
                public void onBookSelected(BookCoverResponse.DataDTO cover) {
                    setCoverUrl(cover.getCover());
                }
            });
            // 0 is LinearLayoutManager.HORIZONTAL, so the covers scroll sideways.
            layout.setOrientation(0);
            RecyclerView recyclerView = ((BookCoverBaseBinding) getDataBinding()).rvBookCover;
            recyclerView.setLayoutManager(layout);
            recyclerView = ((BookCoverBaseBinding) getDataBinding()).rvBookCover;
            recyclerView.setAdapter(coverAdapter);
            Glide.with(MyApp.getInstance()).load(cover.getCover()).into(((BookCoverBaseBinding) this.getDataBinding()).ivBookCover);
        }

    }

    public final void loadCovers() {
        presenter.getBookCover();
    }

    public final void saveCover() {
        EventBus.getDefault().post(new CoverHolder(coverUrl));
    }

    public final void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    // Intentionally empty
    public final void onTitleChanged(String title) {
    }

    // Intentionally empty
    public final void onVisibilityChanged(boolean isVisible) {
    }
}
