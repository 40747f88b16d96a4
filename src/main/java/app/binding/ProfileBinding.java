package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Field names do not follow parameter order, so check the mapping before reordering arguments.
 */
public final class ProfileBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView info;

  @NonNull
  public final TextView tagOne;

  @NonNull
  public final TextView tagTwo;

  @NonNull
  public final TextView tagThree;

  /**
   * touxiang and bq are accepted but not stored.
   */
  public ProfileBinding(@NonNull RelativeLayout rootView, @NonNull ImageView touxiang,
      @NonNull ImageView bj, @NonNull TextView neirong, @NonNull TextView text, @NonNull LinearLayout bq,
      @NonNull TextView text3, @NonNull TextView text2, @NonNull TextView text1) {
    this.rootView = rootView;
    // avatar is taken from bj, not from touxiang.
    this.avatar = bj;
    this.name = text;
    this.info = neirong;
    // Tags map in reverse: tagOne is text3, tagThree is text1.
    this.tagOne = text3;
    this.tagTwo = text2;
    this.tagThree = text1;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
