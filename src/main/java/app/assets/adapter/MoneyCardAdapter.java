/*
 * Binds account balances into card rows that show the account name, amount and account number over
 * a shadowed gradient background. onBindViewHolder reads the item at the bound position, sets the
 * text fields, then picks an icon and a start/end color pair from the organisation name. The
 * lookup switches on the name's String.hashCode and confirms each hit with equals; a name that
 * matches nothing leaves both colors empty, and a final check swaps in a default pair before
 * ShadowGradientDrawable.applyTo paints the card. Rows are inflated from
 * assets_recycle_item_money_card2.
 */
package app.assets.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.tool.ellatix.R;
import com.tool.ellatix.assets.api.bean.AccountBalanceResponse;

import app.base.BaseAdapter;
import app.util2.CommonUtils;
import app.util2.DimenUtil;
import app.ui.drawable.ShadowGradientDrawable;

/**
 * Items are AccountBalanceResponse.DataDTO entries from BaseAdapter's list; the adapter keeps no
 * fields and derives all row state from the item at each bind.
 */
public final class MoneyCardAdapter extends BaseAdapter<AccountBalanceResponse.DataDTO, MoneyCardAdapter.MoneyCardViewHolder> {

    public MoneyCardAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(MoneyCardViewHolder holder, int position) {
        // Declared without values: each branch of the organisation lookup assigns both, and an
        // empty endColor is the no-match marker that the check after the lookup relies on.
        String endColor;
        String startColor;
        super.onBindViewHolder(holder, position);
        AccountBalanceResponse.DataDTO dataDTO = getItems().get(position);
        // orgName must not be null, since hashCode is called on it below and would throw
        // NullPointerException.
        String orgName = dataDTO.getOrg_name();
        String accountName = dataDTO.getName();
        View itemView = holder.itemView;
        TextView textView = (TextView) itemView.findViewById(R.id.tvMoneyCardName);
        textView.setText(accountName);
        // For icon 4 only, the amount is parsed as a double and printed back, so "12" becomes
        // "12.0" and "12.50" becomes "12.5" before CommonUtils.stripSingleZero runs; a non-numeric
        // amount throws NumberFormatException here, while other icons show the text untouched.
        if (dataDTO.getIcon() == 4) {
            TextView textView2 = (TextView) holder.itemView.findViewById(R.id.tvMoneyCardNum);
            textView2.setText(CommonUtils.stripSingleZero(String.valueOf(Double.parseDouble(dataDTO.getAmount()))));
        } else {
            TextView textView3 = (TextView) holder.itemView.findViewById(R.id.tvMoneyCardNum);
            textView3.setText(dataDTO.getAmount().toString());
        }
        CharSequence accountNum = dataDTO.getAccount_num();
        // A null or empty account number still writes an empty string, so a recycled row never
        // keeps the number of the account it showed before.
        if (accountNum == null || accountNum.length() == 0) {
            TextView textView4 = (TextView) holder.itemView.findViewById(R.id.tvCardNum);
            textView4.setText("");
        } else {
            TextView textView5 = (TextView) holder.itemView.findViewById(R.id.tvCardNum);
            textView5.setText(dataDTO.getAccount_num());
        }
        // Pick the card icon and the background gradient colors by the account's organisation
        int hashCode = orgName.hashCode();
        // Three names are tested before the switch and the rest inside it; all follow one pattern,
        // where hash equality only narrows the choice and equals makes the final decision, since
        // two different strings can share a hash code.
        if (hashCode != 25541940) {
            if (hashCode != 779763) {
                // Set before the switch so every case whose equals fails, and the default, can
                // copy the empty string into startColor and fall through to the default pair.
                endColor = "";
                if (hashCode != 856163969) {
                    switch (hashCode) {
                        case 617075818:
                            // Each case sets the icon and both colors and breaks out; the two
                            // lines after the if run only when the hash matched but the text did
                            // not.
                            if (orgName.equals("中信银行")) {
                                ((ImageView) holder.itemView.findViewById(R.id.ivMoneyCardIcon)).setImageResource(R.mipmap.ledgerassets_icon_alipay);
                                endColor = "#FA7458";
                                startColor = "#FA5D77";
                                break;
                            }
                            startColor = endColor;
                            break;
                        case 618824838:
                            if (orgName.equals("中国银行")) {
                                ((ImageView) holder.itemView.findViewById(R.id.ivMoneyCardIcon)).setImageResource(R.mipmap.ledgerassets_icon_chinabank);
                                endColor = "#FE5662";
                                startColor = "#FF8781";
                                break;
                            }
                            startColor = endColor;
                            break;
                        case 636420748:
                            if (orgName.equals("交通银行")) {
                                ((ImageView) holder.itemView.findViewById(R.id.ivMoneyCardIcon)).setImageResource(R.mipmap.ledgerassets_icon_communications);
                                endColor = "#3E7CFF";
                                startColor = "#2196FE";
                                break;
                            }
                            startColor = endColor;
                            break;
                        case 641873462:
                            if (orgName.equals("其他银行")) {
                                ((ImageView) holder.itemView.findViewById(R.id.ivMoneyCardIcon)).setImageResource(R.mipmap.ledgerassets_icon_other);
                                endColor = "#41DFD9";
                                startColor = "#A3F5EE";
                                break;
                            }
                            startColor = endColor;
                            break;
                        case 642824852:
                            if (orgName.equals("农业银行")) {
                                ((ImageView) holder.itemView.findViewById(R.id.ivMoneyCardIcon)).setImageResource(R.mipmap.ledgerassets_icon_agriculturalbank);
                                endColor = "#0391AA";
                                startColor = "#01B3A2";
                                break;
                            }
                            startColor = endColor;
                            break;
                        case 643070868:
                            if (orgName.equals("光大银行")) {
                                ((ImageView) holder.itemView.findViewById(R.id.ivMoneyCardIcon)).setImageResource(R.mipmap.ledgerassets_icon_everbright);
                                endColor = "#8550FF";
                                startColor = "#7094FC";
                                break;
                            }
                            startColor = endColor;
                            break;
                        case 738281943:
                            if (orgName.equals("工商银行")) {
                                ((ImageView) holder.itemView.findViewById(R.id.ivMoneyCardIcon)).setImageResource(R.mipmap.ledgerassets_icon_icbc);
                                endColor = "#F90C1E";
                                startColor = "#FE626D";
                                break;
                            }
                            startColor = endColor;
                            break;
                        case 742511304:
                            if (orgName.equals("广发银行")) {
                                ((ImageView) holder.itemView.findViewById(R.id.ivMoneyCardIcon)).setImageResource(R.mipmap.ledgerassets_icon_guangfa);
                                endColor = "#FF9423";
                                startColor = "#FEC957";
                                break;
                            }
                            startColor = endColor;
                            break;
                        case 759934234:
                            if (orgName.equals("建设银行")) {
                                ((ImageView) holder.itemView.findViewById(R.id.ivMoneyCardIcon)).setImageResource(R.mipmap.ledgerassets_icon_construction);
                                endColor = "#2E6DD1";
                                startColor = "#2D85D6";
                                break;
                            }
                            startColor = endColor;
                            break;
                        case 776116513:
                            if (orgName.equals("招商银行")) {
                                ((ImageView) holder.itemView.findViewById(R.id.ivMoneyCardIcon)).setImageResource(R.mipmap.ledgerassets_icon_merchants);
                                endColor = "#FF593B";
                                startColor = "#FF9847";
                                break;
                            }
                            startColor = endColor;
                            break;
                        case 955425:
                            if (orgName.equals("现金")) {
                                ((ImageView) holder.itemView.findViewById(R.id.ivMoneyCardIcon)).setImageResource(R.mipmap.ledgerassets_icon_cash);
                                endColor = "#FC6E03";
                                startColor = "#FFAD4F";
                                break;
                            }
                            startColor = endColor;
                            break;
                        // A hash that matches none of the cases ends with both colors empty, which
                        // the check after the lookup replaces.
                        default:
                            startColor = endColor;
                            break;
                    }
                } else {
                    // Works like a switch case written as an if chain: a matching name sets the
                    // icon and colors, and any other name with this hash leaves both colors empty.
                    if (orgName.equals("浦发银行")) {
                        ((ImageView) holder.itemView.findViewById(R.id.ivMoneyCardIcon)).setImageResource(R.mipmap.ledgerassets_icon_pufa);
                        endColor = "#2D82FE";
                        startColor = "#669CFC";
                    } else if (orgName.equals("浦发银行")) {
                        ((ImageView) holder.itemView.findViewById(R.id.ivMoneyCardIcon)).setImageResource(R.mipmap.ledgerassets_icon_alipay);
                        endColor = "#2AB0FC";
                        startColor = "#4CD3FC";
                    } else {
                        startColor = endColor;
                    }
                }
            } else if (orgName.equals("微信")) {
                ((ImageView) holder.itemView.findViewById(R.id.ivMoneyCardIcon)).setImageResource(R.mipmap.ledgerassets_icon_wechat);
                endColor = "#01D901";
                startColor = "#38E838";
            } else {
                // The assignment that empties endColor before the switch sits in a branch this
                // path skips, so it is emptied here instead; the last else does the same.
                endColor = "";
                startColor = endColor;
            }
        } else if (orgName.equals("支付宝")) {
            ((ImageView) holder.itemView.findViewById(R.id.ivMoneyCardIcon)).setImageResource(R.mipmap.ledgerassets_icon_alipay);
            endColor = "#2D82FE";
            startColor = "#669CFC";
        } else {
            endColor = "";
            startColor = endColor;
        }
        // An empty endColor means no name matched; the fallback uses the same pair as the entry
        // with the other icon, so an unknown organisation gets that entry's colors.
        if (endColor.isEmpty()) {
            endColor = "#41DFD9";
            startColor = "#A3F5EE";
        }
        // Colors go in start, end order, and Color.parseColor throws IllegalArgumentException on
        // an empty string, which is why the fallback above must run first. "#99666666" is an ARGB
        // value whose alpha byte 0x99 makes the gray partly transparent. The dp sizes are
        // converted by DimenUtil.dipToPx and truncated to int by the casts.
        ShadowGradientDrawable.applyTo((ConstraintLayout) holder.itemView.findViewById(R.id.clMoneyCard), new int[]{Color.parseColor(startColor), Color.parseColor(endColor)}, (int) DimenUtil.dipToPx(8.0f), Color.parseColor("#99666666"), (int) DimenUtil.dipToPx(6.0f), (int) DimenUtil.dipToPx(3.0f), (int) DimenUtil.dipToPx(3.0f));
    }

    public static final class MoneyCardViewHolder extends RecyclerView.ViewHolder {
        public MoneyCardViewHolder(View view) {
            super(view);
        }
    }

    @Override
    public MoneyCardAdapter.MoneyCardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent and attachToRoot false, so the layout params come from the
        // RecyclerView while the RecyclerView itself adds the view.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.assets_recycle_item_money_card2, parent, false);
        return new MoneyCardViewHolder(view);
    }
}
