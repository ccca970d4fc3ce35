// Stand-in for the RongCloud IM SDK (not served by any registry): the kit's application-wide context and its event bus.
package io.rong.imkit;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class RongContext extends ContextWrapper {
    private static RongContext instance;
    private final EventBus eventBus = new EventBus();

    private RongContext(Context base) {
        super(base);
    }

    static void init(Context context) {
        instance = new RongContext(context.getApplicationContext());
    }

    public static RongContext getInstance() {
        return instance;
    }

    public EventBus getEventBus() {
        return eventBus;
    }

    public static class EventBus {
        private final List<Subscriber> subscribers = new CopyOnWriteArrayList<>();

        public void register(Subscriber subscriber) {
            subscribers.add(subscriber);
        }

        public void unregister(Subscriber subscriber) {
            subscribers.remove(subscriber);
        }

        // Subscribers get the event on the main looper, after the poster has returned.
        public void post(final Object event) {
            new Handler(Looper.getMainLooper()).post(() -> {
                for (Subscriber subscriber : subscribers) {
                    subscriber.onEvent(event);
                }
            });
        }

        public interface Subscriber {
            void onEvent(Object event);
        }
    }
}
