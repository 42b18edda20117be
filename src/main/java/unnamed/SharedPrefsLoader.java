/*
 * Opens SharedPreferences off the calling thread. loadPreferences wraps a PrefsCallable in a
 * FutureTask, runs it on this loader's single-thread executor and returns the task as the Future.
 * Loads therefore run one at a time in submission order, and get() blocks until
 * getSharedPreferences has returned.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

public class SharedPrefsLoader {

  public final Executor executor = Executors.newSingleThreadExecutor();

  public Future<SharedPreferences> loadPreferences(
      Context context, String name, LoadCallback callback) {
    FutureTask<SharedPreferences> task = new FutureTask<>(new PrefsCallable(context, name, callback));
    executor.execute(task);
    return task;
  }

  public static class PrefsCallable implements Callable<SharedPreferences> {
    public final Context context;
    public final String name;

  public PrefsCallable(Context context, String name, LoadCallback callback) {
      this.context = context;
      this.name = name;
    }

  public SharedPreferences getPreferences() {
      // MODE_PRIVATE limits the file to this app.
      return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    @Override
  public SharedPreferences call() throws Exception {
      return getPreferences();
    }
  }

  public interface LoadCallback {
  }
}
