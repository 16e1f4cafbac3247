/*
 * Callback an adapter fires so its host can fetch and append items.
 */
package app.listener;

/**
 * Asked for the next page when a list nears its end.
 */
public interface LoadMoreListener {
    void onLoadMore();
}
