/*
 * Each key maps to one Channel, created on first use and kept in a static map for the life of the
 * process, so every caller using that key shares it. A Channel is a LiveData that wraps each
 * observer in NewEventsObserver. Once anything has been posted, a new observer drops the value
 * LiveData replays on subscribing.
 */
package app.util;

import android.os.Looper;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.HashMap;
import java.util.Map;

/**
 * 基于 LiveData 的消息总线：按 key 发送和订阅，订阅者只收到订阅之后发送的消息
 */
public class EventBus {
    public static final EventBus instance = new EventBus();
    public static final Map<String, Channel<Object>> channels = new HashMap<>();

    public static EventBus getDefault() {
        return instance;
    }

    public static synchronized Channel<Object> with(String key) {
        Channel<Object> channel = channels.get(key);
        if (channel == null) {
            channel = new Channel<>();
            channels.put(key, channel);
        }
        return channel;
    }

    public static Channel<Object> get(String key) {
        return with(key);
    }

    /**
     * The cast is unchecked and the type is not stored, so using one key with two types returns
     * the same channel.
     */
    public static <T> Channel<T> withType(String key, Class<T> type) {
        return (Channel<T>) (Channel) with(key);
    }

    public static <T> Channel<T> getLiveData(String key, Class<T> type) {
        return withType(key, type);
    }

    public static class Channel<T> extends MutableLiveData<T> {
        public boolean posted = false;

        public void post(T value) {
            posted = true;
            // setValue delivers at once on the main thread. postValue hands off from other
            // threads, and several posts before the hand-off runs keep only the last value.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                setValue(value);
            } else {
                postValue(value);
            }
        }

        /**
         * Observes forever, with no lifecycle to end the subscription.
         */
        public void observe(Observer<? super T> observer) {
            observeForever(new NewEventsObserver<>(observer, posted));
        }

        @Override
        public void observe(LifecycleOwner owner, Observer<? super T> observer) {
            super.observe(owner, new NewEventsObserver<>(observer, posted));
        }
    }

    public static class NewEventsObserver<T> implements Observer<T> {
        public final Observer<? super T> observer;
        public boolean skipCurrent;

        public NewEventsObserver(Observer<? super T> observer, boolean skipCurrent) {
            this.observer = observer;
            this.skipCurrent = skipCurrent;
        }

        @Override
        public void onChanged(T value) {
            // Drops only the first change, which is the value held at subscribe time; post a,
            // subscribe, then post b delivers only b.
            if (skipCurrent) {
                skipCurrent = false;
                return;
            }
            observer.onChanged(value);
        }
    }
}
