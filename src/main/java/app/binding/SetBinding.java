package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.xy.ldzjjs.R;

/**
 * Binding of activity_set, the settings screen: back, about, clear cache with the cache size,
 * version, the two treaty rows and logout.
 */
public final class SetBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final RelativeLayout aboutLayout;

  @NonNull
  public final RelativeLayout cleanLayout;

  @NonNull
  public final TextView cacheSize;

  @NonNull
  public final RelativeLayout versionLayout;

  @NonNull
  public final TextView version;

  @NonNull
  public final RelativeLayout xyLayout;

  @NonNull
  public final TextView xy;

  @NonNull
  public final RelativeLayout ysLayout;

  @NonNull
  public final TextView ys;

  @NonNull
  public final TextView logout;

  public SetBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull RelativeLayout aboutLayout, @NonNull RelativeLayout cleanLayout,
      @NonNull TextView cacheSize, @NonNull RelativeLayout versionLayout, @NonNull TextView version,
      @NonNull RelativeLayout xyLayout, @NonNull TextView xy, @NonNull RelativeLayout ysLayout,
      @NonNull TextView ys, @NonNull TextView logout) {
    this.rootView = rootView;
    this.back = back;
    this.aboutLayout = aboutLayout;
    this.cleanLayout = cleanLayout;
    this.cacheSize = cacheSize;
    this.versionLayout = versionLayout;
    this.version = version;
    this.xyLayout = xyLayout;
    this.xy = xy;
    this.ysLayout = ysLayout;
    this.ys = ys;
    this.logout = logout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SetBinding inflate(@NonNull LayoutInflater inflater) {
    // The layout is inflated with no parent. The caller attaches getRoot(), for example with
    // setContentView.
    return bind(inflater.inflate(R.layout.activity_set, null, false));
  }

  @NonNull
  public static SetBinding bind(@NonNull View rootView) {
    // This holds the id being looked up, so the error below names the first view that was missing.
    int id;
    // Every break leaves this block, skips the return and reaches the throw.
    missingId: {
      // Views are looked up in field order, and the first missing one stops the binding.
      id = R.id.back;
      ImageView back = (ImageView) rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.about_layout;
      RelativeLayout aboutLayout = (RelativeLayout) rootView.findViewById(id);
      if (aboutLayout == null) {
        break missingId;
      }

      id = R.id.clean_layout;
      RelativeLayout cleanLayout = (RelativeLayout) rootView.findViewById(id);
      if (cleanLayout == null) {
        break missingId;
      }

      id = R.id.cache_size;
      TextView cacheSize = (TextView) rootView.findViewById(id);
      if (cacheSize == null) {
        break missingId;
      }

      id = R.id.version_layout;
      RelativeLayout versionLayout = (RelativeLayout) rootView.findViewById(id);
      if (versionLayout == null) {
        break missingId;
      }

      id = R.id.version;
      TextView version = (TextView) rootView.findViewById(id);
      if (version == null) {
        break missingId;
      }

      id = R.id.xy_layout;
      RelativeLayout xyLayout = (RelativeLayout) rootView.findViewById(id);
      if (xyLayout == null) {
        break missingId;
      }

      id = R.id.xy;
      TextView xy = (TextView) rootView.findViewById(id);
      if (xy == null) {
        break missingId;
      }

      id = R.id.ys_layout;
      RelativeLayout ysLayout = (RelativeLayout) rootView.findViewById(id);
      if (ysLayout == null) {
        break missingId;
      }

      id = R.id.ys;
      TextView ys = (TextView) rootView.findViewById(id);
      if (ys == null) {
        break missingId;
      }

      id = R.id.logout;
      TextView logout = (TextView) rootView.findViewById(id);
      if (logout == null) {
        break missingId;
      }

      // The layout's root must be a RelativeLayout, or this cast throws ClassCastException.
      return new SetBinding((RelativeLayout) rootView, back, aboutLayout, cleanLayout, cacheSize,
          versionLayout, version, xyLayout, xy, ysLayout, ys, logout);
    }
    // The message carries the full resource name of the missing view, for example one ending in
    // id/logout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
