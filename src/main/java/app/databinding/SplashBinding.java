/*
 * Abstract binding for the splash layout; its constructor takes the logo container, the logo image
 * and two text views, but it passes only the component, root and field count to ViewDataBinding
 * and keeps no view fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class SplashBinding extends ViewDataBinding {
    public SplashBinding(Object component, View root, int localFieldCount, ConstraintLayout clLogo, ImageView ivLogo, TextView tvAppHint, TextView tvAppName) {
        super(component, root, localFieldCount);
    }
}
