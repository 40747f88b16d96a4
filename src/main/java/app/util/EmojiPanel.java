/*
 * Shows an emoji grid in place of the soft keyboard beneath an EditText and swaps between the two.
 * The caller sets inputEdit and contentView and calls attach with a container, which becomes
 * panelView. show, togglePanel and hidePanel all read these fields, so attach must run first. A
 * keyboard listener saves the keyboard height in private preferences, and that height sizes the
 * panel. resetContentWeight pins the content area's height during each swap.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.graphics.PaintCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.BaseItemAdapter;

import com.meltara.speech.voicereadsdk.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class EmojiPanel {

    public Activity activity;
    public SharedPreferences prefs;
    public InputMethodManager inputMethodManager;
    public EditText inputEdit;
    public View panelView;
    public View contentView;
    public BaseItemAdapter<String> adapter;

    /**
     * The list comes from splitting one literal on single spaces, so each token becomes one item.
     * Arrays.asList gives a fixed-size list, which is why setEmojis copies it before removing
     * items.
     */
    public List<String> emojis = Arrays.asList(
        ("\uD83D\uDE00 \uD83D\uDE06 \uD83D\uDE05 \uD83E\uDD23 \uD83D\uDE42 \uD83D\uDE43 \uD83D\uDE07 \uD83E\uDD70 \uD83E\uDD29 \uD83D\uDE17 \uD83D\uDE19 \uD83E\uDD72 \uD83D\uDE0B \uD83D\uDE1B \uD83E\uDD2A \uD83E\uDD11 \uD83E\uDD17 \uD83E\uDD2D \uD83E\uDD2B \uD83E\uDD14 \uD83E\uDD10 \uD83E\uDD28 \uD83D\uDE10 \uD83D\uDE11 \uD83D\uDE36 \uD83D\uDE44 \uD83D\uDE2C \uD83E\uDD25 \uD83E\uDD24 \uD83D\uDE34 \uD83E\uDD12 \uD83E\uDD15 \uD83E\uDD22 \uD83E\uDD2E " +
            "\uD83E\uDD27 \uD83E\uDD75 \uD83E\uDD76 \uD83E\uDD74 \uD83E\uDD2F \uD83E\uDD20 \uD83E\uDD73 \uD83E\uDD78 \uD83D\uDE0E \uD83E\uDD13 \uD83E\uDDD0 \uD83D\uDE15 \uD83D\uDE1F \uD83D\uDE41 \u2639 \uD83D\uDE2E \uD83D\uDE2F \uD83D\uDE32 \uD83E\uDD7A \uD83D\uDE26 \uD83D\uDE27 \uD83D\uDE29 \uD83D\uDE2B \uD83E\uDD71 \uD83D\uDE24 \uD83E\uDD2C \uD83D\uDE08 \u2620 * \uD83E\uDD21 " +
            "\uD83D\uDC79 \uD83D\uDC7A \uD83E\uDD16 \uD83D\uDE3A \uD83D\uDE38 \uD83D\uDE39 \uD83D\uDE3B \uD83D\uDE3C \uD83D\uDE3D \uD83D\uDE40 \uD83D\uDE3F \uD83D\uDE3E \uD83D\uDE48 \uD83D\uDE49 \uD83D\uDE4A \uD83D\uDC8C \uD83D\uDC96 \uD83D\uDC9E \uD83D\uDC95 \u2763 \uD83E\uDDE1 \uD83E\uDD0E \uD83D\uDDA4 \uD83E\uDD0D " +
            "\uD83D\uDCAF \uD83D\uDCA5 \uD83D\uDCAB \uD83D\uDD73 \uD83D\uDCAC \uD83D\uDC41\u200D\uD83D\uDDE8 \uD83D\uDDE8 \uD83D\uDDEF \uD83D\uDCAD").split(" ")
    );

    public EmojiPanel(Activity activity) {
        this.activity = activity;
        inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        prefs = activity.getSharedPreferences("xlx_voice_share_preference_soft_input", Activity.MODE_PRIVATE);

        AppUtils.addKeyboardListener(activity, new KeyboardHeightCallback() {
            @Override
            public void onHeightChanged(int heightDiff) {
                // 保存键盘高度
                if (heightDiff > 0) {
                    // Each positive height the listener reports overwrites the saved value, so the
                    // panel uses the latest keyboard height seen.
                    prefs.edit().putInt("soft_input_height", heightDiff).apply();

                    // 如果保存完毕键盘高度时，当前表情面板正在显示，则隐藏表情面板
                    if (panelView.isShown()) {
                        hidePanel(false);
                    }
                }
            }
        });
    }

    public EmojiPanel attach(ViewGroup container) {
        View emojiPanel = LayoutInflater.from(activity).inflate(R.layout.xlx_voice_popup_emoji, null);

        RecyclerView rvEmoji = emojiPanel.findViewById(R.id.xlx_voice_rv_emoji);
        adapter = new EmojiAdapter(R.layout.xlx_voice_item_emoji, emojis);

        adapter.addChildViewIds(R.id.xlx_voice_tv_emoji);
        adapter.setOnItemClickListener(new BaseItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseItemAdapter<?> adapter, @NonNull View view, int position) {
                // The emoji is inserted at the selection start, and the cursor then moves past it,
                // clamped to the text length. For example, a two-char string inserted at 3 leaves
                // the cursor at 5.
                int index = inputEdit.getSelectionStart();
                Editable editable = inputEdit.getText().insert(index, EmojiPanel.this.adapter.items.get(position));
                inputEdit.setText(editable);
                inputEdit.setSelection(Math.min(index + EmojiPanel.this.adapter.items.get(position).length(), inputEdit.getText().length()));
            }
        });
        rvEmoji.setAdapter(adapter);

        emojiPanel.findViewById(R.id.xlx_voice_iv_delete).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View absorber, MotionEvent event) {
                // Press and release are forwarded as DEL key down and up, so the input deletes as
                // it would for the keyboard's delete key. Returning true consumes every touch on
                // the icon.
                if(event.getAction() == MotionEvent.ACTION_UP){
                    inputEdit.onKeyUp(KeyEvent.KEYCODE_DEL,new KeyEvent(KeyEvent.ACTION_UP,KeyEvent.KEYCODE_DEL));
                }
                else if(event.getAction() == MotionEvent.ACTION_DOWN){
                    inputEdit.onKeyDown(KeyEvent.KEYCODE_DEL,new KeyEvent(KeyEvent.ACTION_DOWN,KeyEvent.KEYCODE_DEL));
                }
                return true;
            }
        });

        //添加表情view到布局容器中
        container.addView(emojiPanel);
        //记录表情面板容器
        this.panelView = container;
        return this;
    }

    /**
     * Fixes the content area at its current pixel height with zero weight, so the LinearLayout
     * stops stretching it while the keyboard and panel swap. The layout params are cast, so
     * contentView must sit in a LinearLayout. Nothing happens when contentView is null.
     */
    public final void resetContentWeight() {
        if (this.contentView !=null) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) this.contentView.getLayoutParams();
            lp.height = this.contentView.getHeight();
            lp.weight = 0;
            this.contentView.setLayoutParams(lp);
        }
    }

    public void setEmojis(List<String> list) {
        // A list that is not a java.util.ArrayList, including one from Arrays.asList, is copied
        // first so that iterator.remove works. An ArrayList passed in is filtered in place.
        if (!(list instanceof ArrayList)) {
            list = new ArrayList<>(list);
        }
        Iterator<String> iterator = list.iterator();
        Paint copy = new Paint();
        while(iterator.hasNext()) {
            // Any string the default Paint has no glyph for is dropped before it reaches the grid.
            if (!PaintCompat.hasGlyph(copy,iterator.next())) {
                iterator.remove();
            }
        }
        this.emojis = new ArrayList<>(list);
        // If attach has not run yet, only emojis changes; attach later builds the adapter from it.
        if (this.adapter != null) {
            this.adapter.setItems(list);
            this.adapter.notifyDataSetChanged();
        }
    }

    public final void hidePanel(boolean hideKeyboardIfPresent) {
        // Does nothing when the panel is hidden. With the flag set, focus returns to the input and
        // ShowKeyboardRunnable is posted to run after the current pass.
        if (panelView.isShown()) {
            panelView.setVisibility(View.GONE);
            if (hideKeyboardIfPresent) {
                inputEdit.requestFocus();
                inputEdit.post(new ShowKeyboardRunnable(this));
            }
        }
    }

    /**
     * Hides the panel (back to the keyboard) when it shows, else shows it.
     */
    public void togglePanel() {
        if (panelView.isShown()) {
            hidePanel(true);
        } else {
            show();
        }
    }

    /**
     * 显示表情面板
     */
    public void show() {
        inputEdit.requestFocus();
        boolean isKeyboardShowing = AppUtils.getKeyboardHeight(activity, activity.getWindow()) > 0;
        if (isKeyboardShowing) {
            // 固定内容区域的当前高度
            this.resetContentWeight();
            showPanel();
            if (this.contentView != null) {
                // WeightRunnable is posted 200 ms later, after the height was pinned above.
                // Without contentView, nothing is pinned and nothing is posted.
                this.contentView.postDelayed(new WeightRunnable(this), 200);
            }
        } else {
            showPanel();
        }
    }

    public final void showPanel() {
        // 获取输入法的高度
        int keyboardHeight = AppUtils.getKeyboardHeight(activity, activity.getWindow());

        // 键盘未显示时使用保存的高度，默认为屏幕高度的三分之一
        if (keyboardHeight <= 0) {
            // With the keyboard closed, the saved height is used, or else a third of the screen
            // height. For example, a 2400 px screen gives an 800 px panel.
            keyboardHeight = prefs.getInt("soft_input_height", DeviceIdUtils.getScreenHeight(activity) / 3);
        }

        // The keyboard is hidden first, then the panel takes its height and becomes visible, so
        // the content above keeps its place.
        inputMethodManager.hideSoftInputFromWindow(inputEdit.getWindowToken(), 0);
        ViewGroup.LayoutParams params = this.panelView.getLayoutParams();
        params.height = keyboardHeight;
        this.panelView.setLayoutParams(params);
        this.panelView.setVisibility(View.VISIBLE);
    }
}
