/*
 * Full-screen transparent overlay shown during voice recording, with a status icon, a status text,
 * a volume meter icon and a time text. Callers switch between the cancel, too-short and duration
 * states through the show methods. Each show method changes only the views it touches, so what is
 * visible also depends on the state shown before. updateVolume swaps the meter image for the
 * current level. The popup does not take touches, so press and release events keep reaching the
 * window underneath.
 */
package app.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.util2.Logger;

import com.tool.ellatix.R;

public class RecordPopupWindow extends PopupWindow {
    /**
     * Found once in the constructor and reused by every state method.
     */
    public View rootView;
    public TextView statusText;
    public ImageView statusIcon;
    public ImageView volumeIcon;
    public TextView timeText;


    public RecordPopupWindow(Context context) {
        super(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with no parent, so layout params from the root XML are not applied; width and
        // height are set on the popup below.
        rootView = inflater.inflate(R.layout.detail_popupwindow_record_voice, null);
        setContentView(rootView);

        statusText = rootView.findViewById(R.id.tv_rc_status);
        statusIcon = rootView.findViewById(R.id.iv_rc_status);
        volumeIcon = rootView.findViewById(R.id.iv_rc_volume);
        timeText = rootView.findViewById(R.id.tv_rc_time);


        // Both dimensions MATCH_PARENT make the overlay cover the whole anchor window.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        // With touchable false the popup ignores all touches and they fall through to the window
        // beneath, which keeps receiving the move and release of a recording gesture.
        setOutsideTouchable(false);
        setTouchable(false);

        // The int is zero, which is a fully transparent ARGB colour.
        ColorDrawable dw = new ColorDrawable(0000);
        setBackgroundDrawable(dw);
    }


    //松开取消发送
    public void showLoosenToCancel() {
        // A static cancel icon replaces the volume meter, and the timer is hidden.
        statusIcon.setVisibility(View.VISIBLE);
        volumeIcon.setVisibility(View.GONE);
        statusIcon.setImageResource(R.mipmap.community_record_volume_cancel);
        statusText.setVisibility(View.VISIBLE);
        statusText.setText(R.string.community_chat_list_loosen_cancel_send);
        timeText.setVisibility(View.GONE);
    }

    //移开取消发送
    public void showRemoveToCancel() {
        // Brings the meter back and sets another image on the status icon but leaves its
        // visibility as the previous state left it.
        volumeIcon.setVisibility(View.VISIBLE);
        statusIcon.setImageResource(R.drawable.img_home_kongbai);
        statusText.setVisibility(View.VISIBLE);
        statusText.setText(R.string.community_chat_list_remove_above_cancel_send);
        timeText.setVisibility(View.GONE);
    }

    //录音时间过短
    public void showRecordTooShort() {
        // Leaves the visibility of the status text and the timer unchanged, so they stay as the
        // previous state left them.
        statusIcon.setVisibility(View.VISIBLE);
        volumeIcon.setVisibility(View.GONE);
        statusIcon.setImageResource(R.mipmap.community_record_volume_warning);
        statusText.setText(R.string.community_chat_list_rec_voice_short);
    }

    public void showDuration(int duration) {
        volumeIcon.setVisibility(View.GONE);
        statusText.setVisibility(View.VISIBLE);
        statusText.setText(R.string.detail_enter_fee);
        // Shown as a plain decimal, for example 7 gives "7".
        timeText.setText(String.format("%s", duration));
        timeText.setVisibility(View.VISIBLE);
    }


    public void updateVolume(int volume) {
        Logger.INSTANCE.debug("updateCurrentVolume -> ", volume + "");
        // Halves the level to pick a frame. For example, 25 gives 12 and frame 12; 40 gives 20 and
        // frame 02, because 19 to 29 reuse frames 01 to 11. Integer division maps -1 and 0 to
        // frame 00, while -3 and below, and 60 and above, fall to the default.
        switch (volume / 2) {
            case 0:
                volumeIcon.setImageResource(R.mipmap.community_record_volume_00);
                break;
            case 1:
            case 19:
                volumeIcon.setImageResource(R.mipmap.community_record_volume_01);
                break;
            case 2:
            case 20:
                volumeIcon.setImageResource(R.mipmap.community_record_volume_02);
                break;
            case 3:
            case 21:
                volumeIcon.setImageResource(R.mipmap.community_record_volume_03);
                break;
            case 4:
            case 22:
                volumeIcon.setImageResource(R.mipmap.community_record_volume_04);
                break;
            case 5:
            case 23:
                volumeIcon.setImageResource(R.mipmap.community_record_volume_05);
                break;
            case 6:
            case 24:
                volumeIcon.setImageResource(R.mipmap.community_record_volume_06);
                break;
            case 7:
            case 25:
                volumeIcon.setImageResource(R.mipmap.community_record_volume_07);
                break;
            case 8:
            case 26:
                volumeIcon.setImageResource(R.mipmap.community_record_volume_08);
                break;
            case 9:
            case 27:
                volumeIcon.setImageResource(R.mipmap.community_record_volume_09);
                break;
            case 10:
            case 28:
                volumeIcon.setImageResource(R.mipmap.community_record_volume_10);
                break;
            case 11:
            case 29:
                volumeIcon.setImageResource(R.mipmap.community_record_volume_11);
                break;
            case 12:
                volumeIcon.setImageResource(R.mipmap.community_record_volume_12);
                break;
            case 13:
                volumeIcon.setImageResource(R.mipmap.community_record_volume_13);
                break;
            case 14:
                volumeIcon.setImageResource(R.mipmap.community_record_volume_14);
                break;
            case 15:
                volumeIcon.setImageResource(R.mipmap.community_record_volume_15);
                break;
            case 16:
                volumeIcon.setImageResource(R.mipmap.community_record_volume_16);
                break;
            case 17:
                volumeIcon.setImageResource(R.mipmap.community_record_volume_17);
                break;
            case 18:
                volumeIcon.setImageResource(R.mipmap.community_record_volume_18);
                break;
            // Reached for quotients outside 0 to 29.
            default:
                volumeIcon.setImageResource(R.mipmap.community_record_volume_19);
                break;
        }
    }

}
