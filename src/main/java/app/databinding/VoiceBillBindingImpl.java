/*
 * Voice-entry binding that finds six views by id, passes them to VoiceBillBinding and keeps the
 * root ConstraintLayout; there are no variables, so its binding work only clears flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tool.ellatix.R;
import com.tool.jizhang.detail.widget.RecordAudioButton;

public class VoiceBillBindingImpl extends VoiceBillBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * -1 sets every bit, so hasPendingBindings stays true until executeBindings clears the flags.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final ConstraintLayout rootLayout;

    static {
        // These slot numbers drive the casts in the array constructor; changing one means changing
        // the matching index there.
        sViewsWithIds.put(R.id.viewVoiceBill, 1);
        sViewsWithIds.put(R.id.ivBack, 2);
        sViewsWithIds.put(R.id.tvTalk, 3);
        sViewsWithIds.put(R.id.tvTalk2, 4);
        sViewsWithIds.put(R.id.tvTry, 5);
        sViewsWithIds.put(R.id.ivVoice, 6);
    }

    public VoiceBillBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: the root at 0 plus the six ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The flag is set to 1 under the lock, then requestRebind queues executeBindings
            // outside it.
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }
    }

    public VoiceBillBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot to parameter, for example: ivBack is slot 2, ivVoice is slot 6, the three texts are
        // slots 3 to 5, and viewVoiceBill is slot 1 but comes last in the parameter list.
        super(bindingComponent, root, 0, (ImageView)bindings[2], (RecordAudioButton)bindings[6], (TextView)bindings[3], (TextView)bindings[4], (TextView)bindings[5], (View)bindings[1]);
        this.rootLayout = (ConstraintLayout)bindings[0];
        // Clears the root's tag before setRootTag ties this binding to the root view.
        this.rootLayout.setTag((Object)null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
