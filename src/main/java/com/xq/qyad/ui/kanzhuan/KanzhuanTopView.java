/*
 * A top bar that inflates its own layout and shows a coin amount and a progress value, both set by
 * the detail screen.
 */
package com.xq.qyad.ui.kanzhuan;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.xy.ldzjjs.R;

public class KanzhuanTopView extends RelativeLayout {

    public ProgressBar progressBar;

    public TextView amountText;

    public Context context;


    public KanzhuanTopView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_kz, this);
        amountText = findViewById(R.id.num);
        progressBar = findViewById(R.id.progress);
    }

    public void setProgressShow(int i) {
        progressBar.setProgress(i);
    }

    public void setShowAmount(String amount) {
        // A missing plus sign is added with a space, then "金币" is appended: "50" shows "+ 50金币",
        // while "+50" shows "+50金币".
        if (!amount.startsWith("+")) {
            amount = "+ " + amount;
        }
        amountText.setText(amount + "金币");
    }

}
