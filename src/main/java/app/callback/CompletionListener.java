/*
 * Callback with one no-argument method that signals some piece of work has finished.
 */
package app.callback;

public interface CompletionListener {
    void onComplete();
}
