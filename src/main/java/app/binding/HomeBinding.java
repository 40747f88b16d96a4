/*
 * Inflates the activity_fenretro_index layout and exposes its views as typed final fields. inflate
 * looks up each needed id through need, which throws a NullPointerException with the resource name
 * when an id is absent, and passes the results straight into the constructor. Arguments the
 * constructor does not keep are passed as literal null and are never looked up. Java evaluates
 * arguments left to right, so the first missing id in the argument list is the one reported.
 * getRoot returns the inflated root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.xy.ldzjjs.R;

/**
 * Keeps 30 of the 47 views passed in; the remaining parameters are accepted and discarded.
 */
public final class HomeBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Filled from the btnBack argument, which inflate looks up at R.id.avatar.
   */
  @NonNull
  public final ImageView avatar;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final RelativeLayout topPanel;

  @NonNull
  public final ImageView arrow;

  /**
   * Filled from the argument deatil, found at R.id.cash_expire_text.
   */
  @NonNull
  public final TextView cashExpireText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RelativeLayout footerLayout;

  @NonNull
  public final TextView countText;

  @NonNull
  public final RecyclerView list1;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final RelativeLayout listLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView labelText;

  /**
   * memLogList comes from list2 and cashLogList below from recyclerview, while list1 keeps its own
   * name; all three are RecyclerViews, so a swap in argument order would not fail a cast.
   */
  @NonNull
  public final RecyclerView memLogList;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView footerText;

  /**
   * The ProgressBar passed as progress, found at R.id.loading.
   */
  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView moreText;

  @NonNull
  public final RecyclerView cashLogList;

  @NonNull
  public final ImageView badge;

  @NonNull
  public final TextView extraText;

  @NonNull
  public final RelativeLayout redPacketPanel;

  @NonNull
  public final TextView cardText;

  @NonNull
  public final RelativeLayout cashPanel;

  /**
   * Mapping is purely positional: each stored field takes the argument at its place. Adding or
   * removing a parameter shifts every later argument in inflate. This shows up as a
   * ClassCastException, or, where two neighbours share a type, as a view landing in the wrong
   * field.
   */
  public HomeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnBack,
      @NonNull ImageView btnBg, @NonNull LinearLayout ll1, @NonNull View view,
      @NonNull LinearLayout phone, @NonNull TextView phoneDes, @NonNull View view1,
      @NonNull ImageView adFlagLayout, @NonNull TextView phoneDesFlag, @NonNull TextView phoneDesName,
      @NonNull ImageView verticalLine, @NonNull RelativeLayout mi10Txt,
      @NonNull ImageView line, @NonNull ImageView finishApply3, @NonNull TextView deatil,
      @NonNull TextView finishApply, @NonNull RelativeLayout phoneHint, @NonNull TextView finishApply1,
      @NonNull RecyclerView list1, @NonNull TextView deatil1, @NonNull TextView msg,
      @NonNull RelativeLayout phoneSelect, @NonNull View view2, @NonNull TextView selectHint,
      @NonNull RecyclerView list2, @NonNull TextView selectSystemHint,
      @NonNull TextView chargeFee, @NonNull LinearLayout deatilback, @NonNull ProgressBar progress,
      @NonNull RelativeLayout resultLayout, @NonNull View line1, @NonNull TextView resultWord,
      @NonNull RecyclerView recyclerview, @NonNull View line2, @NonNull ImageView resultImg,
      @NonNull TextView rootInfo, @NonNull TextView rootMsg, @NonNull TextView rootCommand,
      @NonNull TextView rootDesc, @NonNull TextView tipPermission, @NonNull RelativeLayout rootPermission,
      @NonNull ImageView tipPermissionImg, @NonNull TextView tipPermissionContent, @NonNull TextView ad_flag,
      @NonNull RelativeLayout none) {
    this.rootView = rootView;
    this.avatar = btnBack;
    this.infoLayout = phone;
    this.nameText = phoneDes;
    this.icon = adFlagLayout;
    this.timeText = phoneDesName;
    this.topPanel = mi10Txt;
    this.arrow = finishApply3;
    this.cashExpireText = deatil;
    this.titleText = finishApply;
    this.footerLayout = phoneHint;
    this.countText = finishApply1;
    this.list1 = list1;
    this.emptyText = msg;
    this.listLayout = phoneSelect;
    this.divider = view2;
    this.labelText = selectHint;
    this.memLogList = list2;
    this.statusText = selectSystemHint;
    this.footerText = chargeFee;
    this.loading = progress;
    this.bottomLayout = resultLayout;
    this.separator = line1;
    this.moreText = resultWord;
    this.cashLogList = recyclerview;
    this.badge = resultImg;
    this.extraText = tipPermission;
    this.redPacketPanel = rootPermission;
    this.cardText = tipPermissionContent;
    this.cashPanel = none;
  }

  /** Inflates activity_fenretro_index; the views that no field keeps are passed as null. */
  @NonNull
  public static HomeBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.activity_fenretro_index, null, false);
    // Each need call infers T from the parameter it fills, so the real type check happens at this
    // call site. For example, a view at R.id.loading that is not a ProgressBar throws
    // ClassCastException here, not inside need. The null slots line up with the parameters the
    // constructor drops.
    return new HomeBinding((RelativeLayout) root, need(root, R.id.avatar), null, null, null,
        need(root, R.id.info_layout), need(root, R.id.name_text), null, need(root, R.id.icon), null,
        need(root, R.id.time_text), null, need(root, R.id.top_panel), null, need(root, R.id.arrow),
        need(root, R.id.cash_expire_text), need(root, R.id.title_text), need(root, R.id.footer_layout),
        need(root, R.id.count_text), need(root, R.id.list1), null, need(root, R.id.empty_text),
        need(root, R.id.list_layout), need(root, R.id.divider), need(root, R.id.label_text),
        need(root, R.id.mem_log_list), need(root, R.id.status_text), need(root, R.id.footer_text), null,
        need(root, R.id.loading), need(root, R.id.bottom_layout), need(root, R.id.separator),
        need(root, R.id.more_text), need(root, R.id.cash_log_list), null, need(root, R.id.badge),
        null, null, null, null, need(root, R.id.extra_text), need(root, R.id.red_packet_panel), null,
        need(root, R.id.card_text), null, need(root, R.id.cash_panel));
  }

  /** The view of that id; a missing one ends in an exception naming the id. */
  @SuppressWarnings("unchecked")
  private static <T extends View> T need(View root, int id) {
    // findViewById searches root and all its descendants, so the id only has to appear somewhere
    // in the inflated tree.
    View view = root.findViewById(id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
    // No type test happens here: T erases to View, so this cast is unchecked and the caller's
    // assignment performs the check.
    return (T) view;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
