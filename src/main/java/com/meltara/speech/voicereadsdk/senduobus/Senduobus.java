package com.meltara.speech.voicereadsdk.senduobus;

import app.schedule.DirectScheduleHolder;
import app.schedule.HandlerScheduleHolder;
import app.schedule.MainLooperScheduleHolder;
import app.schedule.ThreadPoolScheduleHolder;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * The voice-ad SDK's own event bus: register objects with @Subscribe methods, post events, and each
 * method whose parameter type accepts the event is called on the thread its annotation asks for.
 */
public class Senduobus {
    /**
     * One bus shared by the whole process; separate instances keep separate subscriptions.
     */
    private static final Senduobus defaultBus = new Senduobus();

    /** A registered object's method with the parameter type and thread mode it takes. */
    private static class Subscription {
        final Object subscriber;
        final Method method;
        final Class<?> eventType;
        final int threadMode;

        Subscription(Object subscriber, Method method, Class<?> eventType, int threadMode) {
            this.subscriber = subscriber;
            this.method = method;
            this.eventType = eventType;
            this.threadMode = threadMode;
        }
    }

    /**
     * Guarded by synchronizing on the list itself. post copies the matches out before calling
     * them, so a subscriber may register or unregister during delivery.
     */
    private final List<Subscription> subscriptions = new ArrayList<>();

    public static Senduobus getDefault() {
        return defaultBus;
    }

    /** Adds every @Subscribe method of the object and its superclasses; registering twice adds nothing. */
    public void register(Object subscriber) {
        synchronized (subscriptions) {
            for (Subscription s : subscriptions) {
                // This is an identity check: an equal but distinct object registers separately.
                if (s.subscriber == subscriber) {
                    return;
                }
            }
            // Walks up to but not including Object, so inherited subscriber methods count too.
            for (Class<?> c = subscriber.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
                for (Method method : c.getDeclaredMethods()) {
                    Subscribe subscribe = method.getAnnotation(Subscribe.class);
                    // Methods with zero or several parameters are skipped without an error.
                    if (subscribe == null || method.getParameterTypes().length != 1 || isOverridden(subscriber, c, method)) {
                        continue;
                    }
                    // Lets private and package-private subscriber methods be invoked.
                    method.setAccessible(true);
                    subscriptions.add(new Subscription(subscriber, method, method.getParameterTypes()[0], subscribe.threadMode()));
                }
            }
        }
    }

    /** A superclass method that a subclass of the subscriber overrides is reached through the override. */
    private static boolean isOverridden(Object subscriber, Class<?> declaring, Method method) {
        // Looks at each class from the subscriber's own up to, but not including, the declaring
        // one. A method there with the same name and parameter types counts as an override.
        for (Class<?> c = subscriber.getClass(); c != declaring; c = c.getSuperclass()) {
            try {
                c.getDeclaredMethod(method.getName(), method.getParameterTypes());
                return true;
            } catch (NoSuchMethodException e) {
                // not overridden at this level
            }
        }
        return false;
    }

    public void unregister(Object subscriber) {
        synchronized (subscriptions) {
            // Walks backwards so a removal does not shift the indexes still to visit.
            for (int i = subscriptions.size() - 1; i >= 0; i--) {
                if (subscriptions.get(i).subscriber == subscriber) {
                    subscriptions.remove(i);
                }
            }
        }
    }

    /** Delivers the event to every subscription whose parameter type accepts it. */
    public void post(final Object event) {
        List<Subscription> targets = new ArrayList<>();
        synchronized (subscriptions) {
            for (Subscription s : subscriptions) {
                // isInstance also matches subtypes, so a subscriber of Object gets every event; a
                // null event matches nothing.
                if (s.eventType.isInstance(event)) {
                    targets.add(s);
                }
            }
        }
        for (final Subscription s : targets) {
            // Each subscription is scheduled separately, so no order is kept between subscriptions
            // on different threads.
            scheduleFor(s.threadMode).submit(new Runnable() {
                @Override
                public void run() {
                    invoke(s, event);
                }
            });
        }
    }

    private static Schedule scheduleFor(int threadMode) {
        switch (threadMode) {
            case Subscribe.MAIN:
                return HandlerScheduleHolder.schedule;
            case Subscribe.BACKGROUND:
                return MainLooperScheduleHolder.schedule;
            case Subscribe.ASYNC:
                return ThreadPoolScheduleHolder.schedule;
            default:
                return DirectScheduleHolder.schedule;
        }
    }

    private static void invoke(Subscription s, Object event) {
        try {
            s.method.invoke(s.subscriber, event);
        } catch (InvocationTargetException e) {
            // A subscriber's own exception becomes the cause of this one.
            throw new RuntimeException("Senduobus subscriber failed: " + s.method, e.getCause());
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
