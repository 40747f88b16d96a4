/*
 * Inflates the activity_video layout without a parent and binds its views. inflate checks seven
 * ids in a fixed order and throws a NullPointerException naming the first one missing. The
 * constructor then keeps the root and five of the found child views; the divider FrameLayout and
 * the day_item RelativeLayout must exist but are not stored. getRoot returns that inflated root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.xy.ldzjjs.R;

public final class DividerBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View topLine;

  @NonNull
  public final TextView descText;

  @NonNull
  public final View bottomLine;

  public DividerBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout daily,
      @NonNull FrameLayout divider, @NonNull TextView text4, @NonNull View line1,
      @NonNull TextView dateText, @NonNull View countLine,
      @NonNull RelativeLayout dayItem) {
    this.rootView = rootView;
    this.container = daily;
    this.titleText = text4;
    this.topLine = line1;
    this.descText = dateText;
    this.bottomLine = countLine;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DividerBinding inflate(@NonNull LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.activity_video, null, false);
    int id;
    // Every lookup sets id before searching, so after a break the exception below reports the id
    // that was not found. For example, a missing top_line stops the search before desc_text,
    // bottom_line and day_item.
    missingId: {
      id = R.id.container;
      RelativeLayout daily = (RelativeLayout) rootView.findViewById(id);
      if (daily == null) {
        break missingId;
      }

      id = R.id.divider;
      FrameLayout divider = (FrameLayout) rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView text4 = (TextView) rootView.findViewById(id);
      if (text4 == null) {
        break missingId;
      }

      id = R.id.top_line;
      View line1 = rootView.findViewById(id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.desc_text;
      TextView dateText = (TextView) rootView.findViewById(id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.bottom_line;
      View countLine = rootView.findViewById(id);
      if (countLine == null) {
        break missingId;
      }

      id = R.id.day_item;
      RelativeLayout dayItem = (RelativeLayout) rootView.findViewById(id);
      if (dayItem == null) {
        break missingId;
      }

      // The root cast requires the top element of activity_video to be a RelativeLayout; otherwise
      // this line throws ClassCastException rather than the missing-view exception.
      return new DividerBinding((RelativeLayout) rootView, daily, divider, text4, line1, dateText, countLine,
          dayItem);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
