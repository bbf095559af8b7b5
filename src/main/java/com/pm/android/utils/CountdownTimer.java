/*
 * Counts down from a start time plus a duration on an Android Handler, and posts tick and finish
 * notifications to registered listeners on the Activity's UI thread. Callers set the duration with
 * withDuration, add listeners, then call start. Each tick recomputes remainingTime against the
 * clock and reschedules itself every second until time runs out or running is cleared. The running
 * flag is shared by the tick loop, stop and notifyFinished, so listeners get onFinish once per
 * start and not at all after stop.
 */
package com.pm.android.utils;

import android.app.Activity;
import android.os.Handler;

import com.pm.android.core.e.ErrorReporter;
import com.pm.android.di.ServiceLocator;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CountdownTimer {

    private long duration;

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    private long startTime;

    public long getRemainingTime() {
        return remainingTime;
    }

    public void setRemainingTime(long remainingTime) {
        this.remainingTime = remainingTime;
    }

    private long remainingTime;
    private long endTime;
    private Activity activity = new Activity();
    private boolean running;
    private Handler handler;
    private Runnable tickRunnable;

    private ErrorReporter errorListener;

    public CountdownTimer(Activity activity) {
        this(activity, 0);
    }

    /**
     * A start time of 0 or less leaves startTime at 0, which start replaces with the current time.
     * A positive start time resumes an earlier countdown: a start 10 s ago with a 30 s duration
     * leaves 20 s.
     */
    public CountdownTimer(Activity activity, long startTime) {
        if(startTime > 0) {
            this.setStartTime(startTime);
        }
        this.setRemainingTime(0);
        this.activity = activity;
        this.errorListener = ServiceLocator.getInstance().get(ErrorReporter.class);
    }

    /**
     * Returns this so calls can chain. A duration of 0 or less makes start do nothing.
     */
    public CountdownTimer withDuration(long duration) {
        this.duration = duration;
        return this;
    }

    public void start() {
        if(this.activity == null){
            stop();
        }
        if(this.getStartTime() == 0) {
            this.setStartTime(new Date().getTime());
        }
        if(this.duration > 0) {
            // endTime is absolute: a startTime of 1,000,000 and a duration of 60,000 give
            // 1,060,000.
            this.endTime = this.getStartTime() + this.duration;
            if(new Date().getTime() < this.endTime) {
                running = true;
                // new Handler() binds to the calling thread's Looper, so start must run on a
                // thread that has one.
                this.handler = new Handler();
                this.tickRunnable = new Runnable() {
                    @Override
                    public void run() {
                        try{
                            if(activity == null){
                                handler.removeCallbacks(tickRunnable);
                                running = false;
                            } else {
                                // The remaining time can go negative between ticks; the check
                                // below then posts finish instead of another tick.
                                setRemainingTime(endTime - new Date().getTime());

                                activity.runOnUiThread(new TickRunnable());
                                // If stop ran in the meantime, running is false, so the finish
                                // post below is ignored by notifyFinished.
                                if (getRemainingTime() > 0 && running) {
                                    handler.postDelayed(tickRunnable, 1000);
                                } else {
                                    activity.runOnUiThread(new FinishRunnable());
                                }
                            }
                        }
                        catch (Exception e) {
                            // An exception ends the loop, because the reschedule is never reached.
                            // It is only reported.
                            if(errorListener != null) {
                                errorListener.logThrowable(e, null);
                            }
                        }
                    }
                };
                if(this.handler != null){
                    this.handler.postDelayed(this.tickRunnable, 0);
                }
            } else if(this.activity != null){
                running = true;
                this.activity.runOnUiThread(new FinishRunnable());
            }
        }
    }

    public void stop() {
        // Clearing running also turns an already-posted FinishRunnable into a no-op.
        running = false;
        if(handler != null) {
            handler.removeCallbacks(tickRunnable);
        }
        tickRunnable = null;
        handler = null;
    }

    public class TickRunnable implements Runnable {
        @Override
        public void run() {
            notifyTick();
        }
    }

    public class FinishRunnable implements Runnable {
        @Override
        public void run() {
            notifyFinished();
        }
    }

    public List<CountdownListener> listeners = new ArrayList<>();

    public interface CountdownListener {
        void onTick();
        void onFinish();
    }

    public void notifyTick(){
        for(CountdownListener listener : listeners){
            listener.onTick();
        }
    }

    public void notifyFinished(){
        // Resetting running here makes a second finish post for the same run do nothing.
        if(running) {
            running = false;
            for (CountdownListener listener : listeners) {
                listener.onFinish();
            }
        }
    }

    public void addListener(CountdownListener listener){
        listeners.add(listener);
    }
}
