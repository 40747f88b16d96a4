/*
 * Empty marker interface with no methods; implementing it adds no behavior.
 */
package app.voice.ui.listener;

public interface PaperCallbackMarker {
}
