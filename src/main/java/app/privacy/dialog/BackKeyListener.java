package app.privacy.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class BackKeyListener implements DialogInterface.OnKeyListener {
    /**
     * Stateless, so one shared instance serves every dialog.
     */
    public static final BackKeyListener INSTANCE = new BackKeyListener();

    // consumes the back key (4) so the dialog cannot be closed with it
    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Any other key returns false and gets the default handling.
        return keyCode == 4;
    }
}
