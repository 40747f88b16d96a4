/*
 * Groups one session's state objects. Field initialisers run top to bottom, so store exists before
 * both controllers receive that same instance.
 */
package app.session;

import app.view.state.IndicatorOptions;
import app.state.FlowController;
import app.state.PageController;
import app.state.StateHolder;

public class SessionComponents {
    public IndicatorOptions store = new IndicatorOptions();
    public FlowController controller = new FlowController(store);
    public StateHolder stateHolder = new StateHolder();
    public PageController pageController = new PageController(store);
}
