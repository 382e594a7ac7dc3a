/*
 * Sets the window's status bar style once the activity is created, and opens and closes a
 * MobclickAgent session as the activity resumes and pauses. Subclasses that override these methods
 * must call super to keep both.
 */
package app.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.umeng.analytics.MobclickAgent;

import app.util2.StatusBarUtil;

/**
 * Base of the activities that set their own content view and host a navigation graph; it keeps
 * BaseActivity's status bar style and analytics session tracking without a binding.
 */
public class BaseNavActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.INSTANCE.setStatusBarStyle(getWindow());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
