/*
 * Inflates a layout whose root is a RelativeLayout and exposes a content TextView, a ProgressBar,
 * the ImageView under the send id and a version TextView. inflate checks five children in a fixed
 * order, builds the binding only when all are present, and throws on the first one that is
 * missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.xy.ldzjjs.R;

public final class VersionDialogBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final TextView contentText;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final ImageView sendButton;

    @NonNull
    public final TextView versionText;

    /**
     * The first ImageView, found under the bg id, is required by inflate but not stored.
     */
    public VersionDialogBinding(@NonNull RelativeLayout relativeLayout, @NonNull ImageView imageView, @NonNull TextView textView, @NonNull ProgressBar progressBar, @NonNull ImageView imageView2, @NonNull TextView textView2) {
        this.rootView = relativeLayout;
        this.contentText = textView;
        this.progressBar = progressBar;
        this.sendButton = imageView2;
        this.versionText = textView2;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static VersionDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with attachToRoot false returns the unattached layout root, which must be
        // a RelativeLayout for the cast in the constructor call below.
        View view = inflater.inflate(R.layout.activity_dia_version, null, false);
        // i follows each lookup so that the thrown message names the first absent id; for example,
        // if progress is missing, bg and content were already found and i holds the progress id.
        int i = R.id.bg;
        ImageView imageView = (ImageView) view.findViewById(R.id.bg);
        if (imageView != null) {
            // the content id comes from the ad SDK's resources
            i = com.kwad.sdk.R.id.content;
            TextView textView = (TextView) view.findViewById(com.kwad.sdk.R.id.content);
            if (textView != null) {
                i = R.id.progress;
                ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.progress);
                if (progressBar != null) {
                    i = R.id.send;
                    ImageView imageView2 = (ImageView) view.findViewById(R.id.send);
                    if (imageView2 != null) {
                        i = R.id.version;
                        TextView textView2 = (TextView) view.findViewById(R.id.version);
                        if (textView2 != null) {
                            return new VersionDialogBinding((RelativeLayout) view, imageView, textView, progressBar, imageView2, textView2);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

}
