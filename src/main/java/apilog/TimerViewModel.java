package apilog;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Refresh timer of the polling screens: after the initial delay, and then once every period, the
 * tick LiveData receives the number of the tick (0, 1, 2 ...). A screen clears the value to null
 * once it has handled the tick. The screens read the one LiveData under several names.
 */
public class TimerViewModel extends ViewModel {

  private final MutableLiveData<Long> tick = new MutableLiveData<>();
  private final Handler handler = new Handler(Looper.getMainLooper());
  private Runnable runner;
  private long count;

  /** Starts (or restarts) the timer; the previous one is stopped. */
  public void startTimer(long initialDelay, long period) {
    stop();
    count = 0;
    runner = new Runnable() {
      @Override
      public void run() {
        tick.setValue(count++);
        handler.postDelayed(this, period);
      }
    };
    handler.postDelayed(runner, initialDelay);
  }

  public void start(long initialDelay, long period) {
    startTimer(initialDelay, period);
  }

  public void stop() {
    if (runner != null) handler.removeCallbacks(runner);
    runner = null;
  }

  public MutableLiveData<Long> getTimerLiveData() {
    return tick;
  }

  public MutableLiveData<Long> getTick() {
    return tick;
  }

  public MutableLiveData<Long> tick() {
    return tick;
  }

  public MutableLiveData<Long> getTimerCompleteData() {
    return tick;
  }

  public MutableLiveData<Long> timerCount() {
    return tick;
  }

  public MutableLiveData<Long> getTimerValue() {
    return tick;
  }

  @Override
  protected void onCleared() {
    stop();
  }
}
