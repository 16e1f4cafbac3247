/*
 * Decides which heartbeat kind is due for a tag by asking HeartBeatStorage two things: should the
 * tag's SDK heartbeat be sent now, and should the global heartbeat be sent now. It folds both
 * answers into one HeartBeatResult. It is registered as a component that needs a Context and the
 * set of HeartBeatComponent instances. Storage is obtained through a Lazy provider that wraps
 * HeartBeatStorage.getInstance.
 */
package heartbeat;

import android.content.Context;

import components.Component;
import components.ComponentContainer;
import components.Dependency;
import components.Lazy;

import inject.Provider;

import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Default implementation of {@link HeartBeatInfo}, backed by lazily created heartbeat storage.
 */
public class HeartBeatController implements HeartBeatInfo {

    /**
     * Names each pool thread through newThread.
     */
    private static final ThreadFactory threadFactory =
            runnable -> newThread(runnable);



    private Provider<HeartBeatStorage> storageProvider;
    private final Set<HeartBeatComponent> heartBeatProviders;
    private final Executor executor;

    /**
     * The executor keeps no idle core thread, runs at most one thread and lets that thread end
     * after 30 idle seconds; its unbounded queue holds extra work in order.
     */
    private HeartBeatController(Context context, Set<HeartBeatComponent> heartBeatProviders) {
        this(
                new Lazy<>(
                        () ->
                                HeartBeatController.createStorage(
                                        context)),
                heartBeatProviders,

                new ThreadPoolExecutor(
                        /* corePoolSize= */ 0,
                        /* maximumPoolSize= */ 1,
                        /* keepAliveTime= */ 30,
                        TimeUnit.SECONDS,
                        new LinkedBlockingQueue<>(),
                        threadFactory));
    }

    /**
     * Takes the storage provider and executor directly instead of building them from a Context.
     */
    HeartBeatController(
            Provider<HeartBeatStorage> storageProvider,
            Set<HeartBeatComponent> heartBeatProviders,
            Executor executor) {
        this.storageProvider = storageProvider;
        this.heartBeatProviders = heartBeatProviders;
        this.executor = executor;
    }

    public static Component<HeartBeatInfo> getComponent() {
        return Component.builder(HeartBeatInfo.class).add(Dependency.required(Context.class)).add(Dependency.setOf(HeartBeatComponent.class)).factory(container -> create(container)).build();
    }

    private static HeartBeatInfo create(ComponentContainer container) {
        return new HeartBeatController(container.get(Context.class), container.setOf(HeartBeatComponent.class));
    }

    private static HeartBeatStorage createStorage(Context context) {
        return HeartBeatStorage.getInstance(context);
    }

    private static Thread newThread(Runnable runnable) {
        return new Thread(runnable, "heartbeat-information-executor");
    }

    @Override
    public HeartBeatResult getHeartBeatCode(String heartBeatTag) {
        final long now = System.currentTimeMillis();
        // Both checks use the same timestamp. For example, SDK due and global not due gives SDK,
        // value 1; both due gives COMBINED, value 3.
        boolean shouldSendSdkHeartBeat = storageProvider.get().shouldSendSdkHeartBeat(heartBeatTag, now);
        boolean shouldSendGlobalHeartBeat = storageProvider.get().shouldSendGlobalHeartBeat(now);

        if (shouldSendSdkHeartBeat && shouldSendGlobalHeartBeat) {
            return HeartBeatInfo.HeartBeatResult.COMBINED;
        } else if (shouldSendGlobalHeartBeat) {
            return HeartBeatInfo.HeartBeatResult.GLOBAL;
        } else if (shouldSendSdkHeartBeat) {
            return HeartBeatInfo.HeartBeatResult.SDK;
        } else {
            return HeartBeatInfo.HeartBeatResult.NONE;
        }
    }
}
