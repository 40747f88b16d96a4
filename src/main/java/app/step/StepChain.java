/*
 * Runs a list of Steps one after another. Each node holds the shared list, its own index, and the
 * shared PageState and ChainLink. next starts the step at its index with a new node for index + 1
 * as the listener, and records itself as link.owner. pause, resume and stop called on any node are
 * forwarded to the owner, which acts on its current step.
 */
package app.step;

import java.util.List;

public class StepChain implements Step.StepListener {
    public List<Step> steps;
    public ChainLink link;
    public int index = 0;
    public PageState state = new PageState();

    public StepChain() {
        link = new ChainLink();
    }

    public StepChain(List<Step> steps, int index, PageState state, ChainLink link) {
        this.index = index;
        this.steps = steps;
        this.link = link;
        this.state = state;
    }

    public void pause() {
        var owner = link.owner;
        if (owner != null)
            if (owner == this) {
                if (index < steps.size())
                    steps.get(index).pause();
            } else {
                owner.pause();
            }
    }

    public void next() {
        if (state.hasLoaded) {
            return;
        }
        if (index < steps.size()) {
            var step = steps.get(index);
            // 当前步骤结束后由下一个节点继续执行
            var otherStep = new StepChain(steps, index + 1, state, link);
            // Example with steps A and B: the first node starts A with node 1. When A ends, node 1
            // becomes owner and starts B. When B ends, node 2 finds index 2 equal to the size and
            // starts nothing.
            link.owner = this;
            step.start(otherStep);
        } else {
            state.getClass();
        }
    }

    public void resume() {
        var owner = link.owner;
        if (owner != null)
            if (owner == this) {
                if (index < steps.size())
                    steps.get(index).resume();
            } else {
                owner.resume();
            }
    }

    public void stop() {
        // Set on the shared state before cancelling, so any next triggered afterwards returns at
        // once.
        state.hasLoaded = true;
        var owner = link.owner;
        if (owner != null)
            if (owner == this) {
                if (index < steps.size())
                    steps.get(index).cancel();
            } else {
                owner.stop();
            }
    }

    /** 记录链中当前正在执行步骤的节点 */
    public static class ChainLink {
        public StepChain owner;

        public ChainLink() {
        }
    }
}
