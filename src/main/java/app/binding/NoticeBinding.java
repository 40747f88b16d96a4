/*
 * Binds a RelativeLayout holding two text views, notice and notice_des. bind looks them up in that
 * order and throws a NullPointerException naming the first missing id. TabPagerBinding holds one
 * of these as its header.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.xy.ldzjjs.R;

public final class NoticeBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView notice;

  @NonNull
  public final TextView noticeDes;

  public NoticeBinding(@NonNull RelativeLayout rootView, @NonNull TextView notice,
      @NonNull TextView noticeDes) {
    this.rootView = rootView;
    this.notice = notice;
    this.noticeDes = noticeDes;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NoticeBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so a break leaves it on the missing view. With notice present
    // and notice_des absent, the message names notice_des.
    missingId: {
      id = R.id.notice;
      TextView notice = (TextView) rootView.findViewById(id);
      if (notice == null) {
        break missingId;
      }

      id = R.id.notice_des;
      TextView noticeDes = (TextView) rootView.findViewById(id);
      if (noticeDes == null) {
        break missingId;
      }

      return new NoticeBinding((RelativeLayout) rootView, notice, noticeDes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
