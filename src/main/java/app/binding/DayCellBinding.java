/*
 * Gives typed access to one day cell under a RelativeLayout root. bind searches that root for five
 * child ids, keeps all five, and getRoot hands back the root. AdPageBinding calls bind once for
 * each of its seven cells.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.xy.ldzjjs.R;

public final class DayCellBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView count;

  @NonNull
  public final ImageView day;

  @NonNull
  public final TextView dayStatus;

  @NonNull
  public final TextView dayStatusDo;

  @NonNull
  public final TextView desc;

  public DayCellBinding(@NonNull RelativeLayout rootView, @NonNull TextView count,
      @NonNull ImageView day, @NonNull TextView dayStatus, @NonNull TextView dayStatusDo,
      @NonNull TextView des) {
    this.rootView = rootView;
    this.count = count;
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
  public static DayCellBinding bind(@NonNull View rootView) {
    // id holds the id of the lookup in progress, so when a lookup fails and breaks out of the
    // labeled block, the exception below names exactly that id.
    int id;
    missingId: {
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

      // Reached only when all five lookups found a view; the root cast throws ClassCastException
      // if the cell root is not a RelativeLayout.
      return new DayCellBinding((RelativeLayout) rootView, count, day, dayStatus, dayStatusDo, des);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if count and day exist but day_status does not, id is R.id.day_status here and
    // the two later ids are never searched.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
