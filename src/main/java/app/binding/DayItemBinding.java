/*
 * Runs the same five-id lookup as DayCellBinding over a RelativeLayout root. The count view is
 * required by bind but is not kept in a field. ListPageBinding holds seven of these.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.xy.ldzjjs.R;

public final class DayItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView day;

  @NonNull
  public final TextView dayStatus;

  @NonNull
  public final TextView dayStatusDo;

  @NonNull
  public final TextView desc;

  /**
   * count is accepted and dropped; the other four views are stored as given, with des becoming
   * desc.
   */
  public DayItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView count,
      @NonNull ImageView day, @NonNull TextView dayStatus, @NonNull TextView dayStatusDo,
      @NonNull TextView des) {
    this.rootView = rootView;
    this.day = day;
    this.dayStatus = dayStatus;
    this.dayStatusDo = dayStatusDo;
    this.desc = des;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DayItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Requiring count here means a cell layout without it throws, even though the binding never
      // exposes that view.
      id = R.id.count;
      TextView count = (TextView) rootView.findViewById(id);
      if (count == null) {
        break missingId;
      }

      id = R.id.day;
      ImageView day = (ImageView) rootView.findViewById(id);
      if (day == null) {
        break missingId;
      }

      id = R.id.day_status;
      TextView dayStatus = (TextView) rootView.findViewById(id);
      if (dayStatus == null) {
        break missingId;
      }

      id = R.id.day_status_do;
      TextView dayStatusDo = (TextView) rootView.findViewById(id);
      if (dayStatusDo == null) {
        break missingId;
      }

      id = R.id.des;
      TextView des = (TextView) rootView.findViewById(id);
      if (des == null) {
        break missingId;
      }

      return new DayItemBinding((RelativeLayout) rootView, count, day, dayStatus, dayStatusDo, des);
    }
    // id names the lookup that failed; for instance, a missing des leaves id at R.id.des after the
    // four earlier views were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
