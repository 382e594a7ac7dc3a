/*
 * Binds the assets screen layout to AssetsBaseBinding. A static table assigns each view id a slot,
 * mapBindings fills an array of 23 slots from the root, and the second constructor casts the slots
 * in the order AssetsBaseBinding's parameters expect. Slot 0, the root, is kept in rootLayout4. No
 * binding variables exist, so invalidateAll, hasPendingBindings and executeBindings only set, test
 * and clear dirtyFlags under the binding's lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.tool.ellatix.R;

public class AssetsBinding extends AssetsBaseBinding  {
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers 1 to 22 follow the order of the ids here; the constructor refers to views only
     * by these numbers, so renumbering an id means updating every cast that uses it.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout4;

    static {
        sViewsWithIds.put(R.id.commonTitle, 1);
        sViewsWithIds.put(R.id.clAssets, 2);
        sViewsWithIds.put(R.id.tvNetAsset, 3);
        sViewsWithIds.put(R.id.ivAnswer, 4);
        sViewsWithIds.put(R.id.tvNetAssetNum, 5);
        sViewsWithIds.put(R.id.tvTotalAssets, 6);
        sViewsWithIds.put(R.id.tvTotalAssetsNum, 7);
        sViewsWithIds.put(R.id.tvLiabilitiesAssets, 8);
        sViewsWithIds.put(R.id.tvLiabilitiesAssetsNum, 9);
        sViewsWithIds.put(R.id.clCard, 10);
        sViewsWithIds.put(R.id.tvMoneyCard, 11);
        sViewsWithIds.put(R.id.tvMoneyTotal, 12);
        sViewsWithIds.put(R.id.ivOpenIcon, 13);
        sViewsWithIds.put(R.id.rvMoneyCard, 14);
        sViewsWithIds.put(R.id.clCard2, 15);
        sViewsWithIds.put(R.id.tvMoneyCard2, 16);
        sViewsWithIds.put(R.id.tvMoneyTotal2, 17);
        sViewsWithIds.put(R.id.ivOpenIcon2, 18);
        sViewsWithIds.put(R.id.rvCreditCard, 19);
        sViewsWithIds.put(R.id.clAdd, 20);
        sViewsWithIds.put(R.id.ivAddAccount, 21);
        sViewsWithIds.put(R.id.tvAddAccount, 22);
    }

    public AssetsBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // 23 covers slot 0 for the root plus the highest slot, 22.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }

    public AssetsBinding(
            androidx.databinding.DataBindingComponent bindingComponent,
            android.view.View root,
            Object[] bindings
    ) {
        // Arguments go by position. The first is slot 20 (R.id.clAdd), which becomes the base
        // rootLayout. The two RecyclerViews go in as slot 19 and then slot 14, so
        // moneyCardRecycler ends up holding R.id.rvCreditCard.
        super(
                bindingComponent,
                root,
                0,
                (ConstraintLayout) bindings[20],
                (ConstraintLayout) bindings[2],
                (ConstraintLayout) bindings[10],
                (ConstraintLayout) bindings[15],
                (View) bindings[1],
                (ImageView) bindings[21],
                (ImageView) bindings[4],
                (ImageView) bindings[13],
                (ImageView) bindings[18],
                (RecyclerView) bindings[19],
                (RecyclerView) bindings[14],
                (TextView) bindings[22],
                (TextView) bindings[8],
                (TextView) bindings[9],
                (TextView) bindings[11],
                (TextView) bindings[16],
                (TextView) bindings[12],
                (TextView) bindings[17],
                (TextView) bindings[3],
                (TextView) bindings[5],
                (TextView) bindings[6],
                (TextView) bindings[7]
        );
        // rootLayout4 is the real root from slot 0, kept apart from the base rootLayout, which
        // holds clAdd.
        this.rootLayout4 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the view's tag now that the view has been found and cast.
        this.rootLayout4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1L;
        }
        // Called outside the synchronized block, so scheduling the rebind does not hold the lock.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(
            int localFieldId,
            Object object,
            int fieldId
    ) {
        return false;
    }


    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored; every id and value is accepted and reported as set.
        boolean variableSet = true;
        return variableSet;
    }


    @Override
    public void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    public long dirtyFlags = 0xffffffffffffffffL;
}
