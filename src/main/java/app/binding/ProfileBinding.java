/*
 * Inflates the activity_lx layout and binds it. inflate checks eight ids in a fixed order and
 * stops at the first missing one with a NullPointerException naming it. touxiang and bq must
 * exist, but the constructor does not keep them. The stored fields are the root, an avatar image,
 * name and info texts, and three tag texts.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.xy.ldzjjs.R;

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
   * avatar comes from the second argument, bj, which inflate finds at R.id.avatar, not from
   * touxiang. text becomes name and neirong info; text3, text2 and text1 become tagOne, tagTwo and
   * tagThree.
   */
  public ProfileBinding(@NonNull RelativeLayout rootView, @NonNull ImageView touxiang,
      @NonNull ImageView bj, @NonNull TextView neirong, @NonNull TextView text, @NonNull LinearLayout bq,
      @NonNull TextView text3, @NonNull TextView text2, @NonNull TextView text1) {
    this.rootView = rootView;
    this.avatar = bj;
    this.name = text;
    this.info = neirong;
    this.tagOne = text3;
    this.tagTwo = text2;
    this.tagThree = text1;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileBinding inflate(@NonNull LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.activity_lx, null, false);
    int id;
    missingId: {
      // Lookup order decides which id an error names: touxiang is searched first, so a layout
      // lacking both touxiang and name reports touxiang.
      id = R.id.touxiang;
      ImageView touxiang = (ImageView) rootView.findViewById(id);
      if (touxiang == null) {
        break missingId;
      }

      id = R.id.avatar;
      ImageView bj = (ImageView) rootView.findViewById(id);
      if (bj == null) {
        break missingId;
      }

      id = R.id.info;
      TextView neirong = (TextView) rootView.findViewById(id);
      if (neirong == null) {
        break missingId;
      }

      id = R.id.name;
      TextView text = (TextView) rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      id = R.id.bq;
      LinearLayout bq = (LinearLayout) rootView.findViewById(id);
      if (bq == null) {
        break missingId;
      }

      id = R.id.tag_one;
      TextView text3 = (TextView) rootView.findViewById(id);
      if (text3 == null) {
        break missingId;
      }

      id = R.id.tag_two;
      TextView text2 = (TextView) rootView.findViewById(id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.tag_three;
      TextView text1 = (TextView) rootView.findViewById(id);
      if (text1 == null) {
        break missingId;
      }

      return new ProfileBinding((RelativeLayout) rootView, touxiang, bj, neirong, text, bq, text3, text2,
          text1);
    }
    // id still holds the failed lookup's id, so the message uses its resource name. The root cast
    // in the return above runs only after all eight lookups succeed, so a wrong root type shows up
    // as ClassCastException instead.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
