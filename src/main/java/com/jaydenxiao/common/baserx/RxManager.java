/*
 * A string-keyed event bus that also holds subscriptions. Each on() call makes its own subject,
 * registers it in the static BUS shared by all managers and in this manager's mSubjects, and
 * subscribes to it. post() pushes content into every subject on the key; clear() unsubscribes and
 * removes only this manager's subjects from BUS.
 */
package com.jaydenxiao.common.baserx;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;
import rx.subscriptions.CompositeSubscription;

/**
 * 全局事件总线（按字符串 key）加订阅管理：post 到某个 key 的事件送到任何界面里该 key 的每个 on()
 * 中类型相符的那些，在主线程回调；clear() 结束本管理者自己的订阅
 */
public class RxManager {
    /** 全应用共用：key -> 各 on() 的 Subject */
    private static final Map<String, List<Subject<Object, Object>>> BUS = new ConcurrentHashMap<>();

    /** 本管理者注册的 Subject，clear() 时从总线上移除 */
    private final Map<String, List<Subject<Object, Object>>> mSubjects = new HashMap<>();
    private final CompositeSubscription mCompositeSubscription = new CompositeSubscription();

    /**
     * 订阅 eventName 上的事件：只收 action1 声明的类型（同一 key 上别的类型的事件不送给它）
     */
    @SuppressWarnings("unchecked")
    public <T> void on(String eventName, final Action1<T> action1) {
        final Class<?> type = eventType(action1);
        // The SerializedSubject orders onNext calls that arrive from several threads at once.
        Subject<Object, Object> subject = new SerializedSubject<>(PublishSubject.create());
        // The lock makes the get-then-put atomic, so two first on() calls for one key can't each
        // create a list and lose one. Because the list is copy-on-write, post can iterate it
        // without a lock while on() or clear() changes it.
        synchronized (BUS) {
            List<Subject<Object, Object>> subjects = BUS.get(eventName);
            if (subjects == null) {
                subjects = new CopyOnWriteArrayList<>();
                BUS.put(eventName, subjects);
            }
            subjects.add(subject);
        }
        synchronized (mSubjects) {
            List<Subject<Object, Object>> own = mSubjects.get(eventName);
            if (own == null) {
                own = new ArrayList<>();
                mSubjects.put(eventName, own);
            }
            own.add(subject);
        }
        // Handlers run on the main thread, whichever thread posted the event.
        mCompositeSubscription.add(subject.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        // Null content reaches every handler on the key, and other content reaches
                        // only the handlers whose declared type it matches. For example, post("k",
                        // "text") reaches an Action1<String> on "k" but not an Action1<Integer>.
                        if (o == null || type.isInstance(o)) {
                            ((Action1<Object>) action1).call(o);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }));
    }

    /**
     * action1 所实现的 Action1<X> 中的 X；取不到（如 lambda）时为 Object，收该 key 上的全部事件
     */
    private static Class<?> eventType(Action1<?> action1) {
        for (Type type : action1.getClass().getGenericInterfaces()) {
            // Only a class that directly implements Action1 with a plain class argument is
            // matched. An argument such as List<String> is not a Class, so the result falls back
            // to Object.
            if (type instanceof ParameterizedType && ((ParameterizedType) type).getRawType() == Action1.class) {
                Type argument = ((ParameterizedType) type).getActualTypeArguments()[0];
                if (argument instanceof Class) {
                    return (Class<?>) argument;
                }
            }
        }
        return Object.class;
    }

    /**
     * 单个网络请求等订阅，随本管理者一起结束
     */
    public void add(Subscription m) {
        mCompositeSubscription.add(m);
    }

    /**
     * 结束本管理者的所有订阅，并把它的 Subject 从总线上移除
     */
    public void clear() {
        // clear() on a CompositeSubscription unsubscribes everything but leaves it usable, so
        // later on() and add() calls still work.
        mCompositeSubscription.clear();
        synchronized (mSubjects) {
            for (Map.Entry<String, List<Subject<Object, Object>>> entry : mSubjects.entrySet()) {
                List<Subject<Object, Object>> subjects = BUS.get(entry.getKey());
                if (subjects != null) {
                    // Removes this manager's subjects by equality; the key's list stays in BUS
                    // even when it is left empty.
                    subjects.removeAll(entry.getValue());
                }
            }
            mSubjects.clear();
        }
    }

    /**
     * 发送事件给 eventName 的所有订阅者
     */
    public void post(String eventName, Object content) {
        // With no subscribers the event is dropped, and a later on() call does not receive it.
        List<Subject<Object, Object>> subjects = BUS.get(eventName);
        if (subjects != null) {
            for (Subject<Object, Object> subject : subjects) {
                subject.onNext(content);
            }
        }
    }
}
