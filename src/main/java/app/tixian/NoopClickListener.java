/*
 * A click listener with no effect, shared through INSTANCE so that no new object is needed each
 * time a view gets one.
 */
package app.tixian;

public final class NoopClickListener implements android.view.View.OnClickListener {
    public static final NoopClickListener INSTANCE = new NoopClickListener();

    @Override
    public final void onClick(android.view.View it) {
    }

    public NoopClickListener() {
        super();
    }
}
