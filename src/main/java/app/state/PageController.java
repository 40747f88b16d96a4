/*
 * Keeps a reference to the IndicatorOptions passed at construction, in a public field.
 */
package app.state;

import androidx.annotation.NonNull;

import app.view.state.IndicatorOptions;

public class PageController {
    public IndicatorOptions state;

    public PageController(@NonNull IndicatorOptions state) {
        this.state = state;
    }
}
