/*
 * Binds a mixed list of account-balance rows, each DataDTO being either a section header or a
 * payment-account row, into a RecyclerView. onCreateViewHolder inflates one layout for both kinds.
 * onBindViewHolder reads the item at that position from the list BaseAdapter exposes through
 * getItems(), shows one part of the layout and hides the other, then fills the icon, card-number
 * text, amount, name and selection mark from the item's fields.
 */
package app.detail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseAdapter;
import app.util2.CommonUtils;

import com.tool.ellatix.R;
import com.tool.ellatix.assets.api.bean.AccountBalanceResponse;

import kotlin.jvm.internal.Intrinsics;

public final class AccountBalanceAdapter extends BaseAdapter<AccountBalanceResponse.DataDTO, AccountBalanceAdapter.ItemViewHolder> {
    public AccountBalanceAdapter(Context context) {
        super(context);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view;
        // One layout serves header and account rows alike, so the view type argument i is not
        // used; attachToRoot is false because RecyclerView attaches the item view itself.
        view = LayoutInflater.from(getContext()).inflate(R.layout.detail_recycle_item_pay_name, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AccountBalanceAdapter.ItemViewHolder itemViewHolder, int i) {
        super.onBindViewHolder(itemViewHolder, i);
        // Throws IndexOutOfBoundsException if i is outside the list returned by getItems().
        AccountBalanceResponse.DataDTO t = getItems().get(i);

        // Both branches set the visibility of both tvTitle and clPay because holders are recycled:
        // a holder last bound as a header would otherwise keep its account block hidden.
        if (t.isTitle()) {
            // Section header row: show only the title
            TextView titleView = (TextView) itemViewHolder.itemView.findViewById(R.id.tvTitle);
            CommonUtils.setVisible(titleView, true);


            TextView titleTextView = (TextView) itemViewHolder.itemView.findViewById(R.id.tvTitle);
            titleTextView.setText(t.getTitle());

            ConstraintLayout clPay = (ConstraintLayout) itemViewHolder.itemView.findViewById(R.id.clPay);
            CommonUtils.setVisible(clPay, false);

        } else {
            ConstraintLayout clPay = (ConstraintLayout) itemViewHolder.itemView.findViewById(R.id.clPay);
            CommonUtils.setVisible(clPay, true);

            TextView titleView = (TextView) itemViewHolder.itemView.findViewById(R.id.tvTitle);
            CommonUtils.setVisible(titleView, false);

            // org_name picks the icon, while name is the text later shown in tvPayName.
            String payName = t.getOrg_name();
            String from_name = t.getName();
            // A switch on a String calls hashCode, so org_name must be non-null here. Matching is
            // exact, so any label not listed, including one with extra spaces, falls to default
            // and gets the generic icon.
            switch (payName) {
                case "现金":
                    ((ImageView) itemViewHolder.itemView.findViewById(R.id.ivPayIcon)).setImageResource(R.mipmap.ledgerassets_icon_cash);
                    break;
                case "微信":
                    ((ImageView) itemViewHolder.itemView.findViewById(R.id.ivPayIcon)).setImageResource(R.mipmap.ledgerassets_icon_wechat);
                    break;
                // Both card labels share the generic icon that the default branch also uses.
                case "储蓄卡":
                case "信用卡":
                    ((ImageView) itemViewHolder.itemView.findViewById(R.id.ivPayIcon)).setImageResource(R.mipmap.ledgerassets_icon_other);
                    break;
                case "中信银行":
                case "支付宝":
                    ((ImageView) itemViewHolder.itemView.findViewById(R.id.ivPayIcon)).setImageResource(R.mipmap.ledgerassets_icon_alipay);
                    break;
                case "中国银行":
                    ((ImageView) itemViewHolder.itemView.findViewById(R.id.ivPayIcon)).setImageResource(R.mipmap.ledgerassets_icon_chinabank);
                    break;
                case "交通银行":
                    ((ImageView) itemViewHolder.itemView.findViewById(R.id.ivPayIcon)).setImageResource(R.mipmap.ledgerassets_icon_communications);
                    break;
                case "农业银行":
                    ((ImageView) itemViewHolder.itemView.findViewById(R.id.ivPayIcon)).setImageResource(R.mipmap.ledgerassets_icon_agriculturalbank);
                    break;
                case "光大银行":
                    ((ImageView) itemViewHolder.itemView.findViewById(R.id.ivPayIcon)).setImageResource(R.mipmap.ledgerassets_icon_everbright);
                    break;
                case "浦发银行":
                    ((ImageView) itemViewHolder.itemView.findViewById(R.id.ivPayIcon)).setImageResource(R.mipmap.ledgerassets_icon_pufa);
                    break;
                case "工商银行":
                    ((ImageView) itemViewHolder.itemView.findViewById(R.id.ivPayIcon)).setImageResource(R.mipmap.ledgerassets_icon_icbc);
                    break;
                case "建设银行":
                    ((ImageView) itemViewHolder.itemView.findViewById(R.id.ivPayIcon)).setImageResource(R.mipmap.ledgerassets_icon_construction);
                    break;
                case "广发银行":
                    ((ImageView) itemViewHolder.itemView.findViewById(R.id.ivPayIcon)).setImageResource(R.mipmap.ledgerassets_icon_guangfa);
                    break;
                case "招商银行":
                    ((ImageView) itemViewHolder.itemView.findViewById(R.id.ivPayIcon)).setImageResource(R.mipmap.ledgerassets_icon_merchants);
                    break;
                // This label and default share one branch, so it renders the same as any unknown
                // label.
                case "其他银行":
                default:
                    ((ImageView) itemViewHolder.itemView.findViewById(R.id.ivPayIcon)).setImageResource(R.mipmap.ledgerassets_icon_other);
                    break;
            }

            // Icon 3 is a bank card, icon 4 a credit card; only those show the account number
            if (t.getIcon() == 3) {
                if (t.getAccount_num() == null || t.getAccount_num().length() == 0) {
                    TextView cardNumView = (TextView) itemViewHolder.itemView.findViewById(R.id.tvCardNum);
                    cardNumView.setText("");
                } else {
                    TextView cardNumView = (TextView) itemViewHolder.itemView.findViewById(R.id.tvCardNum);
                    cardNumView.setText("(银行卡: " + t.getAccount_num() + ")");
                }
            } else if (t.getIcon() == 4) {
                if (t.getAccount_num() == null || t.getAccount_num().length() == 0) {
                    TextView cardNumView = (TextView) itemViewHolder.itemView.findViewById(R.id.tvCardNum);
                    cardNumView.setText("");
                } else {
                    TextView cardNumView = (TextView) itemViewHolder.itemView.findViewById(R.id.tvCardNum);
                    cardNumView.setText("(信用卡: " + t.getAccount_num() + ")");
                }
            } else {
                TextView cardNumView = (TextView) itemViewHolder.itemView.findViewById(R.id.tvCardNum);
                cardNumView.setText("");
            }


            // Only the exact string "0" is blanked; "0.00" would still be printed. areEqual treats
            // null as unequal to "0", so a null amount reaches toString and throws, making a
            // non-null amount a precondition.
            if (Intrinsics.areEqual(t.getAmount(), "0")) {
                TextView textView = (TextView) itemViewHolder.itemView.findViewById(R.id.tvMoneyNum);
                textView.setText("");
            } else {
                TextView textView = (TextView) itemViewHolder.itemView.findViewById(R.id.tvMoneyNum);
                textView.setText(t.getAmount().toString());
            }


            // Shows name, not org_name, so two rows with the same icon can carry different labels.
            TextView textView = (TextView) itemViewHolder.itemView.findViewById(R.id.tvPayName);
            textView.setText(from_name);

            // The mark is set on every bind in both directions so a recycled selected holder does
            // not pass its check to another item.
            if (t.isSelect()) {
                ImageView imageView = (ImageView) itemViewHolder.itemView.findViewById(R.id.ivPaySelectStatus);
                CommonUtils.setVisible(imageView, true);

            } else {
                ImageView imageView = (ImageView) itemViewHolder.itemView.findViewById(R.id.ivPaySelectStatus);
                CommonUtils.setVisible(imageView, false);

            }

        }
    }

    /**
     * Holds only the root view; bind code looks up each child with findViewById on every bind.
     */
    public static final class ItemViewHolder extends RecyclerView.ViewHolder {
        public ItemViewHolder(View view) {
            super(view);
        }
    }
}
