/*
 * Opens the app's private preferences file when called, as a zero-argument Kotlin function.
 */
package app.util2;

import android.content.Context;
import android.content.SharedPreferences;

import com.tool.ellatix.MyApp;

// Initializer for PrefsUtil's lazily created SharedPreferences
public final class SharedPrefsProvider extends kotlin.jvm.internal.Lambda<SharedPreferences> implements kotlin.jvm.functions.Function0<SharedPreferences> {

    public SharedPrefsProvider() {
        super(0);
    }
public static final SharedPrefsProvider INSTANCE = new SharedPrefsProvider();


    @Override
    public final SharedPreferences invoke() {
        // MyApp's app must already be set when the first preference is read, because this runs
        // only at that moment.
        return MyApp.Companion.getApp().getSharedPreferences("my_app_file", Context.MODE_PRIVATE);
    }
}
