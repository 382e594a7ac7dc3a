/*
 * Abstract binding for the voice-entry layout; of the six views its constructor takes, only the
 * back image and the RecordAudioButton are kept as fields, and the three text views and the plain
 * view are dropped.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.tool.jizhang.detail.widget.RecordAudioButton;

public abstract class VoiceBillBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final RecordAudioButton ivVoice;

    public VoiceBillBinding(Object component, View root, int localFieldCount, ImageView ivBack, RecordAudioButton ivVoice, TextView tvTalk, TextView tvTalk2, TextView tvTry, View viewVoiceBill) {
        super(component, root, localFieldCount);
        this.ivBack = ivBack;
        this.ivVoice = ivVoice;
    }
}
