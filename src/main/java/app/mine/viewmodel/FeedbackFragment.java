/*
 * Drives a feedback screen: initRecyclerView asks for page 1 of earlier messages and attaches the
 * list adapter, submitFeedback sends the typed text, and onSuccess routes both replies by response
 * name into that adapter. Reply handling uses mFeedbackAdapter directly, so it relies on
 * initRecyclerView having created it.
 */
package app.mine.viewmodel;

import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tool.ellatix.R;
import com.tool.ellatix.mine.api.bean.FeedbackResponse;
import com.tool.ellatix.mine.api.bean.SendFeedbackResponse;

import app.base.ApiResponse;
import app.base.BaseViewModel;
import app.databinding.FeedbackBinding;
import app.adapter.FeedbackAdapter;
import app.ellatix.net.presenter.FeedbackApi;
import app.util2.ToastUtil;

import java.util.ArrayList;
import java.util.Collection;

public final class FeedbackFragment extends BaseViewModel<FeedbackBinding> {
    public final FeedbackApi presenter = new FeedbackApi(this);
    public FeedbackAdapter mFeedbackAdapter;

    /**
     * - 意见反馈接口成功回调
     */
    @Override
    public void onSuccess(ApiResponse json) {
        super.onSuccess(json);
        String responseName = json.getResponseName();
        // The switch narrows by hash code and the equals check confirms the name, so a hash match
        // with a different name reaches break and changes nothing.
        switch (responseName.hashCode()) {
            case -1942871930:
                if (responseName.equals("getFeedbackMsg")) {
                    Collection msgList;
                    FeedbackResponse.FeedbackDate data = ((FeedbackResponse) json).getData();
                    if (data != null) {
                        msgList = data.getMsg_list();
                    } else {
                        msgList = null;
                    }
                    // A missing or empty list leaves the adapter's current items as they are;
                    // otherwise all items are replaced with a copy of the list.
                    if (!(msgList == null || msgList.isEmpty())) {
                        mFeedbackAdapter.setItems(new ArrayList<>(msgList));
                    }
                    break;
                }
                break;
            case 227028244:
                if (responseName.equals("sendFeedbackMsg")) {
                    Collection data = ((SendFeedbackResponse) json).getData();
                    if (!(data == null || data.isEmpty())) {
                        // Sent messages are appended to the adapter's current list, followed by a
                        // full refresh. The input box is cleared whenever the name matched, even
                        // if the reply carried no data.
                        mFeedbackAdapter.getItems().addAll(new ArrayList<>(data));
                        mFeedbackAdapter.notifyDataSetChanged();
                    }
                    ((FeedbackBinding) getDataBinding()).etProblem.setText("");
                    break;
                }
                break;
            default:

        }
    }


    public final void initRecyclerView() {
        presenter.loadFeedbackMsg(1);
        mFeedbackAdapter = new FeedbackAdapter(getContext());
        RecyclerView recyclerView = ((FeedbackBinding) getDataBinding()).rvFeedback;
        recyclerView.setAdapter(mFeedbackAdapter);
        ((FeedbackBinding) getDataBinding()).rvFeedback.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    /**
     * - 提交意见反馈
     */
    public final void submitFeedback() {
        EditText editText = ((FeedbackBinding) getDataBinding()).etProblem;
        String text = editText.getText().toString();
        String str = text;
        // Only empty text is rejected: input of two spaces has length 2 and is sent as it is.
        if (str == null || str.length() == 0) {
            ToastUtil.INSTANCE.showShortToast(getContext().getString(R.string.mine_input_problem));
            return;
        }
        presenter.sendFeedbackMsg(text);
    }
}
