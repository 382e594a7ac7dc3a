/*
 * Wraps android.util.Log at four levels behind one static switch. When enabled is false, every
 * call returns without logging.
 */
package app.util2;

import android.util.Log;

import org.jetbrains.annotations.NotNull;

public final class Logger {
   private  Logger() {

   }

  public static boolean enabled = true;

  public static void verbose(@NotNull String tag, @NotNull String msg) {
      if (!enabled) {
          return;
      }

      Log.v(tag, msg);
  }

  public static void debug(@NotNull String tag, @NotNull String msg) {
      if (!enabled) {
          return;
      }
      Log.d(tag, msg);
  }

  public static void info(@NotNull String tag, @NotNull String msg) {
      if (!enabled) {
          return;
      }
    Log.i(tag, msg);
  }

  public static void error(@NotNull String tag, @NotNull String msg) {
      if (!enabled) {
          return;
      }
    Log.e(tag, msg);
  }

  /**
   * Lets callers write Logger.INSTANCE.error; the call still resolves to the static method.
   */
  public final static Logger INSTANCE = new Logger();
}
