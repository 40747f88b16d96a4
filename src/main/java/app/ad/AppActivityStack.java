/*
 * Process-wide singleton over a shared static stack of activities. finishAllAndExit finishes every
 * entry that is not already finishing, clears the stack and ends the process. getActivity returns
 * the first entry whose runtime class equals the given class.
 */
package app.ad;

import android.app.Activity;

import java.util.Stack;

public class AppActivityStack {

  public static Stack<Activity> activityStack;
  public static AppActivityStack instance = null;

  public static AppActivityStack getInstance() {
    if (instance == null) {
      instance = new AppActivityStack();
    }
    return instance;
  }

  public void finishAllAndExit() {
    Activity activity;
    try {
      for (int i = 0, size = activityStack.size(); i < size; i++) {
        if (activityStack.get(i) != null) {
          activity = activityStack.get(i);
          if (activity != null && !activity.isFinishing()) {
            activity.finish();
          }
        }
      }
      // The stack is cleared before System.exit. If finishing throws, the catch clears the stack
      // but does not exit, so the process keeps running.
      activityStack.clear();
      System.exit(0);
    } catch (Exception e) {
      activityStack.clear();
      e.printStackTrace();
    }
  }

  public Activity getActivity(Class<?> cls) {
    if (activityStack != null)
      for (Activity activity : activityStack) {
        // Matching uses equals on the class, so an instance of a subclass of cls is not returned.
        if (activity.getClass().equals(cls)) {
          return activity;
        }
      }
    return null;
  }
}
