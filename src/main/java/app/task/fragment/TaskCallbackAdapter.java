/*
 * Carries the fragment as a task-item listener, and TaskRewardClickListener casts the adapter's
 * listener to this type to reach it.
 */
package app.task.fragment;

public class TaskCallbackAdapter implements TaskFragment.TaskItemListener {
     public final TaskFragment fragment;

     public TaskCallbackAdapter(TaskFragment taskFragment) {
          this.fragment = taskFragment;
     }
}
