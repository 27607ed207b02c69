/*
 * Routes QChat tasks to one TaskExecutor per QChat id, held in a lazily created map. submit picks
 * or creates the executor for a task's id. Request, response and failure lookups ask every
 * executor in turn and stop at the first that claims the response. startAll, stopAll and clearAll
 * act on every executor under the router's lock, and clear and clearAll also empty the map, so the
 * next submit for an id builds a new executor.
 */
package com.netease.nimlib.qchat.task;

import com.netease.nimlib.biz.request.Request;
import com.netease.nimlib.biz.response.Response;
import com.netease.nimlib.biz.task.Task;
import com.netease.nimlib.biz.task.TaskExecutor;

import java.util.HashMap;
import java.util.Map;

public class QChatRouter extends TaskExecutor {
    /**
     * Keyed by QChat id; it stays null until the first submit, so every reader checks it for null
     * first.
     */
    private Map<String, TaskExecutor> handlers;

    @Override
    public void init() {
    }

    /**
     * Double-checked creation: the second null check under the lock stops two threads from each
     * installing a separate map.
     */
    private Map<String, TaskExecutor> getHandlerMap() {
        if (this.handlers == null) {
            synchronized (this) {
                if (this.handlers == null) {
                    this.handlers = new HashMap<>(1);
                }
            }
        }
        return this.handlers;
    }

    @Override
    public boolean submit(Task item) {
        // Any task that is not a QChatTask is not accepted and yields false.
        boolean isQChatTask = item instanceof QChatTask;
        if (isQChatTask) {
            String qChatId = ((QChatTask) item).getQChatId();
            TaskExecutor handler = getOrCreateHandler(qChatId);
            return handler != null && handler.submit(item);
        }
        return isQChatTask;
    }

    @Override
    public void clear() {
        // Each executor is cleared before the map is emptied; a later submit then builds a fresh
        // executor for its id.
        if (this.handlers != null) {
            synchronized (this) {
                for (TaskExecutor executor : this.handlers.values()) {
                    executor.clear();
                }
                this.handlers.clear();
            }
        }
    }

    @Override
    public Request findRequest(Response response) {
        // The map is read into a local once. The first executor that returns a non-null request
        // wins, and the HashMap's iteration order decides which executor is asked first.
        Map<String, TaskExecutor> map = this.handlers;
        if (map != null) {
            for (TaskExecutor executor : map.values()) {
                Request c = executor.findRequest(response);
                if (c != null) {
                    return c;
                }
            }
        }
        return null;
    }

    public synchronized void startAll() {
        Map<String, TaskExecutor> map = this.handlers;
        if (map == null) {
            return;
        }
        for (TaskExecutor executor : map.values()) {
            executor.start();
        }
    }

    public synchronized void stopAll() {
        Map<String, TaskExecutor> map = this.handlers;
        if (map == null) {
            return;
        }
        for (TaskExecutor executor : map.values()) {
            executor.stop();
        }
    }

    public synchronized void clearAll() {
        Map<String, TaskExecutor> map = this.handlers;
        if (map == null) {
            return;
        }
        for (TaskExecutor executor : map.values()) {
            executor.clear();
        }
        this.handlers.clear();
    }

    @Override
    public boolean handleResponse(Response response) {
        Map<String, TaskExecutor> map = this.handlers;
        if (map != null) {
            for (TaskExecutor executor : map.values()) {
                // The first executor that handles the response ends the search, so a response goes
                // to at most one executor.
                if (executor.handleResponse(response)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean handleFailure(Response response) {
        Map<String, TaskExecutor> map = this.handlers;
        if (map != null) {
            for (TaskExecutor executor : map.values()) {
                if (executor.handleFailure(response)) {
                    return true;
                }
            }
        }
        return false;
    }

    // one executor per QChat id, created and initialized on first use
    private TaskExecutor getOrCreateHandler(String str) {
        TaskExecutor executor = getHandlerMap().get(str);
        // getHandlerMap has already made sure the map exists; the re-check under the lock keeps
        // two callers from creating two executors for the same id.
        if (executor == null && this.handlers != null) {
            synchronized (this) {
                executor = this.handlers.get(str);
                if (executor == null) {
                    executor = new TaskExecutor();
                    executor.init();
                    this.handlers.put(str, executor);
                }
            }
        }
        return executor;
    }
}
